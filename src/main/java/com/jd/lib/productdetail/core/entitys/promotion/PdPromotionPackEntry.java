/*
 * Bean for one pack, with ids, names, price strings, the discount and the list of its other
 * products, each exposed through a getter. It is Serializable because PdSuitEntry writes its whole
 * pack list into a Parcel with writeSerializable, so the pack and every field it holds must
 * serialise.
 */
package com.jd.lib.productdetail.core.entitys.promotion;

import java.io.Serializable;
import java.util.List;

/**
 * One pack (suit) offered with the product: its main product and the other products.
 * discount is a currency sign followed by the amount saved, e.g. "฿30".
 */
public class PdPromotionPackEntry implements Serializable {
    public long packId;
    public String packName;
    public String packPrice;
    public String packListPrice;
    public String discount;
    public String packType;
    public long mainSkuId;
    public String mainSkuName;
    public String mainSkuPicUrl;
    public String mainSkuPrice;
    /**
     * This list is serialised together with the pack, so its element type has to stay Serializable
     * as well.
     */
    public List<PdPromotionPackProductEntry> productList;

    public long getPackId() {
        return packId;
    }

    public String getPackName() {
        return packName;
    }

    public String getPackPrice() {
        return packPrice;
    }

    public String getPackListPrice() {
        return packListPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public String getPackType() {
        return packType;
    }

    public long getMainSkuId() {
        return mainSkuId;
    }

    public String getMainSkuName() {
        return mainSkuName;
    }

    public String getMainSkuPicUrl() {
        return mainSkuPicUrl;
    }

    public String getMainSkuPrice() {
        return mainSkuPrice;
    }

    public List<PdPromotionPackProductEntry> getProductList() {
        return productList;
    }
}
