/*
 * Renders the comments floor: a header with title, count and overall score (or a no-comment
 * message), then at most one video comment and a list of text comment views. showData passes the
 * payload to bindData2View, which stores it in mPdCommentInfo before filling the header and list;
 * both helpers read that field, so it must be set first. Existing item views are gathered into
 * tempViewList before the container is cleared and are rebound to new items, so repeated binds
 * avoid re-inflating. A click posts an event asking the activity to open the comment page, and a
 * display event is reported once per view lifetime through hasUpload.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import app.productdetail.viewholder.TypedViewHolder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.detailcomment.PDCommentVideoItemInfo;
import com.jd.lib.productdetail.core.entitys.detailcomment.PdCommentInfo;
import com.jd.lib.productdetail.core.entitys.detailcomment.PdCommentItemInfo;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.view.PDACommentItemView;
import com.weltetia.global.bundles.productdetail.view.PDACommentVideoItemView;
import com.weltetia.jdsdk.utils.FontsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * DESC 优评区
 */
public class PDCommentFloor extends BaseFloor<TypedViewHolder> implements View.OnClickListener {

    private TextView mTitleView;
    private TextView mCountView;
    private LinearLayout mCommentListContainer;
    private ViewGroup mGoodCommentlayout;
    private LinearLayout mPdCommentRatingView;
    private TextView mPdCommentRatingText;
    private TextView mPdCommentViewAll;
    private View mBottomEmptyView;
    private PdCommentInfo mPdCommentInfo;

