package com.jd.lib.productdetail.core.entitys.priceinfo;

import java.util.List;

//优惠引导
public class PreferentialGuide {
    public String couponBenefit;//优惠券引导
    public String promotionBenefit;//更多促销引导
    public String purchasePrice;//认购价
    public String purchasePriceTxt;//认购价说明
    public String newPurchasePriceTxt;//新认购价
    public String purchasePriceExplain;//认购价说明
    /**
     * No default list here, so benefitList stays null when missing, unlike JDBean.icons.
     */
    public List<Benefit> benefitList;//返券状态
}
