/*
 * Stand-in for the ad service (play-services-ads), which is not served in a version with the API
 * this app calls. It has only the members the app calls, and shows no ads.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad. Loading makes it ready; showing it closes it at once.
 */
public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
