package com.jd.lib.productdetail.core.entitys.temp;

import android.graphics.Color;
import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.productdetail.core.floor.FloorConstant;

/**
 * One entry of skuDyInfo "template": {"mId":"eJPrice", "divideLine":"grey_strip", "config":{..}}.
 * mId names the floor (FloorConstant ids); divideLine the divider floor put before it ("empty" or
 * none for no divider); config the floor's look, read by the subclass of that id.
 */
public class FloorTemplate {
    public String tempId;
    public int floorType;
    public String divideLine;

    public FloorTemplate(JDJSONObject templateObject) {
        tempId = templateObject.optString("mId");
        floorType = FloorConstant.getFloorTypeById(tempId);
        divideLine = templateObject.optString("divideLine");
        JDJSONObject config = templateObject.optJSONObject("config");
        if (config != null) {
            parseConfig(config);
        }
    }

    /** Reads the floor's look from the template's config. */
    public void parseConfig(JDJSONObject config) {
    }

    /**
     * Reads the floor's content from its entry in wareInfo.comData; false drops the floor.
     */
    public boolean parseCommonData(JDJSONObject templateInfo) {
        return true;
    }

    /** A "#RRGGBB" / "#AARRGGBB" colour, or 0 when empty or not a colour. */
    protected int getTextColorValue(String color) {
        if (TextUtils.isEmpty(color)) {
            return 0;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
