// Stand-in for the host SDK's coupon record (parsed by fastjson) used to claim a coupon and to track it.
package com.weltetia.common.entity;

public class CouponInfoEntity {
    public String batchId;
    public String trackId;
    public String ruleId;
    public String encryptedKey;
    public String couponType;
    public String couponStyle;
}
