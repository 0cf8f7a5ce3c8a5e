/*
 * Shows the about screen, with a button that opens an email chooser for reporting problems and a
 * button that opens this app's store page. Unless "removeads" is set in "prefs", a banner ad is
 * added to fbstartAppBanner. The first line of /proc/meminfo is also read through getTotalRAM
 * while the view is built. The banner is created in onCreateView and destroyed in onDestroy.
 */
package com.jaltenex.rootmasterbooster;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import java.io.IOException;
import java.io.RandomAccessFile;

public class MainFragmentAbout extends Fragment {

    private View v;
    private Button problems, thanks;
    LinearLayout fbstartAppBanner;
    private SharedPreferences sp;
    private MaxAdView adView;

    /**
     * Tries the store app's URI scheme first; if no activity handles it, ActivityNotFoundException
     * leads to the store's web page instead.
     */
    private void openStore(String appPackageName) {

        try {
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }

    }

    /**
     * Returns the digits of the first /proc/meminfo line, e.g. "MemTotal:        3809136 kB"
     * becomes "3809136". The result is null when reading fails with an IOException, and
     * try-with-resources closes the file either way.
     */
    public static String getTotalRAM() {
        String load = null;
        try (RandomAccessFile meminfo = new RandomAccessFile("/proc/meminfo", "r")) {
            load = meminfo.readLine();

            // Keep only the digits of the first meminfo line
            load = load.replaceAll(":      ", ": ");
            load = load.replaceAll("[^0-9]", "");

        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return load;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_about, container, false);
        problems = v.findViewById(R.id.button2);
        thanks = v.findViewById(R.id.button3);
        fbstartAppBanner = v.findViewById(R.id.fbstartAppBanner);
        sp = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);

        // When ads are removed, any banner is destroyed and the container is emptied instead of
        // adding one.
        boolean removeAds = sp.getBoolean("removeads", false);
        if (!removeAds) {
            addAdBanner();
        } else {
            if (adView != null) { adView.destroy(); }

            fbstartAppBanner.removeAllViews();
        }

        int meminfo = Integer.parseInt(getTotalRAM());

        problems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SENDTO with a mailto URI limits handlers to email apps, and the subject
                // is preset; the chooser lets the user pick one.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@app.example", null));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Root Master Problem");
                startActivity(Intent.createChooser(intent, "Send email..."));
            }
        });

        thanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStore(getActivity().getPackageName());
            }
        });


        return v;
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy so its resources are released with the
        // fragment.
        if (adView != null) { adView.destroy(); }

        super.onDestroy();
    }

    /**
     * Builds a banner that fills the container's width, takes its height from the banner_height
     * dimension and has the app background colour. It is added to fbstartAppBanner before loadAd
     * is called.
     */
    private void addAdBanner() {
        adView = new MaxAdView( getString( R.string.applovin_banner ), getActivity() );
        adView.setListener( maxAdViewAdListener );

        // Stretch to the width of the screen
        int width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Banner height from resources.
        int heightPx = getResources().getDimensionPixelSize( R.dimen.banner_height);

        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams( width, heightPx );
        adView.setLayoutParams( layoutParams );

        adView.setBackgroundColor( getResources().getColor( R.color.background_color ) );

        fbstartAppBanner.addView(adView);
        adView.loadAd();
    }

    /**
     * All callbacks are empty, so banner load, display and click events have no effect here.
     */
    private final MaxAdViewAdListener maxAdViewAdListener = new MaxAdViewAdListener()
    {
        @Override
        public void onAdLoaded(final MaxAd ad)
        {

        }

        @Override
        public void onAdDisplayed(final MaxAd ad) {}

        @Override
        public void onAdHidden(final MaxAd ad) {}

        @Override
        public void onAdClicked(final MaxAd ad) {}

        @Override
        public void onAdLoadFailed(final String adUnitId, final MaxError errorCode)
        {

        }

        @Override
        public void onAdDisplayFailed(final MaxAd ad, final MaxError errorCode) {}

        @Override
        public void onAdCollapsed(final MaxAd ad) {}

        @Override
        public void onAdExpanded(final MaxAd ad) {}
    };

}
