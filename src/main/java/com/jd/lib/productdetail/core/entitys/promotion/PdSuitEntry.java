package com.jd.lib.productdetail.core.entitys.promotion;

import java.io.Serializable;
import java.util.List;

/**
 * The packs of a product (skuDyInfo suit); picture paths are relative to domain.
 */
public class PdSuitEntry implements Serializable {
    public List<PdPromotionPackEntry> suit;
    public String domain;
    public long mainSkuId;
    public String mainSkuName;
    public String mainSkuPicUrl;

    public List<PdPromotionPackEntry> getSuit() {
        return suit;
    }

    public String getDomain() {
        return domain;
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
}
