/*
 * Keeps five strings read from a floor's config JSON: a banner image, a price color, a background
 * color, a text color and a time color.
 */
package com.jd.lib.productdetail.core.entitys.temp;

import com.jd.framework.json.JDJSONObject;

public class YuyueTemplate extends FloorTemplate {

    public String bannerImage;
    public String yuyueTimeColor;
    public String yuyueBGColor;
    public String yuyueColor;
    public String yuyuePriceColor;

    public YuyueTemplate(JDJSONObject templateObject) {
        super(templateObject);
    }
    @Override
    public void parseConfig(JDJSONObject config) {
        // config is used without a null check, so it must be non-null. Fields are filled in a
        // different order from their declarations, and all colors stay as strings.
        this.bannerImage = config.optString("yuyue");
        this.yuyuePriceColor = config.optString("yuyuePriC");
        this.yuyueBGColor = config.optString("yuyueCouBGC");
        this.yuyueColor = config.optString("yuyueCouC");
        this.yuyueTimeColor = config.optString("yuyueTC");
    }
}
