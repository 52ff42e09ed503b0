/*
 * Plain holder of one row's views: a grid, a name label, a logo image and an arrow icon, with no
 * logic of its own.
 */
package com.weltetia.global.bundles.productdetail.presenter.adapter;

import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class BankHolder {
    GridLayout listView;
    TextView nameView;
    SimpleDraweeView logoView;
    ImageView arrowView;
}
