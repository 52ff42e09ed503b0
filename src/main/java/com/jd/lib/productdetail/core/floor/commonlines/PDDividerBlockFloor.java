/*
 * Renders a divider block floor whose color comes from resources, not from floor data.
 * onCreatedView picks the layout, initView caches its divider view, showData paints it, and
 * onDestroyView drops the reference. Because of that order, showData only works between initView
 * and onDestroyView; outside that window it dereferences a null field.
 */
package com.jd.lib.productdetail.core.floor.commonlines;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.weltetia.global.bundles.productdetail.feature.R;

/**
 * 通用分隔块楼层
 */
public class PDDividerBlockFloor extends BaseFloor {

    private View contentDivider;

    public PDDividerBlockFloor(@NonNull Context context, @NonNull ProductDetailEntity productDetailEntity, int priority, @NonNull ViewGroup rootLayout) {
        super(context, productDetailEntity, priority, rootLayout);
    }

    @Override
    protected void initView() {
        contentDivider = findViewById(R.id.d1);
    }

    @Override
    protected void onCreatedView() {
        mLayoutId = R.layout.a_;
    }

    @Override
    public void showData(@Nullable FloorEntity data) {
        // The data argument, null included, is ignored; each call repaints with the same resource
        // color.
        contentDivider.setBackgroundColor(ContextCompat.getColor(mContext, R.color.b7));
    }


    @Override
    protected boolean setLeftAndRightMargin() {
        return false;
    }

    @Override
    protected void onDestroyView() {
        contentDivider = null;
    }
}
