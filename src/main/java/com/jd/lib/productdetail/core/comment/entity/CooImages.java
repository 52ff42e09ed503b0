package com.jd.lib.productdetail.core.comment.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image attached to a comment, passed between components as a Parcelable. Width and height
 * stay as the strings received, so callers must parse them before doing arithmetic.
 */
public class CooImages implements Parcelable {
    /**
     * 小图URL
     */
    private String picURL;
    /**
     * 大图URL
     */
    private String largePicURL;
    /**
     * 图片宽
     */
    private String picWidth;
    /**
     * 图片高
     */
    private String picHeight;

    public String getLargePicURL() {
        return largePicURL;
    }

    public String getPicHeight() {
        return picHeight;
    }

    public String getPicURL() {
        return picURL;
    }

    public String getPicWidth() {
        return picWidth;
    }

    public void setLargePicURL(String largePicURL) {
        this.largePicURL = largePicURL;
    }

    public void setPicHeight(String picHeight) {
        this.picHeight = picHeight;
    }

    public void setPicURL(String picURL) {
        this.picURL = picURL;
    }

    public void setPicWidth(String picWidth) {
        this.picWidth = picWidth;
    }

    public CooImages() {

    }

    /////////////////////////下面是Parcelable接口的相关实现///////////////////

    /**
     * Describe the kinds of special objects contained in this Parcelable's marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshalled by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in CooImages(Parcel); swapping two lines
        // silently swaps fields. Null strings are written and read back as null.
        dest.writeString(this.picURL);
        dest.writeString(this.largePicURL);
        dest.writeString(this.picWidth);
        dest.writeString(this.picHeight);
    }

    protected CooImages(Parcel in) {
        this.picURL = in.readString();
        this.largePicURL = in.readString();
        this.picWidth = in.readString();
        this.picHeight = in.readString();
    }

    /**
     * Android looks this field up by the name CREATOR, so it must stay public static final.
     */
    public static final Parcelable.Creator<CooImages> CREATOR = new Parcelable.Creator<CooImages>() {
        @Override
        public CooImages createFromParcel(Parcel source) {
            return new CooImages(source);
        }

        @Override
        public CooImages[] newArray(int size) {
            return new CooImages[size];
        }
    };
}
