/*
 * Pairs a sku id string with its isSop flag.
 */
package com.jd.lib.productdetail.core.entitys.sopsku;

public class PDSopSkuInfoEntity {
    public String skuId;
    public boolean isSop;
}
