/*
 * Robolectric tests that start MainActivity on a chosen saved mode and drive it through its
 * drawer. start() writes the mode under "active" before building the activity. choose() clicks a
 * drawer row, idles the main looper so the fragment commit runs, and returns the fragment then in
 * the content frame; other test classes reuse both helpers.
 */
package com.jaltenex.rootmasterbooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen, its drawer, its purchases and the removed-ads switch. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The same preferences file the app reads and writes.
     */
    private final SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE);

    static MainActivity start(int active) {
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putInt("active", active).commit();
        // setup() runs create, start and resume, so onCreate has already shown the saved position.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Fragment choose(MainActivity activity, int position) {
        ListView drawer = activity.findViewById(R.id.left_drawer);
        drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
        // Without idling, the replace would not have run yet and the old fragment would be found.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void opensOnSavedModeAndDrawerChoiceShowsItsScreen() {
        MainActivity activity = start(3);
        assertEquals(3, MainActivity.pos);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MainFragment);
        // Mode 3 colours the button green_light, the colour BarFunctions also gives the battery
        // bar.
        assertEquals(activity.getColor(R.color.green_light), ((ColorDrawable) MainFragment.activate.getBackground()).getColor());

        assertTrue(choose(activity, 1) instanceof MainFragmentTutorial);
        assertTrue(choose(activity, 4) instanceof MainFragmentAbout);
        // Remove ads, billing not initialized: a toast, and the About screen stays.
        assertTrue(choose(activity, 5) instanceof MainFragmentAbout);
        // Position 5 returns before assigning pos, so pos is still the About screen's 4.
        assertEquals(4, MainActivity.pos);
        assertEquals("Try it later or update Google Play Services", ShadowToast.getTextOfLatestToast());
        assertTrue(choose(activity, 2) instanceof MainFragment);
        assertEquals(2, MainActivity.pos);
    }

    @Test
    public void aboutSendsSupportMailAndOpensStorePage() {
        MainActivity activity = start(0);
        View about = choose(activity, 4).getView();
        about.findViewById(R.id.button2).performClick();
        // The support button starts a chooser that wraps a SENDTO intent on a mailto address.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        about.findViewById(R.id.button3).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.jaltenex.rootmasterbooster", store.getDataString());
    }

    @Test
    public void lockedProModeUnlocksOnlyAfterPurchase() {
        MainActivity activity = start(6);
        Button activate = MainFragment.activate;
        // Mode 6 is locked until its preference is true, so its click goes to purchasing; here
        // that shows only the billing toast and opens no dialog.
        assertEquals(activity.getString(R.string.unlock_mode), activate.getText().toString());
        activate.performClick();
        assertEquals("Try it later or update Google Play Services", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // The paid answer, given here by the test alone.
        activity.onProductPurchased("com.jaltenex.rootmasterbooster.speed", null);
        // onProductPurchased stores the product id as a true preference, and that key is what
        // unlocks mode 6.
        assertTrue(sp.getBoolean("com.jaltenex.rootmasterbooster.speed", false));
        assertEquals(activity.getString(R.string.activate), activate.getText().toString());
        activate.performClick();
        // The unlocked button now opens the confirmation dialog, found by its continue text.
        assertNotNull(Dialogs.find(activity.getString(R.string.cont)));
    }

    @Test
    public void removedAdsLeaveNoBanner() {
        // Each pass writes removeads before starting a fresh activity, so the fragments read the
        // new value. With ads, each banner holder has one child; without them it has none.
        for (boolean removed : new boolean[]{false, true}) {
            sp.edit().putBoolean("removeads", removed).commit();
            MainActivity activity = start(0);
            LinearLayout about = choose(activity, 4).getView().findViewById(R.id.fbstartAppBanner);
            LinearLayout tutorial = choose(activity, 1).getView().findViewById(R.id.appBanner);
            assertEquals(removed ? 0 : 1, about.getChildCount());
            assertEquals(removed ? 0 : 1, tutorial.getChildCount());
        }
    }
}
