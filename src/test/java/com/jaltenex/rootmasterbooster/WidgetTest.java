/*
 * Checks the home-screen widget end to end under Robolectric: a stored active mode is written, an
 * update broadcast is delivered, and the widget's title is read back. A click on the widget's
 * speed button is then followed into the confirmation activity, whose activate and cancel buttons
 * are pressed on separate instances built from the same captured intent.
 */
package com.jaltenex.rootmasterbooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The home-screen widget and the confirmation that its buttons open. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void widgetShowsActiveModeAndItsButtonConfirmsAMode() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(Widget.class, R.layout.widget);
        // commit writes synchronously, so the value is stored before the update broadcast reads
        // it.
        app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putInt("active", 3).commit();
        app.sendBroadcast(new Intent(app, Widget.class).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        // Robolectric queues the broadcast on the main looper; without idling, the widget's update
        // has not run and the view shows no title.
        shadowOf(Looper.getMainLooper()).idle();
        View widget = widgets.getViewFor(id);
        assertEquals("Battery", ((TextView) widget.findViewById(R.id.widget_title)).getText().toString());

        widget.findViewById(R.id.widget_speed).performClick();
        Intent confirm = shadowOf(app).getNextStartedActivity();
        assertEquals(TransparentActivity.class.getName(), confirm.getComponent().getClassName());
        // Robolectric records started activities without launching them, so the confirmation is
        // built here from the captured intent.
        Activity dialog = Robolectric.buildActivity(TransparentActivity.class, confirm).setup().get();
        assertTrue(Dialogs.find("Speed") != null);
        Dialogs.find(app.getString(R.string.activate)).performClick();
        // The started activity is recorded on the dialog activity, not on the application.
        Intent movie = shadowOf(dialog).getNextStartedActivity();
        assertEquals(MovieScreen.class.getName(), movie.getComponent().getClassName());
        assertEquals("2", movie.getStringExtra("mode"));
        assertFalse(movie.getBooleanExtra("camefromMain", true));

        // Turned or otherwise recreated, the confirmation asks for the same mode again.
        Robolectric.buildActivity(TransparentActivity.class, confirm).setup().recreate();
        assertTrue(Dialogs.find("Speed") != null);

        // A fresh instance ensures cancel is tested on a confirmation whose activate button was
        // never pressed.
        Activity cancelled = Robolectric.buildActivity(TransparentActivity.class, confirm).setup().get();
        Dialogs.find(app.getString(R.string.cancel)).performClick();
        assertTrue(cancelled.isFinishing());
    }
}
