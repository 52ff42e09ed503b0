/*
 * Shows one comment as a tip: the commenter's avatar, the comment text and the product attributes.
 * Callers size and place it with initLayoutParam and fill it with showData; passing null hides it
 * but keeps its space.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.productdetail.core.entitys.detailcomment.PdCommentItemInfo;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 顶部评论提醒
 */

public class PdTopCommentTipView extends RelativeLayout {
    private SimpleDraweeView userIcon;
    private TextView commentText;
    private TextView sizeColor;
    /**
     * No URL, a failed load and a load in progress all fall back to the same default avatar
     * drawable.
     */
    private JDDisplayImageOptions imageOptions = new JDDisplayImageOptions()
            .showImageForEmptyUri(R.drawable.lib_pd_defult_useravtor)
            .showImageOnFail(R.drawable.lib_pd_defult_useravtor)
            .showImageOnLoading(R.drawable.lib_pd_defult_useravtor);

    public PdTopCommentTipView(Context context) {
        this(context, null);
    }

    public PdTopCommentTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PdTopCommentTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.cu, this, true);
        userIcon = findViewById(R.id.nx);
        commentText = findViewById(R.id.nt);
        sizeColor = findViewById(R.id.nr);
        setBackgroundResource(R.drawable.pd_top_comment_tip_bg);
    }

    /**
     * Changes the caller's params in place and applies them: 13 dp side margins, wrapped width and
     * a fixed 45 dp height, each converted to pixels by DPIUtil.
     */
    public void initLayoutParam(MarginLayoutParams layoutParams){
        layoutParams.leftMargin = DPIUtil.dip2px(13);
        layoutParams.rightMargin = DPIUtil.dip2px(13);
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = DPIUtil.dip2px(45);
        setLayoutParams(layoutParams);
    }

    public void showData(PdCommentItemInfo info){
        if (info != null){
            setVisibility(VISIBLE);
            JDImageUtils.displayImage(info.userImgUrl, userIcon, imageOptions);
            // Empty or null fields are cleared to empty text rather than skipped, so text from a
            // previously shown comment does not stay on screen when new data arrives.
            if (!TextUtils.isEmpty(info.commentData)){
                commentText.setText(info.commentData);
            }else {
                commentText.setText("");
            }
            if (!TextUtils.isEmpty(info.mProductAttr)){
                sizeColor.setText(info.mProductAttr);
            }else {
                sizeColor.setText("");
            }
        }else {
            // INVISIBLE keeps the tip's layout space, so the views around it do not move when
            // there is no comment.
            setVisibility(INVISIBLE);
        }
    }

}
