/*
 * One entry of a play method's step list: an image URL and text.
 */
package com.jd.lib.productdetail.core.entitys.sharebuy;

public class Step {

    public String imageUrl;
    public String text;

}
