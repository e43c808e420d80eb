/*
 * Shows explanatory text for a spread or a card in an embedded WebView. The caller passes a key
 * under "msg" in the fragment arguments. onCreateView looks the key up in a fixed switch, takes
 * the matching string resource and a CSS block, wraps both in a minimal HTML page and loads it.
 * Spread keys and card keys get slightly different image styling, and an unknown key gives an
 * empty page. onClick dismisses the fragment from the back button; it is also registered on the
 * outer container so that taps there are absorbed.
 */
package com.taltanix.lenormand;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

public class dialogInfo extends DialogFragment implements View.OnClickListener {

    /**
     * Builds the page each time the view is created. It reads the key, picks the text and style,
     * assembles the HTML and loads it, then returns the inflated view for the fragment to show.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager, not this method, attaches
        // the returned view to the container.
        View view = inflater.inflate(R.layout.infoshka_view, container, false);

        // Registering a listener makes this container clickable, so taps on it are consumed here
        // instead of reaching views beneath the fragment. onClick has no case for its id, so such
        // taps change nothing.
        LinearLayoutCompat no_cliker = view.findViewById(R.id.no_cliker);
        no_cliker.setOnClickListener(this);

        // This is the only control that closes the fragment; onClick maps its id to dismiss().
        Button btn_back = view.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);

        // Получение информация
        String msg = getArguments().getString("msg");

        // Загрузка в неё веб контента
        WebView gazeta_shapka=view.findViewById(R.id.gazetko);
        gazeta_shapka.setLayerType(View.LAYER_TYPE_SOFTWARE, null); //Отключение аппаратного ускорения
        gazeta_shapka.setBackgroundResource(R.drawable.back); // фон
        // Setting the color after the drawable makes the transparent color the final background,
        // so whatever lies under the WebView can show through the page.
        gazeta_shapka.setBackgroundColor(Color.TRANSPARENT);

        // Every branch of the switch below, including default, assigns both style and text_data.
        // Java's definite-assignment check requires this before data is built, so a new case must
        // set both.
        String style; // Стиль картинки и текста
        String text_data;
        String data;

        // Matching uses String.equals, so keys are case-sensitive and must equal the names callers
        // send. Examples are "finansoviy_uspeh" from a help button, or "ship", which OpoznatCarty
        // returns for card 3. A switch on a null String throws NullPointerException, so every
        // caller must put "msg" in the arguments, as showInfoshka does.
        switch (msg) {
            // The spread keys, from this case through kak_mne_postupit, share one style: images
            // 10em wide floated left, and each div given overflow:hidden. That makes the div its
            // own block beside the float instead of wrapping under it, with justified text.
            case "lubov_Tu_v_ego_Dushe":
                // The resource text is inserted into the page unescaped, so any HTML markup it
                // contains is rendered rather than shown as plain characters.
                text_data = getString(R.string.txt_lubov_Tu_v_ego_Dushe);
                style="<style>img {width: 10em;float:left;} div {overflow:hidden;text-align: justify;}</style>";
                break;
            case "lubov_Nravlus_ili_net":
                text_data = getString(R.string.txt_lubov_Nravlus_ili_net);
                style="<style>img {width: 10em;float:left;} div {overflow:hidden;text-align: justify;}</style>";
                break;
            case "lubov_toska":
                text_data = getString(R.string.txt_lubov_toska);
                style="<style>img {width: 10em;float:left;} div {overflow:hidden;text-align: justify;}</style>";
                break;
            case "tri_tayni":
                // The key here is "tri_tayni" while the resource name carries a lubov_ prefix, so
                // callers must send the key exactly as written in the case label.
                text_data = getString(R.string.txt_lubov_tri_tayni);
                style="<style>img {width: 10em;float:left;} div {overflow:hidden;text-align: justify;}</style>";
                break;
            case "sudbonosnaya_vstrecha":
                text_data = getString(R.string.txt_sudbonosnaya_vstrecha);
                style="<style>img {width: 10em;float:left;} div {overflow:hidden;text-align: justify;}</style>";
                break;
            case "prosto_drug":
                text_data = getString(R.string.txt_prosto_drug);
                style="<style>img {width: 10em;float:left;} div {overflow:hidden;text-align: justify;}</style>";
                break;
            case "nostalgiya":
                text_data = getString(R.string.txt_nostalgiya);
                style="<style>img {width: 10em;float:left;} div {overflow:hidden;text-align: justify;}</style>";
                break;
            case "ydacha_v_biznese":
                text_data = getString(R.string.txt_ydacha_v_biznese);
                style="<style>img {width: 10em;float:left;} div {overflow:hidden;text-align: justify;}</style>";
                break;
            case "kariera":
                text_data = getString(R.string.txt_kariera);
                style="<style>img {width: 10em;float:left;} div {overflow:hidden;text-align: justify;}</style>";
                break;
            case "poisk_rabotu":
                text_data = getString(R.string.txt_poisk_rabotu);
                style="<style>img {width: 10em;float:left;} div {overflow:hidden;text-align: justify;}</style>";
                break;
            case "beskonechnost":
                text_data = getString(R.string.txt_beskonechnost);
                style="<style>img {width: 10em;float:left;} div {overflow:hidden;text-align: justify;}</style>";
                break;
            case "finansoviy_uspeh":
                text_data = getString(R.string.txt_finansoviy_uspeh);
                style="<style>img {width: 10em;float:left;} div {overflow:hidden;text-align: justify;}</style>";
                break;
            case "diagnostika_organizma":
                text_data = getString(R.string.txt_diagnostika_organizma);
                style="<style>img {width: 10em;float:left;} div {overflow:hidden;text-align: justify;}</style>";
                break;
            case "malaya_piramida":
                text_data = getString(R.string.txt_malaya_piramida);
                style="<style>img {width: 10em;float:left;} div {overflow:hidden;text-align: justify;}</style>";
                break;
            case "analiz_bolezni":
                text_data = getString(R.string.txt_analiz_bolezni);
                style="<style>img {width: 10em;float:left;} div {overflow:hidden;text-align: justify;}</style>";
                break;
            case "prichiny_nezdoroviya":
                text_data = getString(R.string.txt_prichiny_nezdoroviya);
                style="<style>img {width: 10em;float:left;} div {overflow:hidden;text-align: justify;}</style>";
                break;
            case "rozhdenie_detey":
                text_data = getString(R.string.txt_rozhdenie_detey);
                style="<style>img {width: 10em;float:left;} div {overflow:hidden;text-align: justify;}</style>";
                break;
            case "budusee":
                text_data = getString(R.string.txt_budusee);
                style="<style>img {width: 10em;float:left;} div {overflow:hidden;text-align: justify;}</style>";
                break;
            case "prognoz_na_den":
                text_data = getString(R.string.txt_prognoz_na_den);
                style="<style>img {width: 10em;float:left;} div {overflow:hidden;text-align: justify;}</style>";
                break;
            case "angel_hranitel":
                text_data = getString(R.string.txt_angel_hranitel);
                style="<style>img {width: 10em;float:left;} div {overflow:hidden;text-align: justify;}</style>";
                break;
            case "kak_mne_postupit":
                text_data = getString(R.string.txt_kak_mne_postupit);
                style="<style>img {width: 10em;float:left;} div {overflow:hidden;text-align: justify;}</style>";
                break;
            // The card keys, from rider through cross, match the 36 names OpoznatCarty returns for
            // numbers 1 to 36. Their style gives the floated image 1em right and bottom margins
            // and leaves the div without overflow:hidden. Text therefore flows beside the image
            // and then wraps beneath it.
            case "rider":
                text_data = getString(R.string.txt_rider);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "clover":
                text_data = getString(R.string.txt_clover);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "ship":
                text_data = getString(R.string.txt_ship);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "house":
                text_data = getString(R.string.txt_house);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "tree":
                text_data = getString(R.string.txt_tree);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "clouds":
                text_data = getString(R.string.txt_clouds);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "snake":
                text_data = getString(R.string.txt_snake);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "coffin":
                text_data = getString(R.string.txt_coffin);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "bouquet":
                text_data = getString(R.string.txt_bouquet);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "scythe":
                text_data = getString(R.string.txt_scythe);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "whip":
                text_data = getString(R.string.txt_whip);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "birds":
                text_data = getString(R.string.txt_birds);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "child":
                text_data = getString(R.string.txt_child);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "fox":
                text_data = getString(R.string.txt_fox);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "bear":
                text_data = getString(R.string.txt_bear);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "star":
                text_data = getString(R.string.txt_star);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "stork":
                text_data = getString(R.string.txt_stork);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "dog":
                text_data = getString(R.string.txt_dog);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "tower":
                text_data = getString(R.string.txt_tower);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "garden":
                text_data = getString(R.string.txt_garden);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "mountain":
                text_data = getString(R.string.txt_mountain);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "crossroad":
                text_data = getString(R.string.txt_crossroad);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "mice":
                text_data = getString(R.string.txt_mice);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "heart":
                text_data = getString(R.string.txt_heart);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "ring":
                text_data = getString(R.string.txt_ring);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "book":
                text_data = getString(R.string.txt_book);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "letter":
                text_data = getString(R.string.txt_letter);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "man":
                text_data = getString(R.string.txt_man);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "woman":
                text_data = getString(R.string.txt_woman);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "lily":
                text_data = getString(R.string.txt_lily);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "sun":
                text_data = getString(R.string.txt_sun);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "moon":
                text_data = getString(R.string.txt_moon);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "key":
                text_data = getString(R.string.txt_key);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "fish":
                text_data = getString(R.string.txt_fish);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "anchor":
                text_data = getString(R.string.txt_anchor);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            case "cross":
                text_data = getString(R.string.txt_cross);
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                break;
            // Any other key lands here with the card style and no text, so the page loads but
            // shows nothing. That includes the empty string OpoznatCarty returns for a number
            // outside 1 to 36.
            default:
                style="<style>img {width: 10em; margin-right:1em; margin-bottom:1em; float:left;} div {text-align: justify;}</style>";
                text_data="";
                break;
        }
        // The body-level style suppresses the long-press callout and text selection, and it
        // precedes the key's own style block. The meta charset agrees with the UTF-8 encoding
        // handed to the loader, so non-ASCII text in the resources is decoded consistently.
        data= "<html><head><meta charset=\"UTF-8\"><title> </title></head><body>" +
                "<style>body{-webkit-touch-callout:none;-webkit-user-select:none;user-select:none}</style>" +
                style + text_data +
                "</body></html>";

        // loadDataWithBaseURL takes the markup as-is, whereas loadData needs characters such as
        // '#' and '%' encoded. The null base URL gives the page no base address for relative
        // references.
        gazeta_shapka.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);

        return view;
    }

    /**
     * Handles both registered views, the container and the back button, because this fragment is
     * the listener for each.
     */
    @Override
    public void onClick(View v) {
        // Only btn_back has a case, so clicks from no_cliker arrive here and fall through without
        // action.
        switch (v.getId()) {
            case R.id.btn_back:
                // dismiss() removes this fragment whether it was shown as a window or added into a
                // container, as showInfoshka does.
                dismiss();
                break;
        }
    }
}
