/*
 * Robolectric tests of MovieScreen applying a mode, with the su commands read back from the file
 * named by the SU_LOG environment variable. The first test starts speed from the mode screen's
 * confirmation dialog, checks the console, and checks that the button does nothing until the run
 * ends. It then checks the governor and heap commands, the saved mode and the widget update
 * broadcast. The second test starts MovieScreen directly with a mode extra and checks that a
 * restored instance applies the same mode after MainActivity.pos is reset.
 */
package com.jaltenex.rootmasterbooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The boost run, with su as the device stand-in that only logs what it is asked. */
@RunWith(RobolectricTestRunner.class)
public class MovieScreenTest {
    private final File suLog = new File(System.getenv("SU_LOG"));
    private final SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE);

    @Before
    public void clearSuLog() {
        // Deleted before each test so su() returns only that test's commands; a missing file reads
        // as empty.
        suLog.delete();
    }

    private String su() throws Exception {
        return suLog.exists() ? new String(Files.readAllBytes(suLog.toPath())) : "";
    }

    @Test
    public void speedFromMainScreenRunsAppliesAndSavesTheMode() throws Exception {
        MainActivity main = MainActivityTest.start(0);
        MainActivityTest.choose(main, 2);
        MainFragment.activate.performClick();
        // Answering yes starts MovieScreen, which the test then builds from that started intent.
        Dialogs.find(main.getString(R.string.yes)).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MovieScreen.class.getName(), intent.getComponent().getClassName());

        MovieScreen movie = Robolectric.buildActivity(MovieScreen.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView console = movie.findViewById(R.id.lv);
        assertTrue(console.getCount() > 0);
        // One second in, the console already has lines, the first of them starting with
        // "processor".
        assertTrue(((String) console.getItemAtPosition(0)).startsWith("processor"));
        // The button does nothing before the third screen ends.
        movie.findViewById(R.id.button).performClick();
        assertFalse(movie.isFinishing());
        // active is still 0, because the mode is saved only by the button after success.
        assertEquals(0, sp.getInt("active", -1));

        // Fifteen more seconds let the run reach its success title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(movie.getString(R.string.success), ((TextView) movie.findViewById(R.id.title)).getText().toString());
        assertTrue(su().contains("echo performance > /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor"));
        assertTrue(su().contains("setprop dalvik.vm.heapsize 512m"));

        movie.findViewById(R.id.button).performClick();
        // After success, the button saves mode 2 under "active", broadcasts a widget update to
        // Widget and finishes.
        assertEquals(2, sp.getInt("active", -1));
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.getAction());
        assertEquals(Widget.class.getName(), update.getComponent().getClassName());
        assertTrue(movie.isFinishing());
    }

    @Test
    public void modeExtraPicksTheModeToApply() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieScreen.class)
                .putExtra("mode", "3").putExtra("camefromMain", false);
        ActivityController<MovieScreen> movie = Robolectric.buildActivity(MovieScreen.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, MainActivity.pos);
        assertTrue(su().contains("echo powersave > "));
        assertTrue(su().contains("setprop dalvik.vm.heapsize 128m"));

        // Restored in a new process, whose statics start over, the screen runs the same mode.
        Bundle state = new Bundle();
        movie.saveInstanceState(state);
        // Resetting the static shows that the restored screen gets mode 3 from its intent or saved
        // state, not from pos.
        MainActivity.pos = 0;
        suLog.delete();
        Robolectric.buildActivity(MovieScreen.class, intent).setup(state);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, MainActivity.pos);
        assertTrue(su().contains("echo powersave > "));
    }
}
