/*
 * Runs a timed console animation while applying a chosen boost mode, then lets the user leave,
 * reboot or see an ad. onCreate maps the "mode" extra to one of three string arrays and a mode key
 * kept in the static executed field. It builds three Movie entries from CPU, memory and
 * running-service text and starts fillConsole. fillConsole and executeBooster call each other
 * through delayed Handler posts to show each entry in turn, and the first call also posts
 * realExecution, which applies governor, heap and freezer settings. The button only responds after
 * the third entry, and the back key does nothing.
 */
package com.jaltenex.rootmasterbooster;

import android.app.Activity;
import android.app.ActivityManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.stericson.RootTools.RootTools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import me.drakeet.materialdialog.MaterialDialog;

public class MovieScreen extends Activity {
    /**
     * Receives the console lines, one or two per post from fillConsole; it is cleared before the
     * first entry starts.
     */
    ArrayAdapter<String> listAdapter;
    ArrayList<Movie> movies;
    TextView title;
    Button button;
    SharedPreferences sp;
    MaterialDialog mMaterialDialog = null;
    /**
     * Read from the "camefromMain" extra; it decides whether the interstitial is shown when the
     * screen closes without a reboot.
     */
    Boolean camefromMainActivity = false;
    /**
     * Stays false until executeBooster finishes the third entry, so earlier button taps are
     * ignored.
     */
    private boolean clickableBtn;

    /**
     * Static, so the mode key written in onCreate is what the delayed realExecution later reads;
     * it also outlives any one instance of this activity.
     */
    private static String executed = "";
    private MaxInterstitialAd mInterstitial;

