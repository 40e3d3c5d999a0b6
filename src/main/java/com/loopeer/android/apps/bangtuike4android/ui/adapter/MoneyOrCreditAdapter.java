/*
 * Shows a list of strings as padded text cells in an AdapterView, styled by product type. Credit
 * cells get the half-logo background with black text, and any other type gets the orange
 * background with white text. getView creates a TextView only when no view is recycled and stores
 * it in a Holder tag. On every call it sets the text and style for the position, so a recycled
 * cell never keeps another row's colours.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.enums.ProductType;
import com.loopeer.android.apps.bangtuike4android.util.DisplayUtils;

import java.util.List;

public class MoneyOrCreditAdapter extends BaseAdapter {

    private final List<String> mStringList;
    private final Context mContext;
    private final ProductType mType;

    public MoneyOrCreditAdapter(List<String> list, Context context, ProductType type) {
        this.mStringList = list;
        this.mContext = context;
        this.mType = type;
    }

    @Override
    public int getCount() {
        return mStringList.size();
    }

    @Override
    public Object getItem(int position) {
        return mStringList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            TextView textView = new TextView(mContext);
            AbsListView.LayoutParams param;
            // Width is chosen when the cell is created: a single string wraps its content, while
            // two or more fill the parent width. A recycled view keeps the width it was built
            // with.
            if (mStringList.size() == 1) {
                param = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.WRAP_CONTENT,
                        AbsListView.LayoutParams.WRAP_CONTENT);
            } else {
                param = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT);
            }

            // The 4 dp padding is converted to pixels for the current density.
            int padding = DisplayUtils.dip2px(mContext, 4);
            textView.setPadding(padding, padding, padding, padding);
            textView.setLayoutParams(param);
            textView.setGravity(4);
            textView.setTextSize(DisplayUtils.sp2px(mContext,6));
            holder.itemText = textView;
            convertView = textView;
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.itemText.setText(mStringList.get(position));
        if (mType == ProductType.CREDIT) {
            holder.itemText.setBackgroundResource(R.drawable.shape_rectangle_logo_half);
            holder.itemText.setTextColor(mContext.getResources().getColor(android.R.color.black));
        } else {
            holder.itemText.setBackgroundResource(R.drawable.shape_rectangle_orange);
            holder.itemText.setTextColor(mContext.getResources().getColor(android.R.color.white));
        }

        return convertView;
    }

    private class Holder {
        TextView itemText;
    }
}
