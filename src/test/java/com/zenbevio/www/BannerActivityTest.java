/*
 * Checks that banner requests from any thread end with one banner on screen, that destroyAd
 * removes it at once, and that an offline load shows nothing and logs the error.
 */
package com.zenbevio.www;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BannerActivityTest {
    @Test
    public void showAdFromAnyThreadLeavesOneBannerAndDestroyAdRemovesIt() throws Exception {
        AppStart.launch();
        // With launch's banner already there, the thread's showAd and openBanner make two more
        // loads, and each answer replaces the last banner, so one remains.
        Thread game = new Thread(BannerActivity::showAd);
        game.start();
        game.join();
        MainActivity.openBanner();
        ShadowLooper.idleMainLooper();
        assertEquals(1, AppStart.banners());

        BannerActivity.destroyAd();
        assertEquals(0, AppStart.banners());

        BannerActivity.showAd();
        ShadowLooper.idleMainLooper();
        assertEquals(1, AppStart.banners());
    }

    @Test
    public void loadErrorShowsNoBanner() throws Exception {
        AppStart.launch();
        BannerActivity.destroyAd();
        AppStart.offline();

        BannerActivity.showAd();
        ShadowLooper.idleMainLooper();

        assertEquals(0, AppStart.banners());
        assertTrue(AppStart.logged("test banner", "onBannerAdLoadError:-1msg = no connected network"));
    }
}
