// Stand-in for the host SDK's base of the product-detail model: the sku, its name, the chosen count and the page source.
package com.weltetia.common.entity;

public class ProductDetailEntityBase {
    public String skuId;
    public String name;
    public int number = 1;
    public SourceEntity mSourceEntity;
}
