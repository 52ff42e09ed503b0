/*
 * Bean for one extra product of a pack, holding its id, name, picture URL and price string. Every
 * field has a getter, and each field except the price also has a setter. It is Serializable
 * because it travels inside a pack's productList.
 */
package com.jd.lib.productdetail.core.entitys.promotion;

import java.io.Serializable;

/**
 * A product of a pack besides its main product.
 */
public class PdPromotionPackProductEntry implements Serializable {
    public long skuId;
    public String skuName;
    public String skuPicUrl;
    public String skuPrice;

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuPicUrl() {
        return skuPicUrl;
    }

    public void setSkuPicUrl(String skuPicUrl) {
        this.skuPicUrl = skuPicUrl;
    }

    public String getSkuPrice() {
        return skuPrice;
    }
}
