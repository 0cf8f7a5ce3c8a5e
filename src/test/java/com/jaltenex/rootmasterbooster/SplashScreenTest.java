/*
 * Robolectric tests of the launcher activity, found through the package's launch intent rather
 * than by name. The first test starts one splash with ads and one with removeads set, and backs
 * out of a third. It then waits for both to finish, checks that both opened MainActivity and that
 * the left one opened nothing. The second test reports a display failure through the private
 * maxAdListener and checks that MainActivity still starts and the splash finishes.
 */
package com.jaltenex.rootmasterbooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/** The app's start: the launcher intent, the splash's 10 s, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void launcherSplashAsksForAdThenOpensMainScreenWithOrWithoutAds() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class named by the launch intent is loaded and cast so buildActivity can take it.
        Class<? extends Activity> splash = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity withAds = Robolectric.buildActivity(splash, launch).setup().get();
        app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putBoolean("removeads", true).commit();
        Activity adsRemoved = Robolectric.buildActivity(splash, launch).setup().get();
        // Both asked for an interstitial; the stand-in has no ad server, so both loads failed.
        assertEquals(2, ShadowLog.getLogsForTag("MoPub").size());
        ActivityController<? extends Activity> backedOut = Robolectric.buildActivity(splash, launch).setup();
        backedOut.get().onBackPressed();
        // A back press followed by destroy is how a user leaving the splash plays out.
        backedOut.pause().stop().destroy();

        long end = System.currentTimeMillis() + 15000;
        // Sleeps in real time and idles the looper between checks so posted work runs; it gives up
        // after 15 s, and the assertion below then fails.
        while (!(withAds.isFinishing() && adsRemoved.isFinishing()) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(withAds.isFinishing() && adsRemoved.isFinishing());
        Intent main = shadowOf(withAds).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(main.getComponent(), shadowOf(adsRemoved).getNextStartedActivity().getComponent());
        // A splash the user left opens nothing when its 10 s are over.
        assertNull(shadowOf(backedOut.get()).getNextStartedActivity());

        // With only removeads saved, MainActivity starts on position 0 and shows the mode screen.
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(mainActivity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MainFragment);
    }

    @Test
    public void interstitialThatFailsToShowStillOpensMainScreen() throws Exception {
        ActivityController<Splash_Screen> splash = Robolectric.buildActivity(Splash_Screen.class).setup();
        // The listener is a private field, read by reflection so the test can raise an ad event
        // itself.
        Field listener = Splash_Screen.class.getDeclaredField("maxAdListener");
        listener.setAccessible(true);
        // What the ad service reports when a loaded interstitial cannot be shown.
        ((MaxAdListener) listener.get(splash.get())).onAdDisplayFailed(null, new MaxError("Display failed"));
        assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        splash.pause().stop().destroy();
    }
}
