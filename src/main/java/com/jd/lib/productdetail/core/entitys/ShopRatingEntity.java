/*
 * Holds one rating: score text, rating name, int level and level text.
 */
package com.jd.lib.productdetail.core.entitys;

public class ShopRatingEntity {
    public String score;
    public String ratingName;
    public int level;
    public String levelStr;
}
