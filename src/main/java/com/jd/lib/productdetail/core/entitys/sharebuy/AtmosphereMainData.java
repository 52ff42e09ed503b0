package com.jd.lib.productdetail.core.entitys.sharebuy;

/**
 * One atmosphere entry; the showType codes are listed beside that field.
 */
public class AtmosphereMainData {

    public String avatar;//用户头像
    public String nickname;//用户名称
    public String showDesc;
    public int showType;//类型  1-拼团 2拼团完成 3浏览商品
    public long createTime;//创建时间

}
