/*
 * Holds a discount text, a crossed-out price and a crossMark flag.
 */
package com.jd.lib.productdetail.core.entitys.priceinfo;

/**
 * 降价样式
 */

public class CrossLinePriceInfo {
    public String discount;
    public String crossLinePrice;
    public boolean crossMark;
}
