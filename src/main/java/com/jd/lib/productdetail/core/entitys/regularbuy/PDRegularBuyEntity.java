/*
 * Groups a regular-purchase offer's button text and target URL, its default stage and delivery
 * counts, and its frequency options.
 */
package com.jd.lib.productdetail.core.entitys.regularbuy;

import java.util.ArrayList;

public class PDRegularBuyEntity {
    public String isTimeOrder;
    public String buttonText;
    public String goUrl;
    public int stageNumDef;
    public int deliverNumDef;
    public ArrayList<PDRegularBuyFrequencyEntity> frequency;
}
