/*
 * Stand-in for the ad service (play-services-ads), which is not served in a version with the API
 * this app calls. It has only the members the app calls, and shows no ads.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
