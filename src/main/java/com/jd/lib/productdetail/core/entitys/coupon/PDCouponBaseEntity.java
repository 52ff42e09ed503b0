/*
 * Pairs an integer result code with the coupon lists in PDCouponMapEntity.
 */
package com.jd.lib.productdetail.core.entitys.coupon;

/**
 * 可领/未领优惠券
 */
public class PDCouponBaseEntity {
    public int code;
    public PDCouponMapEntity couponInfo;
}
