// Stand-in for the host image loader's display options: placeholders, rounding, resize and report listener, read by
// the image loader (JDImageUtils) when it hands the URL on to Fresco.
package com.weltetia.app.util.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.facebook.imagepipeline.common.ResizeOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.app.util.image.listener.JDImageReportListener;

public class JDDisplayImageOptions {

    private int imageResOnLoading;
    private Drawable imageOnLoading;
    private int imageResOnFail;
    private int imageResForEmptyUri;
    private boolean resetViewBeforeLoading = true;
    private JDRoundedBitmapDisplayer displayer;
    private ResizeOptions resizeOptions;
    private JDImageReportListener reportListener;

    public static JDDisplayImageOptions createSimple() {
        return new JDDisplayImageOptions();
    }

    public JDDisplayImageOptions showImageOnLoading(int drawableRes) {
        imageResOnLoading = drawableRes;
        imageOnLoading = null;
        return this;
    }

    public JDDisplayImageOptions showImageOnLoading(Drawable drawable) {
        imageOnLoading = drawable;
        imageResOnLoading = 0;
        return this;
    }

    public JDDisplayImageOptions showImageOnFail(int drawableRes) {
        imageResOnFail = drawableRes;
        return this;
    }

    public JDDisplayImageOptions showImageForEmptyUri(int drawableRes) {
        imageResForEmptyUri = drawableRes;
        return this;
    }

    public JDDisplayImageOptions resetViewBeforeLoading(boolean reset) {
        resetViewBeforeLoading = reset;
        return this;
    }

    /** Fresco keeps its own memory cache, so this changes nothing. */
    public JDDisplayImageOptions cacheInMemory(boolean cache) {
        return this;
    }

    /** Fresco picks the bitmap config itself, so this changes nothing. */
    public JDDisplayImageOptions bitmapConfig(Bitmap.Config config) {
        return this;
    }

    public JDDisplayImageOptions displayer(JDRoundedBitmapDisplayer displayer) {
        this.displayer = displayer;
        return this;
    }

    public JDDisplayImageOptions setResizeOptions(ResizeOptions resizeOptions) {
        this.resizeOptions = resizeOptions;
        return this;
    }

    public JDDisplayImageOptions setReportListener(JDImageReportListener listener) {
        reportListener = listener;
        return this;
    }

    /** Drawable shown while loading (and in place of the old image when resetViewBeforeLoading), or null. */
    public Drawable getImageOnLoading(Resources res) {
        if (imageOnLoading != null) {
            return imageOnLoading;
        }
        return imageResOnLoading != 0 ? res.getDrawable(imageResOnLoading) : null;
    }

    /** Drawable resource shown when loading fails, or 0. */
    public int getImageResOnFail() {
        return imageResOnFail;
    }

    /** Drawable resource shown for an empty URL, or 0. */
    public int getImageResForEmptyUri() {
        return imageResForEmptyUri;
    }

    public boolean isResetViewBeforeLoading() {
        return resetViewBeforeLoading;
    }

    /** Corner radius in pixels, 0 for square corners. */
    public int getCornerRadius() {
        return displayer == null ? 0 : displayer.getCornerRadius();
    }

    public ResizeOptions getResizeOptions() {
        return resizeOptions;
    }

    public JDImageReportListener getReportListener() {
        return reportListener;
    }
}
