/*
 * Holds one payment card's name, link and number, as filled by PayCardEntity.
 */
package com.jd.lib.productdetail.core.entitys.paycard;

public class PayCard {
    public String name;
    public String url;
    public int no;
}
