/*
 * Bundles the state of a style selection: the current texts, three string-keyed maps of style
 * items for color, size and spec, an int type, group-buy info, and flags that record whether an
 * address change, a style change or a service swap caused the refresh.
 */
package com.jd.lib.productdetail.core.entitys.style;

import com.jd.lib.productdetail.core.entitys.sharebuy.Groups;

import java.util.Map;

public class PDStyleDataEntity {

    public String[] currentTexts;
    public Map<String, PDStyleItemEntity> colorMap;
    public Map<String, PDStyleItemEntity> sizeMap;
    public Map<String, PDStyleItemEntity> specMap;

    /**
     * 0类似首页的跳转到购买页面
     * 1购买页面的style
     */
    public int type;
    /**
     * 拼购信息
     */
    public Groups groups;

    /**
     * 切换地区值改变
     */
    public boolean isChangeAddress;
    /**
     * 切换样式值改变
     */
    public boolean isChangeStyleData;
    /**
     * 是否因为切换替换服务刷新数量
     */
    public boolean isRefreshCount;
    /**
     * true 代表是京采
     */
    public boolean isBusinessInput;
}
