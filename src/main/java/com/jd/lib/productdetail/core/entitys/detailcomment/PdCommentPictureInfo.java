/*
 * Holds a comment picture's thumbnail link and its enlarged image link.
 */
package com.jd.lib.productdetail.core.entitys.detailcomment;

public class PdCommentPictureInfo {
    public String picURL;//小的图片链接
    public String largePicURL;//放大后的图片链接
}
