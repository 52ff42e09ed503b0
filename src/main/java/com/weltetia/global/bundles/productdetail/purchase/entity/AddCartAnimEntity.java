/*
 * Holds an image id, a weight and a jump URL as plain strings.
 */
package com.weltetia.global.bundles.productdetail.purchase.entity;

public class AddCartAnimEntity {
    public String imageId;
    public String weight;
    public String jumpUrl;
}
