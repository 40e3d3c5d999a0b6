// Stands in for the maker's base library com.laputapp (not served): own code written from the app's callers.
package com.laputapp.ui;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A list fragment that requests the next page when the list is scrolled to its end, whatever
 * layout manager is in use.
 */
public abstract class PagedRecyclerFragment<T> extends RecyclerFragment<T> {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
