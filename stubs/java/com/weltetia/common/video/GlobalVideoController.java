// Stand-in for the host SDK's video player: an Android VideoView, with the host view's listener interface.
package com.weltetia.common.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The host's release/re-init calls map onto VideoView's stop/suspend/resume.
 */
public class GlobalVideoController extends VideoView {

    public interface VideoViewListener {
        void onStartOrPause(boolean isPlay);

        void onStart();

        void onStatusChanged(int status);

        void onCompletion();

        void onShare();

        void onClose();

        void onFullScreenChange(boolean isFullScreen);

        void onRelease();
    }

    public GlobalVideoController(Context context) {
        super(context);
    }

    public GlobalVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Frees the player; with clearTarget the video is forgotten, otherwise initRenders can bring it back. */
    public void release(boolean clearTarget) {
        if (clearTarget) {
            stopPlayback();
        } else {
            suspend();
        }
    }

    /** Re-opens the video released by release(false). */
    public void initRenders() {
        resume();
    }
}
