/*
 * Shows one product comment on the product detail page: avatar, star rating, nickname, badges,
 * style text, comment body, a strip of up to four media tiles and a praise (thumb-up) control.
 * initView looks up the child views once. bindData2View then stores the comment in
 * mCommentItemInfo and commentInfo and fills every view, calling showMedia and setPraise, which
 * read those fields, so binding must happen before any click path runs. Most taps go through the
 * shared onClick, which drops taps that come within a second of the last accepted one and
 * dispatches by view id to the comment list, the media viewer or a membership page. The praise
 * control and the video cover use their own listeners and talk to the host through tagged events
 * on the event bus.
 */
package com.weltetia.global.bundles.productdetail.view;

import app.constants.JumpHelper;
import app.event.TaggedEvent;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.jd.lib.productdetail.core.entitys.detailcomment.PdCommentInfo;
import com.jd.lib.productdetail.core.entitys.detailcomment.PdCommentItemInfo;
import com.jd.lib.productdetail.core.entitys.detailcomment.PdCommentPictureInfo;
import com.jd.lib.productdetail.core.entitys.detailcomment.PdCommentVideoInfo;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.jd.lib.productdetail.core.utils.PDTracker;
import com.jd.lib.productdetail.core.views.PDBaseLinearView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.mediapreview.PlayerStateListener;
import com.weltetia.common.mediapreview.video.PureVideoView;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.bundles.productdetail.ProductDetailActivity;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.util.ProductDetailRouter;
import com.weltetia.jdsdk.constant.UserLevel;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.NetUtils;

public class PDACommentItemView extends PDBaseLinearView implements View.OnClickListener {
    /**
     * Drawable for each member level, indexed by the parsed level. Slot 0 holds 0 so levels 1 to 4
     * map straight to their entry, and level 0 is rejected by the range check in bindData2View.
     */
    private static final int[] memberLevelId = {0, R.drawable.pd_member_level_1, R.drawable.pd_member_level_2,
                                                R.drawable.pd_member_level_3, R.drawable.pd_member_level_4};
    //加载、显示图片的设置
    private JDDisplayImageOptions imageOptions = new JDDisplayImageOptions().showImageForEmptyUri(R.drawable.lib_pd_defult_useravtor).showImageOnFail(R.drawable.lib_pd_defult_useravtor).showImageOnLoading(R.drawable.lib_pd_defult_useravtor);
    //评论人头像
    private SimpleDraweeView mUserHeadImg;
    //评分
    private RatingBar mRatingBar;
    //用户名
    private TextView mUserName;
    //是否品质评价
    private ImageView mQualityView;
    //用户等级图标
    private ImageView mMemberType;
    /**
     * Image options for the media thumbnails, created in initView; unlike imageOptions it sets no
     * placeholder drawables and has resetViewBeforeLoading turned off.
     */
    private JDDisplayImageOptions options;
    //评论文字内容
    private TextView mCommentContentView;
    //更多照片,最多显示四张图片
    private LinearLayout mPicContainer;
    private String mSkuId;
    /**
     * The comment currently bound; assigned only when bindData2View gets a non-null item, so a
     * null bind hides the view but leaves the previous item in place.
     */
    private PdCommentItemInfo mCommentItemInfo;
    /**
     * Section-level comment data; setPraise reads its praise switch, so it is assigned together
     * with the item.
     */
    private PdCommentInfo commentInfo;
    /**
     * Shared-preferences key. While its value is true, which is also the default when the key is
     * absent, tapping a video cover off Wi-Fi shows the reminder dialog first. Ticking the dialog
     * checkbox and taking the negative button stores false, and the dialog is skipped from then
     * on.
     */
    public final static String IS_REMIND_NONE_WIFI = "is_remind_none_wifi";
    /**
     * Checkbox of the most recently created reminder dialog; each createDialog call reassigns it,
     * and that dialog's negative button reads it.
     */
    private CheckBox dialogCheckBox;

    /**
     * 显示的款式信息
     */
    private TextView mProductStyle;

    /**
     * Minimum gap in milliseconds between two accepted taps in onClick.
     */
    private static final int TIME_INTERVAL = 1000; // 设置点击间隔
    /**
     * Time of the last accepted tap; it starts at 0, so the first tap always passes.
     */
    private long mLastClickTime = 0;

