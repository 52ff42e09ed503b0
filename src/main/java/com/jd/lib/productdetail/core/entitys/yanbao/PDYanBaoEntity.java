/*
 * Top level of the yanbao data: a titled list of groups with two links.
 */
package com.jd.lib.productdetail.core.entitys.yanbao;

import java.util.List;

/**
 * 延保信息里的第一层
 */
public class PDYanBaoEntity {
    public List<PDYanBaoGroupEntity> yanBaoList;
    public String yanBaoTitle;
    public String yanBaoUrl;
    public String yanBaoDetailUrl;
}
