/*
 * Cycles through a list of avatar-and-text entries in one banner view, one entry at a time, driven
 * by two message codes on a main-thread Handler. Message 1 shows the entry at currentIndex with a
 * slide-up fade-in and schedules message 2 two seconds later. Message 2 fades the view out and
 * schedules message 1 after 2200ms, so each entry takes about 4.2 seconds. setDataList must come
 * before start, which posts the first message 1; stop and reset cancel both messages, and reset
 * also rewinds to the first entry. When the list runs out, the view is set to GONE and the cycle
 * ends.
 */
package com.weltetia.global.bundles.productdetail.util;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jd.lib.productdetail.core.entitys.sharebuy.AtmosphereMainData;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class AtmosphereBanner {
    /**
     * Index of the next entry to show; it moves forward after each shown entry and past skipped
     * ones, and only reset sets it back to 0.
     */
    private int currentIndex;
    private List<AtmosphereMainData> dataList;
    private Handler handler;
    private boolean running;
    private View rootView ;
    private SimpleDraweeView avatarView;
    private TextView descView;
    /**
     * The default avatar drawable is shown while loading, on failure and for an empty URL.
     */
    private JDDisplayImageOptions avatarOptions = new JDDisplayImageOptions()
            .showImageForEmptyUri(R.drawable.lib_pd_defult_useravtor)
            .showImageOnFail(R.drawable.lib_pd_defult_useravtor)
            .showImageOnLoading(R.drawable.lib_pd_defult_useravtor);

    /**
     * Last valid index of dataList, -1 until a non-null list is set; an empty list also gives -1,
     * which makes message 1 hide the view.
     */
    private int lastIndex = -1;

    public AtmosphereBanner(View bannerView) {
        currentIndex = 0;
        running = false;
        // With a null view, no child views or handler are created.
        if (bannerView == null) {
            return;
        }
        rootView = bannerView;
        avatarView = bannerView.findViewById(R.id.fu);
        descView = bannerView.findViewById(R.id.ft);
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // A stopped banner hides itself and drops any pending message 1 instead of
                    // showing an entry.
                    if (!running) {
                        rootView.setVisibility(View.GONE);
                        handler.removeMessages(1);
                        return;
                    }
                    if (lastIndex < 0) {
                        handler.removeMessages(1);
                        rootView.setVisibility(View.GONE);
                        return;
                    }
                    if (currentIndex > lastIndex) {
                        handler.removeMessages(1);
                        rootView.setVisibility(View.GONE);
                        return;
                    }
                    // Every entry starts transparent and one view height below its rest position;
                    // the animation then moves it up to minus its height while fading in over
                    // 1000ms.
                    rootView.setAlpha(0);
                    rootView.setTranslationY(rootView.getHeight());
                    AtmosphereMainData data = dataList.get(currentIndex);
                    // Entries that are null or have an empty avatar or empty text are skipped.
                    // With three entries where entry 1 has no avatar, the second message 1 skips
                    // to entry 2; the third finds currentIndex 3 past lastIndex 2 and hides the
                    // view.
                    while (!checkData(data)) {
                        currentIndex += 1;
                        if (currentIndex > lastIndex) {
                            handler.removeMessages(1);
                            rootView.setVisibility(View.GONE);
                            return;
                        }
                        data = dataList.get(currentIndex);
                    }
                    if (avatarView != null) {
                        // GIF avatars are loaded as a static image, 24dp square, through
                        // fadeGifHierchy; other URLs go through the image loader with
                        // avatarOptions.
                        if (data.avatar.endsWith(".gif")) {
                            int picLength = DPIUtil.dip2px(24);
                            fadeGifHierchy(avatarView, Uri.parse(data.avatar), picLength, picLength);
                        } else {
                            JDImageUtils.displayImage(data.avatar, avatarView, avatarOptions);
                        }
                    }

                    if (descView != null) {
                        descView.setText(data.showDesc);
                    }
                    rootView.setVisibility(View.VISIBLE);
                    // Posted rather than run inline, so the animation starts after this message
                    // returns, once the view is VISIBLE, and getHeight is read again at that
                    // point.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            rootView.animate().translationY(-rootView.getHeight()).alpha(1.0f).setDuration(1000).start();
                        }
                    });
                    sendEmptyMessageDelayed(2, 2000);
                    // Advanced only after showing, so stop followed by start resumes with the
                    // following entry.
                    currentIndex += 1;
                } else if (2 == msg.what) {
                    // The fade-out takes 200ms, so the view stays transparent for about two more
                    // seconds before the next message 1.
                    rootView.animate().alpha(0).setDuration(200).start();
                    sendEmptyMessageDelayed(1, 2200);
                }
            }
        };
    }

    /**
     * A valid entry needs a non-null object, a non-empty avatar URL and a non-empty description.
     */
    private boolean checkData(AtmosphereMainData data) {
        return data != null
                && !TextUtils.isEmpty(data.avatar)
                && !TextUtils.isEmpty(data.showDesc);
    }

    /**
     * Replaces the view's controller, reusing the old one, with a request resized to width by
     * height, cropped to fill and stored in the small-image cache.
     */
    private void fadeGifHierchy(SimpleDraweeView view, Uri url, int width, int height) {
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        ImageDecodeOptions imageDecodeOptions = new ImageDecodeOptionsBuilder()
                .setForceStaticImage(true)
                .build();
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(url)
                .setResizeOptions(new ResizeOptions(width, height))
                .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                .setImageDecodeOptions(imageDecodeOptions)
                .build();
        AbstractDraweeController gifController = Fresco.getDraweeControllerBuilderSupplier().
                get().
                setOldController(view.getController()).
                setImageRequest(imageRequest).
                build();
        view.setController(gifController);
    }


    public boolean isRunning() {
        return this.running;
    }

    /**
     * Keeps currentIndex, so a later start continues from the next unshown entry.
     */
    public void stop(boolean hide) {
        // Only acts while running; unless hide is true, the view keeps whatever visibility and
        // alpha it has.
        if (running) {
            running = false;
            if (hide) {
                if (rootView != null) {
                    rootView.setVisibility(View.INVISIBLE);
                }
            }
            handler.removeMessages(1);
            handler.removeMessages(2);
        }
    }

    /**
     * Does not restart or rewind: currentIndex keeps its value, so with a shorter new list it can
     * already be past lastIndex, and the next message 1 then hides the view.
     */
    public void setDataList(List<AtmosphereMainData> dataList) {
        this.dataList = dataList;
        if (dataList != null) {
            lastIndex = dataList.size() - 1;
        }
    }

    /**
     * The first message comes after 1000ms. If dataList is null, running still becomes true with
     * nothing queued, so further start calls do nothing until stop or reset.
     */
    public void start() {
        if (!this.running) {
            this.running = true;
            if (this.dataList == null) {
                return;
            }
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    /**
     * Like stop, but it also rewinds currentIndex to 0 so the next start begins at the first
     * entry; when the banner is not running, nothing changes, including the index.
     */
    public void reset(boolean hide) {
        if (running) {
            running = false;
            currentIndex = 0;
            if (hide) {
                if (rootView != null) {
                    rootView.setVisibility(View.INVISIBLE);
                }
            }
            handler.removeMessages(1);
            handler.removeMessages(2);
        }
    }
}
