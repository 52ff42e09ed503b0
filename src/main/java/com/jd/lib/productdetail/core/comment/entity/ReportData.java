/*
 * Data for one report card: ids, title, improvement area, recommendation, summary, position,
 * source, share URL and a list of ReportDescriptions. It is a BaseComment list item with item type
 * 3 and a Parcelable. Parceling nests three levels, since each description writes its text and
 * then its ReportImages. The fields are public and can be set directly as well as through the
 * setters.
 */
package com.jd.lib.productdetail.core.comment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 发现报告
 *
 * @ClassName: ReportData
 */
public class ReportData extends BaseComment implements Parcelable {

    /**
     * createTime : 创建时间
     * reportId : 晒单id
     * reportTitle : 体检报告标题
     * detailTitle : 改善区域
     * descriptions : 改善的描述
     */

    public String createTime;
    public String reportId;
    // 标题晒单体检报告
    public String reportTitle;
    public String skuId;
    public String source;
    // 晒单位置
    public String position;
    // 改善区域
    public String detailTitle;
    // 体检建议
    public String recommendation;
    // 内容描述
    public String guideMessage;
    public List<ReportDescriptions> descriptions;

    /**
     * Has no getter or setter, so it is set only by direct field access; it is still parceled, as
     * the last value.
     */
    public String shareUrl;

    /**
     * 体检报告创建时间
     *
     * @return
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * 改善的描述
     *
     * @return
     */
    public List<ReportDescriptions> getDescriptions() {
        return descriptions;
    }

    /**
     * 细节标题：改善区
     *
     * @return
     */
    public String getDetailTitle() {
        return detailTitle;
    }

    public String getGuideMessage() {
        return guideMessage;
    }

    public String getPosition() {
        return position;
    }

    public String getRecommendation() {
        return recommendation;
    }

    /**
     * 晒单id
     *
     * @return
     */
    public String getReportId() {
        return reportId;
    }

    /**
     * 体检报告标题
     *
     * @return
     */
    public String getReportTitle() {
        return reportTitle;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSource() {
        return source;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescriptions(List<ReportDescriptions> descriptions) {
        this.descriptions = descriptions;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }

    public void setGuideMessage(String guideMessage) {
        this.guideMessage = guideMessage;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRecommendation(String recommendation) {
        this.recommendation = recommendation;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setReportTitle(String reportTitle) {
        this.reportTitle = reportTitle;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public int getItemType() {
        // Item type 3 marks this class among the BaseComment list items.
        return 3;
    }

    /**
     * 体检数据
     */
    public ReportData() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order does not follow the declaration order (recommendation comes third). The
        // Parcel constructor mirrors this exact sequence, and that sequence is the format.
        // writeTypedList writes the element count first, so a null list round-trips as null and an
        // empty one as empty.
        dest.writeString(this.createTime);
        dest.writeString(this.reportId);
        dest.writeString(this.recommendation);
        dest.writeString(this.skuId);
        dest.writeString(this.reportTitle);
        dest.writeString(this.guideMessage);
        dest.writeString(this.source);
        dest.writeString(this.position);
        dest.writeString(this.detailTitle);
        dest.writeTypedList(this.descriptions);
        dest.writeString(this.shareUrl);
    }

    protected ReportData(Parcel in) {
        this.createTime = in.readString();
        this.reportId = in.readString();
        this.recommendation = in.readString();
        this.skuId = in.readString();
        this.reportTitle = in.readString();
        this.guideMessage = in.readString();
        this.source = in.readString();
        this.position = in.readString();
        this.detailTitle = in.readString();
        // Must pair with writeTypedList above; each element is rebuilt through
        // ReportDescriptions.CREATOR.
        this.descriptions = in.createTypedArrayList(ReportDescriptions.CREATOR);
        // Read last because it was written after the description list; reading it earlier would
        // shift every value.
        this.shareUrl = in.readString();
    }

    public static final Creator<ReportData> CREATOR = new Creator<ReportData>() {
        @Override
        public ReportData createFromParcel(Parcel source) {
            return new ReportData(source);
        }

        @Override
        public ReportData[] newArray(int size) {
            return new ReportData[size];
        }
    };
}
