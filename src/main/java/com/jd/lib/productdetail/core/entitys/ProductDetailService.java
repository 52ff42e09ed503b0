package com.jd.lib.productdetail.core.entitys;

/**
 * One service/tip row of the page (customer service, shop index, warnings...).
 */
public class ProductDetailService {
    public String name;
    public String subName;
    public String imgUrl;
    public int serviceType;
    public boolean isUseWarningIcon;
    public String turn2MUrl;
}
