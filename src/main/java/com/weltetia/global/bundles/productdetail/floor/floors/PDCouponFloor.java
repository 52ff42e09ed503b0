/*
 * Shows a product's coupons as up to three small labels in a row, and opens a coupon layer when
 * the floor is tapped. showData stores the coupon list and refreshes any layer already built. It
 * then either hides the floor on an empty list or rebuilds the row through bindData2CouponLayout,
 * which makes each label with getCouponItemView. The layer view is created on the first tap from
 * mProduct.couponInfo, kept in a field and handed to the page through the event bus. onDestroyView
 * releases the row and the layer.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import app.productdetail.viewholder.TypedViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.event.SimpleEvent;

import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.coupon.PdCouponEntity;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.view.PDCouponDrawable;
import com.weltetia.global.bundles.productdetail.view.PDTagsLayerView;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商详优惠券Floor
 */
public class PDCouponFloor extends BaseFloor<TypedViewHolder> {
    /**
     * Row container for the labels; it is set to null in onDestroyView, after which binding
     * returns without doing anything.
     */
    private LinearLayout mCouponLayout;
    /**
     * Latest list from showData; bindData2CouponLayout iterates this field, so showData assigns it
     * before binding.
     */
    private List<PdCouponEntity> dataList = new ArrayList<>();
    private PDTagsLayerView pdTagsLayerView;

    public PDCouponFloor(Context context, ProductDetailEntity data, int polymerId, ViewGroup rootLayout) {
        super(context, data, polymerId, rootLayout);
    }

    @Override
    protected void onCreatedView() {
        mLayoutId = R.layout.a9;
    }

    @Override
    protected void initView() {
        mCouponLayout = findViewById(R.id.ip);
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTagsLayer();
                PDHelper.onClick("Productdetail_GetCoupon", null, "com.weltetia.global.bundles.productdetail.ProductDetailActivity",
                        mProduct.skuId, mProduct.getSkuTag(), mProduct.getShopId());
            }
        });
    }

    /**
     * Builds the layer only on the first call and only when mProduct exists; later taps post the
     * same instance, whose data showData keeps current.
     */
    private void showTagsLayer() {
        if (pdTagsLayerView == null) {
            if (mProduct != null) {
                pdTagsLayerView = new PDTagsLayerView(mContext, mProduct);
                pdTagsLayerView.bindData2LayerView(mProduct.couponInfo);
            }
        }
        getEventBus().post(new SimpleEvent("action_event_layer_tags", pdTagsLayerView));
    }

    @Override
    public void showData(FloorEntity floorEntity) {
        // Unchecked cast: the floor relies on mData holding a list of coupon entities.
        List<PdCouponEntity> data = (List<PdCouponEntity>) floorEntity.mData;
        dataList = data;
        // A reloaded page (a coupon taken, a sku switched) brings new coupons to the layer built before.
        if (pdTagsLayerView != null) {
            pdTagsLayerView.bindData2LayerView(data);
        }
        // Checked after the rebind so that an emptied list also reaches a layer that is already
        // open.
        if (data == null || data.isEmpty()) {
            hideFloor();
            return;
        }
        bindData2CouponLayout();
    }

    /**
     * 绑定Coupon数据
     */
    private void bindData2CouponLayout() {
        if (mCouponLayout == null) {
            return;
        }
        // Clearing first keeps repeated showData calls from stacking labels in the row.
        if (mCouponLayout.getChildCount() > 0) {
            mCouponLayout.removeAllViews();
        }
        TextView couponView;
        for (PdCouponEntity couponData : dataList) {
            // 最多展示3张优惠券
            if (mCouponLayout.getChildCount() >= 3) {
                break;
            }
            if (couponData != null) {
                // Only item types 2 and 4 become labels; any other entry is skipped.
                if (couponData.itemType == 2
                        || couponData.itemType == 4) {
                    couponView = getCouponItemView(couponData);
                    if (couponView != null) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.rightMargin = DPIUtil.dip2px(8);
                        mCouponLayout.addView(couponView, params);
                    }
                }
            }
        }

        // The exposure event fires once per bind, even when no label was added.
        PDHelper.onClick("Productdetail_GetCouponExpo", "", "com.weltetia.global.bundles.productdetail.ProductDetailActivity",
                mProduct.skuId, mProduct.getSkuTag(), mProduct.getShopId());
    }

    /**
     * 获取 Coupon item，类型无法识别时返回null
     */
    private TextView getCouponItemView(PdCouponEntity couponData) {
        TextView couponView = null;
        if (couponData != null) {
            couponView = (TextView) ImageUtil.inflate(mContext, R.layout.y, null);
            // Style 3 shows the server text as is; other styles build the text from discount with
            // one of two format strings chosen by couponType 1 or 0, and any other type yields
            // null so the caller adds nothing.
            if (couponData.couponStyle == 3) {
                couponView.setText(couponData.couponValue);
            } else {
                switch (couponData.couponType) {
                    case 1:
                        couponView.setText(String.format(mContext.getString(R.string.dt), couponData.discount));
                        break;
                    case 0:
                        couponView.setText(String.format(mContext.getString(R.string.dv), couponData.discount));
                        break;
                    default:
                        couponView = null;
                        break;
                }
            }
            if (couponView != null) {
                // The label background depends on the newuser flag.
                couponView.setBackgroundDrawable(new PDCouponDrawable(couponData.newuser));
            }
        }
        return couponView;
    }

    @Override
    public void onDestroyView() {
        mCouponLayout = null;
        if (pdTagsLayerView != null) {
            pdTagsLayerView.onDestroyView();
        }
    }
}
