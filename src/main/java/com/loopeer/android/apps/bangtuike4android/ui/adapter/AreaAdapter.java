/*
 * Lists Country records for picking a location and turns a tap into a location string passed to
 * Navigator.selectLocation. getItemViewType picks a layout id for each position from the area
 * type, and onCreateViewHolder uses that id as the view type to inflate either a clickable point
 * row or a plain label row. Tapping the entry named like the first hot entry starts a chain of
 * three single-choice dialogs, province then city then town, that append each choice to the static
 * mAreaSb buffer. The second and third hot entries open a DialogUtils list dialog, and any other
 * point row selects its name directly.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.Country;
import com.loopeer.android.apps.bangtuike4android.model.enums.AreaType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.AreaActivity;
import com.loopeer.android.apps.bangtuike4android.util.DialogUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AreaAdapter extends RecyclerViewAdapter<Country> {

    /**
     * Static, so every adapter instance shares it; it is built up across separate dialog
     * callbacks, replaced on the first-hot tap, appended at each level and emptied on cancel or
     * after the town pick.
     */
    public static StringBuffer mAreaSb;
    /**
     * Decides which positions are label rows in getItemViewType; a type other than CITY or AREA
     * makes every position a point row.
     */
    AreaType mAreaType;
    /**
     * Loaded once from the country_hot string array; the click handler reads indices 0 to 2, so
     * the comparisons need at least three entries.
     */
    private final String[] mHotCityList;
    private AreaActivity mMBaseActivity;

    public AreaAdapter(Context context, AreaType areaType) {
        super(context);
        this.mAreaType = areaType;
        mHotCityList = getContext().getResources().getStringArray(R.array.country_hot);
    }

    @Override
    public void bindView(final Country value, final int position, RecyclerView.ViewHolder viewHolder) {
        // Only point rows get a click listener; label rows just show their name.
        if (viewHolder instanceof PointViewHolder) {
            PointViewHolder pointViewHolder = (PointViewHolder) viewHolder;
            pointViewHolder.bind(value);
            pointViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Matching is by display name against the hot list, so the string resource
                    // text decides which flow a row gets.
                    if (value.name.equals(mHotCityList[0])) {
                        // A new buffer replaces any text left from an earlier chain, so the path
                        // starts with this country name and a space.
                        mAreaSb = new StringBuffer(value.name + " ");
                        showSelectAddress(value);
                    } else {
                        if (value.name.equals(mHotCityList[1]) || value.name.equals(mHotCityList[2])) {
                            // Names equal to the second or third hot entry open a list dialog for
                            // that country instead of the province chain.
                            setAustraliaAndUnteied(position - 2, value);
                        } else
                            Navigator.selectLocation(getContext(), value.name);
                    }
                }
            });
        } else if (viewHolder instanceof PointLableViewHolder) {
            PointLableViewHolder pointViewHolder = (PointLableViewHolder) viewHolder;
            pointViewHolder.bind(value);
        }

    }

    private void setAustraliaAndUnteied(int i, Country value) {
        DialogUtils.areaListDialog(getContext(), value);
    }

    /**
     * Opens the first dialog of the chain; names are added in data.province order, so the tapped
     * index also indexes data.province.
     */
    protected void showSelectAddress(final Country data) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(getContext());
        builderSingle.setIcon(R.mipmap.ic_launcher);
        builderSingle.setTitle("请选择：");
        List<String> list = new ArrayList<>();
        for (Country.ProvinceEntity item : data.province) {
            list.add(item.name);
        }
        final ArrayAdapter<String> arrayAdapter = setListArrayAdapter(StringUtils.listToArray(list));
        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                String strName = arrayAdapter.getItem(which);
                // After this step the buffer reads country, space, province, space.
                mAreaSb.append(strName + " ");
                // The same which index that fetched the name selects the province whose cities
                // open next.
                showSelectCityAddress(data.province.get(which));
                dialog.dismiss();
            }
        });
        builderSingle.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // Cancel at any level empties the shared buffer; closing a dialog by back or an
                // outside tap skips this, but the next first-hot tap replaces the buffer anyway.
                mAreaSb.setLength(0);
                dialog.dismiss();
            }
        });
        builderSingle.show();
    }

    /**
     * Second dialog: same pattern over the chosen province's cities, appending the city name and a
     * space.
     */
    protected void showSelectCityAddress(final Country.ProvinceEntity datas) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(getContext());
        builderSingle.setTitle("请选择：");
        List<String> list = new ArrayList<>();
        for (Country.ProvinceEntity.CityEntity item : datas.city) {
            list.add(item.name);
        }
        final ArrayAdapter<String> arrayAdapter = setListArrayAdapter(StringUtils.listToArray(list));
        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                String strName = arrayAdapter.getItem(which);
                mAreaSb.append(strName + " ");
                // The tapped index fetches the matching city, whose towns fill the last dialog.
                showSelectTownAddress(datas.city.get(which));
                dialog.dismiss();
            }
        });
        builderSingle.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                mAreaSb.setLength(0);
                dialog.dismiss();
            }
        });
        builderSingle.show();
    }

    /**
     * Last dialog: the town name is appended without a trailing space, giving country, province,
     * city and town separated by single spaces.
     */
    protected void showSelectTownAddress(final Country.ProvinceEntity.CityEntity datas) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(getContext());
        builderSingle.setTitle("请选择：");
        List<String> list = new ArrayList<>();
        for (Country.ProvinceEntity.CityEntity.TownsEntity item : datas.towns) {
            list.add(item.name);
        }
        final ArrayAdapter<String> arrayAdapter = setListArrayAdapter(StringUtils.listToArray(list));
        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                String strName = arrayAdapter.getItem(which);
                mAreaSb.append(strName);
                // The full path goes to Navigator.selectLocation only after a town is chosen;
                // cancelling earlier sends nothing.
                Navigator.selectLocation(getContext(), mAreaSb.toString());
                // Emptying after navigation leaves the shared buffer clear for the next chain.
                mAreaSb.setLength(0);
                dialog.dismiss();

            }
        });
        builderSingle.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                mAreaSb.setLength(0);
                dialog.dismiss();
            }
        });
        builderSingle.show();
    }

    /**
     * Builds a new ArrayAdapter on each call over the given names, with the platform one-line list
     * item layout; nothing is kept on this adapter.
     */
    public ArrayAdapter<String> setListArrayAdapter(String[] datas) {
        // 参数2：Android内置的布局文件
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1);
        arrayAdapter.addAll(datas);
        return arrayAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView;
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The view type is a layout id from getItemViewType; list_item_location_2 and
        // list_item_location_more both give a clickable PointViewHolder, and any other id falls to
        // the label layout.
        if (viewType == R.layout.list_item_location_2) {
            rootView = inflater.inflate(R.layout.list_item_location_2, parent, false);
            holder = new PointViewHolder(rootView);
        } else if (viewType == R.layout.list_item_location_more) {
            rootView = inflater.inflate(R.layout.list_item_location_more, parent, false);
            holder = new PointViewHolder(rootView);
        } else {
            rootView = inflater.inflate(R.layout.list_item_location_label, parent, false);
            holder = new PointLableViewHolder(rootView);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Starts from the plain point layout. For AREA, positions 0 and 4 are labels, 1 to 3 use
        // the more layout and 5 onward keep the default; for CITY only position 0 is a label.
        int resId = R.layout.list_item_location_2;
        switch (mAreaType) {
            case CITY:
                switch (position) {
                    case 0:
                        resId = R.layout.list_item_location_label;
                        break;
                    default:
                        break;
                }
                break;
            case AREA:
                switch (position) {
                    case 0:
                    case 4:
                        resId = R.layout.list_item_location_label;
                        break;
                    default:
                        // Reached only for positions other than 0 and 4, so the range check picks
                        // out 1, 2 and 3.
                        if (position >= 1 && position <= 3) {
                            resId = R.layout.list_item_location_more;
                        }
                        break;
                }
                break;
            default:
                break;
        }
        return resId;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class PointViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.text)
        TextView mText;

        public PointViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Country value) {
            mText.setText(value.name);
        }
    }

    /**
     * Binds the same way as PointViewHolder, but bindView sets no click listener for it, so these
     * rows only display a name.
     */
    class PointLableViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text)
        TextView mText;

        public PointLableViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Country value) {
            mText.setText(value.name);
        }
    }
}
