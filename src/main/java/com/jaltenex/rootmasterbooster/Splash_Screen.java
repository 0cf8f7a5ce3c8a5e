package com.jaltenex.rootmasterbooster;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

/*
* Display the splash screen with AppLovin inter ad before the main activity
*/
public class Splash_Screen extends AppCompatActivity {
    private static final String TAG = "Splash_Screen";
    boolean adsRemoved;
    SharedPreferences sp;
    int noOfTry = 1;
    private MaxInterstitialAd mInterstitial;
    private Timer timer;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plash);
        // setting up the SharePreferences object

        sp = getSharedPreferences("prefs", MODE_PRIVATE);
        adsRemoved = sp.getBoolean("removeads", false);
        requestInterstitial();

        // Timer runs the task on a background thread, so the ad or launch step is moved to the UI
        // thread.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showInterstitialAdBeforeLogin();
                    }
                });
            }
        };
        timer = new Timer();
        // The splash lasts 10 s, giving the interstitial that long to load.
        timer.schedule(task, 10000);
    }

    public void requestInterstitial() {
        // Create an interstitial ad instance.
        mInterstitial = new MaxInterstitialAd(getString(R.string.applovin_interstitial), this);
        mInterstitial.setListener(maxAdListener);
        mInterstitial.loadAd();
    }

    /*
     * Shows the Interstitial ad if it is ready, otherwise opens the main activity
     */
    public void showInterstitialAdBeforeLogin() {
        // The ad is shown only if it is loaded, and only when ads were not removed at the time
        // onCreate ran. In every other case MainActivity opens at once.
        if (mInterstitial != null && !adsRemoved && mInterstitial.isReady()) {
            mInterstitial.showAd();
        } else {
            launchMainActivity();
        }
    }

    private final MaxAdListener maxAdListener = new MaxAdListener() {
        @Override
        public void onAdLoaded(final MaxAd maxAd) {
        }

        @Override
        public void onAdHidden(final MaxAd maxAd) {
            // When an ad was shown, MainActivity opens after the user closes it.
            launchMainActivity();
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
            launchMainActivity();
        }
    };

    @Override
    protected void onDestroy() {
        // A splash that is left before its 10 s opens nothing, and the timer's thread ends.
        timer.cancel();
        // Release the AppLovin Interstitial Ad reference when the activity is destroyed.
        if (mInterstitial != null) {
            mInterstitial = null;
        }
        super.onDestroy();
    }


    /*
     * Open MainActivity and close the splash screen
     */
    private void launchMainActivity() {
        startActivity(new Intent(Splash_Screen.this, MainActivity.class));
        finish();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
}
