/*
 * Lists locations in a RecyclerView, grouped under letter headings and topped by a block of hot
 * countries, and hands the tapped location back to the calling activity. updateData sorts the
 * incoming list, inserts label rows and hot countries into that same list, and builds a section
 * indexer over the result before passing it to the base adapter. getItemViewType marks each row as
 * label or location by its isLabel flag, and onCreateViewHolder and bindView pick the matching
 * holder from that type.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.indexofscroller.CustomCharacter;
import com.loopeer.android.apps.bangtuike4android.ui.indexofscroller.CustomLocation;
import com.loopeer.android.apps.bangtuike4android.ui.indexofscroller.ItemComparator;

import java.util.ArrayList;
import java.util.Collections;

public class LocationAdapter extends RecyclerViewAdapter<CustomLocation> {

    /**
     * Rebuilt on each updateData over the final list, labels and hot countries included, so its
     * positions match the displayed rows.
     */
    private LocationSectionIndexer indexer = null;
    private String[] mCountryHot;
    private String[] mCountryCode;

    static class LocationItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text)
        TextView mText;
        @Bind(R.id.text2)
        TextView mText2;

        public LocationItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(CustomLocation customLocation) {
            mText.setText(customLocation.displayName);
            mText2.setText(customLocation.countryCode);
        }
    }

    static class LabelItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text)
        TextView mText;

        public LabelItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(CustomLocation customLocation) {
            mText.setText(customLocation.displayName.toUpperCase());
        }
    }

    /**
     * View-type codes returned by getItemViewType. Any other code makes onCreateViewHolder return
     * null.
     */
    private static final int LABEL_ITEM = 20001;
    private static final int NORMAL_ITEM = LABEL_ITEM + 1;

    public LocationAdapter(Context context) {
        super(context);
    }

    @Override
    public void updateData(ArrayList<CustomLocation> items) {
        // Sorting must come first, because label positions are found where firstSpell changes
        // between neighbours, so equal spellings have to sit together.
        Collections.sort(items, new ItemComparator());
        adjustDataWithLabel(items);

        setIndexer(new LocationSectionIndexer(items));
        super.updateData(items);
    }

    private void adjustDataWithLabel(ArrayList<CustomLocation> items) {
        SparseArray<CustomCharacter> sparseArray = new SparseArray<>();
        String beforeChar = "";
        int size = items.size();
        for (int i = 0; i < size; ++i) {
            String curChar = items.get(i).firstSpell;

            // Records the index where each new first spelling starts. For example, spellings A, A,
            // B give A at 0 and B at 2.
            if (!beforeChar.equals(curChar)) {
                sparseArray.put(curChar.hashCode(), new CustomCharacter(i, curChar));
                beforeChar = curChar;
            }
        }

        // Walks keys from highest to lowest hash code, which for one-character strings is the
        // character's code, so later positions are filled first and the earlier stored indexes
        // stay valid. With A at 0 and B at 2, B goes in at 2 giving A, A, [B], B, then A goes in
        // at 0 giving [A], A, A, [B], B.
        for (int i = sparseArray.size() - 1; i >= 0; --i) {
            CustomCharacter character = sparseArray.get(sparseArray.keyAt(i));
            items.add(character.index, new CustomLocation(character.character, true));
        }


        // The header row of the hot-country block goes in front of everything.
        items.add(0, new CustomLocation("热门国家", true));

        mCountryHot = getContext().getResources().getStringArray(R.array.country_hot);
        mCountryCode = getContext().getResources().getStringArray(R.array.country_hot_code);
        // Each hot country is inserted at 1, right under the header, so the countries appear in
        // reverse array order: X, Y, Z end up as header, Z, Y, X. The code array is read at the
        // same index, so it must be at least as long as the name array.
        for (int i = 0; i < mCountryHot.length; i++) {
            items.add(1, new CustomLocation(mCountryHot[i], mCountryCode[i], false));
        }
    }

    public void setIndexer(LocationSectionIndexer indexer) {
        this.indexer = indexer;
    }

    @Override
    public void bindView(final CustomLocation locationItemInterface, int position, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof LocationAdapter.LabelItemViewHolder) {
            LabelItemViewHolder productViewHolder = (LabelItemViewHolder) viewHolder;
            productViewHolder.bind(locationItemInterface);
        }
        if (viewHolder instanceof LocationAdapter.LocationItemViewHolder) {
            LocationItemViewHolder productViewHolder = (LocationItemViewHolder) viewHolder;
            productViewHolder.bind(locationItemInterface);
            // Label rows get no click listener, so only location rows can be picked. The listener
            // is reset on every bind so a recycled row returns its current item.
            productViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    selectLocation(locationItemInterface);
                }
            });
        }
    }

    /**
     * The adapter's context must be an Activity. The chosen location goes back as the
     * "extra_object" extra with RESULT_OK, and the activity then closes.
     */
    private void selectLocation(CustomLocation customLocation){
        Activity activity = (Activity)getContext();
        Intent intent = new Intent();
        intent.putExtra("extra_object",customLocation);
        activity.setResult(Activity.RESULT_OK,intent);
        activity.finish();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == LABEL_ITEM) {
            View view = getLayoutInflater().inflate(R.layout.list_item_location_label, parent, false);
            viewHolder = new LabelItemViewHolder(view);
        } else if (viewType == NORMAL_ITEM) {
            View view = getLayoutInflater().inflate(R.layout.list_item_location, parent, false);
            viewHolder = new LocationItemViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        CustomLocation customLocation = getItem(position);
        return customLocation.isLabel ? LABEL_ITEM : NORMAL_ITEM;
    }

    public LocationSectionIndexer getIndexer() {
        return indexer;
    }
}
