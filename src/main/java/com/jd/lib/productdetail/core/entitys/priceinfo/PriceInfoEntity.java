package com.jd.lib.productdetail.core.entitys.priceinfo;

/**
 * 第三方平台 定金预售 时限抢购跨境直购
 * {"priceLabel":"4"}
 *
 * 活动 多人拼购 秒杀 促销图标
 * {"crossLinePriceInfo":{ }
 * "jdPrice":{"name":"京东价","value":"￥5000.00"}
 */

public class PriceInfoEntity {
    /**
     * A string such as "4", not an int, so compare it as text.
     */
    public String priceLabel;
    public CrossLinePriceInfo crossLinePriceInfo;
    public JDPriceInfoEntity jdPrice;
    public NewUserPriceEntity newUserPrice;
}
