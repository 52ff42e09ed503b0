/*
 * Shows a product's sale attributes as a horizontal list inside a detail-page floor, or hides the
 * floor when none arrive. initView finds the list view, onCreatedView sets the layout and
 * registers on the event bus, and onDestroyView unregisters and drops the list and view
 * references. showData casts the floor data to a list of sale-attribute entities and hands it to a
 * SaleAttributeAdapter.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.PDSaleAttributesEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.presenter.adapter.SaleAttributeAdapter;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * DESC 商品属性
 */
public class PDAttributeFloor extends BaseFloor {

    private List<PDSaleAttributesEntity> saleAttributes;
    private RecyclerView recyclerView;

    public PDAttributeFloor(Context context, ProductDetailEntity entity, int position, ViewGroup parent) {
        super(context, entity, position, parent);
    }

    @Override
    protected int getFloorPaddingBottom() {
        // With a bottom corner shown the base-class padding is kept; otherwise a fixed 10dp bottom
        // padding is used instead.
        if (mFloorEntity.showBottomCorner) {
            return super.getFloorPaddingBottom();
        }
        return DPIUtil.dip2px(10);
    }

    @Override
    protected int getFloorPaddingTop() {
        return DPIUtil.dip2px(5);
    }

    @Override
    protected void initView() {
        recyclerView = mRootView.findViewById(R.id.p5);
    }

    @Override
    protected void onCreatedView() {
        mLayoutId = R.layout.a6;
        // Paired with the unregister in onDestroyView; removing either side would leave a
        // destroyed floor registered on the shared bus.
        EventBusHolder.getDefault().register(this);
    }

    @Override
    protected void onDestroyView() {
        EventBusHolder.getDefault().unregister(this);
        saleAttributes = null;
        recyclerView = null;
    }

    @Override
    public void showData(FloorEntity data) {
        if (data != null && data.mData != null) {
            // The cast is unchecked: the element type is never verified, and an mData that is not
            // a List throws ClassCastException here.
            saleAttributes = (List<PDSaleAttributesEntity>) data.mData;
            if (saleAttributes != null && saleAttributes.size() > 0) {
                // A new horizontal layout manager and adapter are created on every call, replacing
                // whatever the view held before.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                SaleAttributeAdapter saleAttributeAdapter = new SaleAttributeAdapter(mContext, saleAttributes);
                recyclerView.setAdapter(saleAttributeAdapter);
            } else {
                hideFloor();
            }
        } else {
            hideFloor();
        }
    }

}
