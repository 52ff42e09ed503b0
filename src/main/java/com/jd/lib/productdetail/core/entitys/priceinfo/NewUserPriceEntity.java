package com.jd.lib.productdetail.core.entitys.priceinfo;

import java.util.List;

/**
 * name: 新用户价
 * value: ￥2058.00
 * tipContents: [{tipTitle: 新用户价说明, tipContent: 仅限新手机，或从未购买/使用过京东规则的账户}]
 */

public class NewUserPriceEntity {
    public String name;
    /**
     * Display text such as ￥2058.00. tipContents has no default list, so it stays null when
     * missing.
     */
    public String value;
    public String priceIcon;
    public List<TipContent> tipContents;
    public String buyNumTip;
}
