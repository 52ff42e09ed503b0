/*
 * Draws a horizontal line floor in a fixed resource color. The layout id is set in onCreatedView,
 * and the line view is looked up in initView. It is colored in showData regardless of the entity
 * passed in, and released in onDestroyView, so showData depends on initView having run.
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

/**
 * 通用横线楼层
 */
public class PDDividerLineFloor extends BaseFloor {

    /**下划线*/
    private View divider;

    public PDDividerLineFloor(@NonNull Context context, @NonNull ProductDetailEntity productDetailEntity, int priority, @NonNull ViewGroup rootLayout) {
        super(context, productDetailEntity, priority, rootLayout);
    }

    @Override
    protected void initView() {
        divider = findViewById(R.id.d1);
    }

    @Override
    protected void onCreatedView() {
        mLayoutId = R.layout.aa;
    }

    @Override
    public void showData(@Nullable FloorEntity data){
        // The color is reread from resources on every call, and the data, even null, plays no
        // part.
        int color = getResources().getColor(R.color.bg);
        divider.setBackgroundColor(color);
    }

    @Override
    protected void onDestroyView() {
        divider = null;
    }
}
