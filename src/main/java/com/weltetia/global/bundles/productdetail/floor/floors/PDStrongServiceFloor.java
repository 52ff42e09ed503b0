/*
 * Shows a product's strong-guarantee service tips as a single row of icon views and opens a
 * service list layer on click. showData checks the product's strong-guarantee flag, filters the
 * floor's entries down to sort ids 0, 4 and 5, sorts them by sort id, then binds them into a
 * one-row flow layout, shrinking the text size and rebinding while the estimated width does not
 * fit. A tap on the floor or the row builds the list view once, with an adapter over the filtered
 * list, and posts it on the event bus; later showData calls push the new list to that adapter.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.event.SimpleEvent;

import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.serviceIconList.PDServiceIconEntity;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.jd.lib.productdetail.core.views.PDFlowLayout;
import com.weltetia.global.bundles.productdetail.ProductDetailUtils;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.presenter.adapter.ServiceIconAdapter;
import com.weltetia.global.bundles.productdetail.view.PDStrongServiceItemView;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PDStrongServiceFloor extends BaseFloor {

    /**
     * Sort ids that select the three strong-guarantee entries; they also pick each entry's width
     * allowance in bindTipData2View.
     */
    private final int GENUINE_LICENSED_SORTID = 0;
    private final int DAYS_EASY_RETURN_SORTID = 5;
    private final int FREE_SHIPPING = 4;

    private PDFlowLayout mTipView;
    private ListView mServiceListView;
    private List<PDServiceIconEntity> strongServiceList;
    private List<PDServiceIconEntity> tipInfos;
    private ServiceIconAdapter serviceIconAdapter;
    /**
     * Current tip text size; showData restarts it at 12 and the shrink step lowers it by one per
     * rebind, while textSizeReset stops further shrinking after one full pass.
     */
    private int textSize = 9;
    private boolean textSizeReset;

    public PDStrongServiceFloor(Context context, ProductDetailEntity product, int floorIndex, ViewGroup viewGroup) {
        super(context, product, floorIndex, viewGroup);
    }

    private void bindTipData2View() {
        if (mTipView != null) {
            // Views are removed first because the shrink step calls this method again, and each
            // pass must rebuild the row at the new text size.
            mTipView.removeAllViews();
            mTipView.setVisibility(strongServiceList.isEmpty() ? View.GONE : View.VISIBLE);
        }
        if (strongServiceList == null) {
            hideFloor();
            return;
        }
        int count = this.strongServiceList.size();
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        PDServiceIconEntity iconInfo;
        int totalWidth = 0;
        for (int i = 0; i < count; i++) {
            iconInfo = strongServiceList.get(i);
            if (iconInfo == null) {
                continue;
            }
            // Only entries with tip text that are flagged to show on the home row get a view;
            // entries failing this still count in the list size checked below.
            if (!TextUtils.isEmpty(iconInfo.text) && iconInfo.show && iconInfo.showHome) {
                PDStrongServiceItemView view = getServiceIconView(iconInfo, textSize);
                // The margin is a width allowance per sort id that only feeds totalWidth and is
                // not applied to the view's layout params; free shipping gets no allowance but a
                // fixed 10dp image height.
                int margin = 62;
                int sortId = iconInfo.sortId;
                switch (sortId) {
                    case GENUINE_LICENSED_SORTID:
                        margin = 38;
                        break;
                    case FREE_SHIPPING:
                        margin = 0;
                        iconInfo.imageHeight = DPIUtil.dip2px(10);
                        break;
                    case DAYS_EASY_RETURN_SORTID:
                        margin = 38;
                        break;
                }
                totalWidth += (margin + ProductDetailUtils.measureWidth(view));
                mTipView.addView(view, params);
            }

        }
        // With more than two entries the row must fit on one line: the available width is the
        // screen width minus 2×8dp, 2×12dp and 8dp, and if that minus totalWidth is under 2 pixels
        // the text shrinks.
        if (strongServiceList.size() > 2) {
            // Shrink the text and rebind while the icons do not fit on one row
            if (!textSizeReset && DPIUtil.getWidth() - DPIUtil.dip2px(8) * 2 - DPIUtil.dip2px(12) * 2 
                    - DPIUtil.dip2px(8) - totalWidth < 2) {
                // Starting from 12, sizes 11, 10, 9, 8 and 7 are tried in turn; when 7 still
                // overflows the decrement reaches 6, so the size returns to 9, textSizeReset is
                // set and one last bind at 9 skips the check and ends with zero spacing.
                --textSize;
                if (textSize <= 6) {
                    textSize = 9;
                    textSizeReset = true;
                    bindTipData2View();
                    return;
                } else {
                    bindTipData2View();
                }
            } else {
                mTipView.setSpace(DPIUtil.dip2px(0), DPIUtil.dip2px(0));
            }
        } else {
            // Two or fewer entries are never shrunk and get 12dp horizontal spacing between them.
            mTipView.setSpace(DPIUtil.dip2px(12), DPIUtil.dip2px(0));
        }

    }
    
    private void dataSort() {
        if (strongServiceList.isEmpty()) {
            return;
        }

        try {
            // Ascending by sortId; Collections.sort is stable, so entries with equal sort ids keep
            // their input order, and any exception is printed while showData goes on binding.
            Collections.sort(strongServiceList, new Comparator<PDServiceIconEntity>() {
                @Override
                public int compare(PDServiceIconEntity o1, PDServiceIconEntity o2) { //正序排列

                    if (o1.sortId > o2.sortId) {
                        return 1;
                    } else if (o1.sortId < o2.sortId) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PDStrongServiceItemView getServiceIconView(PDServiceIconEntity item, int textSize) {
        PDStrongServiceItemView view = new PDStrongServiceItemView(mContext);
        view.setTextViewSize(textSize);
        view.setData(item);
        return view;
    }

    private void getStrongGuaranteeData(List<PDServiceIconEntity> datas) {
        // The list is created once and then cleared and refilled in place, so later calls refill
        // the same instance that was passed to the adapter in showLayerService.
        if (strongServiceList == null) {
            strongServiceList = new ArrayList<>();
        }
        strongServiceList.clear();

        if (datas == null || datas.isEmpty()) {
            return;
        }

        for (PDServiceIconEntity data : datas) {
            if (data == null) {
                continue;
            }
            // An entry is kept only for sort id 0, 4 or 5, when flagged to show on the home row,
            // and when both its strong-guarantee icon and text are non-empty; null entries are
            // skipped.
            if (data.sortId == GENUINE_LICENSED_SORTID || DAYS_EASY_RETURN_SORTID == data.sortId
                    || FREE_SHIPPING == data.sortId) {
                if (data.show && data.showHome) {
                    if (!TextUtils.isEmpty(data.strongGuaranteeIcon) && !TextUtils.isEmpty(data.strongGuaranteeText)) {
                        strongServiceList.add(data);
                    }
                }
            }
        }
    }
    
    private void setAdapter() {
        // The adapter exists only after the layer has been opened once; before that, the current
        // list is handed over when showLayerService builds it.
        if (serviceIconAdapter != null) {
            serviceIconAdapter.updateIcons(strongServiceList);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        // The row starts hidden and limited to one row; bindTipData2View makes it visible when
        // there are entries.
        mTipView = (PDFlowLayout) findViewById(R.id.db);
        mTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The list view is built on the first tap and the same instance is posted on
                    // every later tap.
                    if (mServiceListView == null) {
                        mServiceListView = showLayerService();
                    }
                    getEventBus().post(new SimpleEvent("action_event_layer_service", mServiceListView));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mTipView.setSpace(DPIUtil.dip2px(0), DPIUtil.dip2px(0));
        mTipView.setMaxRows(1);
        mTipView.lastViewHasPadding(false);
        mTipView.setVisibility(View.GONE);
        // A tap anywhere on the floor is forwarded to the row's click handler.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipView.performClick();
            }
        });

    }

    @Override
    protected void onCreatedView() {
        mLayoutId = R.layout.cl;
    }

    @Override
    protected void onDestroyView() {
        mTipView = null;
    }

    @Override
    public void showData(FloorEntity floorEntity) {
        // The data is cast unchecked to a list of service entries and kept in tipInfos.
        List<PDServiceIconEntity> tipInfo = (List<PDServiceIconEntity>) floorEntity.mData;
        this.tipInfos = tipInfo;
        boolean showStrongGuaranteeFloor = this.mProduct != null && this.mProduct.mBasicInfo != null
                && this.mProduct.mBasicInfo.showStrongGuaranteeFloor;
        // The floor stays only when the product's basic info enables the strong-guarantee floor,
        // and then only if the data holds a strong guarantee according to ProductDetailUtils or
        // the product ships free.
        if (!showStrongGuaranteeFloor) {
            hideFloor();
            return;
        }
        if ((tipInfo == null || tipInfo.isEmpty() || !ProductDetailUtils.hasStrongGuarantee(this.tipInfos)) && !this.mProduct.isFreeShipping) {
            hideFloor();
            return;
        }

        try {

            getStrongGuaranteeData(tipInfos);

            dataSort();

            // Each new data set starts fitting again from text size 12 with shrinking allowed.
            textSize = 12;
            textSizeReset = false;

            bindTipData2View();

            setAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected ListView showLayerService() {
       
        // White background, no dividers, transparent selector and 18dp side padding; the adapter
        // receives the current filtered list and the product.
        mServiceListView = new ListView(mContext);
        mServiceListView.setBackgroundColor(Color.parseColor("#ffffff"));
        mServiceListView.setCacheColorHint(Color.parseColor("#00000000"));
        mServiceListView.setDividerHeight(0);
        mServiceListView.setSelector(com.weltetia.common.R.color.transparent);
        mServiceListView.setVerticalScrollBarEnabled(false);
        mServiceListView.setPadding(DPIUtil.dip2px(18), 0, DPIUtil.dip2px(18), 0);
        
        serviceIconAdapter = new ServiceIconAdapter(mContext, strongServiceList);
        serviceIconAdapter.setProductDetail(mProduct);
        mServiceListView.setAdapter(serviceIconAdapter);
        return mServiceListView;
    }
}
