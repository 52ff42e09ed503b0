/*
 * Holds an image URL and a jump URL, both plain strings.
 */
package com.jd.lib.productdetail.core.entitys;

public class SelfShowBanner {
    public String imageUrl;
    public String jumpUrl;
}
