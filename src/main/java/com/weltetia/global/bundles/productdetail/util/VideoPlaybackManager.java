/*
 * Holds one current TopVideoImageView in static state and plays or pauses it according to two
 * focus flags, where 0 means focused. mainPageState governs videos whose getFrom() is 0, and
 * otherPageState governs videos whose getFrom() is 1 or 2. The setters for either flag restart or
 * pause a matching current video at once. The pause, reset, restart and toggle calls act only
 * while isCurrentVideoActive is true.
 */
package com.weltetia.global.bundles.productdetail.util;

import com.weltetia.global.bundles.productdetail.view.TopVideoImageView;

public class VideoPlaybackManager{
    private static int mainPageState = 0; // 0 有焦点，其他值无焦点
    private static int otherPageState = 0;

    private static TopVideoImageView currentVideo;

    public static boolean isCurrentVideoActive() {
        if (currentVideo == null) {
            return false;
        }

        if (currentVideo.getFrom() == 0) {
            return mainPageState == 0;
        }

        if (currentVideo.getFrom() == 1 || currentVideo.getFrom() == 2) {
            return otherPageState == 0;
        }

        // A video with any other getFrom() value is never active.
        return false;
    }

    public static void clearCurrentVideo() {
        currentVideo = null;
    }

    public static void pauseCurrentVideo() {
        if (isCurrentVideoActive()) {
            currentVideo.pause();
        }
    }

    public static void resetCurrentVideo() {
        if (isCurrentVideoActive()) {
            currentVideo.reSetStatus(false);
        }
    }

    public static void restartCurrentVideo() {
        if (isCurrentVideoActive()) {
            currentVideo.reStart();
        }
    }

    /**
     * pageIndex 0 restarts a main-page video only while the main page has focus. pageIndex 1 does
     * the same for a from-1 or from-2 video while the other page has focus. Every other
     * combination pauses the current video.
     */
    public static void onVisibilityChanged(int pageIndex) {
        if (currentVideo != null) {
            if (currentVideo.getFrom() == 0) {
                if (pageIndex == 0 && mainPageState == 0) {
                    currentVideo.reStart();
                } else {
                    currentVideo.pause();
                }
            } else if (pageIndex == 1 && (currentVideo.getFrom() == 1 || currentVideo.getFrom() == 2)
                    && otherPageState == 0) {
                currentVideo.reStart();
            } else {
                currentVideo.pause();
            }
        }
    }

    public static void toggleCurrentVideo() {
        if (isCurrentVideoActive()) {
            currentVideo.pauseOrReStart();
        }
    }

    public static void setMainPageState(int index) {
        mainPageState = index;
        if (currentVideo != null && currentVideo.getFrom() == 0) {
            if (index == 0) {
                currentVideo.reStart();
            } else {
                // Losing main-page focus uses onlyPause, whereas setOtherPageState uses pause.
                currentVideo.onlyPause();
            }
        }
    }

    public static void setCurrentVideo(TopVideoImageView videoView) {
        if (videoView != null) {

            // Replacing the current video with one whose getFrom() differs closes the old video
            // first. A video with the same getFrom() replaces it without closing, and null is
            // ignored.
            if (currentVideo != null && currentVideo.getFrom() != videoView.getFrom()) {
                currentVideo.closeVideo();
            }

            currentVideo = videoView;
        }

    }

    public static void setOtherPageState(int index) {
        otherPageState = index;
        if (currentVideo != null && (currentVideo.getFrom() == 1 || currentVideo.getFrom() == 2)) {
            if (index == 0) {
                currentVideo.reStart();
            } else {
                currentVideo.pause();
            }
        }
    }


}
