// Stands in for the maker's base library com.laputapp (not served): own code written from the app's callers.
package com.laputapp.http;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The callback of a paged list request. Pages are numbered from "1"; each answer is merged into
 * one list by the item key (a key of an earlier page replaces its item in place, others append), and
 * page "1" starts the list afresh. Pages hold 20 items. The list screens subclass it to send
 * the requests and to receive the merged list.
 */
public abstract class DataLoader<T> extends BaseHttpCallback<ArrayList<T>> {

    private static final int PAGE_SIZE = 20;

    private final ArrayList<T> mData = new ArrayList<>();
    private final HashMap<Object, Integer> mIndexByKey = new HashMap<>();
    private int mPage;
    private int mRequestPage;
    private int mPending;
    private boolean mHasMore;

    protected abstract void requestData(String page, String pageSize);

    protected abstract Object getKeyForData(T data);

    public ArrayList<T> getData() {
        return mData;
    }

    public void refresh() {
        load(1);
    }

    /**
     * Asks for the page after the last one loaded, unless a request is running or the last page
     * has been reached.
     */
    public void loadNextPage() {
        if (mPending == 0 && mHasMore) {
            load(mPage + 1);
        }
    }

    private void load(int page) {
        mPending++;
        mRequestPage = page;
        requestData(String.valueOf(page), String.valueOf(PAGE_SIZE));
    }

    @Override
    public void onRequestComplete(Response<ArrayList<T>> response) {
        super.onRequestComplete(response);
        if (mRequestPage == 1) {
            mData.clear();
            mIndexByKey.clear();
        }
        int added = 0;
        HashMap<Object, Integer> earlier = new HashMap<>(mIndexByKey);
        if (response.mData != null) {
            for (T item : response.mData) {
                Object key = getKeyForData(item);
                Integer index = earlier.get(key);
                if (index != null) {
                    mData.set(index, item);
                } else {
                    mIndexByKey.put(key, mData.size());
                    mData.add(item);
                    added++;
                }
            }
        }
        mPage = mRequestPage;
        // A page that adds nothing new ends the list, as does a short page or reaching total_size.
        mHasMore = added > 0 && (response.mTotalSize > 0
                ? mData.size() < response.mTotalSize : response.mData.size() >= PAGE_SIZE);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (mPending > 0) mPending--;
    }
}
