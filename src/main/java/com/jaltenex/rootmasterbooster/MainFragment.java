/*
 * Builds the main screen for the mode chosen by MainActivity.pos. It holds a bar graph animated
 * after a short delay, an activate button whose colour, label and click action depend on that
 * position and on purchase flags in the "prefs" preferences, and an expandable list of that mode's
 * texts. The list is filled one text at a time: each text is set on a hidden measuring TextView,
 * then a posted Runnable reads its laid-out height, adds a sized ListItem and measures the next
 * text. Unless "removeads" is set, a native ad is loaded; when it arrives its title and body are
 * measured the same way, and a divider item of that height is inserted at list index 2. listItems
 * is shared by the adapter and the Aelv expander, and each addition is followed by
 * notifyDataSetChanged.
 */
package com.jaltenex.rootmasterbooster;

import android.content.Context;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.echo.holographlibrary.BarGraph;
import com.leocardz.aelv.library.Aelv;
import com.leocardz.aelv.library.AelvCustomAction;

import java.util.ArrayList;

import me.drakeet.materialdialog.MaterialDialog;

public class MainFragment extends Fragment  implements MaxAdRevenueListener {
    private BarGraph barGraph;
    private View v;
    /**
     * List adapter over listItems, shared with Aelv; it also receives the loaded native ad view.
     */
    private ListAdapter adapter;
    /**
     * Backing list for the list view; measureTexts appends to it in order and
     * measureAdLayoutHeight inserts the ad divider at index 2.
     */
    private ArrayList<ListItem> listItems;
    /**
     * Off-list TextView used only to lay out a text so its height can be read before the matching
     * ListItem is built.
     */
    private TextView measureText;
    /**
     * adLayoutMeasureHeight holds copies of the ad's title and body so the ad's laid-out height
     * can be read.
     */
    private LinearLayout fbstartAppBanner, adLayoutMeasureHeight;
    private SharedPreferences sp;
    /**
     * Static, so this field holds the button from the most recently created view of any instance.
     */
    public static Button activate;
    private TextView native_ad_title;
    private TextView native_ad_text;
    private MaxNativeAdLoader nativeAdLoader;
    /**
     * The ad last delivered by the loader; it is destroyed when a newer one arrives, and
     * measureAdLayoutHeight reads its title and body.
     */
    private MaxAd loadedNativeAd;
    /**
     * Shared between measureTexts and its posted Runnable; the next span is built only inside that
     * Runnable, so the Runnable still reads the span it was posted for.
     */
    private SpannableString span;
    ListItem adItem;
    ListView listView;

    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    MaterialDialog mMaterialDialog = null;


    /**
     * Looks up, by MainActivity.pos, the string-array resource id stored in the mode_texts typed
     * array and starts measuring its texts from index 0; a missing entry yields id 0, and then
     * nothing is added.
     */
    private void addListItems(Context context) {
        TypedArray array = context.getResources().obtainTypedArray(R.array.mode_texts);
            int array_id = array.getResourceId(MainActivity.pos, 0);
            if (array_id > 0) {
                measureTexts(context, context.getResources().getStringArray(array_id), 0);
            }
        // Recycling here is fine even though measuring goes on asynchronously, because the string
        // array has already been read.
        array.recycle();
    }


