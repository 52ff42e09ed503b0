/*
 * Renders one short-video review entry on the product detail page. bindData2View fills the avatar,
 * membership badge, product attribute, nickname, star rating and text from a
 * PDCommentVideoItemInfo, then showImage fills the video cover and duration. Both rely on the
 * child views and image options set up in initView. The bound item is kept in mCommentVideoItem,
 * which showImage and onClick read. onClick routes by view id: the video container plays the
 * video, the badge opens a membership page after login, and any other click posts an event to open
 * the comment page and records the click.
 */
package com.weltetia.global.bundles.productdetail.view;

import app.constants.JumpHelper;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.productdetail.core.entitys.detailcomment.PDCommentVideoItemInfo;
import com.jd.lib.productdetail.core.entitys.detailcomment.PdCommentItemInfo;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.jd.lib.productdetail.core.utils.PDVideoPlayer;
import com.jd.lib.productdetail.core.views.PDBaseLinearView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.unification.uniconfig.UnIconConfigHelper;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.bundles.productdetail.ProductDetailActivity;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.constant.UserLevel;

/**
 * 短视频评价条目
 */
public class PDACommentVideoItemView extends PDBaseLinearView implements View.OnClickListener {

    /**
     * 会员图像
     */
    private ImageView mMemberType;
    /**
     * 评论分值
     */
    private RatingBar mRatingBar;
    /**
     * 用户头像
     */
    private ImageView mUserHeadImg;
    /**
     * 用户昵称
     */
    private TextView mUserName;
    /**
     * 评论内容
     */
    private TextView mCommentContentView;
    /**
     * 商品属性
     */
    private TextView mProductStyle;

    /**
     * 视频容器
     */
    public FrameLayout mCommentVideoContainer;
    /**
     * 视频封面图
     */
    private SimpleDraweeView mVideoImgView;
    /**
     * 视频时长
     */
    private TextView mTimeView;

    /**
     * Built once in initView and reused for the avatar and badge loads, with reset-before-loading
     * turned off.
     */
    private JDDisplayImageOptions options;

    /**
     * 短视频评价条目对象
     */
    private PDCommentVideoItemInfo mCommentVideoItem;

    public PDACommentVideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null or empty string becomes "", so text from an earlier bind is cleared instead of left
     * in place.
     */
    private void getCommentContent(String item) {
        if (!TextUtils.isEmpty(item)) {
            mCommentContentView.setText(item);
        } else {
            mCommentContentView.setText("");
        }
    }

