// Stand-in for the host SDK's image loader: hands each URL on to Fresco. A SimpleDraweeView loads it
// itself with the options' placeholder, failure image, rounding and resize; any other ImageView gets the
// placeholder first and the decoded bitmap when Fresco's pipeline delivers it. Listeners hear the outcome
// on the main thread. pending() counts the loads under way (for the host driver to wait on).
package com.weltetia.common.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.app.util.image.listener.JDImageReportListener;

public class JDImageUtils {
    private static final java.util.concurrent.atomic.AtomicInteger PENDING = new java.util.concurrent.atomic.AtomicInteger();

    /** The image loads started and not yet finished, failed or dropped. */
    public static int pending() {
        return PENDING.get();
    }

    /** Counts one load until its first end (done, failed or released). */
    private static final class Load {
        private boolean running;

        void start() {
            if (!running) {
                running = true;
                PENDING.incrementAndGet();
            }
        }

        void end() {
            if (running) {
                running = false;
                PENDING.decrementAndGet();
            }
        }
    }

    public static void displayImage(String url, ImageView view) {
        displayImage(url, view, null, null);
    }

    public static void displayImage(String url, ImageView view, JDDisplayImageOptions options) {
        displayImage(url, view, options, null);
    }

    /** isThumb is the host loader's thumbnail-cache switch; Fresco keeps its caches itself. */
    public static void displayImage(String url, ImageView view, JDDisplayImageOptions options, boolean isThumb) {
        displayImage(url, view, options, null);
    }

    public static void displayImage(final String url, final ImageView view, JDDisplayImageOptions options,
                                    final JDImageLoadingListener listener) {
        final JDDisplayImageOptions opts = options != null ? options : JDDisplayImageOptions.createSimple();
        if (listener != null) {
            listener.onLoadingStarted(url, view);
        }
        if (TextUtils.isEmpty(url)) {
            int empty = opts.getImageResForEmptyUri() != 0 ? opts.getImageResForEmptyUri() : opts.getImageResOnFail();
            if (empty != 0) {
                view.setImageResource(empty);
            }
            if (listener != null) {
                listener.onLoadingFailed(url, view, new JDFailReason(new IllegalArgumentException("empty image url")));
            }
            return;
        }
        final long start = System.currentTimeMillis();
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(opts.getResizeOptions()).build();
        if (view instanceof SimpleDraweeView) {
            SimpleDraweeView drawee = (SimpleDraweeView) view;
            GenericDraweeHierarchy hierarchy = drawee.getHierarchy();
            Drawable loading = opts.getImageOnLoading(view.getResources());
            if (loading != null) {
                hierarchy.setPlaceholderImage(loading);
            }
            if (opts.getImageResOnFail() != 0) {
                hierarchy.setFailureImage(opts.getImageResOnFail());
            }
            if (opts.getCornerRadius() > 0) {
                hierarchy.setRoundingParams(RoundingParams.fromCornersRadius(opts.getCornerRadius()));
            }
            final Load load = new Load();
            drawee.setController(Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(drawee.getController())
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onSubmit(String id, Object callerContext) {
                            load.start();
                        }

                        @Override
                        public void onRelease(String id) {
                            load.end();
                        }

                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                            load.end();
                            Bitmap bitmap = imageInfo instanceof CloseableBitmap
                                    ? ((CloseableBitmap) imageInfo).getUnderlyingBitmap() : null;
                            report(opts, url, 200, bitmap == null ? 0 : bitmap.getByteCount(), start);
                            if (listener != null) {
                                listener.onLoadingComplete(url, view, bitmap);
                            }
                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            load.end();
                            report(opts, url, 0, 0, start);
                            if (listener != null) {
                                listener.onLoadingFailed(url, view, new JDFailReason(throwable));
                            }
                        }
                    })
                    .build());
            return;
        }
        if (opts.isResetViewBeforeLoading()) {
            view.setImageDrawable(opts.getImageOnLoading(view.getResources()));
        }
        fetch(request, new BitmapCallback() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                view.setImageBitmap(bitmap);
                report(opts, url, 200, bitmap.getByteCount(), start);
                if (listener != null) {
                    listener.onLoadingComplete(url, view, bitmap);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (opts.getImageResOnFail() != 0) {
                    view.setImageResource(opts.getImageResOnFail());
                }
                report(opts, url, 0, 0, start);
                if (listener != null) {
                    listener.onLoadingFailed(url, view, new JDFailReason(throwable));
                }
            }
        });
    }

    /** Loads and decodes the image without a view; the listener gets the bitmap. */
    public static void loadImage(final String url, final JDImageLoadingListener listener) {
        listener.onLoadingStarted(url, null);
        fetch(ImageRequest.fromUri(url), new BitmapCallback() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                listener.onLoadingComplete(url, null, bitmap);
            }

            @Override
            public void onFailure(Throwable throwable) {
                listener.onLoadingFailed(url, null, new JDFailReason(throwable));
            }
        });
    }

    /** Downloads the image into Fresco's disk cache only; the listener is told when it is there (no bitmap). */
    public static void loadImageToDiskCache(final String url, final JDImageLoadingListener listener) {
        listener.onLoadingStarted(url, null);
        Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(url), null).subscribe(
                new BaseDataSubscriber<Void>() {
                    @Override
                    protected void onNewResultImpl(DataSource<Void> dataSource) {
                        if (dataSource.isFinished()) {
                            listener.onLoadingComplete(url, null, null);
                        }
                    }

                    @Override
                    protected void onFailureImpl(DataSource<Void> dataSource) {
                        listener.onLoadingFailed(url, null, new JDFailReason(dataSource.getFailureCause()));
                    }
                }, UiThreadImmediateExecutorService.getInstance());
    }

    private interface BitmapCallback {
        void onBitmap(Bitmap bitmap);

        void onFailure(Throwable throwable);
    }

    /** Decodes through Fresco's pipeline; the bitmap handed on is a copy the caller may keep. */
    private static void fetch(ImageRequest request, final BitmapCallback callback) {
        final Load load = new Load();
        load.start();
        DataSource<CloseableReference<CloseableImage>> source = Fresco.getImagePipeline().fetchDecodedImage(request, null);
        source.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                load.end();
                if (bitmap == null) {
                    callback.onFailure(new IllegalStateException("no bitmap for " + request.getSourceUri()));
                } else {
                    callback.onBitmap(bitmap.copy(bitmap.getConfig(), false));
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                load.end();
                callback.onFailure(dataSource.getFailureCause());
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    private static void report(JDDisplayImageOptions options, String url, int respCode, int size, long start) {
        JDImageReportListener reportListener = options.getReportListener();
        if (reportListener != null) {
            reportListener.report(url, 0, respCode, size, start, System.currentTimeMillis());
        }
    }
}
