/*
 * Groups a success flag, a numeric code, a message and a ShareBuyParamInfo payload in one object.
 */
package com.weltetia.global.bundles.productdetail.purchase.entity;

import com.weltetia.common.entity.settlement.global.ShareBuyParamInfo;

public class PayInfo {
    public boolean success;
    public int code;
    public String msg;
    public ShareBuyParamInfo data;
}
