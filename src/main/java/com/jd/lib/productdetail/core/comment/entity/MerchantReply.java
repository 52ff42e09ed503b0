package com.jd.lib.productdetail.core.comment.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Text and nickname of a merchant reply. Both may be null, including after a parcel round-trip.
 */
public class MerchantReply implements Parcelable {
    private String content;
    private String nickname;

    public MerchantReply() {

    }

    public String getContent() {
        return content;
    }

    public String getNickname() {
        return nickname;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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
        // Content is written first, then nickname. MerchantReply(Parcel) reads in the same order,
        // so reordering either side mixes up the two fields.
        dest.writeString(this.content);
        dest.writeString(this.nickname);
    }

    protected MerchantReply(Parcel in) {
        this.content = in.readString();
        this.nickname = in.readString();
    }

    /**
     * Must stay public static final and be named CREATOR for Android to unparcel this type.
     */
    public static final Parcelable.Creator<MerchantReply> CREATOR = new Parcelable.Creator<MerchantReply>() {
        @Override
        public MerchantReply createFromParcel(Parcel source) {
            return new MerchantReply(source);
        }

        @Override
        public MerchantReply[] newArray(int size) {
            return new MerchantReply[size];
        }
    };
}
