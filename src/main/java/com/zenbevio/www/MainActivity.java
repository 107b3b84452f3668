package com.zenbevio.www;

import android.app.Activity;
import android.os.Bundle;

/**
 * The app's start: sets up the four ad formats, which the game's scripts then call through their
 * static methods.
 */
public class MainActivity extends Activity {
    /**
     * Replaced by each MainActivity created; the ad classes build their views on it.
     */
    public static Activity activity;

    /**
     * Cleared for 20 seconds after a free-money reward (RewardVideoAdViewModel.setFreeMoney).
     */
    public static boolean canOpenBtn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before the Init calls, which use it.
        activity = this;

        FullScreenInterstitialViewModel.Init();
        RewardVideoAdViewModel.Init();
        TemplateAdViewModel.Init();
        BannerActivity.Init();

        // Runs after BannerActivity.Init, because showAd needs its loader and container.
        openBanner();
    }

    public static void openBanner(){
        BannerActivity.showAd();
    }
}
