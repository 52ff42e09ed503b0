/*
 * Share-buy check result with two code and message pairs, plus activity, group and business
 * key-value fields.
 */
package com.jd.lib.productdetail.core.entitys.sharebuy;

public class CheckShareBuyResponse {
    public String resultCode;
    public String resultMsg;
    public String bizvalue;
    public String bizkey;
    public String activityId;
    public String groupId;
    public String encryption;

    public String code;
    public String msg;
}
