/*
 * Uploads a batch of local image files, one request per file, and reports the batch outcome
 * through a single callback. from queues the non-empty paths and start sends every upload at once.
 * Each upload downscales the file, rotates it by its EXIF degree, compresses it to JPEG and
 * Base64-encodes it before sending. Each success or final failure removes its path from the
 * pending list, and when that list empties the callback gets either the uploaded URLs or the
 * failed paths. setCallback must come before start for an empty batch to be reported.
 */
package com.weltetia.global.bundles.productdetail.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.utils.ExifUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.global.bundles.productdetail.util.network.ApiRequest;
import com.weltetia.global.bundles.productdetail.util.network.MainThreadCallback;
import com.weltetia.jdsdk.secure.Base64;
import com.weltetia.jdsdk.utils.cache.GlobalImageCache;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ShaidanImageUploader {
    /**
     * Paths still awaiting a final result. Duplicates are kept, and each completion removes one
     * occurrence.
     */
    private LinkedList<String> pendingPaths = new LinkedList<>();
    private List<String> uploadedUrls = new ArrayList<>();
    private List<String> failedPaths = new ArrayList<>();
    /**
     * Batch size fixed at start; the batch counts as a success only if uploadedUrls reaches this
     * size.
     */
    private int totalCount;
    private UploadCallback callback;
    /**
     * Retry budget shared by the whole batch rather than per path, since retryCount is never
     * reset. With maxRetries 2 and three failing files, only two retries happen in total.
     */
    private int maxRetries = 0;
    private int retryCount = 0;


    public interface UploadCallback {
        void onSuccess(List<String> uploadedUrls);

        void onFailure(List<String> failedPaths);
    }

    public static ShaidanImageUploader from(List<String> paths) {
        ShaidanImageUploader uploader = new ShaidanImageUploader();

        if (paths != null) {
            for (String path : paths) {
                if (!TextUtils.isEmpty(path)) {
                    uploader.pendingPaths.add(path);
                }
            }
        }
        return uploader;
    }

    private void removePending(String path) {
        pendingPaths.remove(path);
        // Fires only when the last pending path is removed. onFailure receives failedPaths when
        // fewer URLs than paths came back; onSuccess receives uploadedUrls when every path
        // produced one.
        if (pendingPaths.isEmpty() && callback != null) {
            if (uploadedUrls.size() < totalCount) {
                callback.onFailure(failedPaths);
            } else {
                callback.onSuccess(uploadedUrls);
            }
        }
    }

    /**
     * Computes the sample size, decodes, rotates and encodes on the calling thread, then sends the
     * request. Any error in those steps counts as one failed attempt.
     */
    private void uploadImage(String path) {
        int width = 1440;
        int height = 1440;
        int quality = 60;
        String imageData = "";
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opt);
            int originHeight = opt.outHeight;
            int originWidth = opt.outWidth;
            int inSampleSize = 1;
            // Doubles inSampleSize while both dimensions still exceed 1440, then keeps doubling
            // until the sampled pixel count is at most 1440×1440 = 2,073,600. A 4000×3000 photo
            // reaches 4 in the first loop (1000×750). A 6000×1200 panorama skips that loop because
            // its height is under 1440, and the pixel check raises it to 2 (3000×600 = 1,800,000).
            if (originHeight > height || originWidth > width) {
                while (originHeight / inSampleSize > height
                        && originWidth / inSampleSize > width) {
                    inSampleSize = inSampleSize * 2;
                }

                int actualSize = originHeight / inSampleSize * (originWidth
                        / inSampleSize);
                while (actualSize > width * height) {
                    inSampleSize = inSampleSize * 2;
                    actualSize = originHeight / inSampleSize * (originWidth
                            / inSampleSize);
                }
            }
            opt.inSampleSize = inSampleSize;
            opt.inJustDecodeBounds = false;

            Bitmap bitmap = BitmapFactory.decodeFile(path, opt);
            // Rotating through createBitmap with a matrix bakes the EXIF rotation into the pixels
            // before encoding.
            int digree = ExifUtil.readPictureDegree(path);
            if (digree != 0) {
                Matrix matrix = new Matrix();
                matrix.setRotate(digree);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Quality 60 JPEG; the Base64 text of these bytes is sent as imgData.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);

            byte[] bytes = out.toByteArray();
            imageData = Base64.encodeBytes(bytes);
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
            GlobalImageCache.getLruBitmapCache().cleanMost();
            ShaidanImageUploader.onUploadFailure(this, path);
            return;
        }

        ApiRequest request = new ApiRequest("getShaidanUploadUrl");
        request.addParam("imgData", imageData);
        request.execute(new MainThreadCallback() {
            @Override
            public void onResult(boolean success, JDJSONObject data) {
                if (success) {
                    String url = null;
                    // A reply counts as success only when the request succeeded, code is "0" and
                    // url is non-empty. Anything else takes the failure and retry path.
                    if (data != null && "0".equals(data.optString("code"))) {
                        String imgUrl = data.optString("url");
                        if (!TextUtils.isEmpty(imgUrl)) {
                            url = imgUrl;
                        }
                    }

                    if (TextUtils.isEmpty(url)) {
                        ShaidanImageUploader.onUploadFailure(ShaidanImageUploader.this, path);
                    } else {
                        ShaidanImageUploader.onUploadSuccess(ShaidanImageUploader.this, path, url);
                    }
                } else {
                    ShaidanImageUploader.onUploadFailure(ShaidanImageUploader.this, path);
                }
            }
        });
    }

    /**
     * The URL is added before the path is removed, so the completion check in removePending sees
     * the final count. URLs are listed in completion order, not in input order.
     */
    static void onUploadSuccess(ShaidanImageUploader target, String path, String url) {
        target.uploadedUrls.add(url);
        target.removePending(path);
    }

    /**
     * A retry calls uploadImage again, so the path stays pending until its last attempt finishes.
     */
    static void onUploadFailure(ShaidanImageUploader target, String path) {
        if (target.retryCount >= target.maxRetries) {
            target.failedPaths.add(path);
            target.removePending(path);
        } else {
            target.retryCount++;
            target.uploadImage(path);
        }
    }

    /**
     * Negative values become 0, meaning no retries.
     */
    public ShaidanImageUploader setMaxRetries(int max) {
        maxRetries = Math.max(0, max);
        return this;
    }

    /**
     * Records the batch size and iterates over a copy, because completions, including synchronous
     * decode failures, remove entries from pendingPaths during the loop. An empty batch calls
     * onFailure at once with the empty uploadedUrls list.
     */
    public void start() {
        totalCount = pendingPaths.size();
        if (totalCount > 0) {
            for (String path : new ArrayList<>(pendingPaths)) {
                uploadImage(path);
            }
        } else {
            if (callback != null) {
                callback.onFailure(uploadedUrls);
            }
        }
    }


    public ShaidanImageUploader setCallback(UploadCallback callback) {
        this.callback = callback;
        return this;
    }
}