    /**
     * Shows the entry's action text, then after 3 s either starts the next entry from its first
     * line or, after entry 2, enables the button and shows the success text. Starting from pos 0,
     * the chain runs entry 1, then entry 2, then the end.
     */
    private void executeBooster(Movie m, final int pos) {
        title.setText(m.action);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (pos < 2) {
                    fillConsole(movies.get(pos + 1), 0, pos + 1, null);
                } else {
                    clickableBtn = true;
                    title.setText(getResources().getString(R.string.success));
                }
            }
        }, 3000);
    }

    private void fillConsole(final Movie m, final int index, final int pos, final Context context) {
        title.setText(m.title);
        if (pos == 0 && context != null)
            realExecution(context);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (index < m.array.length && index < 50) {
                    listAdapter.add(m.array[index]);
                    if (index + 1 < m.array.length)
                        listAdapter.add(m.array[index + 1]);
                    fillConsole(m, index + 2, pos, null);
                } else {
                    executeBooster(m, pos);
                }
            }
        }, 1);
    }

    /**
     * Returns the text of /proc/cpuinfo as read by CMDExecuteCPU, or null if the read throws
     * IOException.
     */
    private static String fetch_cpu_info() {

        String result = null;
        CMDExecuteCPU cmd = new CMDExecuteCPU();
        try {
            String[] args = { "/system/bin/cat", "/proc/cpuinfo" };

            result = cmd.run(args, "/system/bin/");
            Log.i("result", "result=" + result);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    private static String getMemoryInfo(Context context) {
        StringBuffer sb = new StringBuffer();
        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // Shifting by 10 and 20 turns bytes into KiB and MiB: 2147483648 bytes gives 2097152k and
        // 2048M.
        sb.append("\nTotal Available Memory :").append(mi.availMem >> 10).append("k");
        sb.append("\nTotal Available Memory :").append(mi.availMem >> 20).append("M");
        sb.append("\nIn low memory situation:").append(mi.lowMemory);

        String result = null;
        CMDExecuteRAM cmd = new CMDExecuteRAM();
        try {
            String[] args = { "/system/bin/cat", "/proc/meminfo" };

            result = cmd.run(args, "/system/bin/");
        } catch (IOException ex) {
            Log.i("fetch_process_info", "ex=" + ex.toString());
        }
        // If the read threw, result is still null, and string concatenation writes the word null
        // here.
        sb.append("\n\n" + result);
        return sb.toString();
    }

    @SuppressWarnings("deprecation")
    private String getRunningServices() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        int count = 0;

        String services = "";
        /*
         * getRunningServices() gives you a list of services already running on your
         * android device. The list can be very long. After all services are fetch from the system the convert the the list to the Iterator object.
         */
        Iterator<ActivityManager.RunningServiceInfo> iterator = manager.getRunningServices(Integer.MAX_VALUE).iterator();
        // count is tested before it is incremented, so up to 51 class names are collected. Each
        // name is on its own line for the later split.
        while (count <= 50 && iterator.hasNext()) {
            ActivityManager.RunningServiceInfo next = iterator.next();
            ComponentName cn = next.service;
            count++;
            services = services + cn.getClassName() + "\n";
        }
        return services;
    }

    private Runnable openDrawerRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Uses MainActivity's static drawer layout. Callers only post this when
                // MainActivity.MainContext is non-null.
                MainActivity.mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        };
    }

    public void requestNewInterstitial() {
        // Create an interstitial ad instance.
        mInterstitial = new MaxInterstitialAd(getString(R.string.applovin_interstitial), this);
        mInterstitial.setListener(maxAdListener);
        mInterstitial.loadAd();
    }

    /*
     * Shows the Interstitial ad if one was created
     */
    public void showInterAd() {
        if (mInterstitial != null) {
            mInterstitial.showAd();
        }
    }

    /**
     * Only a load failure does anything here, by writing a log line; the other callbacks are
     * empty.
     */
    private final MaxAdListener maxAdListener = new MaxAdListener() {
        @Override
        public void onAdLoaded(final MaxAd maxAd) {
        }

        @Override
        public void onAdHidden(final MaxAd maxAd) {
        }

        @Override
        public void onAdClicked(final MaxAd maxAd) {
        }

        @Override
        public void onAdLoadFailed(final String adUnitId, final MaxError error) {
            Log.e("MoPub", "onInterstitialFailed " + error.getMessage());
        }

        @Override
        public void onAdDisplayed(final MaxAd maxAd) {
        }

        @Override
        public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error) {
        }
    };

    /**
     * Runs 300 ms after the first entry starts, while its lines are still being added. Speed and
     * battery pass their own key to the heap setting, and stability and the fallback pass the
     * stock key. Every branch except the fallback also calls Freezer.freeze.
     */
    private void realExecution(final Context context) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (executed.equals("com.jaltenex.rootmasterbooster.speed")) {
				/*
				 * set the Speed mode
				 */
                    GovernorApply.speed(context);
                    HeapSizeApply.setHeap(context, executed);
                    Freezer.freeze(context);
                } else if (executed.equals("com.jaltenex.rootmasterbooster.battery")) {
				/*
				 * set the Save Battery mode
				 */
                    GovernorApply.battery(context);
                    HeapSizeApply.setHeap(context, executed);
                    Freezer.freeze(context);
                } else if (executed.equals("com.jaltenex.rootmasterbooster.stability")) {
				/*
				 * set the Stability mode
				 */
                    GovernorApply.stability(context);
                    HeapSizeApply.setHeap(context, "com.jaltenex.rootmasterbooster.stock");
                    Freezer.freeze(context);
                } else {
				/*
				 * reset the Android system mode as user requested
				 */
                    GovernorApply.stock(context);
                    HeapSizeApply.setHeap(context, "com.jaltenex.rootmasterbooster.stock");
                }
            }
        }, 300);
    }

    /*
     * Asking for reboot as current setting applied already, let him choose to reboot or not
     */
    private void reboot(Context c) {
        // The button listeners reach the dialog through this field, so it must be assigned before
        // show is called.
        mMaterialDialog = new MaterialDialog(c)
                .setTitle(c.getResources().getString(R.string.r_title))
                .setMessage(c.getResources().getString(R.string.r_text))
                .setPositiveButton(c.getResources().getString(R.string.r_yes_dia),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GovernorApply.su("reboot");
                                mMaterialDialog.dismiss();
                            }
                        }
                ).setNegativeButton(c.getResources().getString(R.string.r_no_dia),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Declining follows the button's non-root path: open the drawer
                                // after 500 ms if MainActivity is live, refresh the widget and
                                // close, but without showing the ad.
                                mMaterialDialog.dismiss();
                                if (MainActivity.MainContext != null) {
                                    new Handler().postDelayed(openDrawerRunnable(), 500);
                                }
                                updateWidget(MovieScreen.this);
                                finish();
                            }
                        }
                );
        mMaterialDialog.show();
    }

    /**
     * Sends the standard widget update action to the Widget class, carrying the ids of every
     * instance of that widget so all of them are included.
     */
    public static void updateWidget(Activity context) {
        Intent intent = new Intent(context, Widget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        int[] ids = AppWidgetManager.getInstance(context.getApplication()).getAppWidgetIds(new ComponentName(context.getApplication(), Widget.class));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.movie_screen);

		/*
		 * Set SharedPreferences
		 */
        sp = getSharedPreferences("prefs", MODE_PRIVATE);
        // Keeps the display on for the several seconds the sequence takes.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        MovieScreenCustomListView lv = findViewById(R.id.lv);
        listAdapter = new MovieScreenAdapter(this, R.layout.movie_screen_list_item, new ArrayList<String>());

        button = findViewById(R.id.button);
        clickableBtn = false;
        title = findViewById(R.id.title);

        Typeface font = Typeface.createFromAsset(getAssets(), "windows_command_prompt.ttf");
        title.setTypeface(font);

        lv.setAdapter(listAdapter);
        lv.setClickable(false);
        // TransparentActivity passes false here, so screens opened from it never show the
        // interstitial.
        camefromMainActivity = getIntent().getExtras().getBoolean("camefromMain");

        requestNewInterstitial();

        String mode;
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                mode= null;
            } else {
                mode= extras.getString("mode");
            }
        } else {
            // Both sources yield a string. A null or non-numeric mode fails parseInt and leaves p
            // at MainActivity.pos, the position MainFragment was showing.
            mode= (String) savedInstanceState.getSerializable("mode");
        }

        int p = MainActivity.pos;
        // A numeric mode replaces p and is also written back to MainActivity.pos. The button and
        // onSaveInstanceState later read that value.
        try { p = Integer.parseInt(mode); MainActivity.pos = p; } catch (NumberFormatException nfe) {}
        String[] movie = null;

        // Positions 2 and 6 both pick speed, 3 and 7 pick battery, and 8 picks stability. Any
        // other value, such as 0, shows the stability text but records the stock key. Example:
        // mode "7" gives p 7, the battery array and the battery key.
        if (p == 2 || p == 6) {
            movie = getResources().getStringArray(R.array.speed_movie); executed = "com.jaltenex.rootmasterbooster.speed";
        } else if (p == 3 || p == 7) {
            movie = getResources().getStringArray(R.array.battery_movie); executed = "com.jaltenex.rootmasterbooster.battery";
        } else if (p == 8) {
            movie = getResources().getStringArray(R.array.stability_movie); executed = "com.jaltenex.rootmasterbooster.stability";
        } else {
            movie = getResources().getStringArray(R.array.stability_movie); executed = "com.jaltenex.rootmasterbooster.stock";
        }

        movies = new ArrayList<>();
        // Each entry takes the next two strings of the chosen array, so the array needs at least
        // six. Each entry's console lines come from splitting its text on newlines.
        movies.add(new Movie(fetch_cpu_info().split("[\n]"), movie[0], movie[1]));
        movies.add(new Movie(getMemoryInfo(this).split("[\n]"), movie[2], movie[3]));
        movies.add(new Movie(getRunningServices().split("[\n]"), movie[4], movie[5]));

        listAdapter.clear();
        // Passing this as the context makes this first call post realExecution; the later calls in
        // the chain pass null.
        fillConsole(movies.get(0), 0, 0, this);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickableBtn) {
                    MainActivity.active = MainActivity.pos;
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("active", MainActivity.pos);
                    // commit writes synchronously, so the active mode is stored before the
                    // activity finishes.
                    editor.commit();

                    // With root access and busybox, the user is offered a reboot and the screen
                    // stays open until they answer; otherwise it closes at once.
                    if (RootTools.isAccessGiven() && RootTools.isBusyboxAvailable()) {
                        reboot(MovieScreen.this);
                    } else {

                        if (MainActivity.MainContext != null) {
                            new Handler().postDelayed(openDrawerRunnable(), 500);
                        }
                        updateWidget(MovieScreen.this);

                        // The ad is shown only when the screen was opened from the main screen and
                        // "removeads" is not set. The click already runs on the UI thread, so
                        // runOnUiThread runs the runnable immediately.
                        if (camefromMainActivity && !sp.getBoolean("removeads", false)) {
                            // Show the full screen ad
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    showInterAd();
                                }
                            });
                        }
                        finish();
                    }
                }
            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The mode this run applies, read back by onCreate when the screen is recreated.
        outState.putSerializable("mode", String.valueOf(MainActivity.pos));
    }

    @Override
    public void onDestroy() {
        // Release the AppLovin Interstitial Ad reference when the activity is destroyed.
        if (mInterstitial != null) {
            mInterstitial = null;
        }
        super.onDestroy();
    }

    /**
     * Left empty, so the back key cannot interrupt the sequence; the button is the only way out.
     */
    @Override
    public void onBackPressed() {

    }

}
