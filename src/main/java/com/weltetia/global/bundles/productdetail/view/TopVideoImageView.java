/*
 * A product-detail widget that shows a video cover with a play button and, on tap, plays the video
 * inline in a GlobalVideoView. For full screen it moves that player into the activity's content
 * root, and back into its own container afterwards. showVideo (top gallery) or showVideoOnDetail
 * (detail section) must run first to set the mode in from, the play URL and the orientation flag.
 * setListener wires the player callbacks and supplies the activity that full-screen switching and
 * the AR jump need. Scroll and lifecycle callers then drive pauseOrReStart, pause, onlyPause and
 * closeVideo, which share isClose, isPause, playTime and duration and report watch time through
 * upLoadCompleteMta.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.productdetail.core.comment.entity.VideoInfo;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.VideoImage;
import com.jd.lib.productdetail.core.entitys.arvr.PDArVrEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.jump.OpenAppJumpController;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.video.GlobalVideoController;
import com.weltetia.common.video.GlobalVideoView;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.util.VideoPlaybackManager;
import com.weltetia.jdsdk.auraSetting.AuraBundleConfig;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.sdk.jdcrashreport.JdCrashReport;
import com.weltetia.sdk.log.Log;

/**
 * 顶部视频播放控件
 */
public class TopVideoImageView extends RelativeLayout {
    private static final String TAG = "TopVideoImageView";
    /**
     * Display modes stored in from: TOP is set by showVideo, DETAIL and DETAIL_FLOOR by
     * showVideoOnDetail, and pauseOrReStart and upLoadCompleteMta branch on them.
     */
    public static final int VIDEO_FROM_TOP = 0;
    public static final int VIDEO_FROM_DETAIL = 1;
    public static final int VIDEO_FROM_DETAIL_FLOOR = 2;

    SimpleDraweeView imageView;
    GlobalVideoView videoView;
    PDVideoPlayView videoPlay;
    private FrameLayout floatContainer;
    private SimpleDraweeView gotoVRView;
    private FrameLayout coverLayout;
    private ViewGroup videoContainer;

