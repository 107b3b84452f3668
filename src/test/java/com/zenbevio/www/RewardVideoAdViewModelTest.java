/*
 * Checks the reward video from outside: showAd plays the preloaded ad, five seconds later the game
 * gets a reward message and a toast, a free-money reward turns canOpenBtn off for 20 s, Close
 * clears showSuc, and an interstitial on screen, a skip or a failed load give no reward.
 */
package com.zenbevio.www;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdViewModelTest {
    /**
     * The first message sent to a game object, read from the log tag "Unity".
     */
    private static String unityMessage() {
        return ShadowLog.getLogsForTag("Unity").get(0).msg;
    }

    @Test
    public void showAdPlaysThePreloadedAdAndGrantsTheReward() throws Exception {
        AppStart.launch();
        RewardVideoAdViewModel.showAd(false, 3);
        ShadowLooper.idleMainLooper();
        assertTrue(RewardVideoAdViewModel.showSuc);
        // Exactly one load answered, so showAd played the ad loaded at start rather than loading
        // another.
        assertEquals(1, ShadowLog.getLogsForTag("test rewadrd").stream()
                .filter(item -> item.msg.equals("onRewardVideoAdLoaded")).count());

        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // With second argument 3 the reward goes to GameManager; with 0, in the next test, to
        // Store_Manager.
        assertEquals("GameManager.getFreeMoney()", unityMessage());
        assertEquals("\u6210\u529f\u4e0b\u53d1\u5956\u52b1\uff01", ShadowToast.getTextOfLatestToast());
        AppStart.close(AppStart.dialog());
        assertFalse(RewardVideoAdViewModel.showSuc);
    }

    @Test
    public void freeMoneyTurnsTheButtonOffFor20sAndTheNextShowPlaysANewAd() throws Exception {
        AppStart.launch();
        RewardVideoAdViewModel.showAd(false, 0);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("Store_Manager.getFreeMoney()", unityMessage());
        assertFalse(MainActivity.canOpenBtn);
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertTrue(MainActivity.canOpenBtn);

        AppStart.close(AppStart.dialog());
        // A second show after Close plays again, making two dialogs in total.
        RewardVideoAdViewModel.showAd(false, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        AppStart.close(AppStart.dialog());
    }

    @Test
    public void aShowAdMadeBeforeThePreloadAnswersShowsTheAdOnce() {
        // Creates MainActivity without idling, so Init's preload has not answered when showAd is
        // called.
        Robolectric.buildActivity(MainActivity.class).create();
        RewardVideoAdViewModel.showAd(false, 1);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The ad shows, and rewards, once only.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(1, ShadowLog.getLogsForTag("Unity").size());
        AppStart.close(AppStart.dialog());
    }

    @Test
    public void noRewardWithAnInterstitialOnScreenASkipOrALoadError() throws Exception {
        AppStart.launch();
        FullScreenInterstitialViewModel.showAd();
        RewardVideoAdViewModel.showAd(false, 2);
        ShadowLooper.idleMainLooper();
        // Only one of the two requests put a dialog on screen.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AppStart.close(AppStart.dialog());

        RewardVideoAdViewModel.showAd(false, 2);
        ShadowLooper.idleMainLooper();
        AppStart.offline();
        // Close before the five seconds are up counts as a skip.
        AppStart.close(AppStart.dialog());
        assertTrue(AppStart.logged("test rewadrd", "onAdVideoSkipped"));

        // The preload after Close failed offline, so this one loads again and fails.
        RewardVideoAdViewModel.showAd(false, 2);
        // Thirty seconds pass with no new dialog, no game message and no toast.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
