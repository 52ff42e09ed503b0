/*
 * Keeps four strings read from a floor's config JSON: two color values, a banner image and a third
 * color.
 */
package com.jd.lib.productdetail.core.entitys.temp;

import com.jd.framework.json.JDJSONObject;

public class YushouTemplate extends FloorTemplate {
    public String dingJingColor;
    public String reachColor;

    public String bannerImage;
    public String yiDingColor;

    public YushouTemplate(JDJSONObject templateObject) {
        super(templateObject);
    }

    @Override
    public void parseConfig(JDJSONObject config) {
        // config is used without a null check, so it must be non-null, and each color is stored as
        // the raw string.
        this.dingJingColor = config.optString("subC");
        this.reachColor = config.optString("reachC");
        this.bannerImage = config.optString("yush");
        this.yiDingColor = config.optString("subCouC");
    }
}
