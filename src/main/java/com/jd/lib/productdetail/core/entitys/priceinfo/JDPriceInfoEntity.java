/*
 * Holds a price name and its value text.
 */
package com.jd.lib.productdetail.core.entitys.priceinfo;

public class JDPriceInfoEntity {
    public String name; //京东价
    public String value;
}
