/*
 * Holds the views of one product row inside a pack for a RecyclerView, looked up once when the
 * holder is created. It has the same container, title, price and image ids as PackHolder, plus an
 * original price, tag, description and stock text.
 */
package com.weltetia.global.bundles.productdetail.presenter.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.global.bundles.productdetail.feature.R;

class PackProductHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public TextView titleView;
    public TextView priceView;
    public SimpleDraweeView imageView;
    public TextView originalPriceView;
    public TextView tagView;

    /**
     * The description and stock views are looked up by their own ids, so the product row layout
     * must contain them or these fields stay null.
     */
    public TextView descView;
    public TextView stockView;
    public PackProductHolder(View itemView) {
        super(itemView);

        container = (LinearLayout) itemView.findViewById(R.id.kp);
        titleView = (TextView) itemView.findViewById(R.id.r0);
        priceView = (TextView) itemView.findViewById(R.id.r1);
        imageView = (SimpleDraweeView) itemView.findViewById(R.id.am);
        originalPriceView = (TextView) itemView.findViewById(R.id.r3);
        tagView = (TextView) itemView.findViewById(R.id.gs);
        descView = (TextView) itemView.findViewById(R.id.r9);
        stockView = (TextView) itemView.findViewById(R.id.r4);
    }
}
