// Stand-in for the host SDK's plain video view: an Android VideoView that reports completion and can be stopped.
package com.weltetia.common.mediapreview.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.weltetia.common.mediapreview.PlayerStateListener;

public class PureVideoView extends VideoView {
    public PureVideoView(Context context) {
        super(context);
    }

    public PureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCompletionListener(final PlayerStateListener listener) {
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion();
            }
        });
    }

    public void stop() {
        stopPlayback();
    }
}
