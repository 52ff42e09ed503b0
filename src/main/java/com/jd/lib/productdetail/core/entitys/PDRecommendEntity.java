/*
 * Holds one recommended product read from a JSON object: the constructor copies fourteen string
 * fields by key with optString, and isAd marks an entry as an ad when it has a click URL.
 */
package com.jd.lib.productdetail.core.entitys;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;

/**
 * One recommended product; ads carry a click URL (clkUrl).
 */
public class PDRecommendEntity {
    public String skuId;
    public String name;
    public String image;
    public String jdPrice;
    public String linePrice;
    public String percentageReduction;
    public String roundMark;
    public String clkUrl;
    public String index;
    public String rid;
    public String expid;
    public String abt;
    public String sv;
    public String exposureSourceValue;
    /**
     * recommendIndex and recommendType are not read from the JSON, so they stay 0 unless assigned
     * after construction.
     */
    public int recommendIndex;
    public int recommendType;

    /**
     * A null json throws NullPointerException at the first optString call.
     */
    public PDRecommendEntity(JDJSONObject json) {
        skuId = json.optString("skuId");
        name = json.optString("name");
        image = json.optString("image");
        jdPrice = json.optString("jdPrice");
        linePrice = json.optString("linePrice");
        percentageReduction = json.optString("percentageReduction");
        roundMark = json.optString("roundMark");
        clkUrl = json.optString("clkUrl");
        index = json.optString("index");
        rid = json.optString("rid");
        expid = json.optString("expid");
        abt = json.optString("abt");
        sv = json.optString("sv");
        exposureSourceValue = json.optString("exposureSourceValue");
    }

    /**
     * Any non-empty clkUrl makes the entry an ad; a null or empty clkUrl does not.
     */
    public boolean isAd() {
        return !TextUtils.isEmpty(clkUrl);
    }
}
