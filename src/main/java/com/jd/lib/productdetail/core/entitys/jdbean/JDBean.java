package com.jd.lib.productdetail.core.entitys.jdbean;

import java.util.ArrayList;
import java.util.List;

/**
 * "jdBean": {
 *     "title": "购买还可赚京豆",			京豆标题
 *     "msg": "领东券、抵现金",				京豆文案
 *     "icons": [							京豆icon列表
 *        {
 *             "imageUrl": "",			icon显示图
 *             "tip": ""				    提示语
 *        }
 *     ]
 * }
 */
public class JDBean {
    public String        title;
    public String        msg;
    /**
     * Starts empty rather than null, so an absent icons array gives a list with zero items.
     */
    public List<PDIcon>  icons = new ArrayList<>();
}
