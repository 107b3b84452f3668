/*
 * Launches the app as the launcher would and checks that MainActivity starts, is stored in
 * MainActivity.activity, shows exactly one banner once the loads answer, and has added the
 * template ad's overlay window.
 */
package com.zenbevio.www;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherStartsMainActivityWithTheAdsSetUp() throws Exception {
        Activity activity = AppStart.launch();

        assertEquals(MainActivity.class, activity.getClass());
        assertSame(activity, MainActivity.activity);
        assertEquals(1, AppStart.banners());
        assertNotNull(AppStart.overlay());
    }
}
