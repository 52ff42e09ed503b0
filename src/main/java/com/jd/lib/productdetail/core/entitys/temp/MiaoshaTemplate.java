/*
 * Keeps four strings read from a floor's config JSON: an icon, a time color, a banner image and a
 * price color.
 */
package com.jd.lib.productdetail.core.entitys.temp;

import com.jd.framework.json.JDJSONObject;

public class MiaoshaTemplate extends FloorTemplate {

    public String miaoshaIcon;
    public String timeColor;
    public String bannerImage;
    public String priceColor;

    public MiaoshaTemplate(JDJSONObject templateObject) {
        super(templateObject);
    }
    @Override
    public void parseConfig(JDJSONObject config) {
        // config is used without a null check, so it must be non-null, and the color values stay
        // as unparsed strings.
        this.miaoshaIcon = config.optString("secI");
        this.timeColor = config.optString("secTC");
        this.bannerImage = config.optString("sec");
        this.priceColor = config.optString("secPriC");
    }
}
