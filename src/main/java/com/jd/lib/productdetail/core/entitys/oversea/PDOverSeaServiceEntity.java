/*
 * Holds cross-border service display data and turns color strings into color ints.
 * getTextColorValue parses the given string with Color.parseColor and returns #803071 when the
 * string is empty, cannot be parsed, or parses to zero.
 */
package com.jd.lib.productdetail.core.entitys.oversea;

import android.graphics.Color;
import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public class PDOverSeaServiceEntity {
    /**
     * 是否是跨境直购
     */
    public boolean isOverseaJx;

    /**
     * nationName : 日本
     * overseaBackColor : #FEFFD9
     * overseaServiceTitle : 跨境直采
     * overseaServiceColor : #803071
     * overseaService : 服务说明
     */

    public String        overseaTypeImg;
    public String        nationImg;
    public String        nationName;
    public String        overseaBackColor;
    public String        overseaServiceTitle;
    public String        overseaServiceColor;
    public String        overseaUrl;
    public String        overseaService;
    public ArrayList<PDOverSeaServiceListEntity> overseaServiceList;

    public int getTextColorValue(String colorStr){

        // Zero marks the not-parsed case, so a valid fully transparent color such as #00000000
        // also ends up as the default.
        int parseColor = 0;
        int defaultColor = Color.parseColor("#803071");

        if (!TextUtils.isEmpty(colorStr)){
            try {
                parseColor = Color.parseColor(colorStr);
            }  catch (Exception e){
                // Parse errors are swallowed, and the stack trace prints only when Log.D is set.
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }

        if (parseColor == 0){
            parseColor = defaultColor;
        }

        return parseColor;
    }

}
