/*
 * Presents a list of strings as plain TextViews inside an AbsListView. getView builds a padded,
 * full-width TextView the first time and stores a Holder in its tag. Recycled views get their
 * Holder back from the tag. Both paths then set the text, background and colour.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.util.DisplayUtils;

import java.util.List;

public class ExchangeMoneyAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mStringList;

    public ExchangeMoneyAdapter(List<String> stringList, Context context) {
        mStringList = stringList;
        mContext = context;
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
        // Ids are just positions, so the same string gets a different id if items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            TextView textView = new TextView(mContext);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            int padd = DisplayUtils.dip2px(mContext, 4);
            textView.setPadding(padd, padd, padd, padd);
            textView.setLayoutParams(params);
            textView.setGravity(4);
            textView.setTextSize(DisplayUtils.sp2px(mContext, 6));
            holder.itemText = textView;
            convertView = textView;
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Text, background and colour are applied on every call, not only at creation, so each
        // recycled view is fully reset.
        holder.itemText.setText(mStringList.get(position));
        holder.itemText.setBackgroundResource(R.drawable.button_background_blue_primary_corner_selector);
        holder.itemText.setTextColor(mContext.getResources().getColor(android.R.color.black));
        return convertView;
    }

    /**
     * Holds the single TextView, which is also the row view itself.
     */
    private class Holder {
        TextView itemText;
    }
}
