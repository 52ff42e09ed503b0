/*
 * Holds a store's display, contact and delivery fields; storeStatus is an Integer, so it can be
 * null where an int would read zero.
 */
package com.jd.lib.productdetail.core.entitys.o2o;

public class StoreInfo {

    public String storeName;                // 店名
    public String storeId;                  // 店id 跳转门店页token
    public String storeLogo;                // 店logo
    public Integer storeStatus;             // 门店营业状态
    public String customerPhone;            // 客服电话 openApp
    public String deliveryMode;
    public String storeStateContext;
}
