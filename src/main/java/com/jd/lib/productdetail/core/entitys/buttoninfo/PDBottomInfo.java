/*
 * Pairs the add-to-cart and buy-now bottom button models.
 */
package com.jd.lib.productdetail.core.entitys.buttoninfo;

/**
 * 底部按钮信息
 */
public class PDBottomInfo {
    public PDBottomBtn addCart;// 加购
    public PDBottomBtn immdBuy;// 购买
}
