// Stand-in for the host SDK's cart sku record (a gift of a gift pool), parsed by fastjson.
package com.weltetia.common.entity.cart;

public class CartResponseSku {
    public String skuId;
    public String name;
    public String imgUrl;
    public int num;
    public boolean checked;

    public String getSkuId() {
        return skuId;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getNum() {
        return num;
    }

    public boolean isChecked() {
        return checked;
    }
}
