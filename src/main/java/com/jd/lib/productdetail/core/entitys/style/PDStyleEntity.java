/*
 * Wraps the list of style filter entries, held under colorSize, for a product.
 */
package com.jd.lib.productdetail.core.entitys.style;

import java.util.List;

/**
 * description: 样式详情
 */
public class PDStyleEntity {
    public List<PDStyleFilterEntity> colorSize;
}
