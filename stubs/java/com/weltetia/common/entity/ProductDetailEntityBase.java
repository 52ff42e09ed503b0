// Stand-in for the host SDK's base of the product-detail model: sku, name, count, page source and distribution channel.
package com.weltetia.common.entity;

public class ProductDetailEntityBase {
    public String skuId;
    public String name;
    public int number = 1;
    public SourceEntity mSourceEntity;
    public String dist;
}
