/*
 * Shows the product's top image carousel in a ViewPager and keeps a page counter in step with it.
 * showData either shows the single default image or builds a VideoImage list from the product's
 * images, with the first entry merged into the first top video item. showImage hands that list to
 * the pager adapter, resets the counter and stores the big-image URLs for the full-screen viewer.
 * The adapter builds one ImageViewHolder per page; each holder loads its image, adds overlays and
 * comment tips, and on load makes the image open the big-image viewer. On the last page a drag to
 * the left pulls the layout and flips an arrow, and releasing it switches the title tab; event-bus
 * messages jump to a page or resize the square on configuration change.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.VideoImage;
import com.jd.lib.productdetail.core.entitys.detailcomment.PdCommentItemInfo;
import com.jd.lib.productdetail.core.entitys.promotion.PdPromotionEntry;
import com.jd.lib.productdetail.core.entitys.promotion.PdPromotionGiftEntry;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.jd.lib.productdetail.core.views.PDViewPager;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageReportListener;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Image;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.util.VideoPlaybackManager;
import com.weltetia.global.bundles.productdetail.view.PdTopCommentTipView;
import com.weltetia.global.bundles.productdetail.view.TopVideoImageView;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ExceptionDrawable;
import com.weltetia.sdk.log.Log;

import app.constants.JumpHelper;
import app.event.TaggedEvent;

import java.net.InetAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as its own page change listener in initView, so onPageSelected keeps
 * mCurSelectPosition current for the slide-more touch handler.
 */
public class PDTopImageFloor extends BaseFloor implements ViewPager.OnPageChangeListener {
    /**
     * 默认显示图片
     */
    private Bitmap mDefaultBitmap;
    /**
     * 图片浏览器
     */
    private PDViewPager mViewPager;

    /**
     * Created on the first showImage call and reused after that; destroyed and set to null in
     * onDestroyView.
     */
    private ProductDetailPagerAdapter mProductDetailAdapter;
    /**
     * 页码记录
     */
    private LinearLayout mPageNumberLayout;

    private TextView mPageNum;

    /**
     * Shows the total page count, while mPageNum shows the 1-based current page.
     */
    private TextView mPageNumberSize;
    /**
     * 点击大图searchKey时使用的参数：被点击的位置pos和点击
     * 的总次数count
     */
    private int mClickTimes;

    /**
     * Rebuilt from the big URLs on every showImage call and passed to the big-image viewer.
     */
    private ArrayList <String> mBigImageList;

    /**
     * Read by instantiateItem for page 0 only, so it must be set before the adapter builds pages;
     * buildData2View sets both flags before calling showImage.
     */
    private boolean showFreeGiftIcon = false;

    private boolean showMarkImage = false;

    /**
     * 顶图滑动查看更多大图
     */
    private LinearLayout mPagerLayout;

    private ImageView arrowImage;

    /**
     * 当前选择的图片
     */
    private int mCurSelectPosition;

    public PDTopImageFloor(Context context, ProductDetailEntity product, int moduleType, ViewGroup parent) {
        super(context, product, moduleType, parent);
        TAG = "PDTopImageViewHolder";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        mPageNumberLayout = (LinearLayout) findViewById(R.id.g4);
        mPageNumberSize = (TextView) findViewById(R.id.ak);
        mPageNum = (TextView) findViewById(R.id.aj);
        mViewPager = (PDViewPager) findViewById(R.id.al);
        mPagerLayout = (LinearLayout) findViewById(R.id.kr);
        arrowImage = (ImageView) findViewById(com.weltetia.common.R.id.image_slide_to_more_image);
        // With an offscreen limit of 1, the pager keeps the current page and one neighbour on each
        // side, so pages are built and destroyed through instantiateItem and destroyItem as the
        // user swipes.
        mViewPager.needResetHeight(false);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setOnPageChangeListener(this);
        // Makes the floor a square whose side is the screen width; the configuration-change event
        // keeps it square later.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DPIUtil.getWidth(), DPIUtil.getWidth());
        mRootView.setLayoutParams(layoutParams);
    }

