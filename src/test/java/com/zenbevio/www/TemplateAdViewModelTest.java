/*
 * Checks the template ad's overlay: it stays GONE until an ad fills it, Close clears showSuc and
 * blocks new ads for 30 s, and in landscape the banner leaves while the ad shows and returns
 * during the cooldown.
 */
package com.zenbevio.www;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TemplateAdViewModelTest {
    /**
     * Returns how many template placeholders the overlay holds after the show's load has answered:
     * 1 shown, 0 refused.
     */
    private static int showAd() {
        TemplateAdViewModel.showAd();
        ShadowLooper.idleMainLooper();
        return AppStart.find(AppStart.overlay(), "Template ad").size();
    }

    @Test
    public void showAdFillsTheOverlayAndCloseDismissesItFor30s() throws Exception {
        AppStart.launch();
        View overlay = AppStart.overlay();
        assertEquals(View.GONE, overlay.getVisibility());

        assertEquals(1, showAd());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertTrue(TemplateAdViewModel.showSuc);
        // Without the land qualifier the banner stays while the ad shows.
        assertEquals(1, AppStart.banners());

        AppStart.close(overlay);
        assertFalse(TemplateAdViewModel.showSuc);
        assertEquals(0, showAd());
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(1, showAd());
        AppStart.close(overlay);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeTheBannerMakesWayForTheAdAndStandsInDuringTheCooldown() throws Exception {
        AppStart.launch();
        assertEquals(1, showAd());
        assertEquals(0, AppStart.banners());

        AppStart.close(AppStart.overlay());
        assertEquals(1, AppStart.banners());

        // Removed first, so the banner counted next can only come from showAd.
        BannerActivity.destroyAd();
        assertEquals(0, showAd());
        assertEquals(1, AppStart.banners());
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
    }
}
