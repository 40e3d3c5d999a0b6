// Stands in for the maker's base library com.laputapp (not served): own code written from the app's callers.
package com.laputapp.ui;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;

/**
 * A list screen that requests the next page when the list is scrolled to its end.
 */
public abstract class PagedRecyclerActivity<T> extends RecyclerBaseActivity<T> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                    getDataLoader().loadNextPage();
                }
            }
        });
    }
}
