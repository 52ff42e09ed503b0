/*
 * Shows a product's bean info in a PDJDBeanInfoView that is created in code and used as the
 * floor's root view. showData binds JDBean data to that view and drops any cached list. The click
 * listener set in onCreatedView builds an icon list through showLayerService when none is cached,
 * posts it on the event bus under the jdbeans tag and records a tracking event with the sku id.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.jdbean.JDBean;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.jd.lib.productdetail.core.utils.PDTracker;
import com.weltetia.common.R;
import com.weltetia.global.bundles.productdetail.presenter.adapter.IconAdapter;
import com.weltetia.global.bundles.productdetail.view.PDJDBeanInfoView;
import com.weltetia.jdsdk.utils.DPIUtil;

import app.event.SimpleEvent;

/**
 * 京豆楼层
 */
public class PDJDBeanFloor extends BaseFloor {
    private PDJDBeanInfoView mPDJDBeanInfoView;
    private ListView mPDJDBeanListView;

    /**
     * Replaced each time showLayerService builds a list, so only the newest adapter is kept.
     */
    private IconAdapter serviceIconAdapter;

    public PDJDBeanFloor(Context context, ProductDetailEntity mProduct, int index, ViewGroup parentView) {
        super(context, mProduct, index, parentView);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreatedView() {
        mPDJDBeanInfoView = new PDJDBeanInfoView(mContext);
        mRootView = mPDJDBeanInfoView;
        // The list is built on the first tap and reused after that. showData and onDestroyView
        // clear it, so the first tap after new data or a rebuild creates a new one.
        mPDJDBeanInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPDJDBeanListView == null) {
                    mPDJDBeanListView = showLayerService();
                }
                getEventBus().post(new SimpleEvent("action_event_layer_jdbeans", mPDJDBeanListView));
                PDTracker.trackEvent("Productdetail_JDPoints", mProduct.skuId);
            }
        });
    }

    @Override
    protected void onDestroyView() {
        mPDJDBeanInfoView = null;
        mPDJDBeanListView = null;
    }

    @Override
    public void showData(FloorEntity mFloorEntity) {
        // A null entity, null data or any other data type leaves both the view and the cached list
        // as they were.
        if (mFloorEntity != null && mFloorEntity.mData != null && mFloorEntity.mData instanceof JDBean) {
            mPDJDBeanInfoView.showData((JDBean) mFloorEntity.mData);
            mPDJDBeanListView = null;

        }
    }


    protected ListView showLayerService() {
        // The field is assigned directly here as well, so the list is cached even when this method
        // is called outside the click listener.
        mPDJDBeanListView = new ListView(mContext);
        mPDJDBeanListView.setCacheColorHint(Color.parseColor("#00000000"));
        mPDJDBeanListView.setDividerHeight(0);
        mPDJDBeanListView.setSelector(R.color.transparent);
        mPDJDBeanListView.setVerticalScrollBarEnabled(false);
        // The 18 dp horizontal padding is converted to pixels, for example 54 px on a screen with
        // a density of 3.
        int padding = DPIUtil.dip2px(18);
        mPDJDBeanListView.setPadding(padding, 0, padding, 0);
        // Icons are read once when the list is built; showData drops the list, so new jdBeans
        // show on the next tap.
        serviceIconAdapter = new IconAdapter(mContext, mProduct.jdBeans.icons);
        mPDJDBeanListView.setAdapter(serviceIconAdapter);

        return mPDJDBeanListView;
    }
}
