/*
 * Keeps at most one banner at the bottom of MainActivity's content through static state; the
 * Activity's own onCreate adds nothing. Init must run first, since the other methods dereference
 * the container and loader it sets. showAd moves to the UI thread, requestAd loads into the
 * container, and each successful load destroys the old banner before showing its first new one.
 */
package com.zenbevio.www;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.banner.MMAdBanner;
import com.xiaomi.ad.mediation.banner.MMBannerAd;

import java.util.List;

/**
 * Static holder for the banner, shown in a container along the bottom of MainActivity's screen;
 * one banner at a time.
 */
public class BannerActivity extends Activity {
    /**
     * The tests match their log lines under this exact tag.
     */
    private static String TAG = "test banner";

    private static FrameLayout mBannerContainer;
    private static MMAdBanner mAdBanner;
    private static MMBannerAd mBannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run on the main thread after MainActivity.activity is set.
     */
    public static void Init(){
        mBannerContainer = new FrameLayout(MainActivity.activity);
        // Full width, wrap height, pinned to the bottom over the existing content.
        MainActivity.activity.addContentView(mBannerContainer, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mAdBanner = new MMAdBanner(MainActivity.activity, PayConstants.Banner_ID);
        mAdBanner.onCreate();
    }

    public static void showAd(){
        // Lets callers on any thread, such as the game's, reach views only from the UI thread.
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestAd();
            }
        });
    }

    private static void requestAd(){
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.setBannerContainer(mBannerContainer);
        // Each call starts its own load; destroying the old banner on every success keeps two
        // quick calls from stacking two banners.
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                Log.e(TAG, "onBannerAdLoaded");
                if(list == null || list.isEmpty())
                    return;

                // A new banner replaces the one on screen
                destroyAd();
                mBannerAd = list.get(0);
                mBannerContainer.setVisibility(View.VISIBLE);
                mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
                    @Override
                    public void onAdShow() {
                        Log.e(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdClicked() {
                        Log.e(TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdDismissed() {
                        Log.e(TAG, "onAdDismissed");
                    }
                });
            }

            @Override
            public void onBannerAdLoadError(MMAdError error) {
                // A failure leaves any current banner in place; error -1 "no connected network"
                // logs "onBannerAdLoadError:-1msg = no connected network".
                Log.e(TAG, "onBannerAdLoadError:" + error.errorCode + "msg = " + error.errorMessage);
            }
        });
    }

    public static void destroyAd(){
        if(mBannerAd != null){
            mBannerAd.destroy();
            mBannerAd = null;
        }
        // With no banner this only hides the container; GONE frees its space.
        mBannerContainer.setVisibility(View.GONE);
    }
}
