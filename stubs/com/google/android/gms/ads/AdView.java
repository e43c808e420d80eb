// Stand-in for the ad service's banner view (an ad service is not rebuilt here): a plain View that
// layouts inflate and that the spread screens hand an AdRequest. It fetches and shows no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the request and loads nothing: no ad is fetched or shown. */
    public void loadAd(AdRequest request) {
    }
}
