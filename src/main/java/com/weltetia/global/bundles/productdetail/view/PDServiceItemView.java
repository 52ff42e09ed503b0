/*
 * Builds one service row in code. A title label sits on the left, and to its right is a horizontal
 * container with the content text and a trailing arrow image that starts hidden. The constructor
 * stores the title and runs initView. initView must create the title before the content, because
 * the content container is placed relative to the title's id. Callers then set text, color and
 * margins. setContentText records the text in showText, and showContentImg later reuses it to
 * prefix the text with an inline icon and reveal the arrow.
 */
package com.weltetia.global.bundles.productdetail.view;


import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.utils.DPIUtil;

@SuppressLint("ViewConstructor")
public class PDServiceItemView extends RelativeLayout {

    public TextView mServerItemTitle;
    public TextView mServerItemContent;
    private Context mContext;
    private String mServerTitleText;
    private LinearLayout mContentContainer;
    private ImageView mImageView;
    /**
     * Holds the last text passed to setContentText. showContentImg rebuilds the displayed string
     * from this field rather than reading it back from the TextView.
     */
    private CharSequence showText;

    public PDServiceItemView(Context context, String title) {
        super(context);
        mContext = context;
        mServerTitleText = title;
        initView();
    }

    private void getTitleView() {
        mServerItemTitle = new TextView(mContext);
        mServerItemTitle.setText(mServerTitleText);
        // The id is assigned so the content container's RIGHT_OF rule in getContentView can refer
        // to the title.
        mServerItemTitle.setId(R.id.mh);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = DPIUtil.dip2px(2f);
        addView(mServerItemTitle, layoutParams);
    }

    private void getContentView() {
        mContentContainer = new LinearLayout(mContext);
        mContentContainer.setId(R.id.mf);

        LayoutParams contentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The container starts after the title's right edge plus its 2dp margin, so MATCH_PARENT
        // here means the width left after the title.
        contentLayoutParams.addRule(RelativeLayout.RIGHT_OF, mServerItemTitle.getId());

        mServerItemContent = new TextView(mContext);
        mServerItemContent.setTextColor(getResources().getColor(R.color.f));
        mServerItemContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        // Weight 1 lets the text take all the width left after the wrap-content arrow image, which
        // keeps the arrow at the far right.
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
        mContentContainer.addView(mServerItemContent, textLayoutParams);

        mImageView = new ImageView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        mContentContainer.addView(mImageView, layoutParams);

        mImageView.setImageResource(R.drawable.lib_pd_more);
        // Stays GONE, taking no space, until showContentImg makes it visible.
        mImageView.setVisibility(View.GONE);

        addView(mContentContainer, contentLayoutParams);
    }

    private void initView() {
        getTitleView();
        getContentView();
    }

    public void hiddenContentLayout() {
        mContentContainer.setVisibility(GONE);
    }

    public void hideTitle() {
        if (mServerItemTitle != null) {
            // INVISIBLE rather than GONE keeps the title's width, so the content stays lined up
            // where it would sit beside a title.
            mServerItemTitle.setVisibility(INVISIBLE);
        }
    }

    /**
     * Takes a dp value and converts it to pixels, then writes it into the container's existing
     * RelativeLayout params in place.
     */
    public void setContentBottomMargin(int bottomMargin) {
        if (mContentContainer != null) {
            LayoutParams layoutParams = (LayoutParams) mContentContainer.getLayoutParams();
            layoutParams.bottomMargin = DPIUtil.dip2px(bottomMargin);
        }
    }

    /**
     * Accepts colors with or without a leading hash, so "E4393C" becomes "#E4393C".
     * Color.parseColor throws IllegalArgumentException on strings it cannot parse. A null or empty
     * color leaves the current color.
     */
    public void setContentColor(String color) {
        if (mServerItemContent != null && !TextUtils.isEmpty(color)) {
            String newColor;
            if (!color.startsWith("#")) {
                newColor = "#" + color;
            } else {
                newColor = color;
            }
            mServerItemContent.setTextColor(Color.parseColor(newColor));
        }
    }

    public void setContentColorRes(@ColorRes int color) {
        if (mServerItemContent != null) {
            mServerItemContent.setTextColor(ContextCompat.getColor(mContext, color));
        }
    }

    /**
     * Empty or null text hides this whole row, not just the content. Passing link as true installs
     * LinkMovementMethod so clickable spans respond to taps; false leaves any movement method set
     * earlier in place.
     */
    public void setContentText(String text, boolean link) {
        // Stored before the null check so showContentImg can use it later.
        this.showText = text;
        if (mServerItemContent != null) {
            if (TextUtils.isEmpty(text)) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
                mServerItemContent.setText(text);

                if (link) {
                    mServerItemContent.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        }
    }

    /**
     * Rewrites the content as a single line ellipsized at the end, with an icon in front. The icon
     * is the given bitmap, or the lib_pd_sendto drawable when the bitmap is null.
     */
    public void showContentImg(Bitmap bitmap) {
        if (mServerItemContent != null) {
            mServerItemContent.setSingleLine(true);
            mServerItemContent.setEllipsize(TextUtils.TruncateAt.END);
            SpannableString spanString = new SpannableString("    " + showText);
            ImageSpan d = null;
            if (bitmap != null) {
                d = new ImageSpan(mContext, bitmap, DynamicDrawableSpan.ALIGN_BASELINE);
            } else {
                d = new ImageSpan(mContext, R.drawable.lib_pd_sendto, DynamicDrawableSpan.ALIGN_BASELINE);
            }
            // The span covers indexes 0 to 2, so the image replaces three of the four leading
            // spaces and the fourth stays as a gap before the text.
            spanString.setSpan(d, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mServerItemContent.setText(spanString);
            mImageView.setVisibility(VISIBLE);
        }
    }
}
