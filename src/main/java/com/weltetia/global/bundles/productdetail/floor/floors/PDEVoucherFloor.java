/*
 * Shows an e-voucher section: a shop address with a leading icon, a validity period and a sized
 * example image, plus a layer with the full address. showData stores the entry, drops any address
 * layer already built, and fills the three parts through showAddress, showValidityPeriod and
 * showEVoucherImage. The views are looked up in initView, so showData relies on it having run
 * first, and onDestroyView clears them. Tapping the "more" link builds the layer with
 * showLayerService when none exists and posts it on the event bus.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import app.productdetail.viewholder.TypedViewHolder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.event.SimpleEvent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.evoucher.PDEVoucherEntry;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.jd.lib.productdetail.core.views.VerticalImageSpan;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.utils.DPIUtil;


/**
 * 商详电子凭证Floor
 */
public class PDEVoucherFloor extends BaseFloor<TypedViewHolder> {
    private TextView mAddressContent;
    private LinearLayout mAddressMore;
    private LinearLayout mPeriodLayout;
    private TextView mValidityPeriod;
    private View mPeriodLine;
    private View mImageLine;
    private SimpleDraweeView mEVoucherImage;
    private ScrollView mEVoucherScrollView;
    /**
     * Last entry passed to showData; showLayerService reads its address.
     */
    private PDEVoucherEntry mEVoucherEntry;
    // 商详电子凭证图片宽高比
    private final float IMAGE_RATIO = 30f / 245f;


    public PDEVoucherFloor(Context context, ProductDetailEntity data, int polymerId, ViewGroup rootLayout) {
        super(context, data, polymerId, rootLayout);
    }

