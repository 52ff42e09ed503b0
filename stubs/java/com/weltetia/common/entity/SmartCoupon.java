// Stand-in for the host SDK's smart-coupon popup data (parsed by fastjson): the coupon, where it shows and for how long.
package com.weltetia.common.entity;

public class SmartCoupon {
    public CouponInfoEntity couponInfo;
    /** 1: top popup, 2: bottom bar. */
    public int showType;
    /** Seconds before the top popup hides. */
    public int closeTime;
}
