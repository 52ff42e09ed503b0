/*
 * Pairs one sale attribute's name with its value, both plain strings.
 */
package com.jd.lib.productdetail.core.entitys;

public class PDSaleAttributesEntity {
    public String saleAttrName;
    public String saleAttrValue;
}