    @Override
    protected void initView() {
        mAddressContent = findViewById(R.id.j6);
        mPeriodLayout = findViewById(R.id.jc);
        mValidityPeriod = findViewById(R.id.jd);
        mPeriodLine = findViewById(R.id.jb);
        mImageLine = findViewById(R.id.ja);
        mEVoucherImage = findViewById(R.id.j_);
        mAddressMore = findViewById(R.id.j8);
        mAddressMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scroll view is built on the first tap and reused afterwards. Its text is the
                // address at the time it was built, until showData or onDestroyView clears it.
                if (null == mEVoucherScrollView) {
                    showLayerService();
                }
                getEventBus().post(new SimpleEvent("action_event_layer_evoucher", mEVoucherScrollView));
            }
        });
    }

    @Override
    protected void onCreatedView() {
        mLayoutId = R.layout.ac;
    }

    @Override
    protected void onDestroyView() {
        // Releases the view references; showData and the click handler use these fields without
        // null checks, so initView must have set them again before either runs.
        mAddressContent = null;
        mAddressMore = null;
        mPeriodLayout = null;
        mValidityPeriod = null;
        mPeriodLine = null;
        mImageLine = null;
        mEVoucherImage = null;
        mEVoucherScrollView = null;
    }

    @Override
    public void showData(FloorEntity floorEntity) {
        if (floorEntity == null || floorEntity.mData == null) {
            hideFloor();
            return;
        }
        // The cast assumes the data is a PDEVoucherEntry.
        mEVoucherEntry = (PDEVoucherEntry) floorEntity.mData;
        mEVoucherScrollView = null;
        if (mEVoucherEntry == null) {
            hideFloor();
            return;
        }
        // 展示详细地址
        showAddress(mEVoucherEntry.address);
        // 展示有效期
        showValidityPeriod(mEVoucherEntry.timeTip);
        // 展示电子票示例图
        showEVoucherImage(mEVoucherEntry.guideImg);
    }

    /**
     * 展示详细地址
     */
    private void showAddress(String address) {
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.lib_pd_evoucher_shop);
        if (drawable != null) {
            // Bounds are set to the drawable's minimum size so the span has a size to draw.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
            imageSpan.setMargin(DPIUtil.dip2px(1f));
            // The shop icon replaces the first of the two leading spaces on screen, and the second
            // space separates it from the address; a null address appears as the text "null".
            SpannableString spannableString = new SpannableString("  " + address);
            spannableString.setSpan(imageSpan, 0, 1, 1);
            mAddressContent.setText(spannableString);
        } else {
            mAddressContent.setText(address);
        }
        // 需延迟获取该字段的height，否则该height一直为0，获取不到lineCount，无法判断是否存在“更多”
        mAddressContent.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        Layout layout = mAddressContent.getLayout();
                        if (null != layout) {
                            int lineCount = layout.getLineCount();
                            // Checks only the last line: a positive ellipsis count means the text
                            // was cut, as with a one-line address too long for its width.
                            int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
                            // 单行最后字符没完整显示，即代表后面还有更多字符未显示，需显示“更多”文案
                            if (ellipsisCount > 0) {
                                mAddressMore.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // With no layout yet the link is shown anyway; neither branch ever
                            // sets it back to hidden.
                            mAddressMore.setVisibility(View.VISIBLE);
                        }
                        // Removed after one run, so the check happens once per showAddress call;
                        // returning false cancels the current draw pass.
                        mAddressContent.getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }
                }
        );
    }

    /**
     * 展示有效期
     */
    private void showValidityPeriod(String validityPeriod) {
        // An empty or null period hides both the period row and its divider.
        if (!TextUtils.isEmpty(validityPeriod)) {
            mValidityPeriod.setText(validityPeriod);
        } else {
            mPeriodLayout.setVisibility(View.GONE);
            mPeriodLine.setVisibility(View.GONE);
        }
    }

    /**
     * 展示电子凭证示例图
     */
    private void showEVoucherImage(String imageUrl) {
        // The image spans the screen width less 12dp on each side, and its height follows
        // IMAGE_RATIO; e.g. on a 1080px-wide screen at density 3, the width is 1080 - 2 * 36 =
        // 1008px and the height is (int) (1008 * 30 / 245) = 123px.
        int imageWidth = (DPIUtil.getWidth() - DPIUtil.dip2px(12f) * 2);
        // 设置实际图片宽高
        ViewGroup.LayoutParams layoutParams = mEVoucherImage.getLayoutParams();
        layoutParams.height = (int) (imageWidth * IMAGE_RATIO);
        layoutParams.width = imageWidth;
        mEVoucherImage.setLayoutParams(layoutParams);

        JDImageUtils.displayImage(imageUrl, mEVoucherImage);

        JDDisplayImageOptions options = new JDDisplayImageOptions()
                .cacheInMemory(true).cacheInMemory(true);
        // On failure a bundled placeholder replaces the image; the other callbacks do nothing.
        JDImageUtils.displayImage(imageUrl, mEVoucherImage, options, new JDImageLoadingListener() {
            @Override
            public void onLoadingFailed(String url, View view, JDFailReason failReason) {
                mEVoucherImage.setImageResource(R.drawable.lib_pd_evoucher_image);
            }

            @Override
            public void onLoadingStarted(String url, View view) {
            }

            @Override
            public void onLoadingComplete(String url, View view, Bitmap bitmap) {
            }

            @Override
            public void onLoadingCancelled(String url, View view) {
            }
        });
    }

    /**
     * 详细地址弹层
     */
    protected void showLayerService() {
        // The text stays empty when no entry has been shown yet.
        String content = "";
        if (mEVoucherEntry != null) {
            content = mEVoucherEntry.address;
        }

        // The new view is kept in the field, so the click handler posts it and reuses it on later
        // taps.
        mEVoucherScrollView = new ScrollView(mContext);
        mEVoucherScrollView.setPadding(DPIUtil.dip2px(20), 0, DPIUtil.dip2px(20), 0);
        mEVoucherScrollView.setVerticalScrollBarEnabled(false);
        TextView mTextView = new TextView(mContext);
        mTextView.setText(content);
        mTextView.setPadding(0, 0, 0, DPIUtil.dip2px(20));
        mEVoucherScrollView.addView(mTextView);
    }

}
