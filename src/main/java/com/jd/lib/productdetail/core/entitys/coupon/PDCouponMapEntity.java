/*
 * Separates coupons that can already be used from coupons that can still be claimed.
 */
package com.jd.lib.productdetail.core.entitys.coupon;

import java.util.List;

/**
 * 我的优惠券/可领券
 */
public class PDCouponMapEntity{
    public List<PdCouponEntity> canUseCoupons;// 可用的优惠券
    public List<PdCouponEntity> canJoinCoupons;// 可领的优惠券
}
