/*
 * Caches one IconAdapter row's views in its tag; IconAdapter fills only iconView and tipView.
 */
package com.weltetia.global.bundles.productdetail.presenter.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class IconItemHolder {
    /**
     * 图标
     */
    ImageView iconView;

    /**
     * 标题
     */
    TextView titleView;

    /**
     * 提示
     */
    TextView tipView;

    /**
     * 箭头
     */
    ImageView arrowView;
}