    @Override
    public void handlerEvent(TaggedEvent event) {
        // This event opens the big-image viewer at the first image.
        if(TextUtils.equals("pd_ProductDetailActivity_toTopImage",event.key)){
            gotoBigPig(0);
        }
    }
    /**
     * finalSize is the page count when the listener is installed; each call replaces the previous
     * touch listener.
     */
    private void initSlideMore(int finalSize) {
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            float downX = 0f;
            float moveX = -1f;
            int moveTotal ;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only while the last page is showing; returning false lets the ViewPager
                // handle ordinary swipes.
                if (finalSize - 1 != mCurSelectPosition) {
                    return false;
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // moveX of -1 marks the first MOVE after a reset: both baselines are taken
                        // from it, so the drag is measured from there even when DOWN arrived while
                        // another page was showing.
                        if (moveX == -1) {
                            moveX = event.getX();
                            downX = event.getX();
                            break;
                        }

                        // Only a drag to the left of the start point is handled; a rightward drag
                        // returns false so the pager can swipe back.
                        if ((event.getX() - downX) < 0) {
                            // Half of the finger movement is applied, which gives resistance. For
                            // example, a 30px move to the left scrolls the layout 15px and adds 15
                            // to moveTotal; the compound assignment truncates the float to an int.
                            moveTotal += (moveX - event.getX()) / 2;
                            mPagerLayout.scrollBy((int) ((moveX - event.getX()) / 2), 0);
                            // Past 40dp the arrow turns to 180 degrees; below that it turns back.
                            if (moveTotal > DPIUtil.dip2px(40)) {
                                startAnimA();
                            } else {
                                startAnimB();
                            }

                            moveX = event.getX();
                        } else {
                            return false;
                        }

                        // Consuming the move stops the ViewPager from scrolling at the same time.
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Release needs only 10dp, a lower threshold than the 40dp arrow flip. The
                        // release logs the slide with a "page_total" string and posts a title-tab
                        // change with value 2.
                        if (moveTotal > DPIUtil.dip2px(10)) {
                            startAnimB();
                            PDHelper.onClick("Productdetail_SmallphoToDetail",
                                    (mCurSelectPosition + 1) + "_" + finalSize,
                                    "com.weltetia.global.bundles.productdetail.ProductDetailActivity",
                                    mProduct.skuId);
                            getEventBus().post(new TaggedEvent("pd_action_change_title_tab", 2,mProduct.mManageKey));
                        }

                        // Scroll and gesture state are reset on every UP or CANCEL, so the next
                        // drag starts from zero.
                        mPagerLayout.scrollTo(0, 0);
                        downX = 0;
                        moveTotal = 0;
                        moveX = -1;
                        break;

                }

                // DOWN and UP return false so the pager still receives them.
                return false;
            }
        });
    }

    /**
     * True while the arrow rests at 0 degrees; it flips only when an animation ends, so it tracks
     * the resting orientation.
     */
    boolean isObjAnmatitor = true;

    private void startAnimA() {
        if (arrowImage != null) {
            if (isObjAnmatitor) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(arrowImage, "rotation", 0f, 180f);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        isObjAnmatitor = false;
                    }
                });

                animator.setDuration(100).start();
            }
        }
    }

    private void startAnimB() {
        if (arrowImage != null) {
            if (!isObjAnmatitor) {
                // Rotating from 180 to 360 ends at the same look as 0 degrees, which returns the
                // arrow to its start.
                ObjectAnimator animator = ObjectAnimator.ofFloat(arrowImage, "rotation", 180f, 360f);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        isObjAnmatitor = true;
                    }
                });

                animator.setDuration(100).start();
            }
        }
    }


    /**
     * These overrides turn off side margins, background and vertical padding, so the image fills
     * the floor edge to edge.
     */
    @Override
    protected boolean setLeftAndRightMargin() {
        return false;
    }

    @Override
    protected boolean canSetBg() {
        return false;
    }

    @Override
    protected int getFloorPaddingBottom() {
        return 0;
    }

    @Override
    protected int getFloorPaddingTop() {
        return 0;
    }

    @Override
    public void onCreatedView() {
        // Layout resource for this floor.
        mLayoutId = R.layout.aq;
    }

    @Override
    public void onDestroyView() {
        mPageNum = null;
        mPageNumberSize = null;
        mPageNumberLayout = null;
        // The adapter releases every holder's video view before it is detached from the pager.
        if (mProductDetailAdapter != null) {
            mProductDetailAdapter.onDestroy();
        }
        if (mViewPager != null) {
            mViewPager.setAdapter(null);
            mViewPager = null;
        }
        mProductDetailAdapter = null;
        // Recycling frees the pixel memory, and the null keeps loadProductPicture from using the
        // recycled bitmap as a placeholder.
        if (mDefaultBitmap != null) {
            mDefaultBitmap.recycle();
            mDefaultBitmap = null;
        }
    }

    @Override
    public void onAttachToWindow() {
        super.onAttachToWindow();
        if (mProductDetailAdapter != null) {
            // This only records the visibility flag in the adapter.
            mProductDetailAdapter.showOrHideImage(true);
        }
    }

    @Override
    public void onDetachFromWindow() {
        super.onDetachFromWindow();
        if (mProductDetailAdapter != null) {
            mProductDetailAdapter.showOrHideImage(false);
        }
    }

    @Override
    public void onEventMainThread(TaggedEvent event) {
        super.onEventMainThread(event);
        if (TextUtils.equals(event.key, "pd_action_after_go_to_big_image_location")) {
            if (event.data instanceof Integer) {
                int location = (int) event.data;
                // The bounds check ignores locations outside 0 to count-1.
                if (mViewPager != null && mProductDetailAdapter != null && location >= 0 && location < mProductDetailAdapter.getCount()) {
                    // setCurrentItem calls onPageSelected at once when the page changes, which
                    // raises maxViewedPage. The old value is put back afterwards, or 1 if it was
                    // 0. Example: max 2, jump to location 5; onPageSelected sets it to 6 and it is
                    // restored to 2.
                    int maxPage = mDetailManager.maxViewedPage;
                    mViewPager.setCurrentItem(location);
                    mDetailManager.maxViewedPage = maxPage == 0 ? 1 : maxPage;
                }
            }
        } else if ("pd_action_event_configuration_change".equals(event.key) && mRootView != null) {
            if (event.data instanceof Configuration) {
                // screenWidthDp is turned into pixels, and both sides are set only when the width
                // differs, which keeps the floor square.
                int width = DPIUtil.dip2px(((Configuration) event.data).screenWidthDp);
                ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
                if (layoutParams != null && layoutParams.width != width) {
                    layoutParams.width = width;
                    layoutParams.height = width;
                    mRootView.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Requires mProduct.imageList to be non-null, because its size is read directly.
     */
    public void buildData2View() {
        List<Image> imageList = mProduct.imageList;
        PdPromotionEntry pdPromotionEntry = mProduct.mPdPromotionEntry;

        showFreeGiftIcon = false;
        if (pdPromotionEntry != null) {
            List<PdPromotionGiftEntry> giftEntryList = pdPromotionEntry.gift;
            if (giftEntryList != null && giftEntryList.size() > 0) {
                showFreeGiftIcon = true;
            }
        }
        showMarkImage= !TextUtils.isEmpty(mProduct.markImage);

        ArrayList<VideoImage> videoImageList = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            Image prodImage = imageList.get(i);
            List <VideoImage> topImageList = mProduct.topImageList;
            // Only index 0 uses the first topImageList entry. Its small and big URLs are
            // overwritten on that shared object, so its video data is kept while the URLs come
            // from imageList. Example: three images with a top video gives [video with img0 URLs,
            // img1, img2].
            if (topImageList != null && topImageList.size() > 0 && i == 0) {
                VideoImage videoImage = mProduct.topImageList.get(0);
                videoImage.small = prodImage.small;
                videoImage.big = prodImage.big;
                videoImageList.add(videoImage);
            } else {
                VideoImage videoImage = new VideoImage(prodImage.small, prodImage.big);
                videoImageList.add(videoImage);
            }
        }

        showImage(videoImageList, false);
        // The touch listener needs the final page count to recognise the last page.
        initSlideMore(videoImageList.size());
    }

    @Override
    public void showData(FloorEntity floorEntity) {
        // The simple form shows only the default image, and no slide-more listener is installed on
        // this path.
        if (floorEntity != null && floorEntity.showSimple) {
            showOneImage(mProduct.defaultImage);
            return;
        }

        buildData2View();
    }

    /**
     * Hold the last host resolved and its IP, so repeated reports for the same host skip the DNS
     * lookup.
     */
    private String cdnHost;
    private String cdnIp;
    /**
     * 得到cdnIP
     */
    public String getInetAddress(String url) {
        String jdCdn = null;
        try {
            URI uri = URI.create(url);
            String host = uri.getHost();
            //当更换了主机名时,就需要重置cdnhost,cdnip
            if (host.equals(cdnHost) && !TextUtils.isEmpty(cdnIp)){
                jdCdn = cdnIp;
            }else {
                // InetAddress.getByName does a blocking lookup; it runs whenever the host differs
                // from the cached host or the cached IP is empty.
                InetAddress inetAddress = InetAddress.getByName(host);
                jdCdn = inetAddress.getHostAddress();
                // The cache is updated only on a non-empty result.
                if (!TextUtils.isEmpty(jdCdn)){
                    cdnIp = jdCdn;
                    cdnHost = host;
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "getInetAddress error = " + e);
        }
        // This returns the IP for this URL's host. On failure it returns null.
        return jdCdn;
    }

    private void gotoBigPig(int position) {
        mClickTimes++;
        // Passes the position, the running click count, the big-URL list and the fixed value 38 as
        // given.
        JumpHelper.gotoBigImage(mContext,position,mClickTimes,mBigImageList,null,38,mProduct.skuId);
    }

    protected void setImageIndex(int index) {
        // Turns the 0-based index into a 1-based label; the total shows "1" when there is no
        // adapter. Example: index 0 of 5 pages shows "1" and "5".
        String currentPostion = index + 1 + "";
        String pageSize = "1";
        if (mProductDetailAdapter != null) {
            pageSize = mProductDetailAdapter.getCount() + "";
        }
        if (mPageNum != null) {
            mPageNum.setText(currentPostion);
        }
        if (mPageNumberSize != null) {
            mPageNumberSize.setText(pageSize);
        }
    }

    /**
     * Protected hook that onPageSelected goes through, so subclasses can change how the counter
     * updates.
     */
    protected void updateImageIndex(int i) {
        setImageIndex(i);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageSelected(int position) {
        mCurSelectPosition = position;
        VideoPlaybackManager.setMainPageState(position);
        // Keeps the highest 1-based page seen. Example: selecting position 2 raises a max of 1 to
        // 3 and leaves a max of 4 unchanged.
        mDetailManager.maxViewedPage = Math.max(position + 1, mDetailManager.maxViewedPage); // 最大值 最大页
        int pageIndex = (position + 1);
        int pageSize = 1;
        if (mProductDetailAdapter != null) {
            pageSize = mProductDetailAdapter.getCount();
        }
        String skuId = mProduct.skuId;
        String skuTag = mProduct.getSkuTag();
        String shopId = mProduct.getShopId();
        // The label is "total_current", for example "5_3" for the third of five pages.
        PDHelper.onClick("Productdetail_PhotoSlide",
                pageSize + "_" + pageIndex,
                "com.weltetia.global.bundles.productdetail.ProductDetailActivity",
                skuId,
                skuTag,
                shopId);
        updateImageIndex(position);
        if (mViewPager != null) {
            mViewPager.requestFocus();
        }
    }

    /**
     * 显示一张图片
     */
    public void showOneImage(String imageUrl) {
        // An empty URL does nothing, so the images already shown stay.
        if (!TextUtils.isEmpty(imageUrl)) {
            ArrayList<VideoImage> temp = new ArrayList<>(1);
            // The same URL serves as both the small and the big image.
            VideoImage videoImage = new VideoImage(imageUrl, imageUrl);
            temp.add(videoImage);
            showImage(temp, true);
        }
    }
    private void showImage(List<VideoImage> imageList, boolean isDefault) {
        // An empty list hides the pager and the counter and leaves the adapter as it was.
        if (imageList == null || imageList.isEmpty()) {
            mViewPager.setVisibility(View.INVISIBLE);
            mPageNumberLayout.setVisibility(View.INVISIBLE);
            return;
        } else {
            // The copy is used only to collect the big URLs below.
            ArrayList<VideoImage> temp = new ArrayList<>(imageList);
            mViewPager.setVisibility(View.VISIBLE);
            if (mProductDetailAdapter == null) {
                mProductDetailAdapter = new ProductDetailPagerAdapter();
                mViewPager.setAdapter(mProductDetailAdapter);
            }
            // setData may skip the refresh when the contents match; the page reset and counters
            // below still run.
            mProductDetailAdapter.setData(imageList, isDefault);
            mViewPager.setCurrentItem(0);
            setImageIndex(0);
            // Page and big-image counts go to the detail manager; the big count leaves out null
            // entries.
            mDetailManager.imageCount = mProductDetailAdapter.getCount();
            mBigImageList = new ArrayList<>();
            for (Image image : temp) {
                if (null != image) {
                    mBigImageList.add(image.big);
                }
            }
            mDetailManager.bigImageCount = mBigImageList.size();
        }
    }

    /**
     * One holder per instantiated page. It holds the page view, its image, its position and a load
     * listener; its options decode at screen-width square.
     */
    private class ImageViewHolder {
        JDDisplayImageOptions options;
        VideoImage image;
        int position;
        int width;
        boolean mIsDefault = false;
        TopVideoImageView topVideoImageView;

        private ImageViewHolder() {
            this.width = DPIUtil.getWidth();
            options =
                    new JDDisplayImageOptions().bitmapConfig(Bitmap.Config.ARGB_8888)
                            .setResizeOptions(new ResizeOptions(width, width))
                    .setReportListener(new JDImageReportListener() {
                        @Override
                        public void report(String imgUrl, int i, int respCode, int size, long startTm, long endTm) {
                            JDMtaUtils.sendCDNImageData(mContext, "com.weltetia.global.bundles.productdetail.ProductDetailActivity",
                                    mProduct.skuId, formatTime(startTm),imgUrl, formatTime(endTm), String.valueOf(i), getInetAddress(imgUrl));
                        }
                    });
        }
        /**
         * Converts milliseconds to seconds with six decimals; 0 is replaced by the current time.
         * Example: 1500 gives "1.500000".
         */
        private String formatTime(long time) {
            if (time == 0){
                time = System.currentTimeMillis();
            }
            return String.format("%.6f", (0d+ time)/1000);
        }

        void recycleBitmap() {
            setBitmapNull();
        }


        JDSimpleImageLoadingListener listener = new JDSimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View imageView, Bitmap loadedImage) {
                if (mIsDestroy) {
                    return;
                }
                // Acts only if the finished URI is still this holder's small URL. After reset sets
                // image to null, a late callback falls to the else branch.
                if (null != image && TextUtils.equals(imageUri, image.small)) {
                    Log.d(TAG, "onLoadingComplete! = position = " + position + "Url = " + imageUri);
                    Log.d(TAG, "onLoadingComplete! = Url = " + imageUri);
                    Log.d(TAG, "onLoadingComplete! = image.small = " + image.small);
                    // Posted to the UI thread; the destroy flag is checked again because the floor
                    // may be destroyed before the runnable runs.
                    post(new Runnable() {

                        @Override
                        public void run() {
                            if (mIsDestroy) {
                                return;
                            }
                            if (topVideoImageView.getImageView() != null){

                            // Runs before the click handler is attached, so a default-mode first
                            // page starts caching its bitmap.
                            tryToLoadDefaultImage();
                            topVideoImageView.getImageView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PDHelper.onClick("Productdetail_Photo",
                                            (mProductDetailAdapter != null ? mProductDetailAdapter.getCount() : 1) + "_"
                                                    + (position + 1),
                                            "com.weltetia.global.bundles.productdetail.ProductDetailActivity",
                                            mProduct.getSearchParam(),mProduct.getSkuTag(),mProduct.getShopId());
                                    // Opens the viewer at this holder's page; getOuter returns the
                                    // enclosing floor.
                                    getOuter().gotoBigPig(position);
                                }
                            });

                            }
                        }
                    });
                } else {
                    Log.d(TAG, "not same url !!!!!!!!!!!!!!!!!!!!!!");
                }
            }

            @Override
            public void onLoadingFailed(final String imageUri, View view, JDFailReason failReason) {
                // isReport on the product lets only the first failed load per product post a
                // report event.
                if (!mProduct.isReport) {
                    mProduct.isReport = true;
                    getEventBus().post(new TaggedEvent("pd_PDTopImageView_report_cdn_data", imageUri, getManagerKey()));
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mIsDestroy) {
                            return;
                        }
                        // Shows an error drawable, and tapping it retries loadProductPicture.
                        topVideoImageView.getImageView().setImageDrawable(new ExceptionDrawable(
                                mContext, mContext.getResources().getString(R.string.ep)));
                        topVideoImageView.getImageView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadProductPicture();
                            }
                        });

                    }
                });
            }
        };

        final PDTopImageFloor getOuter() {
            return PDTopImageFloor.this;
        }

        /**
         * 加载商品图片
         */
        private void loadProductPicture() {
            Log.d(TAG, "loadProductPicture start! = position = " + position);
            if (image == null) {
                return;
            }
            Log.d(TAG, "loadProductPicture url = " + image.small + "  position = " + position);
            final String url = image.small;
            topVideoImageView.showVideo(image, mPageNumberLayout, mProduct.skuId);
            // The view's context is cast to BaseActivity, so the floor must sit in such an
            // activity, or the cast throws.
            topVideoImageView.setListener((BaseActivity) (topVideoImageView.getContext()),
                    image.videoInfo);

            // On page 0 the cached default bitmap is the placeholder once; defaultImage is then
            // cleared, so later loads use the text placeholder. Sequence: showOneImage loads the
            // default URL, tryToLoadDefaultImage caches its bitmap, and the full list later
            // rebuilds page 0 over that bitmap.
            if (position == 0 && mDefaultBitmap != null && !TextUtils.isEmpty(mProduct.defaultImage)) {

                Log.d(TAG, "loadProductPicture start! used mDefaultBitmap = position = "
                        + position);
                options.showImageOnLoading(new BitmapDrawable(mContext.getResources(), mDefaultBitmap));
                mProduct.defaultImage = null;
            } else {
                options.showImageOnLoading(new ExceptionDrawable(mContext,mContext.getString(R.string.b)));
            }
            JDImageUtils.displayImage(url, topVideoImageView.getImageView(), options, listener);
        }

        private void tryToLoadDefaultImage() {
            // Only holders built from showOneImage are in default mode.
            if (!mIsDefault) {
                return;
            }

            if (position == 0 && image != null) {
                // The download happens only when page 0 shows the product's default URL; the
                // result fills mDefaultBitmap for the next build of page 0.
                if (TextUtils.equals(mProduct.defaultImage, image.small)) {

                    Log.d(TAG, "tryToLoadDefaultImage position = " + position);

                    JDImageUtils.loadImage(mProduct.defaultImage, new JDSimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                                      Bitmap loadedImage) {
                            if (mIsDestroy) {
                                return;
                            }
                            if (loadedImage != null) {
                                mDefaultBitmap = loadedImage;
                            }
                        }
                    });

                }
            }

        }

        /**
         * Replaces anything in the float container with one tip placed 63dp above the bottom;
         * tapping it posts a title-tab change with value 1.
         */
        private void showCommentTip(PdCommentItemInfo pdCommentItemInfo) {
            if (pdCommentItemInfo != null) {
                FrameLayout comFrameLayout = topVideoImageView.getFloatContainer();
                comFrameLayout.removeAllViews();
                PdTopCommentTipView pdTopCommentTipView = new PdTopCommentTipView(mContext);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.bottomMargin = DPIUtil.dip2px(63);
                pdTopCommentTipView.initLayoutParam(layoutParams);
                comFrameLayout.addView(pdTopCommentTipView);
                pdTopCommentTipView.showData(pdCommentItemInfo);
                pdTopCommentTipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mProduct != null) {
                            getEventBus().post(new TaggedEvent("pd_action_change_title_tab", 1,mProduct.mManageKey));
                        }
                    }
                });
            }
        }

        /**
         * Clears both the image and its click listener, so a released page no longer opens the
         * viewer.
         */
        void setBitmapNull() {
            if (topVideoImageView.getImageView() != null) {
                topVideoImageView.getImageView().setImageBitmap(null);
                topVideoImageView.getImageView().setOnClickListener(null);
            }
        }


        /**
         * Reports with 0, releases the video view, then clears the image.
         */
        void destroy() {
            if (topVideoImageView != null) {
                topVideoImageView.upLoadCompleteMta(0);
                topVideoImageView.release();
            }
            recycleBitmap();
        }

        /**
         * Clearing image makes any late load callback fail the URL check in the listener.
         */
        void reset() {
            position = 0;
            image = null;
        }
    }

    public class ProductDetailPagerAdapter extends PagerAdapter {
        private List<VideoImage> imageList;
        private boolean isImageShow = false;
        private boolean mIsDefault = false;

        /**
         * Holders stored by page position: a slot is replaced when it exists, otherwise the holder
         * is appended.
         */
        private List<ImageViewHolder> imageViewHolder = new ArrayList<>(4);

        public void onDestroy() {
            if (imageList != null) {
                // The list was stored by reference in setData, so this also empties the list
                // object the caller passed.
                imageList.clear();
                notifyDataSetChanged();
            }
            if (imageViewHolder != null && !imageViewHolder.isEmpty()) {
                for (ImageViewHolder holder : imageViewHolder) {
                    holder.destroy();
                }
                imageViewHolder.clear();
                imageViewHolder = null;
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and rebuild every page on
            // notifyDataSetChanged, so new data always rebuilds the views.
            return POSITION_NONE;
        }

        public void setData(List<VideoImage> imageList, boolean isDefault) {
            // The refresh is skipped when each list contains the other, judged by VideoImage
            // equals. Order and duplicates are ignored: [a, b] and [b, a] count as the same.
            if (this.imageList != null && imageList != null && this.imageList.containsAll(imageList) && imageList.containsAll(this.imageList)) {
                return;
            }
            this.imageList = imageList;
            this.mIsDefault = isDefault;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return imageList != null ? imageList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the holder, so a page matches when the view is that holder's
            // video view.
            if (o instanceof ImageViewHolder) {
                ImageViewHolder holder = (ImageViewHolder) o;
                return view == holder.topVideoImageView;
            }
            return false;
        }

        private int resetPosition(int position) {

            return position;
        }

        @Override
        public synchronized Object instantiateItem(ViewGroup container, final int position) {
            Log.d(TAG, "instantiateItem position == " + position);
            ImageViewHolder holder = new ImageViewHolder();

            holder.topVideoImageView = new TopVideoImageView(mContext);
            if (position < imageViewHolder.size()) {
                imageViewHolder.set(position, holder);
            } else {
                imageViewHolder.add(holder);
            }

            holder.position = position;
            if ((position == 0) && showFreeGiftIcon) {
                ImageView img = new ImageView(getContext());
                // Gift icon is 73dp square and centred vertically; the mark image below is 80 by
                // 60dp, right-aligned and 50dp from the top.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DPIUtil.dip2px(73), DPIUtil.dip2px(73));
                params.gravity = Gravity.CENTER_VERTICAL;
                img.setImageResource(R.drawable.lib_pd_free_gift_tag_icon);
                holder.topVideoImageView.addCover(img, params);
            }
            if (position == 0 && showMarkImage) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DPIUtil.dip2px(80), DPIUtil.dip2px(60));
                params.gravity = Gravity.RIGHT;
                params.topMargin = DPIUtil.dip2px(50);
                SimpleDraweeView img = new SimpleDraweeView(getContext());
                holder.topVideoImageView.addCover(img, params);
                JDImageUtils.displayImage(mProduct.markImage, img);
            }
            if (position == 0 && mProduct.isShowAR()) {
                holder.topVideoImageView.showArVr(mProduct);
            }

            // position must be below getCount, since get reads the list directly.
            holder.image = imageList.get(resetPosition(position));
            holder.mIsDefault = mIsDefault;
            holder.loadProductPicture();


            // commentIndex is the first page that gets a tip, and page p shows comment p -
            // commentIndex. Example: index 2 with 3 comments puts tips on pages 2, 3 and 4 and
            // none on 0 or 1.
            if (mProduct != null
                    && mProduct.pdCommentInfo != null
                    && mProduct.pdCommentInfo.commentInfoList != null
                    && mProduct.commentIndex >= 0) {
                List<PdCommentItemInfo> commentInfoList = mProduct.pdCommentInfo.commentInfoList;
                int index = mProduct.commentIndex;

                if (position >= index && commentInfoList.size() > (position - index)) {
                    holder.showCommentTip(commentInfoList.get(position - index));
                }
            }
            // The accessibility label is a string resource followed by the 1-based page number.
            holder.topVideoImageView.getImageView().setContentDescription(getResources().getString(R.string.l)+(position+1));
            container.addView(holder.topVideoImageView);
            return holder;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The holder stays in imageViewHolder after release and reset, so onDestroy later
            // calls destroy on it as well.
            ImageViewHolder holder = (ImageViewHolder) object;

            container.removeView(holder.topVideoImageView);
            if (holder.topVideoImageView != null) {
                holder.topVideoImageView.release();
            }
            holder.reset();
        }

        public void showOrHideImage(boolean isShow) {
            Log.d(TAG, "showOrHideImage isShow == " + isShow+ "isImageShow" + isImageShow);
            // Only records the state when it changes; isImageShow is read elsewhere only in the
            // log line.
            if (isShow == isImageShow)
                return;
            isImageShow = isShow;
        }
    }
}
