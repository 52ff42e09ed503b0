/*
 * Adds video duration, URL, cover image, product id and plus-logo id to a comment item.
 */
package com.jd.lib.productdetail.core.entitys.detailcomment;

public class PDCommentVideoItemInfo extends PdCommentItemInfo{

    public String videoTime;// 视频时长
    public String videoUrl;// 视频地址
    public String largeVideoImgUrl;// 视频图片
    public String sku;// 商品ID
    public String plusLogoId;// plus会员标识图标id
}
