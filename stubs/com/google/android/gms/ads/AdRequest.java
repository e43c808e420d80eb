// Stand-in for the ad service's request (an ad service is not rebuilt here): built by the spread
// screens and handed to AdView.loadAd, which sends it nowhere.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
