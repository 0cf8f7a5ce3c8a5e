// Stand-in for the AppLovin MAX SDK, which cannot be assembled here; there is no ad server, so no ad ever loads.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdLoadFailed(adUnitId, new MaxError("No ad server here"));
    }

    public boolean isReady() {
        return false;
    }

    /** No ad is ever ready, so there is none to show. */
    public void showAd() {
    }
}
