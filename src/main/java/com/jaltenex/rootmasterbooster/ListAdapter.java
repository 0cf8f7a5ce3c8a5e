package com.jaltenex.rootmasterbooster;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.util.ArrayList;

/**
 * MainFragment's list: items as TutorialListAdapter shows them, and the item marked by
 * setDivider() as the native ad view, at that item's height. That item's text starts with
 * "divider", so ListView recycles the ad view only into it, never into a text row.
 */
public class ListAdapter extends TutorialListAdapter {
    private MaxNativeAdView nativeAd;

    public ListAdapter(Context context, int textViewResourceId, ArrayList<ListItem> listItems) {
        super(context, textViewResourceId, listItems);
    }

    public void setNativeAd(MaxNativeAdView nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItem itemData = getItem(position);
        if (!itemData.isDivider()) {
            return super.getView(position, convertView, parent);
        }
        ListViewHolder holder = new ListViewHolder(null);
        holder.setViewWrap(nativeAd);
        nativeAd.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemData.getCurrentHeight()));
        itemData.setHolder(holder);
        return nativeAd;
    }
}
