/*
 * One selectable property option with an image, text, linked SKU ids, a status, and select and
 * dash flags.
 */
package com.weltetia.global.bundles.productdetail.purchase.entity;

import java.util.List;

public class PropertyItemEntity {
    public String image;
    public String text;
    public List<String> skuList;
    public int status;
    public boolean isSelect;
    public boolean isDash;
}
