package com.jd.lib.productdetail.core.entitys.sam;

import android.text.TextUtils;

/**
 * Sam's club info of skuDyInfo (samInfo): in another area the product is sold under samNewSku.
 */
public class PDSamEntity {
    public String samNewSku;
    public String areaToast;

    /** True when the current area sells another sku than skuId, which should then be loaded. */
    public boolean isChangeArea(String skuId) {
        return !TextUtils.isEmpty(samNewSku) && !TextUtils.equals(samNewSku, skuId);
    }
}
