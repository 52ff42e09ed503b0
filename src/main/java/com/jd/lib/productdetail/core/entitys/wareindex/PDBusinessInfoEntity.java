/*
 * Display data for one business plugin. It is filled by JSON binding, and then PDBusinessInfos
 * overwrites the type, jump, login, level, special flag and colour fields with values from its
 * item entity.
 */
package com.jd.lib.productdetail.core.entitys.wareindex;

public class PDBusinessInfoEntity {
    /**
     * 插件的图片
     */
    public String imageUrl;

    /**
     * 插件名字
     */
    public String name;

    /**
     * 插件名字的颜色
     */
    public String nameColor;

    /**
     * 插件子标题
     */
    public String subName;

    /**
     * 插件子标题的颜色
     */
    public String subNameColor;

    /**
     * 用来筛选属于那个插件的type
     */
    public String businessType;

    /**
     * 插件跳转的url
     */
    public String url;

    /**
     * 跳转方式
     */
    public int jumpToType;

    /**
     * 插件是否需要登录
     */
    public boolean isLogin;

    /**
     * 插件指定用户级别显示
     */
    public boolean isLv;

    /**
     * 广告语
     */
    public String ad;

    /**
     * 插件是否是特殊插件
     */
    public boolean isSpecialBusiness;

    //节能标签图片
    public String energyImage;

    //节能标签跳转url
    public String energyUrl;

    //节能文字
    public String energyText;
}
