/*
 * Builds a promotion's gift-pool data from JSON: both counts are read as ints, and the pool array
 * is turned into GiftPool objects by serialising it back to text and parsing that.
 */
package com.jd.lib.productdetail.core.entitys.promotion;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.cart.GiftPool;

import java.util.ArrayList;

/**
 * Gift pools of a promotion (promotion.giftPool3C): {"giftPools":[..], "canSelNum":n, "total":n}.
 */
public class GiftPools3C {
    public ArrayList<GiftPool> giftPools;
    public int canSelNum;
    public int total;

    public GiftPools3C(JDJSONObject json) {
        // A null object leaves both counts at 0 and giftPools null.
        if (json == null) {
            return;
        }
        canSelNum = json.optInt("canSelNum");
        total = json.optInt("total");
        JDJSONArray pools = json.optJSONArray("giftPools");
        // Without a giftPools array the list stays null rather than empty.
        if (pools != null) {
            giftPools = new ArrayList<>(JDJSON.parseArray(pools.toJSONString(), GiftPool.class));
        }
    }
}
