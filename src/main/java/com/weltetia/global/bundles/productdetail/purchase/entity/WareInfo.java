/*
 * Bundles the per-SKU group records and the color and size property groups. Each BySkuId getter
 * scans groupInfo in order and returns the field of the first record whose skuId equals the
 * argument. A null list, a null or empty skuId, or no match gives null, or false for the limit
 * flag. getFilterEntities unwraps colorSizeList.
 */
package com.weltetia.global.bundles.productdetail.purchase.entity;

import android.text.TextUtils;

import java.util.List;

public class WareInfo {
    public List<ProductInfoEntity> groupInfo;
    public ColorSizeInfoEntity colorSizeList;

    /**
     * Example: with records for skuIds "10" and "11", getImageUrlBySkuId("11") returns the second
     * record's image; if two records share an id, the first one wins.
     */
    public String getImageUrlBySkuId(String skuId) {
        if (groupInfo == null || TextUtils.isEmpty(skuId)) {
            return null;
        }
        for (ProductInfoEntity productInfoEntity : groupInfo) {
            // Calling equals on the argument, which was checked non-empty above, lets records with
            // a null skuId be skipped without throwing.
            if (skuId.equals(productInfoEntity.skuId)) {
                return productInfoEntity.image;
            }
        }
        return null;

    }

    public String getMemberCountBySkuId(String skuId) {
        if (groupInfo == null || TextUtils.isEmpty(skuId)) {
            return null;
        }
        for (ProductInfoEntity productInfoEntity : groupInfo) {
            if (skuId.equals(productInfoEntity.skuId)) {
                return productInfoEntity.memberCount;
            }
        }
        return null;
    }

    public String getOriginalPriceBySkuId(String skuId) {
        if (groupInfo == null || TextUtils.isEmpty(skuId)) {
            return null;
        }
        for (ProductInfoEntity productInfoEntity : groupInfo) {
            if (skuId.equals(productInfoEntity.skuId)) {
                return productInfoEntity.originalPrice;
            }
        }
        return null;
    }

    public String getShareByPriceBySkuId(String skuId) {
        if (groupInfo == null || TextUtils.isEmpty(skuId)) {
            return null;
        }
        for (ProductInfoEntity productInfoEntity : groupInfo) {
            if (skuId.equals(productInfoEntity.skuId)) {
                return productInfoEntity.shareBuyPrice;
            }
        }
        return null;
    }

    /**
     * A false result does not tell a record whose onlyOneLimit is false apart from a missing
     * record.
     */
    public boolean getLimitOneBySkuId(String skuId) {
        if (groupInfo == null || TextUtils.isEmpty(skuId)) {
            return false;
        }
        for (ProductInfoEntity productInfoEntity : groupInfo) {
            if (skuId.equals(productInfoEntity.skuId)) {
                return productInfoEntity.onlyOneLimit;
            }
        }
        return false;
    }

    /**
     * Returns null both when colorSizeList is absent and when its colorSize list is null.
     */
    public List<PropertyItemFilterEntity> getFilterEntities() {
        if (colorSizeList == null) {
            return null;
        }
        return colorSizeList.colorSize;
    }
}
