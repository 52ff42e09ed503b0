package com.jd.lib.productdetail.core.entitys;

import com.jd.lib.productdetail.core.entitys.priceinfo.PriceInfoEntity;

import java.util.List;

/**
 * Hot items of the shop shown in the shop floor.
 */
public class PDShopHotEntity {
    public List<WareInfo> shopHotWare;

    public static class WareInfo {
        public String skuId;
        public String imageurl;
        public PriceInfoEntity priceInfo;
    }
}
