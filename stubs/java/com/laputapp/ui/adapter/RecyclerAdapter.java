// Stands in for the maker's base library com.laputapp (not served): own code written from the app's callers.
package com.laputapp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds the typed view holder the app's adapters use.
 */
public class RecyclerAdapter {

    public static abstract class ViewHolder<T> extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(T item, int position);

        public Context getContext() {
            return itemView.getContext();
        }
    }
}
