/*
 * Recycler adapter for comment rows: each row is a CommentViewHolder bound to its Comment, and a
 * tap is forwarded to an optional listener set on the adapter.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.Comment;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.CommentViewHolder;

/**
 * Comment rows. Tapping a row hands its comment to the listener, which makes it the reply target.
 */
public class CommentAdapter extends RecyclerViewAdapter<Comment> {

    /**
     * Null until setOnClickListener is called; until then, taps are ignored.
     */
    private OnClickListener mOnClickListener;

    public interface OnClickListener {
        void onClick(Comment comment);
    }

    public CommentAdapter(Context context) {
        super(context);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is not consulted.
        return new CommentViewHolder(getLayoutInflater().inflate(R.layout.list_item_comment, parent, false));
    }

    @Override
    public void bindView(final Comment comment, int position, RecyclerView.ViewHolder holder) {
        ((CommentViewHolder) holder).bind(comment);
        // A fresh listener is set on every bind because holders are recycled; it captures this
        // bind's comment, so a tap reports the row's current comment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The listener is read at tap time, so one set after binding still receives taps.
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(comment);
                }
            }
        });
    }
}
