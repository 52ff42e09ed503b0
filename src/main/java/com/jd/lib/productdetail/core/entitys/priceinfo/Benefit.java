/*
 * Pairs a benefit type code with its display text.
 */
package com.jd.lib.productdetail.core.entitys.priceinfo;

public class Benefit {
    public int    benefitType;
    public String benefitTxt;
}
