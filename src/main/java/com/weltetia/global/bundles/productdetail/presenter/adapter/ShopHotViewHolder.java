/*
 * Looks up the hot-sale cell's price, original price, discount, image and container views once,
 * when the holder is created, so ShopHotAdapter can bind without repeated lookups. The fields are
 * package-private and are read directly by the adapter.
 */
package com.weltetia.global.bundles.productdetail.presenter.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.global.bundles.productdetail.feature.R;

class ShopHotViewHolder extends RecyclerView.ViewHolder {
    TextView priceView;
    TextView discountView; //折扣
    TextView originalPriceView; //原价
    SimpleDraweeView imageView; //商品图片
    /**
     * The adapter resizes this container's width to its itemWidth and attaches the click listener
     * to it.
     */
    RelativeLayout container;

    public ShopHotViewHolder(@NonNull View itemView) {
        super(itemView);
        priceView = itemView.findViewById(R.id.bz);
        originalPriceView = itemView.findViewById(R.id.q3);
        discountView = itemView.findViewById(R.id.q4);
        imageView = itemView.findViewById(R.id.by);
        container = itemView.findViewById(R.id.mu);
    }
}
