/*
 * Holds the image address and tip text for one icon of a JDBean.
 */
package com.jd.lib.productdetail.core.entitys.jdbean;

public class PDIcon {
    public String imageUrl;
    public String tip;
}
