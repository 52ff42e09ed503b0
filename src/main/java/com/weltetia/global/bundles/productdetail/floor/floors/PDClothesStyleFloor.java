/*
 * Builds a horizontal strip of clothing style buttons for products flagged as clothing, and hides
 * the floor unless more than one button results. handleColorSize marks the buttons whose sku list
 * contains the current sku and collects the first filter group's buttons that have an image. It
 * gives each of them a selectSkuId by intersecting with the selected buttons of later groups, then
 * sortSkuListByStock moves out-of-stock entries to the end. setData shows the count, binds a
 * StyleAdapter, reports exposure and scroll-stop events, and after layout scrolls to the selected
 * button. styleSkuList is shared by all these steps, and selectPosition carries the index from
 * handleColorSize to locationCurPosition.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.stock.PDSonSkuStockInfo;
import com.jd.lib.productdetail.core.entitys.style.PDStyleFilterEntity;
import com.jd.lib.productdetail.core.entitys.style.PDStylePropertyEntity;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.presenter.adapter.StyleAdapter;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * DESC 全球购服装Style
 */
public class PDClothesStyleFloor extends BaseFloor {

    private RecyclerView mClothesLayout;
    private TextView mColorSize;
    private StyleAdapter clothStyleAdapter;
    /**
     * Entries shown in the strip, in display order: filled by handleColorSize, reordered by
     * sortSkuListByStock, then passed to the adapter.
     */
    private LinkedList<PDStylePropertyEntity> styleSkuList = new LinkedList<PDStylePropertyEntity>();
    private LinearLayoutManager layoutManager;
    /**
     * Index, within the first filter group's button list, of the button whose skus contain the
     * current sku; read when scrolling into view.
     */
    private int selectPosition;


    public PDClothesStyleFloor(Context context, ProductDetailEntity entity, int position, ViewGroup parent) {
        super(context, entity, position, parent);
    }

    @Override
    protected int getFloorPaddingTop() {
        if (!mFloorEntity.showTopCorner) {
            return DPIUtil.dip2px(9);
        }
        return super.getFloorPaddingTop();
    }

    @Override
    protected void initView() {
        mClothesLayout = mRootView.findViewById(R.id.hp);
        mColorSize = mRootView.findViewById(R.id.hv);
    }

    @Override
    protected void onCreatedView() {
        mLayoutId = R.layout.a7;
    }

    @Override
    protected void onDestroyView() {
        mClothesLayout = null;
        styleSkuList.clear();
        // handleColorSize recreates this list when it next finds filter data.
        styleSkuList = null;
    }


    private int handleColorSize() {
        if (mProduct.mStyleFilters != null) {
            List<PDStyleFilterEntity> colorSizes = mProduct.mStyleFilters.colorSize;
            if (colorSizes != null && !colorSizes.isEmpty()) {
                // Recreated after onDestroyView nulled it, otherwise cleared so repeated calls do
                // not append duplicates.
                if (styleSkuList == null) {
                    styleSkuList = new LinkedList<>();
                } else {
                    styleSkuList.clear();
                }
                // Flags are only ever set to true in this method, never cleared, so selections
                // left from an earlier call persist.
                for (PDStyleFilterEntity group : colorSizes) {
                    for (PDStylePropertyEntity button : group.buttons) {
                        if (button.skuList != null && button.skuList.contains(mProduct.skuId)) {
                            button.isSelect = true;
                            button.status = 1;
                        }
                    }
                }
                for (int i = 0; i < colorSizes.size(); i++) {
                    List<PDStylePropertyEntity> propertyEntities = colorSizes.get(i).buttons;
                    for (int j = 0; j < propertyEntities.size(); j++) {
                        PDStylePropertyEntity style = propertyEntities.get(j);
                        // Buttons without a sku list are neither selected nor added to the strip.
                        if (style.skuList == null) {
                            continue;
                        }
                        // Groups after the first are read below for isSelect before this loop
                        // reaches them. Their flags were already set by the pass above.
                        if (style.skuList.contains(mProduct.skuId)) {
                            style.isSelect = true;
                            style.status = 1;
                            // Only first-group matches move selectPosition; if none match it keeps
                            // its earlier value, starting at 0.
                            if (i == 0) {
                                selectPosition = j;
                            }
                        }
                        // Only first-group buttons with a non-empty sku list and an image become
                        // entries.
                        if (!style.skuList.isEmpty() && !TextUtils.isEmpty(style.image) && i == 0) {
                            //取交集
                            List<String> result = style.skuList;
                            for (int k = 1; k < colorSizes.size(); k++) {
                                List<PDStylePropertyEntity> entities = colorSizes.get(k).buttons;
                                for (int l = 0; l < entities.size(); l++) {
                                    if (entities.get(l).isSelect) {
                                        List<String> skuList = entities.get(l).skuList;
                                        List<String> temp = new ArrayList<>();
                                        if (result != null && skuList != null && !result.isEmpty() && !skuList.isEmpty()) {
                                            for (String str : skuList) {
                                                if (result.contains(str)) {
                                                    temp.add(str);
                                                }
                                            }
                                        }
                                        result = temp;

                                    }
                                }
                            }
                            // An empty intersection yields "", which sortSkuListByStock then marks
                            // as out of stock.
                            style.selectSkuId = (result.size() > 0 ? result.get(0) : "");
                            styleSkuList.add(style);
                        }
                    }
                }
            }
        }
        // Runs even when there is no filter data; the size returned is what showData compares
        // against 1.
        sortSkuListByStock();
        return styleSkuList.size();

    }

