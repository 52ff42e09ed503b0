/*
 * Splits a recommendation list into pages of pageSize items for a ViewPager and adds one extra
 * page at each end so the pager can loop. Adapter position 0 shows the last real page, and
 * position pageCount + 1 shows the first. setData must run before the pager asks for pages,
 * because it sets the totalCount and pageCount that getCount, instantiateItem and bindPage rely
 * on. Destroyed page views are kept as weak references and reused by later instantiateItem calls,
 * and releaseViews calls onDestroy on the ones still alive.
 */
package com.weltetia.global.bundles.productdetail.presenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.jd.lib.productdetail.core.entitys.PDRecommendEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.view.PDRecommendPageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RecommendPagerAdapter extends PagerAdapter {
    /**
     * Defaults to 6; change it with setPageSize before setData, since pageCount is derived from it
     * there. It also decides the divider visibility when a page view is inflated.
     */
    private int pageSize = 6;

    private Context context;
    private List<PDRecommendEntity> recommendList;
    private ProductDetailEntity productDetail;

    private List<WeakReference<PDRecommendPageView>> pageViews;

    private int totalCount;
    private int pageCount;
    private boolean bindFlag;
    private int bindMode;

    public RecommendPagerAdapter(Context context, ProductDetailEntity productDetail) {
        this.context = context;
        this.productDetail = productDetail;
        pageViews = new ArrayList<>();
    }


    private PDRecommendPageView bindPage(PDRecommendPageView view, int position) {
        if (null == view) {
            view = (PDRecommendPageView) ImageUtil.inflate(context, R.layout.c4, null);
            View divider = view.findViewById(R.id.fi);
            if (pageSize > 3) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }
            view.initViewNew();
        }
        // Example: 14 items with pageSize 6 give pageCount 3; page 2 gets start 12 and end 18,
        // which is clamped to 14, so the last page shows 2 items.
        int start = position % pageCount * pageSize;
        int end = (position % pageCount + 1) * pageSize;
        if (end >= totalCount) {
            end = totalCount;
        }
        // The guard and the catch make a bad range skip setData and leave the view unbound; the
        // stack trace is printed only in debug builds.
        if (start >= 0 && end <= totalCount && end >= start) {
            try {
                view.setData(recommendList.subList(start, end), productDetail);
                view.bindData2View(bindFlag, bindMode, position);
            } catch (IndexOutOfBoundsException e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
        return view;
    }

    /**
     * Only views parked in pageViews by destroyItem are reached; pages still attached to the
     * container are not in that list. Any exception is swallowed.
     */
    public void releaseViews() {
        PDRecommendPageView rpv;

        try {
            if (null != pageViews && !pageViews.isEmpty()) {
                for (WeakReference<PDRecommendPageView> pageViewRef : pageViews) {
                    if (null != pageViewRef) {
                        rpv = pageViewRef.get();
                        if (null != rpv) {
                            rpv.onDestroy();
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }


    public void setPageSize(int size) {
        pageSize = size;
    }

    public void setData(List<PDRecommendEntity> recommendList, boolean bindFlag, int bindMode) {
        this.recommendList = recommendList;
        totalCount = recommendList.size();
        // Ceiling division: 14 items make 3 pages, 12 make 2, and an empty list makes 0.
        // recommendList must be non-null, and pageSize must be non-zero or the division throws.
        pageCount = totalCount % pageSize == 0 ? totalCount / pageSize : totalCount / pageSize + 1;
        this.bindFlag = bindFlag;
        this.bindMode = bindMode;
    }

    @Override
    public int getCount() {
        // Two extra positions wrap around the ends, so 3 real pages give a count of 5; no pages
        // give 0 rather than 2.
        return pageCount <= 0 ? 0 : pageCount + 2;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        PDRecommendPageView rpv = (PDRecommendPageView) object;
        container.removeView(rpv);
        // The removed view is parked as a weak reference for reuse, so the GC can still reclaim it
        // if no new page takes it.
        pageViews.add(new WeakReference<>(rpv));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With pageCount 3, adapter positions 0 to 4 map to pages 2, 0, 1, 2, 0.
        if (position == 0) {
            position = pageCount - 1;
        } else if (position == pageCount + 1) {
            position = 0;
        } else {
            position = position - 1;
        }

        int pageViewsCount = pageViews.size();
        PDRecommendPageView rpv = null;
        // The oldest parked view is reused. If the GC has already cleared its referent, get()
        // returns null and bindPage inflates a fresh view. The entry is removed either way.
        if (pageViewsCount > 0) {
            if (null != pageViews.get(0)) {
                rpv = bindPage(pageViews.get(0).get(), position);
                pageViews.remove(0);
            }
        } else {
            rpv = bindPage(null, position);
        }
        container.addView(rpv);
        return rpv;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so new data
        // from setData reaches pages that are already shown.
        return POSITION_NONE;
    }


    public float getPageWidth(int position) {
        // Each page takes the full width of the pager.
        return 1f;
    }
}
