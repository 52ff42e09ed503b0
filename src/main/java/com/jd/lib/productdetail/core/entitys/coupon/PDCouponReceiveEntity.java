package com.jd.lib.productdetail.core.entitys.coupon;

/**
 * 领取优惠券
 */
public class PDCouponReceiveEntity {
    public String operation;//操作的类型
    /**
     * e is a string, so compare it with "0", not with a number.
     */
    public String e;// 操作结果 0：操作成功 -1：操作失败 其它错误
    public String desc;
    public String identity;
    public String processStatus;
    //领券中心使用
    public int position;//第几个券
    public String captcha;//验证码,字符串形式，空验证码为""
    public PDCouponReceivePayEntity payConfig;//支付控件所需要的配置
}
