// Stands in for the maker's base library com.laputapp (not served): own code written from the app's callers.
package com.laputapp.ui;

/**
 * A paged list screen whose adapter may add rows of its own (headers) to the loaded items:
 * their count is left out when deciding whether the list is empty.
 */
public abstract class PagedRecyclerExtraActivity<T> extends PagedRecyclerActivity<T> {

    public abstract int getExtraTotalItemCount();

    @Override
    int getDataItemCount() {
        return super.getDataItemCount() - getExtraTotalItemCount();
    }
}
