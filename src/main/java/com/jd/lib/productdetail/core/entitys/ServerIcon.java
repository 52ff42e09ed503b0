package com.jd.lib.productdetail.core.entitys;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;

import java.util.ArrayList;

/**
 * Service icon of skuDyInfo iconList: {tip, name, imageUrl}.
 */
public class ServerIcon {
    public String tip;
    public String name;
    public String imageUrl;

    /** The icons of the array, or null when there is none. */
    public static ArrayList<ServerIcon> toList(JDJSONArray array) {
        if (array == null) {
            return null;
        }
        return new ArrayList<>(JDJSON.parseArray(array.toJSONString(), ServerIcon.class));
    }
}
