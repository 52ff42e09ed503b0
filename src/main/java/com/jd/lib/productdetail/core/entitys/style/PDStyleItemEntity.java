/*
 * Describes one selectable style value: display text, a single sku id and a list of them,
 * sequence, position, and dashed or selected state.
 */
package com.jd.lib.productdetail.core.entitys.style;

import java.util.List;

public class PDStyleItemEntity {
    public String valueTxt;
    public String skuId;
    public List<String> skuIds;
    public int specSequence;
    public boolean isDashed;
    public boolean isSelect;
    public int position;

}
