/*
 * Pairs an integer code with a single boolean result flag.
 */
package com.jd.lib.productdetail.core.entitys.coupon;

public class PDCouponControlEntity {
    public int code;
    public boolean result;
}
