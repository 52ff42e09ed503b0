/*
 * Metadata for one video: poster, type, id, duration, play URL, a trailer's URL, poster and
 * duration, dimensions and watermark marks. equals and hashCode are built on the same eleven
 * fields, so two instances with equal values count as the same key in hash-based collections.
 * Changing a field while the object is stored in such a collection breaks that lookup.
 */
package com.jd.lib.productdetail.core.comment.entity;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.List;
import java.util.Objects;

/**
 * 视频相关的信息
 *
 */
public class VideoInfo {
    /**
     * 视频海报图片
     */
    public String imageUrl;
    /**
     * 视频类型
     */
    public String videoType;
    /**
     * 视频id
     */
    public String videoId;
    /**
     * 视频播放总时长
     */
    public int duration;
    /**
     * 视频播放地址
     */
    public String playUrl;
    /**
     * 小视频对应播放地址
     */
    public String trailerPlayUrl;
    /**
     * 小视频海报图
     */
    public String trailerImgUrl;
    /**
     * 小视频总时长
     */
    public String trailerDuration;
    /**
     * 视频宽度
     */
    public String vwidth;
    /**
     * 视频高度
     */
    public String vheight;
    /**
     * 视频水印
     */
    public List<VideoMark> vmarks;

    /**
     * A non-static inner class, so creating one needs an enclosing VideoInfo. It defines no
     * equals, so list comparison in VideoInfo.equals matches marks by identity only.
     */
    public class VideoMark {
        public String mark;
        public int startTime;
    }

    /**
     * java.util.Objects needs API 19, hence the KITKAT requirement on both methods.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VideoInfo)) return false;
        VideoInfo videoInfo = (VideoInfo) obj;
        // True only when duration matches and each object field matches under Objects.equals,
        // where two nulls count as equal and null against a value does not.
        return !(duration != videoInfo.duration || !Objects.equals(imageUrl, videoInfo.imageUrl) || !Objects.equals(videoType, videoInfo.videoType) || !Objects.equals(videoId, videoInfo.videoId) || !Objects.equals(playUrl, videoInfo.playUrl) || !Objects.equals(trailerPlayUrl, videoInfo.trailerPlayUrl) || !Objects.equals(trailerDuration, videoInfo.trailerDuration) || !Objects.equals(trailerImgUrl, videoInfo.trailerImgUrl) || !Objects.equals(vwidth, videoInfo.vwidth) || !Objects.equals(vheight, videoInfo.vheight) || !Objects.equals(vmarks, videoInfo.vmarks));
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal instances always produce the same
        // hash; duration is boxed to an Integer here.
        return Objects.hash(imageUrl, videoType, videoId, duration, playUrl, trailerPlayUrl, trailerDuration, trailerImgUrl, vwidth, vheight, vmarks);
    }
}