    private BaseActivity activity;
    private String skuId;
    /**
     * Stays -1 until a show method runs; with -1, pauseOrReStart matches no branch and
     * upLoadCompleteMta reports under the detail event name.
     */
    private int from = -1;
    /**
     * Total length in milliseconds, first set from the clicked info and then overwritten by the
     * player's own duration in upLoadCompleteMta; playTime holds the last read position in
     * milliseconds.
     */
    private int duration;
    private int playTime;
    private String playUrl = "";
    /**
     * Keeps its previous value when the size strings fail to parse; the default false makes full
     * screen request landscape.
     */
    private boolean isPortrait;  //视频是否竖屏
    private JDDisplayImageOptions options = JDDisplayImageOptions.createSimple().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(3)));
    /**
     * Set by closeVideo and cleared by a play click; while true, pauseOrReStart does nothing.
     */
    private boolean isClose = false;
    /**
     * Once set by a pause path, later pause calls keep pausing instead of closing the player.
     */
    private boolean isPause = false;

    public TopVideoImageView(Context context) {
        this(context, null);
    }

    public TopVideoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflated without a root, so the layout's own root params are not applied; the result
        // becomes the single child of this RelativeLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cx, null);
        imageView = view.findViewById(R.id.nz);
        videoView = view.findViewById(R.id.oe);
        videoPlay = view.findViewById(R.id.oa);
        gotoVRView = view.findViewById(R.id.jh);
        coverLayout = view.findViewById(R.id.it);
        videoContainer = view.findViewById(R.id.o_);
        floatContainer = view.findViewById(R.id.ny);
        addView(view);
        // Focusable in touch mode so the view can hold focus and receive the Back key in
        // onKeyDown.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * The AR button is shown only when the product carries AR parameters; its image is an animated
     * drawable resource loaded through Fresco with autoplay.
     */
    public void showArVr(ProductDetailEntity product) {
        PDArVrEntity mARparam = product.mARparam;
        String skuId = product.skuId;
        if (mARparam != null) {
            gotoVRView.setVisibility(View.VISIBLE);
            // A res-scheme URI whose path is the resource id is how Fresco addresses a local
            // drawable.
            Uri uri = new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.lib_pd_ar_makeup)).build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(true)
                    .build();
            gotoVRView.setController(controller);

            gotoVRView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click is tracked before the activity check, so it is counted even when
                    // nothing opens.
                    PDHelper.onClick("Productdetail_ARMakeup", skuId, "com.weltetia.global.bundles.productdetail.ProductDetailActivity", "");
                    if (activity != null) {
                        BaseActivity baseActivity = activity;
                        Intent intent = new Intent();
                        PDArVrEntity arParam;
                        String arvrUri;
                        // The AR parameters are read again at click time, so a product whose
                        // mARparam has since become null takes the reporting branch with a null
                        // URI.
                        if (product != null && (arParam = product.mARparam) != null) {
                            JDJSONObject params = new JDJSONObject();
                            params.put("category", "jump");
                            params.put("des", "armakeup");
                            // String concatenation turns the spu id into text for the JSON field.
                            params.put("spu", "" + arParam.spuId);
                            params.put("makeupType", String.valueOf(arParam.makeupType));
                            params.put("colors", arParam.colors);
                            params.put("sku", product.skuId);
                            params.put("verdorType", product.getVendorType());
                            if (Log.D) {
                                android.util.Log.d("PDDeepLinkHelper", "getARVRUri====" + params.toString());
                            }
                            // The JSON text is appended to the params query parameter as it is,
                            // without URL encoding.
                            arvrUri = "openjdthai://virtual?params=" + params.toString();
                        } else {
                            arvrUri = null;
                        }
                        // AR试妆需要两个插件包都已就绪
                        boolean bundlePrepared = AuraBundleConfig.getInstance().isBundlePrepared("com.jd.lib.armakeup")
                                && AuraBundleConfig.getInstance().isBundlePrepared("com.jd.lib.frostfire");
                        // Navigation needs both a URI and both plugin bundles; otherwise a caught
                        // exception carrying sku, URI and bundle state goes to the crash report
                        // instead of failing silently.
                        if (arvrUri != null && bundlePrepared) {
                            intent.setData(Uri.parse(arvrUri));
                            OpenAppJumpController.dispatchJumpRequest(baseActivity, intent);
                        } else {
                            String message = "skuId:" + product.skuId
                                    + ", arvrUri:" + arvrUri + ", bundlePrepared:" + bundlePrepared;
                            android.util.Log.d("PDDeepLinkHelper", "goToARVR:" + message);
                            JdCrashReport.postCaughtException(new Throwable(message), "PDP goToARVR");
                        }
                    }
                }
            });
        } else {
            gotoVRView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示封面图和视频信息，并未播放
     *
     * @param image
     * @param skuId
     */
    public void showVideo(VideoImage image, final View pageNum, final String skuId) {
        if (Log.D) {
            Log.d(TAG, "showVideo");
        }
        // Marks top-gallery mode; this method does not load the cover image, it only makes
        // imageView visible, and it dereferences image, so image must not be null.
        from = VIDEO_FROM_TOP;
        this.skuId = skuId;
        // The page indicator is hidden on a play click and shown again by closeVideo, which only
        // does so in top mode.
        this.mPageNum = pageNum;
        imageView.setVisibility(View.VISIBLE);
        // A play button appears only with a cover URL and a positive duration; otherwise the
        // player and button are hidden but the view itself stays visible.
        if (image.videoInfo != null && !TextUtils.isEmpty(image.videoInfo.imageUrl) && image.videoInfo.duration > 0) {
            videoView.setCloseMarginTop(DPIUtil.dip2px(45));
            videoView.setVisibility(View.GONE);
            videoPlay.setVisibility(View.VISIBLE);
            final VideoInfo info = image.videoInfo;
            videoPlay.setTimeText(info.duration, 1);
            videoView.setVisibility(View.GONE);
            playUrl = info.playUrl;
            try {
                // Parsed as doubles and compared strictly, so a square video counts as landscape
                // here; a parse failure leaves isPortrait unchanged.
                double vheight = Double.parseDouble(info.vheight);
                double vwidth = Double.parseDouble(info.vwidth);
                isPortrait = vheight > vwidth;
            } catch (Exception e) {
            }
            videoPlay.setOnClick(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Log.D) {
                        Log.d(TAG, "showVideoClick");
                    }
                    VideoPlaybackManager.setCurrentVideo(TopVideoImageView.this);
                    videoView.setVisibility(View.VISIBLE);
                    videoView.startPlay(playUrl);
                    videoView.setAdd(true);
                    // Seconds to milliseconds, e.g. 15 becomes 15000; the player's real duration
                    // replaces it when the watch time is reported.
                    duration = info.duration * 1000;
                    pageNum.setVisibility(View.GONE);
                    isClose = false;
                    PDHelper.onClick("Productdetail_Pd_VideoPlay", skuId, "com.weltetia.global.bundles.productdetail.ProductDetailActivity", "");
                }
            });
        } else {
            videoPlay.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示封面图和视频信息，并未播放
     *
     * @param info
     * @param skuId
     */
    public void showVideoOnDetail(final VideoInfo info, final String skuId, boolean fromFloor) {
        if (Log.D) {
            Log.d(TAG, "showVideoOnDetail");
        }
        // fromFloor picks which visibility rule pauseOrReStart applies later.
        from = fromFloor ? VIDEO_FROM_DETAIL_FLOOR : VIDEO_FROM_DETAIL;
        this.skuId = skuId;
        // Unlike showVideo, invalid info hides the whole view.
        if (info != null && !TextUtils.isEmpty(info.imageUrl) && info.duration > 0) {
            setVisibility(View.VISIBLE);
            JDImageUtils.displayImage(info.imageUrl, imageView, options);
            videoView.setCloseMarginTop(DPIUtil.dip2px(30));
            videoView.setVisibility(View.GONE);
            videoPlay.setVisibility(View.VISIBLE);
            videoPlay.setTimeText(info.duration, 2);
            playUrl = info.playUrl;
            try {
                // Integer parse with >=, so square videos count as portrait. Example: 720x1280
                // gives height dip2px(212), say 636 px, and width 636*720/1280 = 357 px; a
                // 1920x1080 video on a 1080 px screen gives height 1080*1080/1920 = 607 px.
                // Multiplying before dividing keeps integer precision.
                int vheight = Integer.parseInt(info.vheight);
                int vwidth = Integer.parseInt(info.vwidth);
                isPortrait = vheight >= vwidth;
                RelativeLayout.LayoutParams lp = (LayoutParams) imageView.getLayoutParams();
                if (isPortrait) {
                    lp.height = DPIUtil.dip2px(212);
                    lp.width = lp.height * vwidth / vheight;
                } else {
                    // Landscape keeps the image's width and sets only its height from the aspect
                    // ratio.
                    lp.height = DPIUtil.getWidth() * vheight / vwidth;
                }
                imageView.setLayoutParams(lp);
                // The view's own params take the full screen width and the image height; this is
                // skipped if the view has no params yet.
                ViewGroup.LayoutParams params = getLayoutParams();
                if (params != null) {
                    params.width = DPIUtil.getWidth();
                    params.height = lp.height;
                    setLayoutParams(params);
                }
            } catch (Exception e) {
            }
            videoPlay.setOnClick(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Log.D) {
                        Log.d(TAG, "showVideoOnDetailClick");
                    }
                    VideoPlaybackManager.setCurrentVideo(TopVideoImageView.this);
                    videoView.setVisibility(View.VISIBLE);
                    videoView.startPlay(playUrl);
                    videoView.setAdd(true);
                    duration = info.duration * 1000;
                    isClose = false;
                    PDHelper.onClick("Productdetail_Cont_VideoPlay", skuId, "com.weltetia.global.bundles.productdetail.ProductDetailActivity", "");
                }
            });
            // The exposure event fires on every call with valid info, before any click.
            PDHelper.onClick("Productdetail_Cont_VideoExpo", skuId, "com.weltetia.global.bundles.productdetail.ProductDetailActivity", "");
        } else {
            setVisibility(View.GONE);
        }
    }

    public void addCover(View view, FrameLayout.LayoutParams params) {
        coverLayout.addView(view, params);
    }

    public void clearCover() {
        coverLayout.removeAllViews();
    }

    public FrameLayout getFloatContainer() {
        return floatContainer;
    }

    private View mPageNum;

    public void setListener(final BaseActivity controller, final VideoInfo videoInfo) {
        // Stored for later use by closeFullScreen, full-screen switching and the AR button, which
        // does nothing while this is null.
        activity = controller;
        videoView.setFrom(2);
        videoView.setVideoViewListener(new GlobalVideoController.VideoViewListener() {
            @Override
            public void onStartOrPause(boolean isPlay) {
                // isPause is the inverse of the controller's play flag; pause() and onlyPause() read
                // it together with isPlaying().
                isPause = !isPlay;
            }

            @Override
            public void onStart() {
                if (videoPlay != null) {
                    videoPlay.setVisibility(View.GONE);
                }
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStatusChanged(int status) {
                if (Log.D) {
                    Log.d(TAG, "onStatusChanged====" + status);
                }
            }

            @Override
            public void onCompletion() {
                // Watch time is reported while the player still exists, and the layout returns to
                // normal before closeVideo stops and releases it.
                upLoadCompleteMta(from);
                closeFullScreen();
                closeVideo();
            }

            @Override
            public void onShare() {
                // Shares the URL of the info passed to setListener, not playUrl, and does nothing
                // when that info is null.
                if (videoInfo != null) {
                    final ShareInfo shareInfo = new ShareInfo();
                    shareInfo.setUrl(videoInfo.playUrl);
                    ShareUtil.panel(controller, shareInfo);
                }
            }

            @Override
            public void onClose() {
                closeVideo();
            }

            @Override
            public void onFullScreenChange(boolean isFullScreen) {
                // Stored before switching because changeToNormal resets the flag and
                // closeFullScreen reads it.
                TopVideoImageView.this.isFullScreen = isFullScreen;
                if (TopVideoImageView.this.isFullScreen) {
                    changeToFullScreen(controller);
                } else {
                    changeToNormal(controller);
                }
            }

            @Override
            public void onRelease() {
                if (videoPlay != null) {
                    videoPlay.setVisibility(View.VISIBLE);
                }
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private boolean isFullScreen = false;

    public void closeFullScreen() {
        if (Log.D) {
            Log.d(TAG, "closeFullScreen");
        }
        // Acts only in full screen and uses the activity given to setListener.
        if (isFullScreen) {
            changeToNormal(activity);
        }
    }

    private void changeToFullScreen(Activity context) {
        if (Log.D) {
            Log.d(TAG, "changeToFullScreen");
        }
        if (context == null) {
            return;
        }

        // Full screen moves videoView into the first child of the activity's content frame; if
        // that child is not a ViewGroup nothing moves, although the flag is already true.
        ViewGroup content = context.findViewById(Window.ID_ANDROID_CONTENT);
        if (content != null) {
            View child = content.getChildAt(0);
            if (child instanceof ViewGroup) {
                if (isPortrait) {
                    context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                addVideo((ViewGroup) child);
            }
        }
    }

    private void changeToNormal(Activity context) {
        if (Log.D) {
            Log.d(TAG, "changeToNormal");
        }
        if (context == null) {
            return;
        }
        // Returning always requests portrait, clears the flag, tells the player, then moves it
        // back into its own container.
        context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isFullScreen = false;
        if (videoView != null) {
            videoView.setFullScreen(isFullScreen);
        }
        addVideo(videoContainer);
    }

    public void addVideo(ViewGroup layout) {
        if (Log.D) {
            Log.d(TAG, "addVideo");
        }
        if (layout == null) {
            return;
        }
        // Detaching first is required because adding a view that already has a parent throws
        // IllegalStateException.
        resetVideoView();
        layout.addView(videoView);
    }

    /**
     * 重置播放器
     */
    private void resetVideoView() {
        if (Log.D) {
            Log.d(TAG, "resetVideoView");
        }

        if (videoView != null) {
            ViewParent parent = videoView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(videoView);
            }
        }
    }

    public int getFrom() {
        return from;
    }

    /**
     * 关闭视频播放，停止播放并关闭播放界面
     */
    public void closeVideo() {
        if (Log.D) {
            Log.d(TAG, "closeVideo");
        }
        // Flag set first so visibility checks ignore this view until the next play click; the
        // player is stopped and released, and the cover and play button come back.
        this.isClose = true;
        if (videoView != null) {
            videoView.setAdd(false);
            videoView.setVisibility(View.GONE);
            if (videoView.getVideoPlayer() != null) {
                videoView.getVideoPlayer().stopPlayback();
                videoView.getVideoPlayer().release(true);
            }
        }
        if (videoPlay != null) {
            videoPlay.setVisibility(View.VISIBLE);
        }
        if (from == VIDEO_FROM_TOP) {
            if (mPageNum != null) {
                mPageNum.setVisibility(View.VISIBLE);
            }
        }
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only logs, so a visibility check that resolves here leaves playback as it is.
     */
    public void reStart() {
        if (Log.D) {
            Log.d(TAG, "reStart");
        }
    }

    /**
     * Unlike pause, this never closes the player when it is neither playing nor paused; each call
     * reports watch time again.
     */
    public void onlyPause() {
        if (videoView.getVideoPlayer() != null) {
            playTime = videoView.getVideoPlayer().getCurrentPosition();
            if (Log.D) {
                Log.d(TAG, "pause===playTime===" + playTime + "---playUrl===" + playUrl);
            }
            upLoadCompleteMta(from);
            // Also pauses when already marked paused, keeping isPause true across repeated calls.
            if (videoView.getVideoPlayer().isPlaying() || isPause) {
                videoView.pause();
                isPause = true;
            }
        }
    }

    /**
     * pause，如果正在播放或已暂停，则暂停，否则关闭播放界面
     */
    public void pause() {
        if (Log.D) {
            Log.d(TAG, "pause");
        }
        if (videoView.getVideoPlayer() != null) {
            playTime = videoView.getVideoPlayer().getCurrentPosition();
            if (Log.D) {
                Log.d(TAG, "pause===playTime===" + playTime + "---playUrl===" + playUrl);
            }
            upLoadCompleteMta(from);
            // A player that is neither playing nor marked paused is closed instead, which also
            // restores the cover.
            if (videoView.getVideoPlayer().isPlaying() || isPause) {
                videoView.pause();
                isPause = true;
            } else {
                closeVideo();
            }
        }
    }

    /**
     * 重新初始化播放器渲染
     *
     * @param b 为true时先释放播放器
     */
    public void reSetStatus(final boolean b) {
        // With b true the player is released with false before its renders are set up again;
        // nothing happens without a player.
        if (videoView != null && videoView.getVideoPlayer() != null) {
            if (b) {
                videoView.getVideoPlayer().release(false);
            }
            videoView.getVideoPlayer().initRenders();
        }
    }

    public void release() {
        if (videoView != null) {
            videoView.release();
        }
    }

    public SimpleDraweeView getImageView() {
        return imageView;
    }

    /**
     * 视频可见时重新开始，不可见时暂停
     */
    public void pauseOrReStart() {
        if (Log.D) {
            Log.d(TAG, "pauseOrReStart");
        }
        // A closed video is never paused or restarted by scrolling.
        if (isClose) {
            return;
        }
        Rect rect = new Rect();
        // getLocalVisibleRect fills the visible part in this view's own coordinates; a fully
        // hidden view gives an empty rect and no action.
        getLocalVisibleRect(rect);
        if (!rect.isEmpty()) {
            if (from == VIDEO_FROM_TOP) {
                // Top mode plays on while the visible part starts in the upper half: with height
                // 600, top 250 keeps playing and 350 pauses.
                if (rect.top < getHeight() / 2 && rect.left < getWidth()) {
                    reStart();
                } else {
                    pause();
                }
            } else if (from == VIDEO_FROM_DETAIL) {
                if (rect.top < getHeight() && Math.abs(rect.left) < getWidth()) {
                    reStart();
                } else {
                    pause();
                }
            } else if (from == VIDEO_FROM_DETAIL_FLOOR) {
                // Floor mode uses screen coordinates of sorts: with a 2340 px screen and 50 dp as
                // 150 px, playback continues for 0 <= top < 2190.
                if (rect.top < DPIUtil.getHeight() - DPIUtil.dip2px(50) && rect.top >= 0) {
                    reStart();
                } else {
                    pause();
                }
            }
        }
    }

    public boolean hasCover() {
        return coverLayout.getChildCount() > 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves full screen and returns false, so the event is not consumed here and can
        // still be handled elsewhere.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeFullScreen();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void upLoadCompleteMta(int from) {
        StringBuilder builder = new StringBuilder();
        // Live position and duration from the player are preferred; without a player the last
        // stored values are used.
        if (videoView.getVideoPlayer() != null) {
            playTime = videoView.getVideoPlayer().getCurrentPosition();
            duration = videoView.getVideoPlayer().getDuration();
        }
        // Nothing is sent if either value is zero. Example: position 12500 ms and duration 30000
        // ms give skuId_12_30, with negative positions clamped to 0.
        if (playTime != 0 && duration != 0) {
            builder.append(skuId);
            builder.append("_");
            builder.append((Math.max(0, playTime)) / 1000);
            builder.append("_");
            builder.append(duration / 1000);
            if (Log.D) {
                Log.d(TAG, "upLoadCompleteMta==" + builder.toString());
            }
            String clk = "";
            // Top mode reports under its own event name, every other mode, including -1, under the
            // detail event.
            if (from == VIDEO_FROM_TOP) {
                clk = "Productdetail_Pd_VideoDurationAndTTL";
            } else {
                clk = "Productdetail_Cont_VideoPlayduration";
            }
            PDHelper.onClick(clk, builder.toString(), "com.weltetia.global.bundles.productdetail.ProductDetailActivity", "");
        }
    }
}
