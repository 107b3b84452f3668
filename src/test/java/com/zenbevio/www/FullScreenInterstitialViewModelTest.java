/*
 * Checks the interstitial's rules as seen from outside: while it shows, the banner is gone and
 * showSuc is set; Close clears showSuc and brings the banner back; for 30 s after Close, while a
 * reward video shows, or when its load fails, showAd opens the banner instead.
 */
package com.zenbevio.www;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FullScreenInterstitialViewModelTest {
    @Test
    public void showAdCoversTheBannerAndCloseBringsItBackFor30s() throws Exception {
        AppStart.launch();
        FullScreenInterstitialViewModel.showAd();
        // Idling lets the posted load answer and the dialog appear.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(FullScreenInterstitialViewModel.showSuc);
        assertEquals(0, AppStart.banners());

        AppStart.close(AppStart.dialog());
        assertFalse(FullScreenInterstitialViewModel.showSuc);
        assertEquals(1, AppStart.banners());

        // Within 30 s the banner opens in place of an ad; after them an ad shows again.
        BannerActivity.destroyAd();
        FullScreenInterstitialViewModel.showAd();
        ShadowLooper.idleMainLooper();
        // Still one dialog since the start, so this showAd opened no ad.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(1, AppStart.banners());

        // Advances the looper clock past the 30 s window.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        FullScreenInterstitialViewModel.showAd();
        ShadowLooper.idleMainLooper();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        AppStart.close(AppStart.dialog());
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
    }

    @Test
    public void aRewardVideoOnScreenOrALoadErrorOpensTheBannerInstead() throws Exception {
        AppStart.launch();
        // Leaves a reward video dialog on screen.
        RewardVideoAdViewModel.showAd(false, 1);
        ShadowLooper.idleMainLooper();
        BannerActivity.destroyAd();
        FullScreenInterstitialViewModel.showAd();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(1, AppStart.banners());
        // Closes that reward video, so the next fallback comes only from being offline.
        AppStart.close(AppStart.dialog());

        // Offline the banner's own load fails too, so its log shows that it was opened.
        AppStart.offline();
        FullScreenInterstitialViewModel.showAd();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Neither a dialog nor showSuc changes when the load fails.
        assertFalse(FullScreenInterstitialViewModel.showSuc);
        assertTrue(AppStart.logged("test banner", "onBannerAdLoadError:-1msg = no connected network"));
    }
}
