// Stand-in for the host SDK's gift pool (gifts to choose from), parsed by fastjson.
package com.weltetia.common.entity.cart;

import java.util.ArrayList;

public class GiftPool {
    public ArrayList<CartResponseSku> gifts;

    public ArrayList<CartResponseSku> getGifts() {
        return gifts;
    }
}
