/*
 * Holds the title and body of one tip, as listed in NewUserPriceEntity.
 */
package com.jd.lib.productdetail.core.entitys.priceinfo;

public class TipContent {
    public String tipTitle;
    public String tipContent;
}
