/*
 * Shows a grey line floor indented from the left. Like the plain line floor, it sets its layout,
 * caches the line in initView and clears it in onDestroyView. In addition, showData moves the line
 * in from the left before coloring it.
 */
package com.jd.lib.productdetail.core.floor.commonlines;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 公共灰色线-带左边距
 */
public class PDDividerLineLeftFloor extends BaseFloor {
    /**下划线*/
    private View divider;

    public PDDividerLineLeftFloor(@NonNull Context context, @NonNull ProductDetailEntity productDetailEntity, int priority, @NonNull ViewGroup rootLayout) {
        super(context, productDetailEntity, priority, rootLayout);
    }

    @Override
    protected void initView() {
        divider = findViewById(R.id.d1);
    }

    @Override
    protected void onCreatedView() {
        mLayoutId = R.layout.ab;
    }

    @Override
    public void showData(@Nullable FloorEntity data){
        // The cast requires the parent to give the line margin-capable layout params; any other
        // kind throws ClassCastException here.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) divider.getLayoutParams();
        // The inset is written straight into the existing params object. The value is the pixel
        // result of DPIUtil.dip2px(100), so it scales with screen density.
        layoutParams.leftMargin = DPIUtil.dip2px(100);
        divider.setBackgroundResource(R.color.bg);
    }

    @Override
    protected void onDestroyView() {
        divider = null;
    }
}
