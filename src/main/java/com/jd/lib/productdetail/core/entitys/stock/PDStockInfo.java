/*
 * Holds a product's stock data and works out in-stock or out-of-stock by comparing the string
 * stockStatus with two fixed codes.
 */
package com.jd.lib.productdetail.core.entitys.stock;

import android.text.TextUtils;

/**
 * description: 库存状态
 */
public class PDStockInfo {

    public StockNode stockNode;

    public String deliveryDate;
    public String stockEmptyText;
    public String stock;
    public int availableNum;
    public boolean isEclp;
    public String stockStatus;

    /**
     * 有货
     */
    public boolean hasStock() {
        // TextUtils.equals gives false when stockStatus is null, so a null status makes both this
        // and isNoStock false, as does any code other than these two.
        return TextUtils.equals(stockStatus, "33");
    }
    /**
     * 无货
     */
    public boolean isNoStock() {
        return TextUtils.equals(stockStatus, "34");
    }

    public static class StockNode {
        public String stockNum;
    }
}
