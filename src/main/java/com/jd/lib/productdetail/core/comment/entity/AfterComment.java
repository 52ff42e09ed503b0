/*
 * Parcelable holder for a follow-up comment, with its text, creation time, relative-time label and
 * images, so it can be written to a Parcel and rebuilt from one.
 */
package com.jd.lib.productdetail.core.comment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AfterComment implements Parcelable {
    public AfterComment(){

    }
    private String content;  //追评内容
    private String createTime; //追评时间
    private List<CooImages> images;   //追评图片
    private String timeText;    //几天前追评

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<CooImages> getImages() {
        return images;
    }

    public String getTimeText() {
        return timeText;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setImages(List<CooImages> images) {
        this.images = images;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order timeText, createTime, content, images must match the read order in the
        // Parcel constructor, since Parcel values carry no names.
        dest.writeString(this.timeText);
        dest.writeString(this.createTime);
        dest.writeString(this.content);
        dest.writeList(this.images);
    }

    protected AfterComment(Parcel in) {
        this.timeText = in.readString();
        this.createTime = in.readString();
        this.content = in.readString();
        // The images list is always created before reading, so a rebuilt object never has null
        // images; a list that was null when written comes back empty.
        this.images = new ArrayList<CooImages>();
        in.readList(this.images, CooImages.class.getClassLoader());
    }

    /**
     * CREATOR is the static field Android looks up to rebuild the object from a Parcel.
     */
    public static final Parcelable.Creator<AfterComment> CREATOR = new Parcelable.Creator<AfterComment>() {
        @Override
        public AfterComment createFromParcel(Parcel source) {
            return new AfterComment(source);
        }

        @Override
        public AfterComment[] newArray(int size) {
            return new AfterComment[size];
        }
    };
}
