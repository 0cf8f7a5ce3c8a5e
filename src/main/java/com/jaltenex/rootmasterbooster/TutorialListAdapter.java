package com.jaltenex.rootmasterbooster;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Items whose text starts with "divider" are shown with the divider layout. The prefix is removed
 * before the text is displayed.
 */
public class TutorialListAdapter extends ArrayAdapter<ListItem> {
    private ArrayList<ListItem> listItems;
    private Context context;

    public TutorialListAdapter(Context context, int textViewResourceId, ArrayList<ListItem> listItems) {
        super(context, textViewResourceId, listItems);
        this.listItems = listItems;
        this.context = context;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /** Dividers are type 1, so ListView recycles a view only into an item of the same layout. */
    @Override
    public int getItemViewType(int position) {
        return listItems.get(position).getText().toString().startsWith("divider") ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItem itemData = listItems.get(position);
		ListViewHolder holder;
		View view = convertView;

        // The layout is chosen only when a view is inflated. A recycled view comes from an item of
        // the same type, so it keeps the right layout and its holder from the tag.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (itemData.getText().toString().startsWith("divider")) {
                view = vi.inflate(R.layout.fragment_list_item_divider, null);
            } else {
                view = vi.inflate(R.layout.fragment_list_item, null);
            }
            RelativeLayout vw = view.findViewById(R.id.text_wrap);
            holder = new ListViewHolder(view.findViewById(R.id.text));
			holder.setViewWrap(vw);
        } else {
			holder = (ListViewHolder) convertView.getTag();
        }


        // The height is applied on every call, because a recycled view may carry the height of
        // another item.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemData.getCurrentHeight());
		holder.getViewWrap().setLayoutParams(params);

        if (!itemData.getText().toString().startsWith("divider")) {
			holder.getTextView().setText(itemData.getText());
			holder.getTextView().setCompoundDrawablesWithIntrinsicBounds(
					itemData.getDrawable(), 0, 0, 0);
        } else {
			holder.getTextView().setText(itemData.getText().toString().replace("divider", ""));
        }
        view.setTag(holder);
		// Links the item to the holder of the view now showing it.
		itemData.setHolder(holder);
        return view;
    }
}
