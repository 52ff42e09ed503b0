package com.jd.lib.productdetail.core.entitys.arvr;

import com.jd.framework.json.JDJSONArray;

/**
 * colors stays an unparsed JSON array. Per the note on makeupType, at most 10 entries are used.
 */
public class PDArVrEntity {
    public int makeupType;// 试妆颜色列表的类型 1：列表显示 不点击展示前5个，点击展示剩余颜色 2：列表显示 滑动展示前5个 仅取前10个数据
    public JDJSONArray colors;// 颜色数据
    public boolean isAR;// true：ar
    public String spuId;// 美妆商品实际的spuid
}
