/*
 * Shows a template ad inside a FrameLayout that floats above the game as its own window. It stays
 * in step with the interstitial and reward-video classes through their showSuc flags. Init must
 * run once before showAd: it adds the hidden container to the WindowManager and creates the
 * loader. showAd starts a load on the UI thread when nothing else is showing and the cooldown has
 * passed. The load callback keeps the first ad in the list and calls show, which makes the
 * container visible and plays the ad. In landscape the banner takes the ad's place whenever the
 * template ad is blocked, fails or is dismissed, and is removed when the ad appears.
 */
package com.zenbevio.www;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

import com.zenbevio.www.util.UiHelper;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public class TemplateAdViewModel  extends Activity{

    /**
     * Padding sizes in pixels, applied to all four sides of the container; mSize holds the one in
     * use.
     */
    private static int AD_PADDING_SIZE_BIG = 0;
    private static int AD_PADDING_SIZE_MIDDLE = 50;
    private static int AD_PADDING_SIZE_SMALL = 100;

    private static String TAG = "test native";

    private static FrameLayout mAdContainer = null;
    private static MMAdTemplate mAdTemplate;

    private static int mSize;


    /**
     * These holders are created when the class loads, not in Init as in the other two ad classes.
     */
    private static MutableLiveData<MMTemplateAd> mAd = new MutableLiveData<>();
    private static MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    private static ViewManager mWindowManager;

    /**
     * Cooldown gate, cleared on dismiss and set again by a delayed Handler post.
     */
    private static boolean bShow = true;
    public static boolean showSuc = false;

    public static void Init(){
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mAdContainer = new FrameLayout(MainActivity.activity);
        mAdContainer.setLayoutParams(lp);
        // The container starts hidden; show makes it visible.
        mAdContainer.setVisibility(View.GONE);

        WindowManager.LayoutParams p = new WindowManager.LayoutParams();
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The overlay window wraps its content and is centred on the screen.
        p.gravity = Gravity.CENTER;

        // In landscape the overlay asks for fullscreen; in portrait it keeps the navigation bar
        // translucent. FLAG_NOT_FOCUSABLE is set in both cases, so key input keeps going to the
        // game window.
        if (UiHelper.isLandscape(MainActivity.activity)){
            p.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        else{
            p.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }


        // The ad container floats as its own window on top of the game
        mWindowManager = (WindowManager) MainActivity.activity.getSystemService(Context.WINDOW_SERVICE);
        // The container is added once here and reused as the template container by every load.
        mWindowManager.addView(mAdContainer, p);

        mAdTemplate = new MMAdTemplate(MainActivity.activity, PayConstants.Native_ID);
        mAdTemplate.onCreate();

        mSize = AD_PADDING_SIZE_BIG;
    }


    public static void showAd(){
        if(bShow &&
            FullScreenInterstitialViewModel.showSuc == false &&
            RewardVideoAdViewModel.showSuc == false){
            MainActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requestAd();
                }
            });
        }
        else{
            // In portrait, nothing takes the place of a blocked template ad.
            if (UiHelper.isLandscape(MainActivity.activity)){
                BannerActivity.showAd();
            }
        }
    }


    private static void requestAd(){
        MMAdConfig adConfigNativeExpress = new MMAdConfig();
        adConfigNativeExpress.imageHeight = 1920;
        adConfigNativeExpress.imageWidth = 1080;
        // With mSize at 0 (BIG), the ad fills the container edge to edge.
        mAdContainer.setPadding(mSize, mSize, mSize, mSize);
        adConfigNativeExpress.setTemplateContainer(mAdContainer);
        mAdTemplate.load(adConfigNativeExpress, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                Log.e(TAG, "onTemplateAdLoaded");
                // Only the first ad is used; a null or empty list is stored as error -100.
                if(list != null && !list.isEmpty()){
                    mAd.setValue(list.get(0));
                    show();

                }
                else{
                    mAdError.setValue(new MMAdError(-100));
                }

            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                Log.e(TAG, "onTemplateAdLoadError:" + error.errorCode + "msg = " + error.errorMessage);
                mAdError.setValue(error);

                if(UiHelper.isLandscape(MainActivity.activity)){
                    BannerActivity.showAd();
                }
            }
        });
    }

    private static void show(){

        // The flags are checked again because another ad may have started while this one was
        // loading.
        if(FullScreenInterstitialViewModel.showSuc == true)
            return;
        if(RewardVideoAdViewModel.showSuc == true)
            return;

        // The container is made visible before showAd, so it is already on screen while the ad
        // renders.
        mAdContainer.setVisibility(View.VISIBLE);


        mAd.getValue().showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdLoaded() {
                Log.e(TAG, "onAdLoaded");
            }

            @Override
            public void onAdRenderFailed() {
                Log.e(TAG, "onAdRenderFailed");
                // Render failures and errors reset showSuc without starting the cooldown, so
                // showAd can try again at once.
                showSuc = false;

                if(UiHelper.isLandscape(MainActivity.activity)){
                    BannerActivity.showAd();
                }
            }

            @Override
            public void onError(MMAdError error) {
                Log.e(TAG, "onError:" + error.errorCode + "msg = " + error.errorMessage);
                showSuc = false;

                if(UiHelper.isLandscape(MainActivity.activity)){
                    BannerActivity.showAd();
                }
            }

            @Override
            public void onAdShow() {
                Log.e(TAG, "onAdShow");
                showSuc = true;
                // The banner is removed only in landscape, the same case in which it is shown.
                if(UiHelper.isLandscape(MainActivity.activity)){
                    BannerActivity.destroyAd();
                }

            }

            @Override
            public void onAdClicked() {
                Log.e(TAG, "onAdClicked");
            }

            @Override
            public void onAdDismissed() {
                Log.e(TAG, "onAdDismissed");
                showSuc = false;
                bShow = false;


                // Allow the next template ad only after 30 seconds
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        bShow = true;
                    }
                }, 30000);

                // In landscape the banner comes back at once, while the next template ad waits for
                // the cooldown.
                if(UiHelper.isLandscape(MainActivity.activity)){
                    BannerActivity.showAd();
                }
            }
        });
    }
}
