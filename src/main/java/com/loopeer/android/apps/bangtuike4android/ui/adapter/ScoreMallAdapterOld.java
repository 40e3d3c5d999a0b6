/*
 * Shows ProductOld items as score-mall rows and opens a product's detail screen when its row is
 * tapped. onCreateViewHolder inflates the same row layout for every position, and bindView hands
 * each item to its ProductVHOLD. The holder keeps the bound product's id so that its click handler
 * knows which product to open.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.ui.adapter.RecyclerAdapter;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.ProductOld;

public class ScoreMallAdapterOld extends RecyclerViewAdapter<ProductOld> {

    public ScoreMallAdapterOld(Context context) {
        super(context);
    }

    @Override
    public void bindView(ProductOld obj, int position, RecyclerView.ViewHolder viewHolder) {
        // The cast holds because onCreateViewHolder only ever returns ProductVHOLD.
        ProductVHOLD mViewHolder = (ProductVHOLD) viewHolder;
        mViewHolder.bind(obj, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.list_item_score_mall_old, parent, false);
        return new ProductVHOLD(view);
    }

    static class ProductVHOLD extends RecyclerAdapter.ViewHolder<ProductOld> implements View.OnClickListener {
        @Bind(R.id.commodity_img)
        SimpleDraweeView commodityImg;
        @Bind(R.id.commodity_name)
        TextView commodityName;
        @Bind(R.id.commodity_score)
        TextView commodityScore;
        @Bind(R.id.goods_original_cast)
        TextView goodsOriginalCast;
        private String mProductId;

        public ProductVHOLD(View itemView) {
            super(itemView);
            // The whole row is the click target, and the listener is this holder, so a click reads
            // whatever mProductId the latest bind stored.
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(ProductOld obj, int position) {

            // Saved for onClick, because a recycled holder is rebound to other products.
            mProductId = obj.id;

            commodityImg.setImageURI(Uri.parse(obj.image));
            // Name, credit and price are each passed as the format argument of the html_text
            // string resource and the result is parsed as HTML, so markup in that resource styles
            // the value.
            commodityName.setText(Html.fromHtml(getContext().getResources().getString(R.string.html_text, obj.name)));
            commodityScore.setText(Html.fromHtml(getContext().getResources().getString(R.string.html_text, obj.cardCredit)));
            goodsOriginalCast.setText(Html.fromHtml(getContext().getResources().getString(R.string.html_text, obj.price)));
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            Navigator.startOldGoodDetailActivity(getContext(), mProductId);

        }
    }

}
