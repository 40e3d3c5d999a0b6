/*
 * Attaches the single text view of a location label row to LabelItemViewHolder.mText and nulls it
 * on unbind. The Finder fails with the quoted field name if the id is absent or the view has the
 * wrong type.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

public class LocationAdapter$LabelItemViewHolder$$ViewBinder<T extends LocationAdapter.LabelItemViewHolder>
    implements ButterKnife.ViewBinder<T>
{

    public LocationAdapter$LabelItemViewHolder$$ViewBinder()
    {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object obj)
    {
        View view = (View)finder.findRequiredView(obj, R.id.text, "field 'mText'");
        target.mText = (TextView)finder.castView(view, R.id.text, "field 'mText'");
    }

    @Override
    public void unbind(T t)
    {
        t.mText = null;
    }
}
