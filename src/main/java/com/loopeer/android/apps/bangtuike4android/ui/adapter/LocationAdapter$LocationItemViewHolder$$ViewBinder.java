/*
 * Attaches the two text views of a location row, name and country code, to LocationItemViewHolder
 * fields through the Finder, which fails with the quoted field name when an id is missing. unbind
 * nulls both fields so the holder drops its view references.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

public class LocationAdapter$LocationItemViewHolder$$ViewBinder<T extends LocationAdapter.LocationItemViewHolder>
    implements ButterKnife.ViewBinder<T>
{

    public LocationAdapter$LocationItemViewHolder$$ViewBinder()
    {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object obj)
    {
        View view = (View)finder.findRequiredView(obj, R.id.text, "field 'mText'");
        target.mText = (TextView)finder.castView(view, R.id.text, "field 'mText'");
        view = (View)finder.findRequiredView(obj, R.id.text2, "field 'mText2'");
        target.mText2 = (TextView)finder.castView(view, R.id.text2, "field 'mText2'");
    }

    @Override
    public void unbind(T t)
    {
        t.mText = null;
        t.mText2 = null;
    }
}
