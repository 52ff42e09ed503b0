package com.jd.lib.productdetail.core.entitys;

import com.jd.lib.productdetail.core.comment.entity.VideoInfo;
import com.weltetia.common.entity.Image;

/**
 * One picture of the top carousel; videoInfo is set when the picture opens a video.
 */
public class VideoImage extends Image {
    public VideoInfo videoInfo;

    public VideoImage(String small, String big) {
        super(small, big);
    }
}
