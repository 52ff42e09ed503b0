/*
 * Wraps the list of property filter groups that WareInfo.getFilterEntities returns.
 */
package com.weltetia.global.bundles.productdetail.purchase.entity;

import java.util.List;

public class ColorSizeInfoEntity {
    public List<PropertyItemFilterEntity> colorSize;
}
