/*
 * Shows a product detail floor with the overall star rating, comment count and a free-shipping
 * entry, and decides whether the whole floor stays visible. showData fills the star view, sets the
 * shipping entry's visibility from the strong-guarantee and free-shipping flags, and stores the
 * strong-guarantee flag for onAttachToWindow's exposure report. The floor registers itself on the
 * shared event bus when its view is created and unregisters when it is destroyed.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.event.TaggedEvent;

import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.detailcomment.PdCommentInfo;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.jd.lib.productdetail.core.utils.PDTracker;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.view.PDStarView;
import com.weltetia.jdsdk.utils.DPIUtil;

public class PDStarFloor extends BaseFloor {

    private PDStarView mStarView;
    private TextView shop;
    private boolean showStrongGuaranteeFloor;

    public PDStarFloor(Context context, ProductDetailEntity product, int floorIndex, ViewGroup viewGroup) {
        super(context, product, floorIndex, viewGroup);
    }

    @Override
    protected int getFloorPaddingBottom() {
        // Without a bottom corner the floor uses a fixed 8dp bottom padding instead of the base
        // value.
        if (!mFloorEntity.showBottomCorner) {
            return DPIUtil.dip2px(8.0f);
        }
        return super.getFloorPaddingBottom();
    }

    @Override
    protected void initView() {
        mStarView = mRootView.findViewById(R.id.n4);
        mStarView.setLevelTextColor(getResources().getColor(R.color.q));

        shop = mRootView.findViewById(R.id.n3);
        shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners post to the same tag with the product's manage key and differ
                // only in the second argument, eAddress here and eEvaluate for the star view.
                EventBusHolder.getBus().post(new TaggedEvent("pd_action_receiver_location_floor", "eAddress", mProduct.mManageKey));
                PDTracker.sendClick("Productdetail_FreeShipping", mProduct.skuId);
            }
        });

        mStarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusHolder.getBus().post(new TaggedEvent("pd_action_receiver_location_floor", "eEvaluate", mProduct.mManageKey));
                PDTracker.sendClick("Productdetail_firststar", mProduct.skuId);
            }
        });
    }

    @Override
    public void onAttachToWindow() {
        super.onAttachToWindow();
        // The flag is the one stored by the last showData call, so before any showData it is false
        // and only free shipping triggers the exposure; in strong-guarantee mode the exposure is
        // sent even though the shipping entry is hidden.
        if (showStrongGuaranteeFloor) {
            if (mProduct != null) {
                PDTracker.sendExposure("Productdetail_FreeShippingExpo", mProduct.skuId);
            }
        } else if (mProduct != null && mProduct.isFreeShipping) {
            PDTracker.sendExposure("Productdetail_FreeShippingExpo", mProduct.skuId);
        }
    }

    @Override
    protected void onCreatedView() {
        mLayoutId = R.layout.as;
        EventBusHolder.getBus().register(this);
    }

    @Override
    protected void onDestroyView() {
        EventBusHolder.getBus().unregister(this);
        this.mStarView = null;
    }

    @Override
    public void showData(FloorEntity entity) {
        boolean hasData = entity != null && entity.mData != null && entity.mData instanceof PdCommentInfo;
        if (hasData) {
            PdCommentInfo oInfo = (PdCommentInfo) entity.mData;
            // Stars are set only for levels 8 to 10 with the show flag exactly "true"; a level of
            // 7 leaves the star view untouched while the floor can still stay visible through free
            // shipping.
            if (oInfo.overallScoreLevel >= 8 && oInfo.overallScoreLevel <= 10 && "true".equals(oInfo.overallScoreShow)) {
                mStarView.setStarLevel(oInfo.overallScoreLevel, oInfo.overallScoreText);
                mStarView.setCommentCount(oInfo.allCnt);
            }
        }
        ProductDetailEntity productDetailEntities = this.mProduct;
        showStrongGuaranteeFloor = productDetailEntities != null && productDetailEntities.mBasicInfo != null && productDetailEntities.mBasicInfo.showStrongGuaranteeFloor;
        if (showStrongGuaranteeFloor) {
            shop.setVisibility(View.GONE);
        } else {
            shop.setVisibility(productDetailEntities.isFreeShipping ? View.VISIBLE : View.GONE);
        }
        // The floor is hidden when there is no comment data and either the strong-guarantee floor
        // is on or the product has no free shipping, since the shipping entry is gone in both
        // cases and nothing would be shown.
        if (showStrongGuaranteeFloor) {
            if (!hasData) {
                hideFloor();
            }
        } else if (!hasData && !this.mProduct.isFreeShipping) {
            hideFloor();
        }
    }

}