    /**
     * Multiplies by display density and adds 0.5 before truncating, so the result is rounded; e.g.
     * 20 dip at density 1.33 gives 26.6 + 0.5 = 27.1, so 27, where plain truncation would give 26.
     */
    public static int convertDiptoPix(int dip, Context context) {
        // convert dip in pixels
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);

    }

    /**
     * Styles texts[index]: the first line is enlarged by 1.1 and raised as superscript, and the
     * part from the second newline to the end is shrunk to 0.85. For "Title\nBody\nNote", endIndex
     * is 5 and secondEndIndex 10, so "Title" is enlarged and "\nNote" shrunk. With no newline, or
     * one at position 0, endIndex stays 0 and the first-line spans cover an empty range.
     */
    private void measureTexts(final Context context, final String[] texts, final int index) {
        int endIndex = 0;
        if (texts[index].indexOf("\n") > 0) {
            endIndex = texts[index].indexOf("\n", 0);
        }
        span = new SpannableString(texts[index]);
        span.setSpan(new RelativeSizeSpan(1.1f), 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new SuperscriptSpan(), 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int secondEndIndex = texts[index].indexOf("\n", endIndex + 1);
        // indexOf returns -1 when there is no second newline, so the tail span is then skipped.
        if (secondEndIndex > endIndex)
            span.setSpan(new RelativeSizeSpan(0.85f), secondEndIndex, texts[index].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        measureText.setText(span);
        // The height is read in a posted Runnable so measureText has been laid out with the new
        // span. The next text is started only from here, so one text is on measureText at a time
        // and items are added in array order.
        measureText.postDelayed(new Runnable() {

            @Override
            public void run() {
                ListItem item = new ListItem(span);
                // Collapsed height is 40 dip; expanded height is 20 dip plus the measured text
                // height.
                item.setUp(convertDiptoPix(40, context), convertDiptoPix(20, context) + measureText.getHeight(), false);
                listItems.add(item);
                adapter.notifyDataSetChanged();
                // Recursion stops after the last text of the array.
                if (index < texts.length - 1) {
                    measureTexts(context, texts, index + 1);
                }
            }
        }, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_main, container, false);
        setHasOptionsMenu(true);
        // Both the purchase flags and the "removeads" flag are read from these preferences.
        sp = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        barGraph = v.findViewById(R.id.bargraph);
        barGraph.setBars(BarFunctions.initBar(getActivity()));
        activate = v.findViewById(R.id.activate);
        measureText = v.findViewById(R.id.measureText);
        fbstartAppBanner = v.findViewById(R.id.fbstartAppBanner);
        adLayoutMeasureHeight = v.findViewById(R.id.adLayoutMeasureHeight);
        native_ad_title = v.findViewById(R.id.native_ad_title);
        native_ad_text = v.findViewById(R.id.native_ad_text);

        activate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = MainActivity.pos;

                // For positions 6, 7 and 8, a click starts the purchase of the matching product
                // while its flag in prefs is false, or shows a toast if billing is not
                // initialized. Any other position, or an owned product, opens a confirmation
                // dialog.
                if ( pos == 6 && !sp.getBoolean("com.jaltenex.rootmasterbooster.speed", false)) {

                    if (MainActivity.bp.isInitialized()) {
                        MainActivity.bp.purchase(getActivity(), "com.jaltenex.rootmasterbooster.speed");

                    } else {
                        Toast.makeText(getActivity(), "Try it later or update Google Play Services", Toast.LENGTH_SHORT).show();
                    }
                }else
                if(pos == 7&& !sp.getBoolean("com.jaltenex.rootmasterbooster.battery", false)) {
                    if (MainActivity.bp.isInitialized()) {
                        MainActivity.bp.purchase(getActivity(), "com.jaltenex.rootmasterbooster.battery");

                    } else {
                        Toast.makeText(getActivity(), "Try it later or update Google Play Services", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                if(pos == 8&& !sp.getBoolean("com.jaltenex.rootmasterbooster.stability", false)) {


                    if (MainActivity.bp.isInitialized()) {
                        MainActivity.bp.purchase(getActivity(), "com.jaltenex.rootmasterbooster.stability");
                    } else {
                        Toast.makeText(getActivity(), "Try it later or update Google Play Services", Toast.LENGTH_SHORT).show();
                    }
                }else
                {
                    // Yes starts MovieScreen without animation, with "camefromMain" set to true;
                    // both buttons dismiss the dialog.
                    mMaterialDialog = new MaterialDialog(getActivity())
                            .setTitle(getActivity().getResources().getString(R.string.cont))
                            .setMessage(getActivity().getResources().getString(R.string.setting))
                            .setPositiveButton(getActivity().getResources().getString(R.string.yes), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent=new Intent(getActivity(), MovieScreen.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    intent.putExtra("camefromMain",true);
                                    getActivity().startActivity(intent);
                                    mMaterialDialog.dismiss();
                                }
                            })
                            .setNegativeButton(getActivity().getResources().getString(R.string.no), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mMaterialDialog.dismiss();
                                }
                            });
                    mMaterialDialog.show();
                }
            }
        });

        int pos = MainActivity.pos;
        // Background by position: 2 and 6 light blue, 3 and 7 green, every other position purple.
        if (pos == 2 || pos == 6) {
            activate.setBackgroundColor(getResources().getColor(R.color.light_blue));
        } else if (pos == 3 || pos == 7) {
            activate.setBackgroundColor(getResources().getColor(R.color.green_light));
        } else
            activate.setBackgroundColor(getResources().getColor(R.color.purple));

         // Only locked modes get the unlock label; otherwise the layout's own text stays.
         if(pos==6&& !sp.getBoolean("com.jaltenex.rootmasterbooster.speed", false) )
        {
            activate.setText(getActivity().getResources().getString(R.string.unlock_mode));

        }else if(pos==7&& !sp.getBoolean("com.jaltenex.rootmasterbooster.battery", false)) {

            activate.setText(getActivity().getResources().getString(R.string.unlock_mode));

        }else if(pos==8&& !sp.getBoolean("com.jaltenex.rootmasterbooster.stability", false)) {

            activate.setText(getActivity().getResources().getString(R.string.unlock_mode));

        }

        listView = v.findViewById(R.id.list);
        listItems = new ArrayList<ListItem>();
        // Items are added only in posted Runnables that run after onCreateView returns, so the
        // adapter created below already exists when they call notifyDataSetChanged.
        addListItems(getActivity());
        adapter = new ListAdapter(getActivity(), R.layout.fragment_list_item, listItems);
        listView.setAdapter(adapter);
        boolean removeAds=sp.getBoolean("removeads", false);
        if (!removeAds) {
            createNativeAdLoader();
        }



        // After each expand or collapse animation, the item's arrow drawable is switched to up
        // when open and down when closed.
        final Aelv aelv = new Aelv(true, 200, listItems, listView, adapter, new AelvCustomAction() {

            @Override
            public void onEndAnimation(int index) {
                ListItem item = listItems.get(index);
                item.setDrawable(item.isOpen() ? R.drawable.up : R.drawable.down);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                aelv.toggle(view, position);
            }
        });


        // Posted with a 200 ms delay, so the bar animation starts after the view has been returned
        // and attached.
        v.postDelayed(new Runnable() {

            @Override
            public void run() {
                BarFunctions.animateBars(MainActivity.pos, 1000, barGraph, getActivity(), false);
            }
        }, 200);
        return v;
    }

    /**
     * Creates the loader for the ad unit id from resources and registers this fragment for revenue
     * callbacks along with the listener below. It then loads into a new view from
     * createNativeAdView.
     */
    private void createNativeAdLoader()
    {
        nativeAdLoader = new MaxNativeAdLoader( getString( R.string.applovin_native_ad_id ), getActivity() );
        nativeAdLoader.setRevenueListener( this );
        nativeAdLoader.setNativeAdListener( new MaxNativeAdListener()
        {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad)
            {
                super.onNativeAdLoaded( nativeAdView, ad );

                // Cleanup any pre-existing native ad to prevent memory leaks.
                if ( loadedNativeAd != null )
                {
                    nativeAdLoader.destroy( loadedNativeAd );
                }

                // Save ad for cleanup.
                loadedNativeAd = ad;

                // The adapter gets the ad view, then measureAdLayoutHeight adds a divider item
                // sized for it.
                adapter.setNativeAd(nativeAdView);
                measureAdLayoutHeight();

            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error)
            {
                // On failure, no divider item is added, so the list stays as it is.
                super.onNativeAdLoadFailed( adUnitId, error );

            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) { super.onNativeAdClicked(ad);}
        } );

        nativeAdLoader.loadAd( createNativeAdView() );
    }

    private MaxNativeAdView createNativeAdView()
    {
        // Binds the custom layout's title, body, icon and call-to-action views to the ad's fields.
        final MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder( R.layout.applovin_native_custom_ad_view )
                .setTitleTextViewId( R.id.native_ad_title )
                .setBodyTextViewId( R.id.native_ad_text )
                .setIconImageViewId( R.id.native_ad_icon )
                .setCallToActionButtonId( R.id.cta_button )
                .build();

        return new MaxNativeAdView( binder, getActivity() );
    }

    /**
     * Needs loadedNativeAd set. It copies the ad's title and body into the hidden layout, and
     * after layout a posted Runnable uses the measured height as both sizes of a divider item.
     * ArrayList.add(2, …) needs at least two items already in the list and throws
     * IndexOutOfBoundsException otherwise.
     */
    private void measureAdLayoutHeight() {

        native_ad_title.setText(loadedNativeAd.getNativeAd().getTitle());
        native_ad_text.setText(loadedNativeAd.getNativeAd().getBody());

        adLayoutMeasureHeight.postDelayed(new Runnable() {

            @Override
            public void run() {
                int adHeight = adLayoutMeasureHeight.getHeight();
                Log.e("measureAdLayoutHeight", "? " + adHeight);
                adItem = new ListItem(new SpannableString("dividerAd"));
                adItem.setDivider();
                adItem.setUp(adHeight, adHeight, true);
                listItems.add(2,adItem);
                adapter.notifyDataSetChanged();

            }
        }, 0);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Required by MaxAdRevenueListener; revenue events reach here and are ignored.
     */
    @Override
    public void onAdRevenuePaid(final MaxAd ad) {

    }
}
