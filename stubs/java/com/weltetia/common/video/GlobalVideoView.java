// Stand-in for the host SDK's in-page video view: a player with close and share buttons, reporting to its listener.
package com.weltetia.common.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * startPlay plays a URL; the listener hears start, completion, close, share and release.
 */
public class GlobalVideoView extends FrameLayout {
    private final GlobalVideoController player;
    private final ImageView closeButton;
    private GlobalVideoController.VideoViewListener listener;
    private int from;
    private boolean added;
    private boolean fullScreen;

    public GlobalVideoView(Context context) {
        this(context, null);
    }

    public GlobalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new GlobalVideoController(context);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (listener != null) {
                    listener.onCompletion();
                }
            }
        });
        closeButton = new ImageView(context);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        ImageView shareButton = new ImageView(context);
        shareButton.setId(com.weltetia.common.R.id.host_video_share);
        shareButton.setImageResource(android.R.drawable.ic_menu_share);
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShare();
                }
            }
        });
        addView(shareButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public void setVideoViewListener(GlobalVideoController.VideoViewListener listener) {
        this.listener = listener;
    }

    /** Where the video plays (for the log): 1 top images, 2 detail. */
    public void setFrom(int from) {
        this.from = from;
    }

    /** Whether the view is in its page's playing slot. */
    public void setAdd(boolean added) {
        this.added = added;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setCloseMarginTop(int px) {
        LayoutParams params = (LayoutParams) closeButton.getLayoutParams();
        params.topMargin = px;
        closeButton.setLayoutParams(params);
    }

    public GlobalVideoController getVideoPlayer() {
        return player;
    }

    public void startPlay(String url) {
        Log.i("GlobalVideoView", "play video " + url + " from=" + from + " added=" + added + " fullScreen=" + fullScreen);
        player.setVideoURI(Uri.parse(url));
        player.start();
        if (listener != null) {
            listener.onStart();
        }
    }

    public void pause() {
        player.pause();
    }

    public void release() {
        player.stopPlayback();
        if (listener != null) {
            listener.onRelease();
        }
    }
}
