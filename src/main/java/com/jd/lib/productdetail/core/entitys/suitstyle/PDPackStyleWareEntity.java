/*
 * Describes one item in a pack: id, image, price, name, large images, its color and size options
 * and the selected style text.
 */
package com.jd.lib.productdetail.core.entitys.suitstyle;

import java.util.List;

public class PDPackStyleWareEntity {

    public String wareId;
    public String image;
    public String price;
    public String name;
    public List<String> bigImage;
    public PDPackColorSizeEntity colorSizeInfo;
    public String selectStyle;
}
