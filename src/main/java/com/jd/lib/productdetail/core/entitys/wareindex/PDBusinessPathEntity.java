/*
 * Slash-separated lookup paths into the sku detail or dynamic info JSON.
 */
package com.jd.lib.productdetail.core.entitys.wareindex;

public class PDBusinessPathEntity {
    public String skuDetail;
    public String skuDyInfo;
    public String thirdAddress;
}
