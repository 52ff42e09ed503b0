/*
 * Describes a video attached to a product comment and makes it Parcelable. writeToParcel and the
 * Parcel constructor move all eight fields in the same order, and CREATOR connects the constructor
 * to the platform's unparceling.
 */
package com.jd.lib.productdetail.core.entitys.detailcomment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商详评论视频类
 */
public class PdCommentVideoInfo  implements Parcelable {
    public String id;//视频ID
    public String videoUrl;//视频地址
    public String videoTitle;//视频标题
    public int videoLength;//视频时长,单位：秒
    public String mainUrl;//视频封面图片
    public int videoWidth;
    public int videoHeight;
    public String videoId;//小视频Id

    public PdCommentVideoInfo(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.videoUrl);
        dest.writeString(this.videoTitle);
        dest.writeInt(this.videoLength);
        dest.writeString(this.mainUrl);
        dest.writeInt(this.videoWidth);
        dest.writeInt(this.videoHeight);
        dest.writeString(this.videoId);
    }

    /**
     * Protected, so code outside the package and its subclasses gets instances from a parcel only
     * through CREATOR.
     */
    protected PdCommentVideoInfo(Parcel in) {
        this.id = in.readString();
        this.videoUrl = in.readString();
        this.videoTitle = in.readString();
        this.videoLength = in.readInt();
        this.mainUrl = in.readString();
        this.videoWidth = in.readInt();
        this.videoHeight = in.readInt();
        this.videoId = in.readString();
    }

    /**
     * The static field Parcelable requires for recreating single objects and sized arrays.
     */
    public static final Creator<PdCommentVideoInfo> CREATOR = new Creator<PdCommentVideoInfo>() {
        @Override
        public PdCommentVideoInfo createFromParcel(Parcel source) {
            return new PdCommentVideoInfo(source);
        }

        @Override
        public PdCommentVideoInfo[] newArray(int size) {
            return new PdCommentVideoInfo[size];
        }
    };
}
