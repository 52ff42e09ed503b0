/*
 * Holds a small and a large picture URL for a report image. The pair is parceled as two strings,
 * picURL first. The data sits inside ReportDescriptions' parcel, so changing this format also
 * changes how those descriptions read back.
 */
package com.jd.lib.productdetail.core.comment.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 体检改善图片
 *
 * @ClassName: ReportImages
 */
public class ReportImages implements Parcelable {

    public String picURL;
    public String largePicURL;

    public String getLargePicURL() {
        return largePicURL;
    }

    public String getPicURL() {
        return picURL;
    }

    public void setLargePicURL(String largePicURL) {
        this.largePicURL = largePicURL;
    }

    public void setPicURL(String picURL) {
        this.picURL = picURL;
    }

    public ReportImages() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor below must read picURL first and largePicURL second, in this same order.
        dest.writeString(this.picURL);
        dest.writeString(this.largePicURL);
    }

    protected ReportImages(Parcel in) {
        this.picURL = in.readString();
        this.largePicURL = in.readString();
    }

    public static final Creator<ReportImages> CREATOR = new Creator<ReportImages>() {
        @Override
        public ReportImages createFromParcel(Parcel source) {
            return new ReportImages(source);
        }

        @Override
        public ReportImages[] newArray(int size) {
            return new ReportImages[size];
        }
    };
}
