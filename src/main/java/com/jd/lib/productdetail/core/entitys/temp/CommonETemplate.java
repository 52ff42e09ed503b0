package com.jd.lib.productdetail.core.entitys.temp;

import com.jd.framework.json.JDJSONObject;

/**
 * Common floor E (eCommonE); it has no config or content of its own yet.
 */
public class CommonETemplate extends FloorTemplate {

    public CommonETemplate(JDJSONObject templateObject) {
        super(templateObject);
    }
}
