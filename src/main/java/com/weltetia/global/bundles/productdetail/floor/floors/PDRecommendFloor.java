/*
 * Shows the product's recommended items as pages in a looping ViewPager, with a title row, page
 * dots and exposure reporting. bindData2View picks the first non-empty list (like, then rank, then
 * accessory) and fixes the per-page item count at 3 or 6. It then hands the list to
 * bindRecommendData, which builds the title, the dots and the RecommendPagerAdapter and sends a
 * Firebase list-view event. onPageSelected keeps the loop going by jumping off the edge positions
 * and moves the dots; for the like list only, it also records exposure of the page now shown.
 * Exposure entries gather in an ExpoDataStore created in initView, and reportExpoData sends them,
 * which handlerEvent does on status 2.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.event.TaggedEvent;

import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.PDRecommendEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.jd.lib.productdetail.core.views.PDViewPager;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.recommend.ExpoDataStore;
import com.weltetia.common.utils.TrackUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.track.ProductTracker;
import com.weltetia.global.bundles.productdetail.presenter.adapter.RecommendPagerAdapter;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class PDRecommendFloor extends BaseFloor implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private LinearLayout mIndicatorLayout;
    private PDViewPager mRecommendPager;
    private LinearLayout mTitleLayout;
    private TextView mRecommendLike;
    private TextView mRecommendRank;
    private TextView mRecommendAccessory;
    public static final int MORE_RECOMMEND_LIKE = 1;
    public static final int MORE_RECOMMEND_RANK = 2;
    public static final int MORE_RECOMMEND_ACCESSORY = 3;
    public static final int MORE_RECOMMEND_ADD2CAR = 4;

    /**
     * Type of the list bound by bindRecommendData, one of the MORE_RECOMMEND_ constants; tab
     * clicks in onClick do not change it.
     */
    private int mMoreType = 0;

    private List<PDRecommendEntity> mRecommendListData;
    /**
     * Dots removed by initIndicator are kept here and popped by getIndicator, so rebuilding the
     * indicator reuses old views instead of making new ones.
     */
    private Stack<View> mIndicatorViews;
    /**
     * Number of pages, rounded up from list size over count; it is 0 until initIndicator first
     * finds more than one page.
     */
    private int mPageCount;

    private RecommendPagerAdapter mPagerAdapter;
    private int mScrollY;
    /**
     * True once the current page's items are in the exposure store; cleared on page change, on
     * detach and on status 4, so the next recordLikeExpo records again.
     */
    private boolean isRecomShowed = false;
    private ExpoDataStore mExpoDataStore;
    /**
     * Last page index whose exposure was handled, so landing on the same page again after a loop
     * jump records nothing twice.
     */
    private int lastPage = -1;
    /**
     * 猜你喜欢，点击切换时，要取得更新的数据时，防止重复提交
     */
    private boolean isClickLike = false;

    public PDRecommendFloor(Context context, ProductDetailEntity product, int parsePosition, ViewGroup parent) {
        super(context, product, parsePosition, parent);
    }

    @Override
    protected void onCreatedView() {
        mLayoutId = R.layout.ao;
    }

    @Override
    protected void initView() {
        mRecommendPager = (PDViewPager) findViewById(R.id.bt);
        mRecommendPager.addOnPageChangeListener(this);
        mRecommendPager.setOffscreenPageLimit(1);
        mIndicatorLayout = (LinearLayout) findViewById(R.id.bg);
        mTitleLayout = (LinearLayout) findViewById(R.id.bs);
        // Keyed by event name, page id and this product's sku; forceRecordExpo adds to it and
        // reportExpoData sends it.
        mExpoDataStore = ExpoDataStore.createExpoDataStore(
                "Productdetail_RecomSkuExpo",
                PDHelper.getPageId("com.weltetia.global.bundles.productdetail.ProductDetailActivity" ),
                mProduct.skuId);

    }

    @Override
    protected void onDestroyView() {
        mIndicatorLayout = null;
        mTitleLayout = null;
        if (mRecommendPager != null) {
            mRecommendPager.removeOnPageChangeListener(this);
            mRecommendPager.setAdapter(null);
        }
        mRecommendPager = null;
        if (mPagerAdapter != null) {
            mPagerAdapter.releaseViews();
            mPagerAdapter = null;
        }
        if (mIndicatorViews != null) {
            mIndicatorViews.clear();
        }
    }

    @Override
    protected boolean isSupportQuickScroll() {
        return true;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    @Override
    public void onClick(View v) {
        // Only the rank tab passes true to setData, which matches the moreType ==
        // MORE_RECOMMEND_RANK flag used in bindRecommendData.
        boolean isAcc = false;
        if ( v.getId( ) == R.id.bo ) {
            // 类别：喜欢；
            PDRecommendFloor.this.refreshTitleView(true, false, false);
            mRecommendListData = mProduct.recommendLikeList;
        } else if ( v.getId( ) == R.id.br ) {
            isAcc = true;
            // 类别：排行；
            PDRecommendFloor.this.refreshTitleView(false, true, false);
            mRecommendListData = mProduct.recommendRankList;
        } else if ( v.getId( ) == R.id.be ) {
            // 类别：搭配；
            PDRecommendFloor.this.refreshTitleView(false, false, true);
            mRecommendListData = mProduct.recommendAccaList;
        }

        if (mRecommendListData != null && !mRecommendListData.isEmpty( )) {
            if(mPagerAdapter != null) {
                // The adapter page size follows the new list's size (more than 3 items gives 6 per
                // page). The count field used by initIndicator and forceRecordExpo keeps the value
                // set in bindData2View.
                setCount( mRecommendListData.size( ) > 3 );
                mPagerAdapter.setData( mRecommendListData,isAcc, mMoreType );
                mPagerAdapter.notifyDataSetChanged( );
            }

            // Dots are rebuilt even when the adapter is still null, since initIndicator only reads
            // mRecommendListData and count.
            PDRecommendFloor.this.initIndicator();
            // 更新数据之后，滚到首位
            mRecommendPager.setCurrentItem(1);
            // Marks the tab-driven return to page 0 so that onPageSelected skips one exposure
            // record for it.
            if(mMoreType ==  MORE_RECOMMEND_LIKE) {
                isClickLike = true;
            }
        }
    }


    /**
     * Builds a 14dp centered tab label in the default color and routes its clicks to onClick;
     * callers set the id that onClick switches on.
     */
    private TextView getTitleItemView(int id) {
        TextView textView = new TextView(mContext);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setText(id);
        textView.setTextColor(getResources( ).getColor(R.color.bh));
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(this);
        return textView;
    }

    private void initTitle() {

        LinearLayout.LayoutParams linearTitleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Old tabs are removed first so that repeated binds do not stack duplicate labels.
        if (mTitleLayout != null) {
            mTitleLayout.removeAllViews();
        }
        // 猜你喜欢
        List<PDRecommendEntity> list = mProduct.recommendLikeList;
        // Only the like list gets a tab here, given id R.id.bo so that onClick can recognise it.
        if (list != null && !list.isEmpty()) {
            mRecommendLike = getTitleItemView(R.string.fc);
            mRecommendLike.setId(R.id.bo);
            mTitleLayout.addView(mRecommendLike, linearTitleParams);
        }

        if (mTitleLayout != null && mTitleLayout.getChildCount( ) != 0) {
            TextView view = (TextView) mTitleLayout.getChildAt(0);
            if (view != null) {
                // 只有一项时居中显示
                if (mTitleLayout.getChildCount( ) == 1) {
                    // The lone tab is drawn in the active color and flanked on both sides by the
                    // line drawable at 6dp padding. Its click listener is removed so it cannot
                    // reload the list.
                    mTitleLayout.setGravity(Gravity.CENTER);
                    view.setTextColor(getResources( ).getColor(R.color.bj));
                    view.setOnClickListener(null);
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.lib_pd_horizontal_line);

                    view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, drawable, null);
                    view.setCompoundDrawablePadding(DPIUtil.dip2px(6));
                }
                view.setBackgroundResource(com.weltetia.common.R.color.transparent);
            }
        }
    }

    /**
     * 重置三个标题（相关推荐，猜你喜欢，相关配件）的颜色
     *
     * @param isStayLike  是否激活“猜你喜欢”
     * @param isStayRank  是否激活“相关推荐”
     * @param isStayAcce  是否激活“相关配件”
     */
    private void refreshTitleView(boolean isStayLike, boolean isStayRank, boolean isStayAcce) {

        // The selected tab takes the theme color and every other non-null tab the default
        // R.color.bh.
        int colorDefault = ContextCompat.getColor(mContext, R.color.bh);
        int currentTheme = getCurrentThemeColor();

        if (mRecommendLike != null) {
            mRecommendLike.setTextColor(isStayLike ? currentTheme : colorDefault);
        }
        if (mRecommendRank != null) {
            mRecommendRank.setTextColor(isStayRank ? currentTheme : colorDefault);
        }
        if (mRecommendAccessory != null) {
            mRecommendAccessory.setTextColor(isStayAcce ? currentTheme : colorDefault);
        }
    }

    private void initIndicator() {

        int count = mRecommendListData.size();
        // 清除后记录原来的小圆点，防止再次刷新布局的时候产生大量的view消耗内存
        if (mIndicatorLayout != null) {
            if (mIndicatorViews == null) {
                mIndicatorViews = new Stack<>();
            }
            for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
                mIndicatorViews.push(mIndicatorLayout.getChildAt(i));
            }
            mIndicatorLayout.removeAllViews();
            // A single page (list size not above count) hides the dots and stops swiping; for
            // example, 3 items with count 3 show one fixed page.
            mIndicatorLayout.setVisibility(count <= this.count ? View.GONE : View.VISIBLE);
        }
        if (count <= this.count) {
            mRecommendPager.setCanScroll(false);
            return;
        }
        mRecommendPager.setCanScroll(true);
        // Pages round up: 14 items at 6 per page give 14 / 6 = 2 with remainder 2, so 3 dots.
        int temp = count % this.count;
        // 实际有几页，需要小圆点的个数
        mPageCount = count / this.count;
        if (temp != 0) {
            mPageCount++;
        }

        for (int i = 0; i < mPageCount; i++) {

            // A reused dot keeps its earlier 5dp size and margins; only a new one needs layout
            // params.
            View point = getIndicator();
            if (point == null) {
                point = new View(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DPIUtil.dip2px(5), DPIUtil.dip2px(5));
                params.leftMargin = DPIUtil.dip2px(2);
                params.rightMargin = DPIUtil.dip2px(2);
                point.setLayoutParams(params);
            }
            // The first dot starts selected, to match the pager starting on its first real page.
            if (i == 0) {
                resetIndicatorViewBackground(point);
            } else {
                point.setBackgroundResource(R.drawable.lib_pd_dog_gray);
            }
            mIndicatorLayout.addView(point);
        }
    }

    private View getIndicator() {
        if (mIndicatorViews == null || mIndicatorViews.isEmpty()) {
            return null;
        }
        return mIndicatorViews.pop();
    }

    @Override
    public void showData(FloorEntity data) {
        bindData2View();
    }

    public void bindData2View( ) {
        // Marks a fresh bind; onPageSelected clears it on the first page change that records
        // exposure.
        isFirstIn = true;
        int moreType;
        // The lists are tried in the order like, rank, accessory. The accessory list is taken even
        // when null or empty, in which case the floor hides.
        if (mProduct.recommendLikeList != null && !mProduct.recommendLikeList.isEmpty()) {
            moreType = MORE_RECOMMEND_LIKE;
            mRecommendListData = mProduct.recommendLikeList;
        } else if (mProduct.recommendRankList != null && !mProduct.recommendRankList.isEmpty()) {
            moreType = MORE_RECOMMEND_RANK;
            mRecommendListData = mProduct.recommendRankList;
        } else {
            moreType = MORE_RECOMMEND_ACCESSORY;
            mRecommendListData = mProduct.recommendAccaList;
        }
        if (mRecommendListData != null && !mRecommendListData.isEmpty()) {
            // 数据量不大于3首先需要调整高度到刚好
            if(mRecommendListData.size()<=3){
                // With up to 3 items, count becomes 3 and the indicator stays hidden; larger lists
                // use 6 per page.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                mRootView.setLayoutParams(params);
                count = 3;
            } else {
                count = 6;
            }
            bindRecommendData( mRecommendListData,
                    moreType, mRecommendListData.size( ) > 3);
        } else {
            hideFloor( );
        }
    }

    /**
     * @param productId    推荐商品列表
     * @param moreType     推荐类型
     * @param hasMoreView  是否每页展示6个商品
     */
    private void bindRecommendData(List<PDRecommendEntity> productId, int moreType, boolean hasMoreView) {
        mMoreType = moreType;
        // Title and dots are built before the adapter is set, and the indicator uses the count
        // that bindData2View just set.
        initTitle();
        initIndicator();

        // One adapter is kept across binds and only gets new data; onDestroyView releases it.
        if (mPagerAdapter == null) {
            mPagerAdapter = new RecommendPagerAdapter(mContext, mProduct);
        }
        setCount( hasMoreView );
        // The second argument is true only for the rank list.
        mPagerAdapter.setData(productId, moreType == MORE_RECOMMEND_RANK, mMoreType);
        mRecommendPager.setAdapter( mPagerAdapter );
        // Starts on position 1 without animation, skipping the leading loop-edge position.
        mRecommendPager.setCurrentItem(1, false);
        isVisibility(mScrollY);
        //上报推荐列表到firebase
        if(productId.size() > 0){
            // One Firebase item per entry, in list order with a 1-based index, priced in THB from
            // jdPrice through ProductTracker.parsePrice.
            int size =productId.size();
            List<TrackUtil.FirebaseParam> firebaseParamList =
                    new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                PDRecommendEntity data = productId.get(i);
                TrackUtil.FirebaseParam itemData = new TrackUtil.FirebaseParam.Builder()
                        .setItemId(data.skuId)
                        .setItemName(data.name)
                        .setCurrency("THB")
                        .setIndex(i + 1)
                        .setPrice(ProductTracker.parsePrice(data.jdPrice))
                        .build();
                firebaseParamList.add(itemData);
            }
            TrackUtil.firebaseViewSearchResultsTrack(ProductTracker.getAppContext(), firebaseParamList, "Product Detail Screen List");
        }

    }

    public ViewPager getViewPager() {
        return mRecommendPager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Runs each time a page is selected: it schedules the loop jump and moves the dots. For the
     * like list it then records exposure once per newly shown page.
     */
    @Override
    public void onPageSelected(final int position) {
        // 首尾两页用于无缝循环滚动
        mRecommendPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked inside the delayed task because the floor may be destroyed within the
                // 100 ms wait.
                if(mIsDestroy || mRecommendPager == null){
                    return;
                }
                int currentPostion = position;
                // Index of the last adapter position: with getCount() 5 it is 4, so position 0
                // jumps to 3 and position 4 jumps to 1.
                int tatolSize = mRecommendPager.getAdapter().getCount() - 1;
                if (currentPostion == 0) {
                    mRecommendPager.setCurrentItem(tatolSize - 1, false);
                } else if (currentPostion == tatolSize) {
                    mRecommendPager.setCurrentItem(1, false);
                }
            }
        }, 100);

        // Guards the modulo below, since mPageCount is 0 before any multi-page list has been
        // indexed.
        if (mPageCount == 0) {
            return;
        }

        // Maps adapter position to a real page: with 3 pages, position 1 gives 0, position 3 gives
        // 2, and both edge positions 4 and 0 give 0.
        int curPage = position - 1 < 0 ? 0 : (position - 1) % mPageCount;
        // 处理当前选中的状态，小圆点的状态
        updateIndicator(curPage);
        if (mMoreType != PDRecommendFloor.MORE_RECOMMEND_LIKE) {
            return;
        }

        // Only a change of page counts; for example, the jump from position 4 to 1 stays on page 0
        // and is ignored here.
        if (curPage == lastPage) {
            return;
        }
        lastPage = curPage;
        // 点击猜你喜欢后回到首页时不重复记录曝光
        if (isClickLike && curPage == 0) {
            // The flag is used once; the next return to page 0 is recorded again.
            isClickLike = false;
            return;
        }


        // Clearing the flag makes recordLikeExpo call forceRecordExpo for the new page.
        isRecomShowed = false;
        recordLikeExpo();

        if (isFirstIn) {
            isFirstIn = false;
        }
    }

    /**
     * Set by bindData2View and cleared by onPageSelected after a recorded page change.
     */
    private boolean isFirstIn = true;

    private void updateIndicator(int position) {
        // Every dot gets fresh 5dp params with 2dp margins; only the background sets the selected
        // dot apart.
        int size = mIndicatorLayout.getChildCount();
        for (int i = 0; i < size; i++) {
            View view = mIndicatorLayout.getChildAt(i);
            LinearLayout.LayoutParams params;
            if (i == position) {
                resetIndicatorViewBackground(view);
                params = new LinearLayout.LayoutParams(DPIUtil.dip2px(5), DPIUtil.dip2px(5));
            } else {
                view.setBackgroundResource(R.drawable.lib_pd_dog_gray);
                params = new LinearLayout.LayoutParams(DPIUtil.dip2px(5), DPIUtil.dip2px(5));
            }
            params.leftMargin = DPIUtil.dip2px(2);
            params.rightMargin = DPIUtil.dip2px(2);
            view.setLayoutParams(params);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void handlerEvent(TaggedEvent event) {
        if (TextUtils.equals("pd_PdInfoFragment_notify_status", event.key)) {
            // The event data must be an Integer, since the cast unboxes it. The constants double
            // as status codes: 1 and 3 record like exposure, 4 clears the shown flag, and 2 sends
            // the stored exposure.
            int status = (int) event.data;

            if (status == 1 || status == MORE_RECOMMEND_ACCESSORY) {
                //发出猜你喜欢的曝光
                recordLikeExpo();
            } else if (status == MORE_RECOMMEND_ADD2CAR) {
                isRecomShowed = false;
            } else if (status == MORE_RECOMMEND_RANK) {
                reportExpoData();
            }
        }
    }

    @Override
    public void refreshView(String key, Bundle data) {
        // This key triggers scrollToLikeTab, which reuses the like tab's click path.
        if (key.equals("pd_PDRecommendFloor_SCROOR_TO_LIKE")) {
            scrollToLikeTab( );
        }
    }

    @Override
    public String getActionName() {
        return "pd_PDRecommendFloor";
    }

    /**
     * 定位到猜你喜欢tab
     */
    private void scrollToLikeTab( ) {
        if (mProduct.recommendLikeList != null && !mProduct.recommendLikeList.isEmpty()) {
            if(mRecommendLike != null) {
                // performClick runs onClick, which reloads the like list and returns the pager to
                // position 1; nothing happens while the tab is absent.
                mRecommendLike.performClick( );
            }
        }
    }

    @Override
    public void onAttachToWindow() {
        super.onAttachToWindow();
        recordLikeExpo();
    }

    @Override
    public void onDetachFromWindow() {
        super.onDetachFromWindow();
        // Cleared so that the next attach, through onAttachToWindow, records the current page
        // again.
        isRecomShowed = false;
    }

    //设置展示商品个数
    public void setCount(int count) {
        // Sets the per-page item count that initIndicator and forceRecordExpo use; the boolean
        // overload below sets the adapter's page size instead.
        this.count = count;
    }

    /**
     * Needs mPagerAdapter to be non-null; true gives 6 items per page and false gives 3.
     */
    private void setCount(boolean hasMoreView){
        if(hasMoreView){
            mPagerAdapter.setPageSize(6);
        }else{
            mPagerAdapter.setPageSize(3);
        }
    }

    /**
     * Items per page for paging math; it is 6 unless bindData2View finds 3 or fewer items.
     */
    private int count = 6;

    private void recordLikeExpo() {
        // Exposure only counts while the floor is attached.
        if (!isAttachToWindow()) {
            return;
        }
        // The product-level flag sends the like-exposure event at most once per product object,
        // however often this floor binds or attaches.
        if (mMoreType == MORE_RECOMMEND_LIKE && !mProduct.isRecommenExpo) {

            mProduct.isRecommenExpo = true;
            if (Log.D) {
                Log.d("PDRecommendView", "recordLikeExpo");
            }
            PDHelper.onClick(
                    "Productdetail_Like_Expo",
                    null,
                    "com.weltetia.global.bundles.productdetail.ProductDetailActivity" ,
                    mProduct.skuId,
                    mProduct.getSkuTag(),
                    mProduct.getShopId( ) );
        }
        // Page-level exposure is recorded once until isRecomShowed is cleared.
        if (!isRecomShowed) {
            forceRecordExpo();
        }
    }


    public void reportExpoData() {
        // Sends whatever forceRecordExpo has put into the store.
        if (mExpoDataStore != null) {
            if (Log.D) {
                Log.d("PDRecommendView", "reportExpoData");
            }
            mExpoDataStore.sendExpoMta(mContext);
        }
    }

    /**
     * 强制记录当前页推荐商品的曝光
     */
    private void forceRecordExpo() {
        // Only the like list records item exposure.
        if (mRecommendPager == null
                || mMoreType != MORE_RECOMMEND_LIKE) {
            return;
        }
        if (mRecommendListData == null) {
            return;
        }
        isRecomShowed = true;
        // Uses the same position-to-page mapping as onPageSelected; a page count of 0 also maps to
        // page 0.
        int curPage = mRecommendPager.getCurrentItem() - 1;
        curPage = (curPage < 0 || mPageCount == 0) ? 0 : curPage % mPageCount;

        if(Log.D){
            Log.d("PDRecommendView", "curPage = " + curPage);
        }

        // Takes the page's slice of the list: with count 6 on page 2 of 14 items, indices 12 to 17
        // are in range and the size check stops after 13.
        int startPosition = count * curPage;
        int endPosition = startPosition + count;
        final int listSize = mRecommendListData.size( );
        for (int index = startPosition; index < endPosition && index < listSize; index++) {
            PDRecommendEntity entity = mRecommendListData.get(index);
            if (entity != null) {
                if (Log.D) {
                    Log.d("PDRecommendView", "TITLE = " + entity.name);
                }
                // Null entries are skipped; every other entry adds its exposureSourceValue.
                mExpoDataStore.putExpoData(entity.exposureSourceValue);
            }
        }
    }
}
