/*
 * Describes one car-model shop offer, which counts as selected exactly when bundlingOrderId is
 * non-empty.
 */
package com.jd.lib.productdetail.core.entitys.caro2o;

import android.text.TextUtils;

/**
 * 车型 车型店铺数据模型
 *
 */
public class PDCarShopEntity {
    public String price;
    public String storeId;
    public String carText;
    public String carIcon;
    public String toBuyUrl;
    public String serviceSku;// changeskuid
    public String bundlingOrderId;
    public String colorSize;
    public String mLink;

    public int count;

    /**
     * A null or empty id both give false.
     */
    public boolean isSelectCarShop() {
        return !TextUtils.isEmpty(bundlingOrderId);
    }
}
