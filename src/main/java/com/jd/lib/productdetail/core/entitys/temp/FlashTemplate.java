/*
 * Keeps four strings read from a floor's config JSON: an icon, a price color, a banner image and a
 * time color.
 */
package com.jd.lib.productdetail.core.entitys.temp;

import com.jd.framework.json.JDJSONObject;

public class FlashTemplate extends FloorTemplate {

    public String flashIcon;
    public String flashPriceColor;
    public String bannerImage;
    public String flashTimeColor;

    public FlashTemplate(JDJSONObject templateObject) {
        super(templateObject);
    }
    @Override
    public void parseConfig(JDJSONObject config) {
        // config is used without a null check, so callers must pass a non-null object, and the
        // colors are kept as raw strings.
        this.flashIcon = config.optString("flashI");
        this.flashPriceColor = config.optString("flashPriC");
        this.bannerImage = config.optString("flash");
        this.flashTimeColor = config.optString("flashTC");
    }
}
