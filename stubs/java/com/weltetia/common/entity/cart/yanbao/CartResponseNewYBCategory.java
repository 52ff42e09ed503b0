// Stand-in for the host SDK's extended-warranty category, read from one JSON object of the warranty list.
package com.weltetia.common.entity.cart.yanbao;

import com.jd.framework.json.JDJSONObject;

public class CartResponseNewYBCategory {
    private final String brandName;

    public CartResponseNewYBCategory(JDJSONObject json, int index) {
        this.brandName = json.optString("brandName");
    }

    public String getBrandName() {
        return brandName;
    }
}
