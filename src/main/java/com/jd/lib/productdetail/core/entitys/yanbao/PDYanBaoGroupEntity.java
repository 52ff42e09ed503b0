/*
 * One yanbao group: sort name, image, product id and its item list.
 */
package com.jd.lib.productdetail.core.entitys.yanbao;

import java.util.List;

/**
 * 延保信息里的第二层
 */
public class PDYanBaoGroupEntity {
    public String sortName;
    public List<PDYanBaoItemEntity> products;
    public String imgUrl;
    public long productId;
}