    private TextView praiseCount;
    private SimpleDraweeView praiseIcon;
    private ImageView memberLevelImg;

    public PDACommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates one tile for a comment video and appends it to mPicContainer. showMedia calls it
     * before adding photo tiles, so the video takes the first slot. The tile shows the cover
     * image, the length and a play icon, while the player view inside is set to GONE.
     */
    private void addVideoView(PdCommentVideoInfo videoInfo) {
        // Inflated with attachToRoot false so the container's layout params apply, but the tile is
        // only added at the end, after its listeners are wired.
        PDCornerSquareLayout squareLayout = (PDCornerSquareLayout) LayoutInflater.from(getContext()).inflate(R.layout.p, mPicContainer, false);
        final SimpleDraweeView contentImage = (SimpleDraweeView) squareLayout.findViewById(R.id.f5);
        JDImageUtils.displayImage(videoInfo.mainUrl, contentImage);
        TextView timeView = (TextView) squareLayout.findViewById(R.id.f9);
        // The length is shown with an "s" suffix, e.g. a videoLength of 15 reads "15s".
        timeView.setText(videoInfo.videoLength+"s");

        final PureVideoView videoView = (PureVideoView)squareLayout.findViewById(R.id.f6);
        videoView.setVisibility(GONE);
        final ImageView contentPlay = (ImageView) squareLayout.findViewById(R.id.f_);
        // When playback ends, the cover and play icon are shown over the player again.
        videoView.setOnCompletionListener(new PlayerStateListener() {
            @Override
            public void onCompletion() {
                contentImage.setVisibility(VISIBLE);
                contentPlay.setVisibility(VISIBLE);
            }
        });
        // Taps on the player go to the shared onClick, whose R.id.f6 branch stops playback and
        // opens the media viewer.
        videoView.setOnClickListener(this);
        // The cover tap checks the network first; with no network nothing happens.
        contentImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtils.isNetworkAvailable()){
                    // The reminder appears only when the preference still allows it and the
                    // connection is not Wi-Fi. Otherwise the tap goes straight to the shared
                    // onClick as if the cover had been tapped.
                    if (CommonUtil.getJdSharedPreferences().getBoolean(IS_REMIND_NONE_WIFI, true) && !NetUtils.isWifi()) {
                        final JDDialog remindDialog = createDialog();
                        remindDialog.negButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The choice is saved only on this path, where the user goes on;
                                // apply writes the preference asynchronously.
                                if (dialogCheckBox != null && dialogCheckBox.isChecked()) {
                                    CommonUtil.getJdSharedPreferences().edit().putBoolean(IS_REMIND_NONE_WIFI, false).apply();
                                }
                                remindDialog.cancel();
                                // Goes on to the shared onClick with the cover view, which lands
                                // in the R.id.f5 branch and opens the media viewer at index 0. The
                                // one-second debounce there still applies.
                                PDACommentItemView.this.onClick(contentImage);
                            }
                        });
                        // This button only closes the dialog, so nothing is opened.
                        remindDialog.posButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                remindDialog.cancel();
                            }
                        });
                        remindDialog.show();
                    } else {
                        PDACommentItemView.this.onClick(contentImage);
                    }
                }
            }
        });
        mPicContainer.addView(squareLayout);
    }

    /**
     * Builds the reminder dialog from layout R.layout.s and wires its message, two buttons and
     * checkbox by id. Each call creates a new dialog and replaces dialogCheckBox, and callers
     * attach the real button actions afterwards.
     */
    private JDDialog createDialog() {
        JDDialog dialog = new JDDialog(getContext());
        dialog.setContentView(R.layout.s);

        dialog.messageView = (TextView) dialog.findViewById(R.id.a3);
        dialog.messageView.setText(mContext.getString(R.string.d3));
        dialog.posButton = (Button) dialog.findViewById(R.id.a5);
        dialog.posButton.setText(mContext.getString(R.string.de));
        dialog.useCancelClickEvent(dialog.posButton);
        dialog.negButton = (Button) dialog.findViewById(R.id.a4);
        dialog.negButton.setText(mContext.getString(R.string.f6));
        dialog.useCancelClickEvent(dialog.negButton);
        // Touching outside closes the dialog without opening anything, the same as the positive
        // button.
        dialog.setCanceledOnTouchOutside(true);
        dialogCheckBox = (CheckBox) dialog.findViewById(R.id.a2);
        dialogCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        return dialog;
    }

    /**
     * Uses INVISIBLE rather than GONE, so the row keeps its height; does nothing if the layout has
     * no divider view.
     */
    public void hideDivider(){
        View dividerView = findViewById(R.id.hy);
        if (dividerView != null){
            dividerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Looks up and configures the child views; this must run before bindData2View, which uses them
     * without null checks.
     */
    @Override
    protected void initView() {
        mRatingBar = (RatingBar) findViewById(R.id.ia);
        mUserHeadImg = (SimpleDraweeView) findViewById(R.id.ie);
        mQualityView = (ImageView) findViewById(R.id.i7);
        mMemberType = (SimpleDraweeView) findViewById(R.id.ih);
        // The membership icon goes through the shared onClick, whose R.id.ih branch opens the
        // membership page after login.
        mMemberType.setOnClickListener(this);

        //设置ratingbar的大小适应图片
        Drawable drawable = getResources().getDrawable(R.drawable.lib_pd_comment_ratingbar_small_progress);
        // The bar is sized to the star drawable's intrinsic height plus one pixel, so a drawable
        // 20 px tall gives a 21 px bar.
        int height = drawable.getIntrinsicHeight() + 1;
        //获取ratingbar的布局参数
        ViewGroup.LayoutParams layoutParams = mRatingBar.getLayoutParams();
        //重新设置ratingbar的高度
        layoutParams.height = height;
        mRatingBar.setLayoutParams(layoutParams);

        mUserName = (TextView) findViewById(R.id.ig);
        mCommentContentView = (TextView) findViewById(R.id.hw);
        // 照片布局
        mPicContainer = (LinearLayout) findViewById(R.id.i3);
        mProductStyle = (TextView) findViewById(R.id.i6);
        praiseCount = findViewById(R.id.i4);
        praiseIcon = findViewById(R.id.i5);
        memberLevelImg = findViewById(R.id.g7);
        options = JDDisplayImageOptions.createSimple();
        // Thumbnails keep what they showed until the new image arrives, because
        // resetViewBeforeLoading is off.
        options.resetViewBeforeLoading(false);

        // Taps on the item itself also go through onClick; the branch they take depends on this
        // view's id.
        setOnClickListener(this);
    }

    /**
     * Single tap dispatcher for the item, its text, the media tiles, the "+N" overlay, the video
     * player and the membership icon. A tap counts only when more than TIME_INTERVAL has passed
     * since the last counted one: after a counted tap at 5000 ms, taps at 5800 and 6000 are
     * dropped and one at 6001 is accepted.
     */
    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // 防止重复点击
        if (currentTime - mLastClickTime > TIME_INTERVAL) {
            mLastClickTime = currentTime;
            final int id = v.getId();
            // The tracking argument is the item's position, or an empty string when nothing is
            // bound.
            String argsStr = mCommentItemInfo != null ? String.valueOf(mCommentItemInfo.mCurPosition) : "";
            // The comment text, the strip container, the "+N" overlay and R.id.i1 all lead to the
            // full comment list, posted to the activity through the keyed event bus.
            if (R.id.hw == id || R.id.i3 == id || R.id.i1 == id || R.id.i0 == id) {
                // 跳转评论列表
                EventBusHolder.getInstance(mManagerKey).sendMessage("pd_ProductDetailActivity", "pd_ProductDetailActivity_tocCommentPage", 0, "0");
                PDHelper.onClick("Productdetail_Comments", argsStr, ProductDetailActivity.class.getName(), mProduct.getSearchParam());
            } else if (R.id.f6 == id){
                // findViewById returns the first player with this id, and showMedia adds at most
                // one video tile.
                PureVideoView videoView = (PureVideoView) findViewById(id);
                if (videoView != null) {
                    videoView.stop();
                    // The cover and play icon are restored before leaving, so the tile looks
                    // unplayed on return.
                    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) mPicContainer.findViewById(R.id.f5);
                    ImageView imageView  = (ImageView) mPicContainer.findViewById(R.id.f_);
                    simpleDraweeView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                }
                // 查看大图
                getEventBus().post(new TaggedEvent("pd_action_refresh_comment_when_refresh", new Object(), mProduct.mManageKey));//返回列表页面需要刷新数据
                // The video always opens at position 0 in the viewer.
                int index = 0;
                ProductDetailRouter.openCommentPhotos(mContext, index, mCommentItemInfo, mProduct);
                PDHelper.onClick("Productdetail_CommentsPic", argsStr, ProductDetailActivity.class.getName(), mProduct.getSearchParam(),null,null,"CommentListActivity",null);

            } else if (R.id.hz == id || R.id.f5 == id){
                // 查看大图
                int index = 0;
                // Photo tiles carry their viewer index as a tag set in getImageViewLayout; the
                // video cover has no tag and always opens at 0.
                if(id == R.id.hz) {
                    index = ((Integer) v.getTag()).intValue();
                }
                getEventBus().post(new TaggedEvent("pd_action_refresh_comment_when_refresh", new Object(), mProduct.mManageKey));//返回列表页面需要刷新数据
                ProductDetailRouter.openCommentPhotos(mContext, index, mCommentItemInfo, mProduct);
                PDHelper.onClick("Productdetail_CommentsPic", argsStr, ProductDetailActivity.class.getName(), mProduct.getSearchParam(),null,null,"CommentListActivity",null);
            } else {
                // Any other id is ignored except the membership icon. The cast requires the
                // hosting context to be a ProductDetailActivity; otherwise it throws
                // ClassCastException.
                if (R.id.ih == id){
                    LoginUserHelper.getInstance().executeLoginRunnable(((ProductDetailActivity)mContext), new Runnable() {
                        @Override
                        public void run() {
                            // The page opens only when plusAvailable is non-empty and not "0". The
                            // runnable reads mCommentItemInfo when it runs, not when the icon was
                            // tapped.
                            if (!TextUtils.isEmpty(mCommentItemInfo.plusAvailable) && !TextUtils.equals(mCommentItemInfo.plusAvailable, "0")){
                                JumpHelper.jumpToUrl(mContext, null, mCommentItemInfo.plusAddress);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Drops references to four of the child views, so bindData2View must not be called after this.
     */
    @Override
    public void onDestoryView() {
        mRatingBar = null;
        mUserName = null;
        mCommentContentView = null;
        mPicContainer = null;
    }

    public void setParamId(String skuId) {
        this.mSkuId = skuId;
    }

    /**
     * Rebuilds the media strip from scratch on every bind. At most four tiles are shown: the first
     * video, if any, then photos filling the rest, with blank weighted placeholders padding short
     * lists so tile widths stay equal. When there is more media than fits, the last tile gets a
     * "+N" overlay. Example: one video and six photos give videoNum 1, totalNum 7 and showNum 3,
     * so three photos follow the video and the third carries "+3".
     */
    protected void showMedia() {
        if (mPicContainer != null){
            mPicContainer.removeAllViews();
        }

        int videoNum = 0;
        if (hasVideos()) {
            videoNum = mCommentItemInfo.videos.size();
            if (videoNum > 0) {
                addVideoView(mCommentItemInfo.videos.get(0));
                // Only the first video is shown, so videoNum is capped at 1 however many videos
                // exist; with three videos and two photos, totalNum is 3.
                videoNum = 1;
            }
        }
        int totalNum = 0;
        if (hasImgList() || hasVideos()) {
            int num = 0;
            if (mCommentItemInfo.pictureInfoList != null) {
                num = mCommentItemInfo.pictureInfoList.size();
            }
            totalNum = num + videoNum;  //本来是要显示的照片数目 视频加入显示
            int showNum = 4 - videoNum; //预备要显示的照片数目
            PdCommentPictureInfo picture = null;
            PDCornerSquareLayout squareLayout = null;
            for (int i = 0; i < showNum; i++) {
                squareLayout = null;
                // The overlay goes only on the last slot, and only when the media count exceeds
                // four. In that case num is larger than showNum, so the overlay always lands on a
                // photo tile, never on a placeholder.
                boolean hasMore = i == (showNum - 1) && totalNum > 4;
                if (i < num) {
                    picture = mCommentItemInfo.pictureInfoList.get(i);
                    // A null entry in the picture list leaves its slot out, making the strip one
                    // tile shorter.
                    if (picture != null) {
                        squareLayout = getImageViewLayout(picture.picURL, i, videoNum>0, hasMore);
                    }
                } else {
                    // Slots beyond the photo list get an empty rounded tile; two photos and no
                    // video give two images followed by two blanks.
                    squareLayout = getCornerSquareLayout();
                }
                if (squareLayout != null) {
                    if (hasMore) {
                        // Count of media not shown, e.g. eight photos and no video give "+4".
                        int extraCount = totalNum - 4;
                        RelativeLayout moreLayout = getMoreCountLayout(extraCount);
                        squareLayout.addView(moreLayout);
                    }
                    squareLayout.setVisibility(View.VISIBLE);
                    mPicContainer.addView(squareLayout);
                }
            }
            mPicContainer.setVisibility(View.VISIBLE);
        } else {
            // Reached only when there are no videos, so videoNum is 0 here and the strip is
            // hidden.
            mPicContainer.setVisibility(videoNum>0?View.VISIBLE:View.GONE);
        }
    }


    /**
     * Empty rounded square tile that shares the row width equally with its siblings through weight
     * 1, with a 4 dp right gap and 6 dp corners. It serves both as a placeholder and as the frame
     * for a photo.
     */
    private PDCornerSquareLayout getCornerSquareLayout() {
        PDCornerSquareLayout squareLayout = new PDCornerSquareLayout(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        lp.rightMargin = DPIUtil.dip2px(4);
        squareLayout.setLayoutParams(lp);
        squareLayout.setRadius(DPIUtil.dip2px(6));
        return squareLayout;
    }

    /**
     * Builds one photo tile whose view id R.id.hz and Integer tag let onClick open the viewer at
     * that photo. With a video present the tag is shifted by one, so the first photo opens at 1
     * and the video keeps 0. The tile that gets the "+N" overlay has no listener, so the overlay
     * alone handles its taps.
     */
    private PDCornerSquareLayout getImageViewLayout(String url, int index, boolean isHasVide, boolean last) {
        if(isHasVide){
            index=index+1;
        }
        PDCornerSquareLayout squareImageLayout = getCornerSquareLayout();
        SimpleDraweeView iv = new SimpleDraweeView(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setLayoutParams(lp);
        JDImageUtils.displayImage(url, iv ,options, false);
        iv.setTag(Integer.valueOf(index));
        iv.setId(R.id.hz);
        if (!last) {
            iv.setOnClickListener(this);
        }
        squareImageLayout.addView(iv);
        return squareImageLayout;
    }

    /**
     * Full-size overlay showing "+count" centred in 17 sp text over lib_pd_comment_pic_count_bg.
     * Its id R.id.i0 sends taps to the comment-list branch of onClick rather than to the viewer.
     */
    private RelativeLayout getMoreCountLayout(int count) {
        RelativeLayout countLayout = new RelativeLayout(mContext);
        countLayout.setBackgroundResource(R.drawable.lib_pd_comment_pic_count_bg);
        countLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView number = new TextView(mContext);
        number.setTextColor(getResources().getColor(R.color.bw));
        number.setText("+" + count);
        number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        countLayout.setId(R.id.i0);
        countLayout.setOnClickListener(this);
        countLayout.addView(number, lp);
        return countLayout;
    }

    /**
     * 评论内容包括评论星级等
     */
    public void bindData2View(PdCommentItemInfo commentInfo, PdCommentInfo info) {
        // Entry point for each comment. A null item hides the view and keeps the old data.
        // Otherwise it stores both arguments, then fills the header, body, media strip, praise
        // control and member badge in that order. showMedia and setPraise read the stored fields,
        // so they are called after the assignments.
        if (commentInfo == null) {
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);
        this.commentInfo = info;
        mCommentItemInfo = commentInfo;

        // Only the exact string "true" shows the quality badge.
        if (TextUtils.equals(commentInfo.isQualityReview, "true")){
            mQualityView.setVisibility(View.VISIBLE);
        } else {
            mQualityView.setVisibility(View.GONE);
        }

        // 显示图片
        if (!TextUtils.isEmpty(commentInfo.userImgUrl)) {
            // With no avatar URL the call is skipped, and the avatar keeps whatever image it had.
            JDImageUtils.displayImage(commentInfo.userImgUrl,mUserHeadImg,imageOptions);
        }

        //京享值图标的显示处理：判断isShowUserLevel是否为"1"，为的话显示
        if (TextUtils.equals(mCommentItemInfo.isShowUserLevel, "1")){
            mMemberType.setVisibility(VISIBLE);
            mMemberType.setImageResource(UserLevel.getTypeById(mCommentItemInfo.userLevel).getTumbleResId());
        } else {
            mMemberType.setVisibility(GONE);
        }

        //款式信息显示处理，为空则不显示
        mProductStyle.setVisibility(View.GONE);
        // The style text is hidden first and shown only when non-empty, so a reused view never
        // keeps an earlier item's style.
        if (!TextUtils.isEmpty(commentInfo.mProductAttr)) {
            mProductStyle.setVisibility(View.VISIBLE);
            mProductStyle.setText(commentInfo.mProductAttr);
        }

        //用户名显示问题处理
        mUserName.setText(commentInfo.userNickName);

        // 显示评论的评分
        mRatingBar.setVisibility(GONE);
        // The rating uses the same hide-then-show pattern; a negative score shows five stars, so
        // "-1" gives 5 and "3.5" gives 3.5.
        if (!TextUtils.isEmpty(commentInfo.commentScore)) {
            float commentScore = Float.parseFloat(commentInfo.commentScore);
            mRatingBar.setRating(commentScore < 0 ? 5 : commentScore);
            mRatingBar.setVisibility(VISIBLE);
        }

        //评论内容
        String content;
        // vTagContent takes priority; commentData is used only when it is empty.
        if (!TextUtils.isEmpty(commentInfo.vTagContent)){
            content = commentInfo.vTagContent;
        } else {
            content = commentInfo.commentData;
        }
        getCommentContent(content);

        // 显示照片
        showMedia();

        setPraise();

        // The member badge needs a level from 1 to 4. "3" shows the third level drawable, while
        // "0", "5" or a non-number hide it, because a failed parse leaves level at 0.
        if (!TextUtils.isEmpty(commentInfo.memberLevel)) {
            int level = 0;
            try {
                level = Integer.parseInt(commentInfo.memberLevel);
            } catch (Exception ignore) {
            }
            if (level > 0 && level < memberLevelId.length) {
                memberLevelImg.setVisibility(View.VISIBLE);
                memberLevelImg.setImageResource(memberLevelId[level]);
            } else {
                memberLevelImg.setVisibility(View.GONE);
            }
        } else {
            memberLevelImg.setVisibility(View.GONE);
        }
    }

    /**
     * Both helpers treat a null list like an empty one and need an item to be bound.
     */
    private boolean hasVideos() {
        return mCommentItemInfo.videos != null && !mCommentItemInfo.videos.isEmpty();
    }

    private boolean hasImgList() {
        return mCommentItemInfo.pictureInfoList != null && !mCommentItemInfo.pictureInfoList.isEmpty();
    }

    private void getCommentContent(CharSequence commentStr) {
        // Empty content clears the text and leaves the click listener as it is.
        mCommentContentView.setText(commentStr);
        if (!TextUtils.isEmpty(commentStr)) {
            // Only non-empty text becomes tappable, and taps route to the comment-list branch of
            // onClick.
            mCommentContentView.setOnClickListener(this);
        }
    }

    /**
     * Shows the praise count and thumb icon when the section's praise switch is open. Otherwise
     * both are set to INVISIBLE, so the row keeps its layout. The icon's listener is replaced on
     * every bind.
     */
    private void setPraise() {
        if (commentInfo.isPraiseSwitchOpen()){
            praiseCount.setVisibility(View.VISIBLE);
            praiseIcon.setVisibility(View.VISIBLE);
            praiseIcon.setEnabled(true);
            // The count comes straight from the item; the click handler below does not change it.
            praiseCount.setText(mCommentItemInfo.praiseCnt);
            // canPraise true selects pd_thumbup, the same resource the praise action animates;
            // false selects the cancel variant.
            if (mCommentItemInfo.canPraise()){
                praiseIcon.setImageResource(R.drawable.pd_thumbup);
            } else {
                praiseIcon.setImageResource(R.drawable.pd_thumbup_cancel);
            }
            praiseIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a network the tap is ignored. Logged-out users only trigger a
                    // login-and-refresh event.
                    if (!NetUtils.isNetworkAvailable()) {
                        return;
                    }
                    if (LoginUserBase.hasLogin()){
                        BaseControllerListener listener = new BaseControllerListener(){
                            public void onFinalImageSet(String id, Object callerContext,
                                                        Animatable animatable, Drawable imageInfo) {
                                // Once the animated resource loads, this waits for the animation
                                // to stop, then re-enables the icon and swaps in the static image
                                // for the already toggled state.
                                if (animatable instanceof AnimatedDrawable2) {
                                    ((AnimatedDrawable2) animatable)
                                            .setAnimationListener(new AnimationListener() {
                                                @Override
                                                public void onAnimationStart(
                                                        AnimatedDrawable2 drawable) {
                                                }

                                                @Override
                                                public void onAnimationStop(
                                                        AnimatedDrawable2 drawable) {
                                                    drawable.stop();
                                                    praiseIcon.setEnabled(true);
                                                    if (mCommentItemInfo.canPraise()) {
                                                        praiseIcon.setImageResource(R.drawable.pd_thumbup);
                                                    } else {
                                                        praiseIcon.setImageResource(R.drawable.pd_thumbup_cancel);
                                                    }
                                                }

                                                @Override
                                                public void onAnimationReset(AnimatedDrawable2 drawable) {

                                                }

                                                @Override
                                                public void onAnimationRepeat(AnimatedDrawable2 drawable) {

                                                }

                                                @Override
                                                public void onAnimationFrame(AnimatedDrawable2 drawable,
                                                                             int frameNumber) {

                                                }
                                            });
                                }
                            }

                            @Override
                            public void onSubmit(String id, Object callerContext) {
                                super.onSubmit(id, callerContext);
                            }
                        };
                        // The value is chosen before the flag flips: "1" praises and "2"
                        // withdraws, and the tracker maps these to "1" and "0".
                        String likeValue = mCommentItemInfo.canPraise()?"1":"2";
                        if (mCommentItemInfo.canPraise()){
                            Uri uri = new Uri.Builder().scheme("res")
                                    .path(String.valueOf(R.drawable.pd_thumbup))
                                    .build();
                            AbstractDraweeController controller = (Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).setControllerListener(listener))
                                    .build();
                            // The flag flips right away, so the stop callback above picks the
                            // image for the new state.
                            mCommentItemInfo.setCanPraise(false);
                            praiseIcon.setController(controller);
                        } else {
                            Uri uri = new Uri.Builder().scheme("res")
                                    .path(String.valueOf(R.drawable.pd_thumbup_cancel))
                                    .build();
                            AbstractDraweeController controller = (Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).setControllerListener(listener))
                                    .build();
                            mCommentItemInfo.setCanPraise(true);
                            praiseIcon.setController(controller);
                        }
                        // The icon stays disabled until the animation stops, which blocks repeated
                        // toggles while it plays.
                        praiseIcon.setEnabled(false);

                        // The comment id and value are handed to listeners on the event bus,
                        // scoped by the product's mManageKey.
                        getEventBus().post(new TaggedEvent("pd_action_comment_praise",new Pair(mCommentItemInfo.commentId, likeValue),mProduct.mManageKey));//在评论列表执行点赞
                        PDTracker.sendClickData("Productdetail_useful",likeValue.equals("1")?"1":"0","Productdetail_MainPage");
                    } else {
                        getEventBus().post(new TaggedEvent("pd_action_login_and_refresh",new Object(),mProduct.mManageKey));
                    }
                }
            });
        } else {
            praiseCount.setVisibility(View.INVISIBLE);
            praiseIcon.setVisibility(View.INVISIBLE);
        }
    }

}
