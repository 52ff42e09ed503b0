/*
 * Toggles a coupon's discount detail panel on click. It flips the entity's openDiscountDetail
 * flag, then shows or hides the detail layout and sets both arrow views to the matching up or down
 * drawables. The state is kept on the entity, so whichever code binds the coupon can read it back.
 */
package com.weltetia.global.bundles.productdetail.presenter.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.productdetail.core.entitys.coupon.PdCouponEntity;
import com.weltetia.global.bundles.productdetail.feature.R;

class CouponToggleListener implements View.OnClickListener {
    final PdCouponEntity couponEntity;
    final LinearLayout detailLayout;
    final TextView grayArrowView;
    final TextView whiteArrowView;

    CouponToggleListener(CouponAdapter adapter, PdCouponEntity couponEntity, LinearLayout detailLayout, TextView grayArrowView, TextView whiteArrowView) {
        this.couponEntity = couponEntity;
        this.detailLayout = detailLayout;
        this.grayArrowView = grayArrowView;
        this.whiteArrowView = whiteArrowView;
    }

    public void onClick(View view) {
        // Toggle the detail state, then show or hide the detail accordingly
        PdCouponEntity entity = this.couponEntity;
        // The flag is flipped before the branch, so the branch reacts to the new value. For
        // example, a closed panel (false) becomes true and is shown with up arrows.
        entity.openDiscountDetail = !entity.openDiscountDetail;
        if (this.couponEntity.openDiscountDetail) {
            // The gray and white arrows are always set together, so they stay in the same
            // direction.
            this.detailLayout.setVisibility(View.VISIBLE);
            this.grayArrowView.setBackgroundResource(R.drawable.lib_pd_coupon_detail_arrow_up_gray);
            this.whiteArrowView.setBackgroundResource(R.drawable.lib_pd_coupon_detail_arrow_up_white);
        } else {
            this.detailLayout.setVisibility(View.GONE);
            this.grayArrowView.setBackgroundResource(R.drawable.lib_pd_coupon_detail_arrow_down_gray);
            this.whiteArrowView.setBackgroundResource(R.drawable.lib_pd_coupon_detail_arrow_down_white);
        }
    }
}
