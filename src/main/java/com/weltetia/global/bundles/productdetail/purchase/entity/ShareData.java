/*
 * Plain field holder for share and group details. It holds ids for the activity, SKU, order, group
 * and tower, plus owner and join flags and the group status. It also holds the titles, subtitles,
 * URL, image, description, end time, default comment and left-time text used when sharing.
 */
package com.weltetia.global.bundles.productdetail.purchase.entity;

public class ShareData {
    public String activityId;
    public String skuId;
    public String orderId;
    public boolean isOwner;
    public boolean joinGroup;
    public String groupStatus;
    public String groupId;
    public String shareTitle;
    public String shareSubTitle1;
    public String shareSubTitle2;
    public String shareTitle1;
    public String shareTitle2;
    public String shareUrl;
    public String shareDescription;
    public String shareImg;
    public String shareFromPayTitle;
    public String shareGroupEndTime;
    public String shareDefaultComment;
    public String towerId;
    public String shareLeftTimeText;
}
