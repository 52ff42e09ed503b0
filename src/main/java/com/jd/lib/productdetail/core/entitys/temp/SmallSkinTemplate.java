package com.jd.lib.productdetail.core.entitys.temp;

import com.jd.framework.json.JDJSONObject;

/**
 * Small-skin floor (eSmSkin); it has no config or content of its own yet.
 */
public class SmallSkinTemplate extends FloorTemplate {

    public SmallSkinTemplate(JDJSONObject templateObject) {
        super(templateObject);
    }
}
