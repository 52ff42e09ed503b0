/*
 * Shows an animated lucky coupon entry image with a close button that appears only after the image
 * loads successfully. The layout is inflated straight into this frame, the image is chosen by app
 * language and loaded through a Fresco controller, and callers attach open and close actions
 * through the two setters. If initialization throws, the exception is printed and the view fields
 * may stay null, which the setters check for.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.info.ImageOriginListener;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.sdk.language.LanguageController;

import javax.annotation.Nullable;

/**
 * @Description 幸运抢购入口
 */
public class PDLuckyCouponViewBottom extends FrameLayout {

    private SimpleDraweeView luckyCouponBottom;
    private SimpleDraweeView luckyCouponClose;

    public PDLuckyCouponViewBottom(@NonNull Context context) {
        this(context, null);
    }

    public PDLuckyCouponViewBottom(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PDLuckyCouponViewBottom(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            // Catching here keeps a failed inflate or image setup from failing view construction.
            initView(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initView(Context context) {
        // Attaching to this frame lets the following findViewById calls find the inflated children
        // on this view.
        LayoutInflater.from(context).inflate(R.layout.bf, this, true);
        luckyCouponBottom = findViewById(R.id.pi);
        luckyCouponClose = findViewById(R.id.pj);
        // Hidden until the image load reports success, so no close button shows over a missing
        // image.
        luckyCouponClose.setVisibility(View.GONE);
        //创建图片url
        Uri uri ;
        String languageCode = LanguageController.getAppLanguageCode();
        // Only the exact code th_TH picks the alternate image; any other code, including null,
        // uses the default one.
        if ("th_TH".equals(languageCode)){
            uri = Uri.parse("http://img.example/lucky_coupon_th.gif");
        }else {
            uri = Uri.parse("http://img.example/lucky_coupon.gif");
        }

        //创建DraweeController
        AbstractDraweeController animatedDrawableController = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .setImageOriginListener(new ImageOriginListener() {
                    @Override
                    public void onImageLoaded(String imageUri, int imageOrigin, boolean requestSuccess, @Nullable String ultimateProducerName) {
                        // Failed loads leave the close button hidden; a success posts the change
                        // to this view's message queue rather than setting it inside the callback.
                        if (requestSuccess){
                            try {
                                PDLuckyCouponViewBottom.this.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        luckyCouponClose.setVisibility(VISIBLE);
                                    }
                                });
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .build();
        luckyCouponBottom.setController(animatedDrawableController);
    }

    /**
     * @Description 打开优惠券界面监听
     */
    public void setCouponClickListener(final OnClickListener clickListener) {
        // Each call replaces any earlier listener; a null clickListener leaves the image clickable
        // but doing nothing.
        if (luckyCouponBottom != null) {
            luckyCouponBottom.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });
        }
    }


    /**
     * @Description 关闭按钮监听
     */
    public void setCouponCloseClickListener(final OnClickListener clickListener) {
        // This view does not hide itself on close; what closing does is up to the given listener.
        if (luckyCouponClose != null) {
            luckyCouponClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });
        }
    }
}
