/*
 * Fills each placed widget with the name of the mode saved under "active", taken from the drawer's
 * item names. It wires the three buttons to TransparentActivity with modes 0, 2 and 3, each
 * carried as a string extra.
 */
package com.jaltenex.rootmasterbooster;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

/**
 * The home-screen widget: the active mode's title, and buttons that confirm a mode through
 * TransparentActivity.
 */
public class Widget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        String[] titles = context.getResources().getStringArray(R.array.navigation_drawer_items_array);
        int active = context.getSharedPreferences("prefs", Context.MODE_PRIVATE).getInt("active", 0);
        for (int id : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
            // The saved position indexes the drawer names; for example 2 shows the third name, and
            // 0 is used when nothing was saved.
            views.setTextViewText(R.id.widget_title, titles[active]);
            views.setOnClickPendingIntent(R.id.widget_stock, modeIntent(context, 0));
            views.setOnClickPendingIntent(R.id.widget_speed, modeIntent(context, 2));
            views.setOnClickPendingIntent(R.id.widget_battery, modeIntent(context, 3));
            appWidgetManager.updateAppWidget(id, views);
        }
    }

    /** TransparentActivity reads the mode as a string. */
    private static PendingIntent modeIntent(Context context, int mode) {
        Intent intent = new Intent(context, TransparentActivity.class);
        intent.putExtra("mode", String.valueOf(mode));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The mode is also the request code, which keeps the three buttons' pending intents
        // distinct. With one shared request code they would match, and FLAG_UPDATE_CURRENT would
        // overwrite their extras with the last mode set.
        return PendingIntent.getActivity(context, mode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
