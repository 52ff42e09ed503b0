/*
 * Carries an int stock status for a child sku and a stock flag that starts as true.
 */
package com.jd.lib.productdetail.core.entitys.stock;

public class PDSonSkuStockInfo {
    public int stockStatus;
    public boolean hasStock = true;
}
