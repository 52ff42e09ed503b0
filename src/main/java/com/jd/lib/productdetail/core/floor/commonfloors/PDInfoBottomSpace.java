/*
 * Supplies a fixed layout as a floor of the detail page and binds no data. Only onCreatedView does
 * anything, by setting the layout id, while initView, showData and onDestroyView are empty. As a
 * result, what this floor shows never changes with the FloorEntity it is given.
 */
package com.jd.lib.productdetail.core.floor.commonfloors;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.weltetia.global.bundles.productdetail.feature.R;

public class PDInfoBottomSpace  extends BaseFloor {
    public PDInfoBottomSpace(@NonNull Context context, @NonNull ProductDetailEntity productDetailEntity, int priority, @NonNull ViewGroup rootLayout) {
        super(context, productDetailEntity, priority, rootLayout);
    }

    @Override
    protected void onCreatedView(){
        mLayoutId = R.layout.ae;
    }

    @Override
    protected void initView(){

    }

    @Override
    public void showData(@Nullable FloorEntity data){

    }

    @Override
    protected void onDestroyView() {

    }
}
