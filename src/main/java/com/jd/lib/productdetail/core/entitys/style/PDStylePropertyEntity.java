/*
 * Holds the display and selection state of one style property option, together with the skus it
 * covers.
 */
package com.jd.lib.productdetail.core.entitys.style;

import java.util.ArrayList;
import java.util.List;

public class PDStylePropertyEntity {
    public String selectSkuId;
    public String title;
    public String image;
    /**
     * Starts as an empty list, so callers can add sku ids without a null check.
     */
    public List<String> skuList = new ArrayList<>();
    public boolean isSelect;
    public boolean isContainsSopSku = true;
    public boolean isDash;
    public String text;
    /**
     * A new option cannot be selected until this is set, while it starts in stock and counted as
     * containing a sop sku.
     */
    public boolean canSelected = false;
    public boolean hasStock = true;
    public int position;

    /**
     * 0 显示colorCount
     */
    public int status;

}
