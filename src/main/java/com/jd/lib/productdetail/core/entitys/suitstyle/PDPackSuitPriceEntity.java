package com.jd.lib.productdetail.core.entitys.suitstyle;

/**
 * Price of a pack for the chosen styles.
 */
public class PDPackSuitPriceEntity {
    public String suitId;
    public String packPrice;
    public String discount;
    public String mainSkuPrice;
    public String skuPrice;
}
