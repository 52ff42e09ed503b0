package com.jd.lib.productdetail.core.entitys;

import com.jd.framework.json.JDJSONObject;

/**
 * 3D model info of the product (threeDModelInfo).
 */
public class Product3dInfo {
    public JDJSONObject json;

    public Product3dInfo(JDJSONObject json) {
        this.json = json;
    }
}
