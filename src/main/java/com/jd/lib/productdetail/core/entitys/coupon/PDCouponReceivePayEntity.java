/*
 * Holds a function id and URL used as payment configuration.
 */
package com.jd.lib.productdetail.core.entitys.coupon;

public class PDCouponReceivePayEntity {
    //领券中心使用
    public String functionId;
    public String url;
}
