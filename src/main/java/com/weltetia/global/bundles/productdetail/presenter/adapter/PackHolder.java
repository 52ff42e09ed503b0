/*
 * Holds the views of one suit pack row for a RecyclerView: a container, title, price, image and
 * divider. They are looked up once when the holder is created. The container, title, price and
 * image use the same ids as in PackProductHolder, so both row layouts must define them.
 */
package com.weltetia.global.bundles.productdetail.presenter.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.global.bundles.productdetail.feature.R;

class PackHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public TextView titleView;
    public TextView priceView;
    public SimpleDraweeView imageView;
    public View divider;


    public PackHolder(View itemView) {
        super(itemView);

        container = (LinearLayout) itemView.findViewById(R.id.kp);
        titleView = (TextView) itemView.findViewById(R.id.r0);
        priceView = (TextView) itemView.findViewById(R.id.r1);
        imageView = (SimpleDraweeView) itemView.findViewById(R.id.am);
        // The divider is held separately so the binding code can show or hide it per row.
        divider = (View) itemView.findViewById(R.id.s_);
    }
}
