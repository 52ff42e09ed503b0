package com.jd.lib.productdetail.core.entitys.serviceIconList;

/**
 * These fields have no initialisers, so any flag left unset stays false, numbers stay 0 and
 * strings stay null.
 */
public class PDServiceIconEntity {
    //展示图片地址
    public String imageUrl;
    //展示提示文案
    public String tip;
    //展示提示文案
    public String text;
    //是否内容为空
    public boolean show;
    //是否首页展示
    public boolean showHome;
    //是否首页展示里的提示小气泡
    public boolean showTip;
    //点击跳转链接
    public String jumpUrl;
    //点击跳转类型
    public int jumpType;
    //服务卡片图标类型
    public String property;
    //服务卡片图标唯一id前十个
    public String iconType;
    //服务卡片唯一id
    public int sortId;
    //楼层文本 例如：APP热卖
    public String floorText;
    //是否是自营店使用的件图标
    public boolean jumpSelfShop;

    //强力保卡下标
    public String strongGuaranteeIcon;

    //强力保文案
    public String strongGuaranteeText;

    //拼图标的高度
    public int imageHeight;
}