    /**
     * A null item hides the whole entry and returns before mCommentVideoItem is touched, so any
     * earlier item stays stored for clicks.
     */
    public void bindData2View(PDCommentVideoItemInfo item) {
        if (item == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        mCommentVideoItem = item;

        // The avatar is loaded only for a non-empty URL; otherwise the view keeps whatever image
        // it already had.
        if (!TextUtils.isEmpty(item.userImgUrl)) {
            JDImageUtils.displayImage(item.userImgUrl, mUserHeadImg, options, false);
        }

        // The badge is chosen from plusAvailable. "101" loads the icon for plusLogoId, or a
        // bundled drawable when there is no id. "201" always loads from plusLogoId. Any other
        // value falls through to the user-level check, and with neither case matching the badge is
        // hidden.
        if (!TextUtils.isEmpty(item.plusAvailable) && (TextUtils.equals("201", item.plusAvailable) || TextUtils.equals("101", item.plusAvailable))) {
            mMemberType.setVisibility(VISIBLE);
            if (TextUtils.equals("101", item.plusAvailable)) {
                if(!TextUtils.isEmpty(item.plusLogoId)){
                    JDImageUtils.displayImage(UnIconConfigHelper.getPath4DraweeView(item.plusLogoId), mMemberType, options, false);
                }else{
                    mMemberType.setImageResource(R.drawable.lib_pd_plus_linkist);
                }
            } else if (TextUtils.equals("201", item.plusAvailable)) {
                JDImageUtils.displayImage(UnIconConfigHelper.getPath4DraweeView(item.plusLogoId), mMemberType, options, false);
            }
        } else if (TextUtils.equals(mCommentVideoItem.isShowUserLevel, "1")) {
            mMemberType.setVisibility(VISIBLE);
            mMemberType.setImageResource(UserLevel.getTypeById(mCommentVideoItem.userLevel).getTumbleResId());
        } else {
            mMemberType.setVisibility(GONE);
        }

        // Hidden first and shown only for a non-empty attribute, so a previous item's attribute
        // does not stay visible.
        mProductStyle.setVisibility(GONE);
        if (!TextUtils.isEmpty(item.mProductAttr)) {
            mProductStyle.setVisibility(VISIBLE);
            mProductStyle.setText(item.mProductAttr);
        }

        mUserName.setText(item.userNickName);
        mRatingBar.setVisibility(GONE);
        if (!TextUtils.isEmpty(item.commentScore)) {
            // Float.parseFloat throws NumberFormatException on non-numeric text. A negative score
            // is drawn as 5 stars, so "-1" gives 5, while "3.5" gives 3.5.
            float score = Float.parseFloat(item.commentScore);
            mRatingBar.setRating(score < 0 ? 5 : score);
            mRatingBar.setVisibility(VISIBLE);
        }
        getCommentContent(item.commentData);

        // Runs last because showImage reads mCommentVideoItem, which was set above.
        showImage();
    }

    @Override
    protected void initView() {
        mRatingBar = findViewById(R.id.ia);
        mUserHeadImg = (SimpleDraweeView) findViewById(R.id.ie);
        mMemberType = (SimpleDraweeView) findViewById(R.id.ih);
        // The badge, the whole entry and the video container (below) all share this listener, and
        // onClick tells them apart by view id.
        mMemberType.setOnClickListener(this);
        setOnClickListener(this);

        // 设置RatingBar的显示高度
        int aheight = getResources().getDrawable(R.drawable.lib_pd_comment_ratingbar_small_progress).getIntrinsicHeight() + 1;
        // Height is the star drawable's intrinsic height plus one pixel: a 12 px drawable gives a
        // 13 px bar.
        ViewGroup.LayoutParams layoutParams = mRatingBar.getLayoutParams();
        layoutParams.height = aheight;
        mRatingBar.setLayoutParams(layoutParams);

        mUserName = findViewById(R.id.ig);
        mCommentContentView = findViewById(R.id.hw);
        mProductStyle = findViewById(R.id.i6);
        mCommentVideoContainer = findViewById(R.id.ii);
        mVideoImgView = findViewById(R.id.ij);
        mTimeView = findViewById(R.id.ik);
        mCommentVideoContainer.setOnClickListener(this);
        options = JDDisplayImageOptions.createSimple();
        options.resetViewBeforeLoading(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        PdCommentItemInfo entity = mCommentVideoItem;
        // Stays "" when nothing has been bound yet; otherwise it holds the item's position for
        // click tracking.
        String curPosition = "";
        if (entity != null) {
            curPosition = String.valueOf(entity.mCurPosition);
        }
        if (R.id.ii == id) {
            PDVideoPlayer videoPlayer = new PDVideoPlayer(mContext);
            videoPlayer.play(mCommentVideoItem.sku, mCommentVideoItem.largeVideoImgUrl, null);
        } else if (R.id.ih == id) {
            // The cast requires mContext to be a ProductDetailActivity, or a ClassCastException
            // follows. The runnable runs through the login helper, so the jump is gated on login.
            LoginUserHelper.getInstance().executeLoginRunnable((ProductDetailActivity) mContext, new Runnable() {
                @Override
                public void run() {
                    // Opens plusAddress only when plusAvailable is non-empty and not "0".
                    if (!TextUtils.isEmpty(mCommentVideoItem.plusAvailable) && !TextUtils.equals(mCommentVideoItem.plusAvailable, "0")) {
                        JumpHelper.jumpToUrl(mContext, null, mCommentVideoItem.plusAddress);
                    }
                }
            });
        } else {
            // A click anywhere else on the entry asks the activity to switch to the comment page,
            // then logs the click with the position and the product's search parameter.
            EventBusHolder.getInstance(mManagerKey).postEventWithExtras("pd_ProductDetailActivity", "pd_ProductDetailActivity_tocCommentPage", 0, "0");
            PDHelper.onClick("Productdetail_Comments", curPosition, "com.weltetia.global.bundles.productdetail.ProductDetailActivity", mProduct.getSearchParam());
        }
    }

    @Override
    public void onDestoryView() {
        mRatingBar = null;
        mUserName = null;
        mCommentContentView = null;
        mCommentVideoContainer = null;
    }


    /**
     * 加载图片
     */
    protected void showImage() {
        // The video section is shown only when the item has a video URL; otherwise the whole
        // container is hidden.
        if (!TextUtils.isEmpty(mCommentVideoItem.videoUrl)) {
            mCommentVideoContainer.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(mCommentVideoItem.largeVideoImgUrl)) {
                // Loaded without options. If loading fails, the listener swaps in the bundled
                // default cover, and a missing cover URL gets the same default directly.
                JDImageUtils.displayImage(mCommentVideoItem.largeVideoImgUrl, mVideoImgView, null, new JDSimpleImageLoadingListener() {

                    @Override
                    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
                        if (mVideoImgView != null) {
                            mVideoImgView.setImageResource(R.drawable.lib_pd_comment_video_cover);
                        }
                    }
                });
            } else {
                mVideoImgView.setImageResource(R.drawable.lib_pd_comment_video_cover);
            }
            if (!TextUtils.isEmpty(mCommentVideoItem.videoTime)) {
                mTimeView.setVisibility(VISIBLE);
                // The duration gets the string resource appended, so videoTime "15" is shown as
                // "15" followed by that text.
                mTimeView.setText(mCommentVideoItem.videoTime + mContext.getString(R.string.d2));
            } else {
                mTimeView.setVisibility(GONE);
            }
        } else {
            mCommentVideoContainer.setVisibility(GONE);
        }
    }
}
