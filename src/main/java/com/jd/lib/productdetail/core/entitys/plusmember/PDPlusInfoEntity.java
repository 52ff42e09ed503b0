/*
 * Holds PLUS member price data: icon, text, price, link, service texts, and int codes for icon
 * type, member label type and price type.
 */
package com.jd.lib.productdetail.core.entitys.plusmember;

import java.util.List;

public class PDPlusInfoEntity {
    public String plusIcon;
    public String text;
    public String plusPrice;
    public String url;
    /**
     * 服务文案
     */
    public List<PDPlusExplainEntity> serverText;
    /**
     * 0:默认，1：买贵包赔，2：好用才退
     */
    public int iconType;

    /**
     * 会员专享价格的标签展示类型： 0：不展示   1：普通会员 2：超级会员 3： 京东会员
     * 备注：若话术类型为2或3，说明是领券中心的接口，kgjeqw的认购价只有京东会员，取消现在的banner展示
     */
    public int memberType;
    /**
     * 1否表示有秒杀
     */
    public int priceType;
}
