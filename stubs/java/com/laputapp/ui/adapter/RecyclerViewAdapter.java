// Stands in for the maker's base library com.laputapp (not served): own code written from the app's callers.
package com.laputapp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;

/**
 * A RecyclerView adapter over a list of items (null rows allowed); subclasses create the holders
 * and bind each item in bindView.
 */
public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    private ArrayList<T> mData = new ArrayList<>();

    public RecyclerViewAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return mContext;
    }

    public LayoutInflater getLayoutInflater() {
        return mLayoutInflater;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * Replaces the items with the given list and redraws.
     */
    public void setData(ArrayList<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void updateData(ArrayList<T> data) {
        setData(data);
    }

    public abstract void bindView(T item, int position, RecyclerView.ViewHolder holder);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView(getItem(position), position, holder);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
