/*
 * Claim result with codes, message, the claimed coupon's position and returned coupons.
 */
package com.jd.lib.productdetail.core.entitys.coupon;

import java.util.List;

public class PDCouponReceiveEntityNew {
    //领券中心使用
    public String code;
    public int resultCode;
    public String resultMsg;
    public int subCode;
    public int position;//第几个券
    public List<PdCouponEntity> couponInfoList;
}
