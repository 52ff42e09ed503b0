/*
 * Reads one color string from a floor's config JSON and stores it as videoBtnbgColor.
 */
package com.jd.lib.productdetail.core.entitys.temp;

import com.jd.framework.json.JDJSONObject;

public class TopImageTemplate extends FloorTemplate {

    public String videoBtnbgColor;
    public TopImageTemplate(JDJSONObject templateObject) {
        super(templateObject);
    }

    @Override
    public void parseConfig(JDJSONObject config) {
        // A null config leaves videoBtnbgColor unchanged, which is null on a fresh object.
        if (config != null) {
            videoBtnbgColor = config.optString("vidC");
        }
    }
}
