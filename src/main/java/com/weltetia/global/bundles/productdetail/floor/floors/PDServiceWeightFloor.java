/*
 * Shows the product's weight as one title-and-content item inside a vertical container built in
 * code. showData ignores its argument and reads mProduct.mWeightInfo, binding only when both title
 * and content are non-empty and hiding the floor otherwise. Each bind replaces the container's
 * child, so there is at most one item.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.view.PDServiceItemView;

/**
 * 重量信息
 *
 */
public class PDServiceWeightFloor extends BaseFloor {

    public PDServiceWeightFloor(Context context, ProductDetailEntity productDetail, int PDFloorId, ViewGroup rootView) {
        super(context, productDetail, PDFloorId, rootView);
    }

    @Override
    protected void onCreatedView() {
        // No layout resource is used; this vertical LinearLayout becomes mRootView and receives
        // the item later.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout view = new LinearLayout(mContext);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setLayoutParams(ll);
        mRootView = view;
    }

    @Override
    protected void onDestroyView() {

    }

    @Override
    protected void initView() {

    }

    /**
     * 重量信息展示
     */
    private void bindFreightData2View(ProductDetailEntity.ServicesLists.ServiceList servicesList){
        // Removes the previous item so that repeated binds keep a single row.
        mRootView.removeAllViews();
        PDServiceItemView itemView = buildItemView(servicesList.title);
        itemView.setContentText(servicesList.content, false);
        // Zero bottom margin, since this floor's bottom spacing comes from the item's layout
        // params.
        itemView.setContentBottomMargin(0);
        mRootView.addView(itemView);
    }

    private PDServiceItemView buildItemView(String title){
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Side and bottom margins come from dimension resources, and the int cast drops any
        // fractional pixel.
        titleParams.leftMargin = (int)mContext.getResources().getDimension(R.dimen.o);
        titleParams.rightMargin = (int)mContext.getResources().getDimension(R.dimen.p);
        titleParams.bottomMargin = (int)getResources().getDimension(R.dimen.y);

        PDServiceItemView tView = new PDServiceItemView(mContext, title);
        tView.setLayoutParams(titleParams);

        return tView;
    }

    @Override
    public void showData(FloorEntity floorData) {
        ProductDetailEntity.ServicesLists.ServiceList serviceList = mProduct.mWeightInfo;
        // Requires both title and content, so an entry with only a title hides the floor instead
        // of drawing an empty item.
        if (serviceList != null && !TextUtils.isEmpty(serviceList.title) &&
                !TextUtils.isEmpty(serviceList.content)) {
            bindFreightData2View(serviceList);
        } else {
            hideFloor();
        }
    }

}
