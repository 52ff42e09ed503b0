/*
 * Holds the local shop id read from a JSON object; with null JSON it stays an empty string.
 */
package com.jd.lib.productdetail.core.entitys.loc;

import com.jd.framework.json.JDJSONObject;

/**
 * Local-store info of skuDetail (locInfo).
 */
public class LocInfo {
    public String locShopId = "";

    public LocInfo() {
    }

    public LocInfo(JDJSONObject json, int from) {
        if (json != null) {
            locShopId = json.optString("locShopId");
        }
    }
}
