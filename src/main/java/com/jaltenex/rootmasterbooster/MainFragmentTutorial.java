/*
 * Shows the tutorial screen for MainActivity.pos, with an expandable list of that mode's texts
 * and, unless "removeads" is set, a banner ad. Texts are styled and measured one at a time on a
 * hidden TextView, and a posted Runnable adds each sized ListItem before starting the next. Texts
 * that start with "divider" become rows whose collapsed and expanded heights are equal. Unlike the
 * main screen, the tail line is shrunk to 0.8 and no native ad is loaded. The banner is created in
 * onCreateView and destroyed in onDestroy.
 */
package com.jaltenex.rootmasterbooster;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.leocardz.aelv.library.Aelv;
import com.leocardz.aelv.library.AelvCustomAction;

import java.util.ArrayList;

public class MainFragmentTutorial extends Fragment  {

    private View v;
    private ArrayList<ListItem> listItems;
    private TutorialListAdapter tutorialListAdapter;
    private TextView measureText;
    private LinearLayout appBanner;
    private SharedPreferences sp;
    private MaxAdView adView;
    private SpannableString span;

    /**
     * Passes the string array found for MainActivity.pos in the mode_texts typed array to
     * measureTexts, starting at index 0.
     */
    private void addListItems(Context context) {
        TypedArray array = context.getResources().obtainTypedArray(R.array.mode_texts);
            int array_id = array.getResourceId(MainActivity.pos, 0);
            measureTexts(context, context.getResources().getStringArray(array_id), 0);
        array.recycle();
    }


    /**
     * Enlarges the first line by 1.1 as superscript and shrinks the part from the second newline
     * onward to 0.8. For "Step\nDo this\nTip", endIndex is 4 and secondEndIndex 12, so "Step" is
     * enlarged and "\nTip" shrunk. With no newline, or one at position 0, endIndex stays 0 and the
     * first-line spans are empty.
     */
    private void measureTexts(final Context context, final String[] texts, final int index) {
        int endIndex = 0;
        if (texts[index].indexOf("\n") > 0) {
            endIndex = texts[index].indexOf("\n",0);
        }
        span = new SpannableString(texts[index]);
        span.setSpan(new RelativeSizeSpan(1.1f), 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new SuperscriptSpan(), 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int secondEndIndex = texts[index].indexOf("\n", endIndex + 1);
        if (secondEndIndex > endIndex)
            span.setSpan(new RelativeSizeSpan(0.8f), secondEndIndex,texts[index].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        measureText.setText(span);

        // Posting lets measureText lay out before its height is read. The next text starts only
        // after this item is added, which keeps the items in array order.
        measureText.postDelayed(new Runnable() {
            @Override
            public void run() {
                ListItem item = new ListItem(span);

                // Divider rows use the measured height plus 5 pixels for both states, so they do
                // not grow; e.g. a measured 48 gives 53 both ways.
                if (span.toString().startsWith("divider")) {
                    item.setUp(measureText.getHeight() + 5, measureText.getHeight() + 5, false);
                }else {
                    // Collapsed height is 40 dip; expanded height is 20 dip plus the measured text
                    // height.
                    item.setUp(MainFragment.convertDiptoPix(40, context), MainFragment.convertDiptoPix(20, context) + measureText.getHeight(), false);
                }



                listItems.add(item);
                tutorialListAdapter.notifyDataSetChanged();
                // Recursion ends after the last text of the array.
                if (index < texts.length - 1) {
                    measureTexts(context, texts, index + 1);
                }
            }
        },0);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_tutorial, container, false);

        sp = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);

        measureText = v.findViewById(R.id.measureText);
        ListView listView = v.findViewById(R.id.list);
        listItems = new ArrayList<ListItem>();
        addListItems(getActivity());
        // The logged size is 0 here, because items are added only in posted Runnables that run
        // after onCreateView returns. The adapter is therefore set before any of them call
        // notifyDataSetChanged.
        Log.e("List Item Size ","listItems"+listItems.size());
        tutorialListAdapter =new TutorialListAdapter(getActivity(),R.layout.fragment_list_item,listItems);
        appBanner = v.findViewById(R.id.appBanner);
        listView.setAdapter(tutorialListAdapter);

        // After each expand or collapse animation, the item's arrow is set to up when open and
        // down when closed.
        final Aelv aelv = new Aelv(true, 200, listItems, listView,tutorialListAdapter, new AelvCustomAction() {
            @Override
            public void onEndAnimation(int index) {
                ListItem item = listItems.get(index);
                item.setDrawable(item.isOpen() ? R.drawable.up : R.drawable.down);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                aelv.toggle(view, position);
            }

        });


        // The banner is added only while the "removeads" flag in prefs is false.
        boolean removeAds = sp.getBoolean("removeads", false);
        if (!removeAds) {
            addAdBanner();
        }


        return v;
    }

    @Override
    public void onDestroy() {
        // Destroys the banner, if one was created, before super.onDestroy.
        if (adView != null) { adView.destroy(); }

        super.onDestroy();
    }

    /**
     * Builds a banner that fills the container's width, takes its height from banner_height and
     * has the app background colour. It is added to appBanner and then loaded.
     */
    private void addAdBanner()
    {
        adView = new MaxAdView( getString( R.string.applovin_banner  ), getActivity() );
        adView.setListener( maxAdViewAdListener );

        // Stretch to the width of the screen
        int width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Banner height from resources.
        int heightPx = getResources().getDimensionPixelSize( R.dimen.banner_height);

        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams( width, heightPx );
        adView.setLayoutParams( layoutParams );

        adView.setBackgroundColor( getResources().getColor( R.color.background_color ) );

        appBanner.addView(adView);
        adView.loadAd();
    }

    /**
     * Every callback is empty, so banner events change nothing on this screen.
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
