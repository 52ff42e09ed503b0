package com.jd.lib.productdetail.core.entitys.temp;

import com.jd.framework.json.JDJSONObject;

/**
 * Common floor F (eCommonF); it has no config or content of its own yet.
 */
public class CommonFTemplate extends FloorTemplate {

    public CommonFTemplate(JDJSONObject templateObject) {
        super(templateObject);
    }
}
