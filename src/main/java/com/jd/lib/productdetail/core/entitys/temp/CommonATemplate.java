/*
 * Turns a floor's template info JSON into display data: an icon, a text with its color, a jump url
 * and type, and a popup layer filled from the keys prefixed with pp and from detailArr. The
 * template JSON goes to FloorTemplate through the constructor. parseConfig is overridden with an
 * empty body, so this template reads no config values, and parseCommonData does all the parsing.
 */
package com.jd.lib.productdetail.core.entitys.temp;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;

public class CommonATemplate extends FloorTemplate {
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
     * 跳转地址
     */
    public String jumpUrl;
    /**
     * 跳转类型（1:外部原生跳转，2:内部原生跳转，3:H5）
     */
    public int jumpType;
    /**
     * 浮层样式类
     */
    public CommonLayerViewEntity layerEntity;

    public CommonATemplate(JDJSONObject templateObject) {
        super(templateObject);
    }

    @Override
    public void parseConfig(JDJSONObject config) {

    }

    @Override
    public boolean parseCommonData(JDJSONObject templateInfo) {
        icon = templateInfo.optString("icon");
        text = templateInfo.optString("text1");
        // Color strings go through getTextColorValue from FloorTemplate, so textColor and the
        // layer colors hold int values, not the raw text.
        textColor = getTextColorValue(templateInfo.optString("text1C"));
        jumpUrl = templateInfo.optString("jumpUrl");
        jumpType = templateInfo.optInt("jumpType");
        // A new layer entity is made on every call, so parsing again replaces the earlier popup
        // data instead of merging with it.
        layerEntity = new CommonLayerViewEntity();
        layerEntity.titleText = templateInfo.optString("ppTitle");
        layerEntity.titleTextC = getTextColorValue(templateInfo.optString("ppTitleC"));
        layerEntity.btnJumpUrl = templateInfo.optString("ppJumpUrl");
        layerEntity.btnText = templateInfo.optString("ppButton");
        layerEntity.btnTextC = getTextColorValue(templateInfo.optString("ppButtonC"));
        // detailArr is read as a string and then parsed a second time into a list of
        // CommonLayerItemEntity.
        layerEntity.detailList = JDJSON.parseArray(templateInfo.optString("detailArr"), CommonLayerItemEntity.class);
        // Returns true every time; no field is checked before returning.
        return true;
    }
}
