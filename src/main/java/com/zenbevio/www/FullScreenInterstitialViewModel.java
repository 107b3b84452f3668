/*
 * Loads and shows a full-screen interstitial ad through the ad mediation SDK, in step with the
 * reward-video and template ad classes. Init must run before any other call, because every later
 * method uses the LiveData holders and the loader it creates. showAd checks this class's cooldown
 * flag and the other two classes' showSuc flags, then calls requestAd on the UI thread. The load
 * listener stores the ad in mAd and calls show, or reopens the banner when loading fails. The
 * showSuc flag set here is read by the other two classes to hold back their own ads while this one
 * is on screen.
 */
package com.zenbevio.www;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class FullScreenInterstitialViewModel extends Activity {
    private static String TAG = "test Insert";
    /**
     * Slot id read from PayConstants once, when the class is initialized.
     */
    private static String AD_TAG_ID = PayConstants.Insert_Video_ID;

    private static MutableLiveData<MMFullScreenInterstitialAd> mAd;
    private static MutableLiveData<MMAdError> mAdError;

    private static MMAdFullScreenInterstitial mFullScreenInterstitialAd;

    /**
     * True from onAdShown until the ad closes or fails to render.
     */
    public static boolean showSuc = false;

    /**
     * Cooldown gate: while false, showAd shows the banner instead of loading an interstitial.
     */
    private static boolean bShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static void Init(){
        mAd = new MutableLiveData<>();
        mAdError = new MutableLiveData<>();


        // MainActivity.activity must already be set when Init is called.
        mFullScreenInterstitialAd = new MMAdFullScreenInterstitial(MainActivity.activity, AD_TAG_ID);

        mFullScreenInterstitialAd.onCreate();
    }

    public static void showAd(){

        if(bShow &&
                RewardVideoAdViewModel.showSuc == false &&
                TemplateAdViewModel.showSuc == false){

            // The load starts on the UI thread, and the listener uses setValue, which LiveData
            // allows only on the main thread.
            MainActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requestAd();
                }
            });
        }
        else{
            // Runs when the cooldown is active or another ad is showing.
            MainActivity.openBanner();
        }
    }

    public static void requestAd(){
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.setInsertActivity(MainActivity.activity);
        // Each request builds a fresh config for a 1080x1920 portrait slot, but every load reports
        // to the same static listener.
        mFullScreenInterstitialAd.load(adConfig, mFullScreenInterstitialAdListener);
    }





    private static MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener =
            new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener(){
                @Override
                public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                    Log.e(TAG, "onRewardVideoAdLoaded");
                    if(ad == null){
                        // A null ad is stored as error code -100 and nothing is shown; the banner
                        // is not reopened on this path.
                        mAdError.setValue(new MMAdError(-100));
                    }
                    else{
                        mAd.setValue(ad);
                        // show checks the other ads' flags again, because one may have started
                        // while this load was in progress.
                        show();
                    }
                }

                @Override
                public void onFullScreenInterstitialAdLoadError(MMAdError adError) {
                    Log.e(TAG, "onRewardVideoAdLoadError:" + adError.errorCode + "msg = " + adError.errorMessage);
                    mAdError.setValue(adError);
                    MainActivity.openBanner();
                }
            };
    private static void show(){

        // On these early returns the loaded ad stays in mAd, unshown, until the next load replaces
        // it.
        if(RewardVideoAdViewModel.showSuc == true)
            return;
        if(TemplateAdViewModel.showSuc == true)
            return;

        mAd.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdShown(MMFullScreenInterstitialAd ad) {
                Log.e(TAG, "onAdShown");
                showSuc = true;
                // The banner is removed while the interstitial covers the screen.
                BannerActivity.destroyAd();
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd ad) {
                Log.e(TAG, "onAdClicked");
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                Log.e(TAG, "onAdVideoComplete");
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd ad) {
                Log.e(TAG, "onAdClosed");
                showSuc = false;
                // new Handler() binds to the current thread's Looper, so this callback must run on
                // a thread that has one, such as the main thread.
                bShow = false;
                MainActivity.openBanner();
                // Allow the next interstitial only after 30 seconds
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        bShow = true;
                    }
                }, 30000);
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                Log.e(TAG, "onAdVideoSkipped");
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMsg) {
                Log.e(TAG, "onAdRenderFail:" + errorCode + "msg = " + errorMsg);
                // A render failure resets showSuc but leaves bShow alone, so the next showAd can
                // try again at once.
                showSuc = false;
                MainActivity.openBanner();
            }
        });

        mAd.getValue().showAd(MainActivity.activity);
    }
}
