/*
 * Loads, caches and plays rewarded video ads, then tells the Unity side which reward to grant.
 * Init creates the loader and at once preloads an ad, which is cached but not played.
 * showAd(false, n) records reward id n, then plays the cached ad, or loads one and plays it when
 * the load finishes. The bInit flag, set by every showAd call, tells the load listener whether to
 * only cache the ad or to also play it. When an ad closes, the cache is cleared and a new preload
 * starts.
 */
package com.zenbevio.www;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class RewardVideoAdViewModel extends Activity {
    private static String TAG = "test rewadrd";
    private static String AD_TAG_ID = PayConstants.Reward_ID;


    private static MutableLiveData<MMRewardVideoAd> mAd;
    private static MutableLiveData<MMAdError> mAdError;

    private static MMAdRewardVideo mAdRewardVideo;

    /**
     * Reward id from the last showAd call that passed its guard. success maps 0, 1, 2 and 3 to
     * Unity messages; any other value sends none.
     */
    private static int nID;

    public static boolean showSuc = false;

    /**
     * Shared by showAd and the load listener, which reads the value current when a load finishes,
     * not the one set when it started.
     */
    private static boolean bInit = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static void Init(){
        mAd = new MutableLiveData<>();
        mAdError = new MutableLiveData<>();

        mAdRewardVideo = new MMAdRewardVideo(MainActivity.activity, AD_TAG_ID);
        mAdRewardVideo.onCreate();
        // Preload: the resulting ad is only cached.
        showAd(true, 0);
    }

    public static void showAd(boolean init, int n){
        // While an interstitial is showing, the whole call is dropped, including the reward id.
        if(FullScreenInterstitialViewModel.showSuc == true)
            return;

        bInit = init;

        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Preload only when initializing; otherwise show the cached ad or load one
                if(bInit)
                    requestAd();
                else{
                    // Stored before playback so success can choose the reward when onAdReward
                    // fires.
                    nID = n;
                    if(mAd.getValue() == null)
                        requestAd();
                    else
                        show();
                }

            }
        });

    }

    public static void requestAd(){
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        // rewardCount and rewardName are passed to the SDK; success does not read them when it
        // sends the reward to Unity.
        adConfig.rewardCount = 5;
        adConfig.rewardName = "\u91d1\u5e01";
        adConfig.userId = "test1234";
        adConfig.setRewardVideoActivity(MainActivity.activity);
        mAdRewardVideo.load(adConfig, mRewardVideoAdListener);
    }




    /**
     * In both branches an already cached ad is kept and the new one dropped; in show mode a new
     * ad is cached and shown, while a cached one has already been shown.
     */
    private static MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener =
            new MMAdRewardVideo.RewardVideoAdListener(){
                @Override
                public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                    Log.e(TAG, "onRewardVideoAdLoaded");
                    // A null ad is stored as error code -100 and nothing is cached.
                    if(ad != null){
                        if(bInit){
                            if(mAd.getValue() == null)
                                mAd.setValue(ad);
                        }
                        else{
                            if(mAd.getValue() == null){
                                mAd.setValue(ad);

                                show();
                            }
                        }
                    }
                    else{
                        mAdError.setValue(new MMAdError(-100));
                    }
                }

                @Override
                public void onRewardVideoAdLoadError(MMAdError adError) {
                    Log.e(TAG, "onRewardVideoAdLoadError:" + adError.errorCode + "msg = " + adError.errorMessage);
                    // In show mode a failed load ends with no playback and no message to Unity;
                    // the next showAd finds the cache empty and loads again.
                    mAdError.setValue(adError);
                }
            };
    private static void show(){

        if(FullScreenInterstitialViewModel.showSuc == true)
            return;

        // mAd is non-null here: showAd checks it, and the listener sets it just before calling
        // show.
        mAd.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd ad) {
                Log.e(TAG, "onAdShown");
                showSuc = true;
            }

            @Override
            public void onAdClicked(MMRewardVideoAd ad) {
                Log.e(TAG, "onAdClicked");
            }

            @Override
            public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                Log.e(TAG, "onAdError:" + error.errorCode + "msg = " + error.errorMessage);
                // An error resets showSuc but leaves the ad cached, so the next showAd tries to
                // play that same ad.
                showSuc = false;
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd ad) {
                Log.e(TAG, "onAdVideoComplete");
            }

            @Override
            public void onAdClosed(MMRewardVideoAd ad) {
                Log.e(TAG, "onAdClosed");

                // Drop the used ad and preload the next one
                mAd.setValue(null);
                // This preload runs before showSuc is cleared and is not blocked by it, because
                // showAd checks only the interstitial's flag.
                showAd(true, 0);
                showSuc = false;
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd ad) {
                Log.e(TAG, "onAdVideoSkipped");
                // Skipping resets showSuc and keeps the ad cached. A reward is sent only through
                // onAdReward.
                showSuc = false;
            }

            @Override
            public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                Log.e(TAG, "onAdReward");
                success();
            }
        });

        mAd.getValue().showAd(MainActivity.activity);
    }

    private static void success(){
        // Example: showAd(false, 2) followed by onAdReward sends getDouble to the GameManager
        // object.
        if(nID == 0){
            UnityPlayer.UnitySendMessage("Store_Manager", "getFreeMoney" , "");
            // Only reward id 0 starts the button cooldown.
            setFreeMoney();
        }
        else if(nID == 1){
            UnityPlayer.UnitySendMessage("Store_Manager", "getFreePlane" , "");
        }
        else if(nID == 2){
            UnityPlayer.UnitySendMessage("GameManager", "getDouble" , "");
        }
        else if(nID == 3){
            UnityPlayer.UnitySendMessage("GameManager", "getFreeMoney" , "");
        }

        // The toast appears for every reward id, including ids that send no message.
        Toast.makeText(MainActivity.activity, "\u6210\u529f\u4e0b\u53d1\u5956\u52b1\uff01", Toast.LENGTH_LONG).show();
    }


    /**
     * Sets MainActivity.canOpenBtn to false and back to true after 20 seconds. new Handler() uses
     * the calling thread's Looper. The inner check leaves the flag alone if it was already set
     * back to true.
     */
    public static void setFreeMoney(){
        MainActivity.canOpenBtn = false;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if(!MainActivity.canOpenBtn){
                    MainActivity.canOpenBtn = true;
                }
            }
        }, 20000);
    }
}