    private TextView mPdCommentRatingTextTotal;
    /**
     * Guards the display report so it is sent once; reset in onDestroyView so a recreated view
     * reports again.
     */
    private boolean hasUpload = false;
    /**
     * Pool of item views taken from the container before each rebuild and handed out front-first;
     * 3 is only an initial capacity.
     */
    private List<PDACommentItemView> tempViewList = new ArrayList<>(3);
    public PDCommentFloor(Context context, ProductDetailEntity entity, int position, ViewGroup parent) {
        super(context, entity, position, parent);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getFloorPaddingTop() {
        return 0;
    }

    @Override
    protected int getFloorPaddingBottom() {
        return 0;
    }

    @Override
    protected boolean isSupportQuickScroll() {
        return true;
    }

    @Override
    protected void initView() {
        mTitleView = findViewById(R.id.ib);
        mCountView = findViewById(R.id.hx);
        mCommentListContainer = findViewById(R.id.i2);
        mGoodCommentlayout = findViewById(R.id.jg);
        mGoodCommentlayout.setOnClickListener(this);
        mPdCommentRatingView = findViewById(R.id.i9);
        mPdCommentRatingText = findViewById(R.id.i8);
        mPdCommentRatingTextTotal = findViewById(R.id.i_);
        mPdCommentViewAll = findViewById(R.id.il);
        mBottomEmptyView = findViewById(R.id.ic);
        FontsUtil.changeTextFont(mCountView, 4099);
        FontsUtil.changeTextFont(mPdCommentRatingText, 4099);
        FontsUtil.changeTextFont(mPdCommentRatingTextTotal, 4099);
    }

    @Override
    public void onClick(View v) {
        // The click report is sent only for the good-comment layout, but the navigation event
        // below is posted for any clicked view.
        if (R.id.jg == v.getId()) {
            PDHelper.onClick("Productdetail_Comment", null,
                    "com.weltetia.global.bundles.productdetail.ProductDetailActivity", mProduct.getSearchParam(),
                    mProduct.getSkuTag(), mProduct.getShopId());
        }
        // Posted on the manager bus chosen by mManagerKey, so only the bus for this page's manager
        // receives it.
        EventBusHolder.getManagerBus(mManagerKey).postEvent("pd_ProductDetailActivity", "pd_ProductDetailActivity_tocCommentPage", 0, "0");

    }

    @Override
    protected void onCreatedView() {
        mLayoutId = R.layout.a8;
    }

    @Override
    protected void onDestroyView() {
        mPdCommentRatingView = null;
        mCommentListContainer = null;
        mGoodCommentlayout = null;
        mPdCommentInfo = null;
        hasUpload = false;
    }

    @Override
    public void showData(FloorEntity data) {
        // Precondition: data itself must be non-null, because only a null payload is handled here.
        PdCommentInfo pdCommentInfo = (PdCommentInfo) data.mData;
        if (pdCommentInfo == null) {
            // bindData2View still runs afterwards but returns at once on the null payload.
            hideFloor();
        }
        bindData2View(pdCommentInfo);
    }

    /**
     * Example: "Reviews" and 25 give "Reviews (25)", with the span from index 7 to 12 sizing "
     * (25)" at 12dp.
     */
    private CharSequence getCommentTitle(String preTitle, int commentCount) {
        String comentTitle = preTitle + " (" + commentCount + ")";
        SpannableStringBuilder style = new SpannableStringBuilder(comentTitle);
        style.setSpan(new AbsoluteSizeSpan(12, true), preTitle.length(), comentTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    /**
     * 评论列表信息绑定数据到View对象
     */
    public void bindData2View(PdCommentInfo pdCommentInfo) {
        if (pdCommentInfo == null) {
            return;
        }
        mPdCommentInfo = pdCommentInfo;

        // 初始化评论总分标题
        showCommentView();

        //绑定评论内容列表
        showCommentList();

        // The display report is deferred to the runnable given to runOnAttachToWindow; hasUpload
        // keeps repeated binds from reporting it more than once.
        runOnAttachToWindow(new Runnable() {
            @Override
            public void run() {
                if (!hasUpload) {
                    PDHelper.onClick("CommentsShare_Displaypoint", "0",
                            "com.weltetia.global.bundles.productdetail.ProductDetailActivity", "");
                }
                hasUpload = true;
            }
        });
    }


    /**
     * 是否显示“暂无评论”
     */
    private void showCommentView() {
        // A total of zero selects the empty-state branch; any other value shows the score and the
        // view-all link.
        int commentCount = mPdCommentInfo.allCnt;

        // 隐藏评论总分
        mPdCommentRatingView.setVisibility(View.GONE);
        if (commentCount == 0) {
            // 显示空白区域
            mBottomEmptyView.setVisibility(View.VISIBLE);
            mPdCommentViewAll.setVisibility(View.GONE);
            mCountView.setText("");
            // Text from the payload is preferred, and the string resource is used when it is null
            // or empty.
            mTitleView.setText(TextUtils.isEmpty(mPdCommentInfo.noCommentText) ?
                    getResources().getString(R.string.f2) : mPdCommentInfo.noCommentText);
        } else {
            String commentTitle = TextUtils.isEmpty(mPdCommentInfo.commentTitle) ?
                    getResources().getString(R.string.e_) : mPdCommentInfo.commentTitle;
            // 显示评论总分
            mPdCommentRatingView.setVisibility(View.VISIBLE);
            mPdCommentViewAll.setVisibility(View.VISIBLE);
            mBottomEmptyView.setVisibility(View.GONE);
            mPdCommentRatingText.setText(mPdCommentInfo.overallScoreText);
            mTitleView.setText(commentTitle);
            // Count shown in its own view, e.g. 25 becomes "(25)".
            mCountView.setText("(" + commentCount + ")");
        }
    }

    /**
     * 是否显示评论列表
     */
    private void showCommentList() {
        List<PDCommentVideoItemInfo> videoItemInfos = mPdCommentInfo.commentVideoInfoList;
        List<PdCommentItemInfo> commentItemInfoList = mPdCommentInfo.commentInfoList;
        PDCommentVideoItemInfo videoItemInfo = null;
        // Only the first video entry is used; any further ones are ignored.
        if (videoItemInfos != null && !videoItemInfos.isEmpty()) {
            videoItemInfo = videoItemInfos.get(0);
        }
        // 暂无评论
        if (videoItemInfo == null && (commentItemInfoList == null || commentItemInfoList.isEmpty())) {
            mCommentListContainer.setVisibility(View.GONE);
            // 显示评论列表
        } else {
            mCommentListContainer.setVisibility(View.VISIBLE);
            getCommentListView(videoItemInfo, commentItemInfoList);
        }
    }

    /**
     * 创建评论列表View
     */
    private void getCommentListView(PDCommentVideoItemInfo videoItemInfo, List<PdCommentItemInfo> commentItemInfoList) {
        // Only PDACommentItemView children are kept for reuse; the video view is inflated anew on
        // every rebuild.
        tempViewList.clear();
        int childCount = mCommentListContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mCommentListContainer.getChildAt(i);
            if (child instanceof PDACommentItemView) {
                tempViewList.add((PDACommentItemView) child);
            }
        }
        mCommentListContainer.removeAllViews();
        // 视频评论列表
        if (videoItemInfo != null) {
            View videoCommentView = getACommentVideoItemView(videoItemInfo);
            if (videoCommentView != null) {
                mCommentListContainer.addView(videoCommentView);
                // mCurPosition is the 1-based child index after adding, so the video gets 1 and
                // the first text comment gets 2.
                videoItemInfo.mCurPosition = mCommentListContainer.getChildCount();
            }
        }
        // 普通评论列表
        if (commentItemInfoList != null) {
            int len = commentItemInfoList.size();
            for (int i = 0; i < len; i++) {
                PdCommentItemInfo item = commentItemInfoList.get(i);
                // Null items get no view and are skipped.
                if (item == null) {
                    continue;
                }
                mCommentListContainer.setOrientation(LinearLayout.VERTICAL);
                // Reuses the oldest cached view, or passes null so a new one is inflated; cached
                // views left unused are dropped with the old children.
                PDACommentItemView commentItemView = getACommentItemView(item, getCacheACommentVideoItemView(tempViewList));
                LinearLayout.LayoutParams cLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                commentItemView.setLayoutParams(cLp);
                // Only the view at the last list index loses its divider.
                if (i == len - 1) {
                    commentItemView.hideDivider();
                }
                mCommentListContainer.addView(commentItemView);
                item.mCurPosition = mCommentListContainer.getChildCount();
            }
        }
    }

    /**
     * 创建评论列表项视图View
     *
     * @param info 评论列表项信息
     * @return 评论列表项视图View
     */
    private PDACommentItemView getACommentItemView(PdCommentItemInfo info, PDACommentItemView view) {
        if (view == null) {
            // Inflated without a parent; the caller sets the layout params before adding it.
            view = (PDACommentItemView) LayoutInflater.from(mContext)
                    .inflate(R.layout.o, null);
        }
        view.initParamData(mProduct);
        view.setParamId(mProduct.skuId);
        // 绑定信息数据到视图View
        view.bindData2View(info, mPdCommentInfo);
        return view;
    }

    /**
     * 创建视频评论列表项视图View
     *
     * @param info 评论列表项信息
     * @return 视频评论列表项视图View
     */
    private View getACommentVideoItemView(PDCommentVideoItemInfo info) {
        PDACommentVideoItemView commentView = (PDACommentVideoItemView) LayoutInflater.from(mContext)
                .inflate(R.layout.q, null);
        commentView.initParamData(mProduct);
        commentView.bindData2View(info);
        return commentView;
    }

    private PDACommentItemView getCacheACommentVideoItemView(List<PDACommentItemView> tempViewList) {
        if (tempViewList != null && !tempViewList.isEmpty()) {
            // Taking from the front hands views back in their previous order.
            return tempViewList.remove(0);
        }
        return null;
    }

}
