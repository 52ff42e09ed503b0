/*
 * Shows a product's installment summary in a PDInstallmentInfoView that is created in code and
 * used as the floor's root view. showData fills that view only when the floor data is a
 * PDInstallmentEntity, then lets the view set its own visibility from the product. A tap posts a
 * tags layer on the event bus, building the layer once, and records a tracking event with the
 * product's sku id.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.installment.PDInstallmentEntity;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.jd.lib.productdetail.core.utils.PDTracker;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.presenter.adapter.BankAdapter;
import com.weltetia.global.bundles.productdetail.view.PDInstallmentInfoView;
import com.weltetia.global.bundles.productdetail.view.PDTagsLayerView;
import com.weltetia.jdsdk.utils.DPIUtil;

import app.event.SimpleEvent;

/**
 * 分期楼层
 */
public class PDInstallmentFloor extends BaseFloor {
    private ListView layerListView;
    private PDTagsLayerView pdTagsLayerView;
    private BankAdapter InstallmentAdapter;
    private PDInstallmentInfoView installmentInfoView;

    public PDInstallmentFloor(Context context, ProductDetailEntity product, int id, ViewGroup root) {
        super(context, product, id, root);
    }

    @Override
    protected void onCreatedView() {
        // The root view is built in code rather than from a layout, which is why initView has
        // nothing to look up.
        installmentInfoView = new PDInstallmentInfoView(mContext);
        mRootView = installmentInfoView;
        installmentInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTagsLayer();
                PDTracker.trackEvent("Productdetail_MainPage_CheckInstallment", mProduct.skuId);
            }
        });
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onDestroyView() {
        // After this, showData would dereference a null view unless onCreatedView runs again to
        // rebuild it.
        installmentInfoView = null;
        layerListView = null;
    }

    @Override
    public void showData(FloorEntity floor) {
        // A null floor, null data or any other data type leaves the view unchanged.
        if (floor != null && floor.mData != null && floor.mData instanceof PDInstallmentEntity) {
            installmentInfoView.showData((PDInstallmentEntity) floor.mData);
            // Visibility is decided by the view from the whole product rather than from the floor
            // data alone.
            installmentInfoView.setViewVisible(mProduct);
        }
    }

    private ListView showLayerInstallment() {
        layerListView = new ListView(mContext);
        layerListView.setBackgroundColor(Color.parseColor("#ffffff"));
        layerListView.setCacheColorHint(Color.parseColor("#00000000"));
        layerListView.setDividerHeight(0);
        layerListView.setSelector(com.weltetia.common.R.color.transparent);
        layerListView.setVerticalScrollBarEnabled(false);
        InstallmentAdapter = new BankAdapter(mContext, mProduct.installment.banks);
        layerListView.setAdapter(InstallmentAdapter);
        TextView footView = new TextView(mContext);
        footView.setText(mProduct.installment.installmentDesc);
        footView.setTextSize(13);
        footView.setWidth(DPIUtil.getWidth());
        int padding = DPIUtil.dip2px(10) * 2;
        footView.setPadding(padding, padding, padding, padding);
        footView.setTextColor(ContextCompat.getColor(mContext, R.color.bh));
        layerListView.addFooterView(footView);
        return layerListView;
    }

    private void showTagsLayer() {
        // The layer is created on the first tap and reused for later taps, so it keeps the
        // couponInfo it was first bound to.
        if (this.pdTagsLayerView == null && mProduct != null) {
            pdTagsLayerView = new PDTagsLayerView(mContext, mProduct);
            pdTagsLayerView.bindData2LayerView(mProduct.couponInfo);
        }
        getEventBus().post(new SimpleEvent("action_event_layer_tags", pdTagsLayerView));
    }

}
