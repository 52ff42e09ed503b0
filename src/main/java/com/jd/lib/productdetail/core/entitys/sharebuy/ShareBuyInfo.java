/*
 * Share-buy offer for one SKU: string prices, member requirements, remaining time, style options,
 * play method, open groups and atmosphere entries. leftTime is an int number of seconds, while
 * Groups.groupLeftTime is a long, so comparing them widens the int.
 */
package com.jd.lib.productdetail.core.entitys.sharebuy;

import com.jd.lib.productdetail.core.entitys.style.PDStyleFilterEntity;

import java.util.List;
import java.util.Set;

public class ShareBuyInfo {

    public String skuId;
    public String discountPercent;//拼团赠送的最大的折扣    30
    public String shareBuyPrice;// 拼团价格
    public String originalPrice;// 原价
    public int requiredMembers;// 要求人数
    /**
     * Seconds, as Groups.groupLeftTime.
     */
    public int leftTime;// 剩余时间，秒数
    public List<PDStyleFilterEntity> colorSizeList; // 规格，包含款色
    public PlayMethod playMethod;
    public int shareBuyCount;//几人拼
    public boolean onlyOneLimit;//是否限制购买一次
    public Set<Long> skus;

    public List<Groups> recommendGroups;//拼团列表
    public List<AtmosphereMainData> atmosphereMainData;//气氛组
}
