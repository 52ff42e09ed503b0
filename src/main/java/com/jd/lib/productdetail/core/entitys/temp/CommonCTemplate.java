/*
 * Reads a floor's template info JSON into a title and two texts, each with a color from
 * getTextColorValue, a tail icon, a jump url and type, and a popup layer entity built from the
 * pp-prefixed keys and the detailArr list. The constructor passes the JSON to FloorTemplate. This
 * class overrides only parseCommonData, so config handling is whatever FloorTemplate defines.
 */
package com.jd.lib.productdetail.core.entitys.temp;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;

public class CommonCTemplate extends FloorTemplate {

    /**
     * title文案
     */
    public String title;
    /**
     * title文案色值
     */
    public int titleColor;
    /**
     * 到手价文案
     */
    public String text1;
    /**
     * 到手价文案色值
     */
    public int text1Color;
    /**
     * 参考价文案
     */
    public String text2;
    /**
     * 参考价文案色值
     */
    public int text2Color;
    /**
     * 默认尾部 icon
     */
    public String tailIcon;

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

    public CommonCTemplate(JDJSONObject templateObject) {
        super(templateObject);
    }

    @Override
    public boolean parseCommonData(JDJSONObject templateInfo) {
        title = templateInfo.optString("title");
        // Each color string becomes an int through getTextColorValue, so titleColor, text1Color
        // and text2Color hold parsed values rather than the raw text.
        titleColor = getTextColorValue(templateInfo.optString("titleC"));
        text1 = templateInfo.optString("text1");
        text1Color = getTextColorValue(templateInfo.optString("text1C"));
        text2 = templateInfo.optString("text2");
        text2Color = getTextColorValue(templateInfo.optString("text2C"));
        tailIcon = templateInfo.optString("tail");
        jumpUrl = templateInfo.optString("jumpUrl");
        jumpType = templateInfo.optInt("jumpType");
        // The layer object is rebuilt on every parse, and its fields come from pp-prefixed keys
        // kept apart from the main title and texts.
        layerEntity = new CommonLayerViewEntity();
        layerEntity.titleText = templateInfo.optString("ppTitle");
        layerEntity.titleTextC = getTextColorValue(templateInfo.optString("ppTitleC"));
        layerEntity.btnJumpUrl = templateInfo.optString("ppJumpUrl");
        layerEntity.btnText = templateInfo.optString("ppButton");
        layerEntity.btnTextC = getTextColorValue(templateInfo.optString("ppButtonC"));
        // detailArr is fetched as a string and parsed into a list of CommonLayerItemEntity items.
        layerEntity.detailList = JDJSON.parseArray(templateInfo.optString("detailArr"), CommonLayerItemEntity.class);
        // Returns true without checking that any key was found.
        return true;
    }
}
