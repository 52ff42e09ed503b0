// Stand-in for the host app's Application: keeps the instance and starts Fresco for the image views; pictures on the
// image hosts the code names come from the server replacement.
package com.weltetia.common;

import android.app.Application;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imageformat.DefaultImageFormats;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.decoder.ImageDecoderConfig;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.imagepipeline.request.ImageRequest;
import com.weltetia.jdsdk.config.Configuration;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class BaseApplication extends Application {

    private static BaseApplication instance;
    /** Image requests of any view under way (for the host driver to wait on). */
    private static final AtomicInteger LOADING = new AtomicInteger();

    public static int imagesLoading() {
        return LOADING.get();
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // No native code here: Java heap buffers and the Java transcoder, else each fetch fails silently.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .setNetworkFetcher(new LocalImageFetcher())
                // No animated-gif module (it needs native code): a GIF shows its first frame.
                .setImageDecoderConfig(new ImageDecoderConfig.Builder().overrideDecoder(DefaultImageFormats.GIF,
                        (image, length, quality, options) -> new CloseableStaticBitmap(
                                BitmapFactory.decodeStream(image.getInputStream()), SimpleBitmapReleaser.getInstance(), quality, 0))
                        .build())
                .setRequestListeners(Collections.<RequestListener>singleton(new BaseRequestListener() {
                    @Override
                    public void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch) {
                        LOADING.incrementAndGet();
                    }

                    @Override
                    public void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch) {
                        LOADING.decrementAndGet();
                    }

                    @Override
                    public void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch) {
                        LOADING.decrementAndGet();
                    }

                    @Override
                    public void onRequestCancellation(String requestId) {
                        LOADING.decrementAndGet();
                    }
                }))
                .build(), null, false);
    }

    /** Plain HTTP GET; the image hosts the code names (setting pd.img.hosts) are served by the server replacement. */
    private static class LocalImageFetcher extends BaseNetworkFetcher<FetchState> {
        private final ExecutorService executor = Executors.newFixedThreadPool(3);

        @Override
        public FetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
            return new FetchState(consumer, context);
        }

        @Override
        public void fetch(final FetchState state, final Callback callback) {
            executor.execute(() -> {
                Uri uri = state.getUri();
                if (Arrays.asList(System.getProperty("pd.img.hosts", "img.example").split(",")).contains(uri.getHost())) {
                    uri = uri.buildUpon().scheme("http").encodedAuthority(Configuration.getWareHost()).build();
                }
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(uri.toString()).openConnection();
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + conn.getResponseCode() + " " + uri);
                    }
                    callback.onResponse(conn.getInputStream(), -1);
                } catch (Throwable e) {
                    callback.onFailure(e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            });
        }
    }
}
