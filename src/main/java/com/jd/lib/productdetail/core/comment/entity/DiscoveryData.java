/*
 * Card data for one discovery article: its title, summary, cover image, type, position, article
 * id, sku and creation time. It is a BaseComment list item with item type 0 and travels between
 * Android components as a Parcelable. The fields are filled through setters, since no JSON parsing
 * is done here. writeToParcel and the Parcel constructor handle the nine strings in one fixed
 * order, and CREATOR is the hook Android uses to rebuild instances.
 */
package com.jd.lib.productdetail.core.comment.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发现精选
 *
 * @ClassName: DiscoveryData
 */
public class DiscoveryData extends BaseComment implements Parcelable {

    private String createTime;
    private String content;
    private String skuId;
    private String title;
    //内容摘要
    private String guideMessage;
    //文章类型
    private String source;
    //文章位置
    private String position;
    //文章id
    private String articleId;
    //封面图片
    private String imageUrl;

    public String getArticleId() {
        return articleId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGuideMessage() {
        return guideMessage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPosition() {
        return position;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGuideMessage(String guideMessage) {
        this.guideMessage = guideMessage;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Same item type as CooNoData, so the type value alone does not tell the two apart.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public DiscoveryData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data has no field names, only order. A new field must be added at the same
        // position here and in the Parcel constructor, or every later value lands in the wrong
        // field.
        dest.writeString(this.createTime);
        dest.writeString(this.content);
        dest.writeString(this.skuId);
        dest.writeString(this.title);
        dest.writeString(this.guideMessage);
        dest.writeString(this.source);
        dest.writeString(this.position);
        dest.writeString(this.articleId);
        dest.writeString(this.imageUrl);
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them. Null fields come back as
     * null because Parcel.writeString and readString carry nulls.
     */
    protected DiscoveryData(Parcel in) {
        this.createTime = in.readString();
        this.content = in.readString();
        this.skuId = in.readString();
        this.title = in.readString();
        this.guideMessage = in.readString();
        this.source = in.readString();
        this.position = in.readString();
        this.articleId = in.readString();
        this.imageUrl = in.readString();
    }

    /**
     * Android's Parcelable contract needs this static CREATOR to rebuild objects from a Parcel and
     * to allocate typed arrays.
     */
    public static final Creator<DiscoveryData> CREATOR = new Creator<DiscoveryData>() {
        @Override
        public DiscoveryData createFromParcel(Parcel source) {
            return new DiscoveryData(source);
        }

        @Override
        public DiscoveryData[] newArray(int size) {
            return new DiscoveryData[size];
        }
    };
}
