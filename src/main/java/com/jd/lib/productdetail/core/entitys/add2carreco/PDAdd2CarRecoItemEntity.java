package com.jd.lib.productdetail.core.entitys.add2carreco;

/**
 * 加购推荐item值
 */
public class PDAdd2CarRecoItemEntity {
    /**
     * 商品名称
     */
    public String wname;
    /**
     * 商品id
     */
    public String wareId;
    /**
     * 图片url
     */
    public String imageurl;
    /**
     * url
     */
    public String clickUrl;
    /**
     * 京东价格
     */
    public String jdPrice;
    /**
     * 广告词
     */
    public String adword;
    /**
     * 是否可以加购
     */
    public String canAddCart;
    /**
     * 加购上报字段
     */
    public String cartSourceValue;
    /**
     * 曝光上报字段
     */
    public String exposureSourceValue;
    /**
     * 来源Key
     */
    public String sourceValue;

    /**
     * 商品库存
     */
    public int stockStateId;
}
