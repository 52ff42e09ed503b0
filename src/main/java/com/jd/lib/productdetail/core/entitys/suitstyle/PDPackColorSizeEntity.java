/*
 * Pairs a pack item's list of style filter entries with a separate sku id string.
 */
package com.jd.lib.productdetail.core.entitys.suitstyle;

import com.jd.lib.productdetail.core.entitys.style.PDStyleFilterEntity;

import java.util.List;

public class PDPackColorSizeEntity {

    public List<PDStyleFilterEntity> colorSize;
    public String o2oNewSkuId;
}
