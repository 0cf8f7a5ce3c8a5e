/*
 * Robolectric tests of the mode screen on speed mode (2) and of the tutorial list. The first test
 * compares the list with speed_texts and checks the activate button's colour and text. It also
 * checks the bars after their animation, and that tapping a row opens it to a taller height with
 * the up arrow, while tapping again closes it. The second test checks that texts starting with
 * "divider" lose that prefix and use the layout with a background, even after scrolling recycles
 * rows.
 */
package com.jaltenex.rootmasterbooster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.echo.holographlibrary.Bar;
import com.echo.holographlibrary.BarGraph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

/** The mode screen's list, button and bars, and the tutorial's list. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    private static void tap(ListView list, int position) {
        list.performItemClick(list.getChildAt(position), position, position);
        // Half a second of looper time lets the row's height animation finish before its state is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void modeScreenFillsListColoursButtonAndAnimatesBars() {
        MainActivity activity = MainActivityTest.start(2);
        // Two seconds of looper time run the bar animation to its end, so the bars hold their
        // target values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ListView list = activity.findViewById(R.id.list);
        String[] texts = activity.getResources().getStringArray(R.array.speed_texts);
        assertEquals(texts.length, list.getCount());
        for (int i = 0; i < texts.length; i++) {
            assertEquals(texts[i], ((ListItem) list.getItemAtPosition(i)).getText().toString());
        }
        assertEquals(activity.getColor(R.color.light_blue), ((ColorDrawable) MainFragment.activate.getBackground()).getColor());
        assertEquals(activity.getString(R.string.activate), MainFragment.activate.getText().toString());

        ArrayList<Bar> bars = ((BarGraph) activity.findViewById(R.id.bargraph)).getBars();
        int[] values = new int[bars.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = Math.round(bars.get(i).getValue());
        }
        // Mode 2's values from BarFunctions.values: performance 75, battery life 40, stability 50.
        // Rounding absorbs the float left by the interpolation.
        assertArrayEquals(new int[]{75, 40, 50}, values);

        ListItem item = (ListItem) list.getItemAtPosition(0);
        int closed = item.getCurrentHeight();
        tap(list, 0);
        assertTrue(item.isOpen());
        assertTrue(item.getCurrentHeight() > closed);
        // The row's layout height follows the item's current height.
        assertEquals(item.getCurrentHeight(), list.getChildAt(0).getLayoutParams().height);
        assertEquals(R.drawable.up, item.getDrawable());
        tap(list, 0);
        assertFalse(item.isOpen());
        assertEquals(closed, item.getCurrentHeight());
        assertEquals(R.drawable.down, item.getDrawable());
    }

    @Test
    public void tutorialShowsDividersWithDividerLayoutWithoutPrefix() {
        MainActivity activity = MainActivityTest.start(0);
        ListView list = MainActivityTest.choose(activity, 1).getView().findViewById(R.id.list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String[] texts = activity.getResources().getStringArray(R.array.tutorial_texts);
        assertEquals(texts.length, list.getCount());
        for (int i = 0; i < texts.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            boolean divider = texts[i].startsWith("divider");
            // substring(7) drops the seven letters of "divider".
            assertEquals(divider ? texts[i].substring(7) : texts[i], ((TextView) row.findViewById(R.id.text)).getText().toString());
            // Only the divider layout has a background.
            assertEquals(divider, row.getBackground() != null);
        }

        // Scrolled in a list two rows high, rows that come into view reuse those that left it.
        int width = View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY);
        // Exactly the height of the first two rows, so only two rows fit at once.
        int height = View.MeasureSpec.makeMeasureSpec(list.getChildAt(0).getHeight() + list.getChildAt(1).getHeight(), View.MeasureSpec.EXACTLY);
        list.measure(width, height);
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        // Scrolling one pixel past the first row makes position 1 the first visible one and frees
        // the first row's view for reuse.
        list.scrollListBy(list.getChildAt(0).getHeight() + 1);
        assertEquals(1, list.getFirstVisiblePosition());
        for (int i = 0; i < list.getChildCount(); i++) {
            // Child i now shows item 1 + i, because the list starts at position 1.
            assertEquals(texts[1 + i].startsWith("divider"), list.getChildAt(i).getBackground() != null);
        }
    }
}
