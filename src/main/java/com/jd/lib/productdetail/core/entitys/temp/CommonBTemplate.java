/*
 * Reads a floor's template info JSON into an icon, a text with its color, and the parts of an "i"
 * popup: a flag, a title, an icon and an array of content lines. The constructor hands the JSON to
 * FloorTemplate, and parseCommonData fills these fields.
 */
package com.jd.lib.productdetail.core.entitys.temp;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

public class CommonBTemplate extends FloorTemplate {
    /**
     * icon
     */
    public String icon;
    /**
     * 文案
     */
    public String text;
    /**
     * 文案色值
     */
    public int textColor;
    /**
     * 是否"i"的样式
     */
    public boolean isI;
    /**
     * icon
     */
    public String iIcon;
    /**
     * 弹窗标题
     */
    public String iTitle;
    /**
     * 弹窗文案
     */
    public String[] iContent;

    public CommonBTemplate(JDJSONObject templateObject) {
        super(templateObject);
    }

    @Override
    public boolean parseCommonData(JDJSONObject templateInfo) {
        icon = templateInfo.optString("icon");
        text = templateInfo.optString("text1");
        textColor = getTextColorValue(templateInfo.optString("text1C"));
        isI = templateInfo.optBoolean("isI");
        iTitle = templateInfo.optString("iTitle");
        // If optJSONArray returns null, iContent is left as it was, which is null on a fresh
        // object.
        JDJSONArray iContArray = templateInfo.optJSONArray("iCont");
        if (iContArray != null) {
            int length = iContArray.size();
            // The array is sized from the JSON array. A three-element iCont gives an iContent of
            // length 3 with the entries copied in order, and an empty iCont gives a zero-length
            // array.
            iContent = new String[length];
            for (int i = 0; i < length; i++) {
                String content = iContArray.optString(i);
                iContent[i] = content;
            }
        }
        iIcon = templateInfo.optString("iMage");
        // Returns true whichever keys were present.
        return true;
    }
}
