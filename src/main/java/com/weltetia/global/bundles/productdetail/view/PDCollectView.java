package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;

/**
 * The follow badge of the product: "已关注" (and selected, for a state selector) while the product
 * is in the user's follow list, else "关注".
 */
public class PDCollectView extends TextView {
    public PDCollectView(Context context) {
        super(context);
    }

    public PDCollectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showCollect(ProductDetailEntity product) {
        boolean collected = product.mBasicInfo.isCollect;
        setSelected(collected);
        setText(collected ? "已关注" : "关注");
    }
}
