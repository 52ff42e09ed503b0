// Stand-in for the host SDK's share request: what to share (title, texts, link, icon) and on which channels; a Parcelable for extras.
package com.weltetia.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareInfo implements Parcelable {
    private String title;
    private String subTitle;
    private String wxcontent;
    private String url;
    private String wxMomentsContent;
    private String eventFrom;
    private String iconUrl;
    private String shareDefaultComment;
    private String channels;

    public ShareInfo() {
    }

    public ShareInfo(String title, String subTitle, String wxcontent, String url, String wxMomentsContent,
                     String eventFrom, String iconUrl, String shareDefaultComment) {
        this.title = title;
        this.subTitle = subTitle;
        this.wxcontent = wxcontent;
        this.url = url;
        this.wxMomentsContent = wxMomentsContent;
        this.eventFrom = eventFrom;
        this.iconUrl = iconUrl;
        this.shareDefaultComment = shareDefaultComment;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setWxcontent(String wxcontent) {
        this.wxcontent = wxcontent;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWxMomentsContent(String wxMomentsContent) {
        this.wxMomentsContent = wxMomentsContent;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setShareDefaultComment(String shareDefaultComment) {
        this.shareDefaultComment = shareDefaultComment;
    }

    public void setChannels(String channels) {
        this.channels = channels;
    }

    /** One line naming every part of the share, for the share stand-ins' log. */
    @Override
    public String toString() {
        return "title=" + title + ", subTitle=" + subTitle + ", url=" + url + ", iconUrl=" + iconUrl
                + ", channels=" + channels + ", wxcontent=" + wxcontent + ", wxMomentsContent=" + wxMomentsContent
                + ", defaultComment=" + shareDefaultComment + ", from=" + eventFrom;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(wxcontent);
        dest.writeString(url);
        dest.writeString(wxMomentsContent);
        dest.writeString(eventFrom);
        dest.writeString(iconUrl);
        dest.writeString(shareDefaultComment);
        dest.writeString(channels);
    }

    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            ShareInfo info = new ShareInfo(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString());
            info.channels = in.readString();
            return info;
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };
}
