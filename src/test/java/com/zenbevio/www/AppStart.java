package com.zenbevio.www;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in Robolectric, its Android host, and plays the game engine's part, each
 * call as a Unity script makes it. Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Starts the activity that the launcher intent names, as a launcher does, and lets its loads answer. */
    static Activity launch() throws Exception {
        // Fails with a NullPointerException when the manifest names no launcher activity, since
        // the launch intent is then null.
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() takes the activity through create, start, resume and visible, so its views are
        // attached to a window.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Answers the loads posted during onCreate, such as the first banner.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The views under root that show text. */
    static ArrayList<View> find(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        // Matching ignores case and accepts any text that contains the given text; a ViewGroup
        // searches only its VISIBLE children, so views in a GONE container are not found.
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }

    /** Taps the Close button under root and lets what it starts run. */
    static void close(View root) {
        // Taps the first match and throws IndexOutOfBoundsException when no Close button is found.
        find(root, "Close").get(0).performClick();
        // Runs the loads that a close starts, such as a banner coming back.
        ShadowLooper.idleMainLooper();
    }

    /** How many banners MainActivity's screen shows. */
    static int banners() {
        // Only MainActivity's window is searched, so ads in a dialog or in the overlay window are
        // not counted.
        return find(MainActivity.activity.getWindow().getDecorView(), "Banner ad").size();
    }

    /** Takes the device off its network, so that each ad load fails. */
    static void offline() {
        ConnectivityManager connectivity =
                (ConnectivityManager) MainActivity.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Affects only loads that answer after this call; a banner already shown stays.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** Whether tag logged message. */
    static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }

    /** The full-screen ad's dialog on screen. */
    static View dialog() {
        // Throws a NullPointerException when no dialog has been shown.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The template ad's overlay container, a window of its own. */
    static View overlay() {
        WindowManager windowManager = (WindowManager) MainActivity.activity.getSystemService(Context.WINDOW_SERVICE);
        // Takes the first view whose class is exactly FrameLayout, so subclasses such as decor
        // views are skipped; null when none was added.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews())
            if (view.getClass() == android.widget.FrameLayout.class)
                return view;
        return null;
    }

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        launch();

        RewardVideoAdViewModel.showAd(false, 0);
        ShadowLooper.idleMainLooper();
        // Five seconds lets the reward video reach its end and grant the reward before it is
        // closed.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        // Closed first, so that only the interstitial's dialog is open for the next close.
        close(dialog());

        FullScreenInterstitialViewModel.showAd();
        ShadowLooper.idleMainLooper();
        close(dialog());

        TemplateAdViewModel.showAd();
        ShadowLooper.idleMainLooper();
        close(overlay());
    }
}
