// Stand-in for the host SDK's cart line of a pack: its id and count with the skus in it, or a main sku with its service-plus items.
package com.weltetia.common.entity.cart;

import java.util.ArrayList;
import java.util.List;

public class CartPackSummary {
    private final String packId;
    private final int num;
    /** "1" marks a main sku carrying service-plus items; null for a product pack. */
    private final String type;
    private final List<CartSkuSummary> skus = new ArrayList<CartSkuSummary>();
    private final List<CartSkuSummary> servicePlus = new ArrayList<CartSkuSummary>();

    public CartPackSummary(String packId, int num) {
        this(packId, num, null);
    }

    public CartPackSummary(String packId, int num, String type) {
        this.packId = packId;
        this.num = num;
        this.type = type;
    }

    public void addSku(CartSkuSummary sku) {
        skus.add(sku);
    }

    public void addServicePlus(CartSkuSummary sku) {
        servicePlus.add(sku);
    }

    public int getNum() {
        return num;
    }

    public List<CartSkuSummary> getSkus() {
        return skus;
    }

    public List<CartSkuSummary> getServicePlus() {
        return servicePlus;
    }

    @Override
    public String toString() {
        return "pack " + packId + "x" + num + " type=" + type + " skus=" + skus + " servicePlus=" + servicePlus;
    }
}
