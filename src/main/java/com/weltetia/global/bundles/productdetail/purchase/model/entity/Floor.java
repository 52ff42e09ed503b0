/*
 * Plain data record for one floor, carrying identifier strings, sort and style fields, a raw JSON
 * payload and a nested Cf holder, with a readable toString for logging.
 */
package com.weltetia.global.bundles.productdetail.purchase.model.entity;

import com.jd.framework.json.JDJSONObject;

public class Floor {
    public String bId;
    public JDJSONObject data;
    public String floorId;
    public String mId;
    public int mainFloor;
    public int sortId;
    public String styleId;
    public String styleVersion;
    public Cf cf;

    /**
     * Cf is a non-static inner class, so creating one outside Floor needs an enclosing Floor
     * instance.
     */
    public class Cf {
        public String bgc;
        public String spl;
    }

    @Override
    public String toString() {
        // Cf does not override toString, so cf prints as the default Object text; null fields
        // print as "null".
        final StringBuilder sb = new StringBuilder("Floor{");
        sb.append("bId='").append(bId).append('\'');
        sb.append(", cf=").append(cf);
        sb.append(", data=").append(data);
        sb.append(", floorId='").append(floorId).append('\'');
        sb.append(", mId='").append(mId).append('\'');
        sb.append(", mainFloor=").append(mainFloor);
        sb.append(", sortId=").append(sortId);
        sb.append(", styleId='").append(styleId).append('\'');
        sb.append(", styleVersion='").append(styleVersion).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
