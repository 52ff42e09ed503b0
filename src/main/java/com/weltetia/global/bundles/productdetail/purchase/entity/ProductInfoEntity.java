/*
 * One per-SKU record; WareInfo looks up its image, prices, member count and one-item limit by
 * skuId.
 */
package com.weltetia.global.bundles.productdetail.purchase.entity;

public class ProductInfoEntity {
    public String skuId;
    public String image;
    public boolean onlyOneLimit;
    public String originalPrice;
    public String memberCount;
    public String shareBuyPrice;
}
