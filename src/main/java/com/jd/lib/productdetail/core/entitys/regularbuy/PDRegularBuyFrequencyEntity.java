/*
 * Holds one frequency option's selected flag and nothing else.
 */
package com.jd.lib.productdetail.core.entitys.regularbuy;

public class PDRegularBuyFrequencyEntity {
    public boolean isSelected;
}
