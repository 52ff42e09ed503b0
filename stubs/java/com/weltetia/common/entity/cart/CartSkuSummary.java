// Stand-in for the host SDK's cart line of one sku: id, count, delivery/store/location and its flags.
package com.weltetia.common.entity.cart;

public class CartSkuSummary {
    /** Flags sent with the sku: the distribution channel and whether it is a service-plus item ("1"). */
    public static class ExtFlag {
        public String dist;
        public String service;
    }

    private String skuId;
    private int num;
    private String deliveryId;
    private String locId;
    public String storeId;
    private final ExtFlag extFlag = new ExtFlag();

    public CartSkuSummary() {
    }

    public CartSkuSummary(String skuId, int num) {
        this.skuId = skuId;
        this.num = num;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public ExtFlag getExtFlag() {
        return extFlag;
    }

    @Override
    public String toString() {
        return skuId + "x" + num + " delivery=" + deliveryId + " store=" + storeId + " loc=" + locId
                + " dist=" + extFlag.dist + " service=" + extFlag.service;
    }
}
