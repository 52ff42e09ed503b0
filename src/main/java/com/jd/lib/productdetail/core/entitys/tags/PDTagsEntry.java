/*
 * Describes one product tag: its model tag code, id, display type, background image and an int
 * used for sorting.
 */
package com.jd.lib.productdetail.core.entitys.tags;

public class PDTagsEntry {

    /**
     * 'J'=京品 'CO'=C店,'AP'=爱拍,'TXZZ'=特选 'YX'=优选,'SC'=汽车'QGX'='全国联保','HW'='海外购','GY'=全球
     */
    public String modelTag;
    public String tagId;
    /**
     * 标签类型，1-文字，2-自定义图片
     */
    public int tagType;

    public String bgImg;
    public int tagSort;

}
