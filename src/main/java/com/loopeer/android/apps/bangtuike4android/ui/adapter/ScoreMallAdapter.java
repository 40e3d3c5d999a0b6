/*
 * Shows credit-mall products in a RecyclerView, one list_item_score_mall row per Product. Each
 * ProductVH fills its views from the product in bind and keeps that product for its click handler,
 * which is attached once when the holder is built. A click acts on the product last bound:
 * forwarding products open the credit selection screen, and others log a click event with the
 * product id and open the product detail.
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
import com.loopeer.android.apps.bangtuike4android.model.Product;
import com.loopeer.android.apps.bangtuike4android.model.enums.ProductType;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;

public class ScoreMallAdapter extends RecyclerViewAdapter<Product> {

    public ScoreMallAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(Product product, int i, RecyclerView.ViewHolder viewHolder) {
        ProductVH productVH = (ProductVH)viewHolder;
        productVH.bind(product, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemListOne = getLayoutInflater().inflate(R.layout.list_item_score_mall, viewGroup, false);
        return new ProductVH(itemListOne);
    }

    static class ProductVH extends RecyclerAdapter.ViewHolder<Product> implements View.OnClickListener {

        @Bind(R.id.commodity_img) SimpleDraweeView commodityImg;
        @Bind(R.id.commodity_name) TextView commodityName;
        @Bind(R.id.product_desc) TextView productDesc;
        @Bind(R.id.price) TextView price;

        private Product mProduct;

        public ProductVH(View itemView) {
            super(itemView);
            // Registered once here. onClick reads mProduct, which only bind sets, so the row must
            // be bound before it is clicked.
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(Product product, int i) {
            mProduct = product;
            commodityImg.setImageURI(Uri.parse(product.cover));
            // Title and description are formatted into the html_text resource and parsed with
            // Html.fromHtml, so markup in the resource or the product text is rendered rather than
            // shown literally.
            commodityName.setText(Html.fromHtml(getContext().getResources().getString(R.string.html_text, product.title)));
            productDesc.setText(Html.fromHtml(getContext().getResources().getString(R.string.html_text, product.desc)));
            price.setText("￥" + StringUtils.doubleToStringNoPoint(product.price));
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Forwarding products skip the click event and open the selection screen with
            // ProductType.CREDIT.
            if (mProduct.isForward) {
                Navigator.startMoneyOrCreditSelectActivity(getContext(), ProductType.CREDIT);
            } else {
                ActionUtils.actionWithMap(getContext(), ActionUtils.CREDIT_MALL_ITEM_CLICKED, ActionUtils.PRODUCT_ID, mProduct.id);
                Navigator.startGoodDetailActivity(getContext(), mProduct.id);
            }
        }
    }

}
