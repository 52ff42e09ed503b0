/*
 * Holds a single treaty price string.
 */
package com.jd.lib.productdetail.core.entitys.style;

public class PDWarePriceEntity {
    public String treatyPrice;
}
