/*
 * A titled group of property option buttons, one entry in ColorSizeInfoEntity.
 */
package com.weltetia.global.bundles.productdetail.purchase.entity;

import java.util.List;

public class PropertyItemFilterEntity {
    public String title;
    public List<PropertyItemEntity> buttons;
}