    /**
     * 重新定位，获取当前可见item的位置
     */
    private void locationCurPosition() {
        // Both calls use completely visible items, so a partly clipped selected item still
        // triggers a scroll.
        int firstVisiableItemPostion = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastVisiableItemPostion = layoutManager.findLastCompletelyVisibleItemPosition();
        int curPosition = selectPosition;
        if (curPosition < firstVisiableItemPostion || curPosition > lastVisiableItemPostion) {
            // Scrolls only when the selected index lies outside the fully visible range.
            layoutManager.scrollToPosition(curPosition);
        }
    }

    private void setData() {
        // Created once and reused on later calls.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        }
        // The format string is filled with the number of entries in the strip.
        mColorSize.setText(String.format(mContext.getResources().getString(R.string.v), styleSkuList.size()));
        clothStyleAdapter = new StyleAdapter(styleSkuList, mProduct);
        mClothesLayout.setAdapter(clothStyleAdapter);
        mClothesLayout.setLayoutManager(layoutManager);
        mClothesLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView's idle state, so one event is logged each time scrolling
                // settles.
                if (newState == 0) { // 不滑动
                    PDHelper.onClick("Productdetail_SmallPhotoSlide",
                            mProduct.skuId + "_" + mProduct.getCategroyMta(),
                            "com.weltetia.global.bundles.productdetail.ProductDetailActivity",
                            mProduct.skuId);
                }
            }
        });
        PDHelper.onClick("Productdetail_SmallPhotoExpo",
                mProduct.skuId + "_" + mProduct.getCategroyMta(),
                "com.weltetia.global.bundles.productdetail.ProductDetailActivity",
                mProduct.skuId);
        // Posted so the list is laid out before the visible positions are read.
        post(new Runnable() {
            @Override
            public void run() {
                locationCurPosition();
            }
        });
    }

    /**
     * 根据sku状态排序，无补货的放后面
     */
    private void sortSkuListByStock() {
        // Without a stock map, the order is kept and no hasStock flag is changed.
        if (null != mProduct && mProduct.sonSkuStockInfo != null) {
            ArrayList<PDStylePropertyEntity> dataList = new ArrayList<>();
            Iterator<PDStylePropertyEntity> it = styleSkuList.iterator();
            while (it.hasNext()) {
                PDStylePropertyEntity entity = it.next();
                // Entries whose sku maps to a no-stock record are removed through the iterator and
                // collected; entries not in the map are marked out of stock only when their sku is
                // empty, and they keep their place.
                if (entity != null && mProduct.sonSkuStockInfo.containsKey(entity.selectSkuId)) {
                    PDSonSkuStockInfo pdSkuStockInfo = mProduct.sonSkuStockInfo.get(entity.selectSkuId);
                    if (pdSkuStockInfo != null && !pdSkuStockInfo.hasStock) {
                        dataList.add(entity);
                        entity.hasStock = false;
                        it.remove();
                    }
                } else {
                    if (entity != null && TextUtils.isEmpty(entity.selectSkuId)) {
                        entity.hasStock = false;
                    }
                }
            }
            // The removed entries go back in their original relative order, e.g. [a, b(out), c,
            // d(out)] becomes [a, c, b, d].
            styleSkuList.addAll(dataList);
        }

    }

    @Override
    public void showData(FloorEntity data) {
        // handleColorSize runs first, so its selection and sorting side effects happen even when
        // the product is not clothing.
        if (handleColorSize() > 1 && mProduct.isCloth) {
            setData();
        } else {
            hideFloor();
        }
    }


}
