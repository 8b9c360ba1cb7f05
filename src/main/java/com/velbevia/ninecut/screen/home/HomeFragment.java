/*
 * Home screen fragment: it creates the HomePresenter, passes permission results, activity results
 * and back presses to it, and opens CutImageActivity with a chosen image path in the extras.
 * Unless a stored purchase flag is set, it loads a banner and an interstitial ad. A selection made
 * while an interstitial is loaded is kept in path and only opened when the ad closes; otherwise it
 * opens at once.
 */
package com.velbevia.ninecut.screen.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.velbevia.ninecut.R;
import com.velbevia.ninecut.base.BaseFragment;
import com.velbevia.ninecut.data.Constant;
import com.velbevia.ninecut.databinding.FragmentHomeBinding;
import com.velbevia.ninecut.screen.CutImageActivity;
import com.velbevia.ninecut.utils.Commons;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;

public class HomeFragment extends BaseFragment<FragmentHomeBinding, HomePresenter> implements HomeContact {
    private InterstitialAd mInterstitialAd;
    /**
     * Image path waiting for the interstitial to close; null when nothing is waiting.
     */
    private String path;

    public static HomeFragment newInstance(){
        Bundle bundle = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getIdLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        mPresenter = new HomePresenter(mActivity,this);
        mBinding.setPresenter(mPresenter);
        SharedPreferences pref = getContext().getSharedPreferences("9cut", Context.MODE_PRIVATE);
        // Read before initialAds, which returns early when this flag is true.
        Commons.isPurchased = pref.getBoolean("KEY_PREF_PURCHASED", false);
        initialAds();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mPresenter.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Not an override; the host calls this to let the presenter either leave the sub-folder list
     * or finish the activity.
     */
    public void onBackPressed() {
        mPresenter.onBackPressed();
    }

    @Override
    public void selectImage(String path) {
        // When no ad is ready, including when ads were skipped for a purchase and mInterstitialAd
        // stays null, navigation happens right away.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()){
            this.path = path;
            mInterstitialAd.show();
        }
        else {
            navigateScreen(path);
        }

    }

    private void navigateScreen(String path){
        // Null and empty paths both stop here, so callbacks holding no path open nothing.
        if (TextUtils.isEmpty(path))
            return;
        Intent in = new Intent(getContext(), CutImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Constant.BUNDLE_IMAGE_PATH,path);
        in.putExtras(bundle);
        startActivity(in);
    }

    private void initialAds(){
        // getContext is null while the fragment is detached; then no ads are set up at all.
        if (getContext() == null) return;
        if(Commons.isPurchased ) return;
        MobileAds.initialize(getContext());
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(
                        Arrays.asList("YOUR_TEST_DEVICE_ID")).build();
        MobileAds.setRequestConfiguration(configuration);
        // Final so the listener below can reuse the same request for every reload.
        final AdRequest request = new AdRequest.Builder().build();
        mBinding.publisherAdView.loadAd(request);
        mBinding.publisherAdView.setVisibility(View.VISIBLE);
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                // The next interstitial is loaded as soon as this one closes, so a later selection
                // can show one. The path is used once, so a failed reload opens nothing.
                mInterstitialAd.loadAd(request);
                navigateScreen(path);
                path = null;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A failed load also navigates, using whatever path is stored. That is null once
                // the last one was used, and navigateScreen ignores it.
                navigateScreen(path);
            }
        });
        mInterstitialAd.loadAd(request);
    }

    /**
     * Same as onBackPressed: returns to the folder list, or finishes the activity when already
     * there.
     */
    public void resetHome(){
        mPresenter.onBackPressed();
    }
}
