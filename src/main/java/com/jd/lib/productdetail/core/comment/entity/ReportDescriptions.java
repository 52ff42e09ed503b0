/*
 * One improvement entry in a report: a text plus an optional ReportImages pair. It is parceled as
 * a string followed by a nested Parcelable, and ReportData writes a list of these inside its own
 * parcel.
 */
package com.jd.lib.productdetail.core.comment.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 体检报告改善信息
 *
 * @ClassName: ReportDescriptions
 */
public class ReportDescriptions implements Parcelable {

    public String content;
    public ReportImages images;

    /**
     * 体检改善文本信息
     *
     * @return
     */
    public String getContent() {
        return content;
    }

    /**
     * 体检改善图片
     *
     * @return
     */
    public ReportImages getImages() {
        return images;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(ReportImages images) {
        this.images = images;
    }

    public ReportDescriptions() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        // writeParcelable writes the class name before the object, so a null images field
        // round-trips as null.
        dest.writeParcelable(this.images, flags);
    }

    protected ReportDescriptions(Parcel in) {
        this.content = in.readString();
        // The ReportImages class loader lets Parcel find that class by the name written in
        // writeToParcel.
        this.images = in.readParcelable(ReportImages.class.getClassLoader());
    }

    public static final Creator<ReportDescriptions> CREATOR = new Creator<ReportDescriptions>() {
        @Override
        public ReportDescriptions createFromParcel(Parcel source) {
            return new ReportDescriptions(source);
        }

        @Override
        public ReportDescriptions[] newArray(int size) {
            return new ReportDescriptions[size];
        }
    };
}
