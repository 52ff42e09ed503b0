/*
 * Renders the delivery and logistics floor of a product detail page. showData stores the floor's
 * list of service icon entries, then rebuilds one row view per visible entry inside the content
 * layout. Rows flagged for jumping to the shop show the full text with the shop name highlighted,
 * and tapping them opens the shop. Other rows show a single line, and tapping them opens the
 * logistics service layer. That layer's ListView is built on first open from the product's own
 * service icon list, cached until the next rebuild, and handed to the page through an event on the
 * floor's event bus. An exposure tracking event is sent each time the floor attaches to the
 * window.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.event.SimpleEvent;

import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.serviceIconList.PDServiceIconEntity;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.jd.lib.productdetail.core.utils.PDTracker;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.presenter.adapter.ServiceIconAdapter;
import com.weltetia.global.bundles.productdetail.util.ProductDetailRouter;
import com.weltetia.global.bundles.productdetail.view.PDLogisticsServiceItemView;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * PDLogisticsFloor<br/>
 * PDLogisticsFloor 物流配送服务楼层
 */
public class PDLogisticsFloor extends BaseFloor {

    /**
     * Holds the rows; showDeliveryInfo clears and refills it, so initView must have found it
     * before showData runs.
     */
    private LinearLayout contentLayout; //内容栏
    /**
     * Source entries for the rows; only non-null entries with both show and showHome true become
     * rows.
     */
    private List<PDServiceIconEntity> addressServIconList;
    private ServiceIconAdapter serviceIconAdapter;
    /**
     * Cached layer list; set back to null on every rebuild so the next tap recreates it from
     * current product data.
     */
    private ListView mServiceListView;

    public PDLogisticsFloor(Context context, ProductDetailEntity data, int manageKey, ViewGroup rootView) {
        super(context, data, manageKey, rootView);
    }

    @Override
    protected void onCreatedView() {
        mLayoutId = R.layout.ag;
    }

    @Override
    protected void onDestroyView() {
    }

    @Override
    protected int getFloorPaddingTop() {
        // When the top corner is hidden, a fixed 5dp top padding replaces the base value; the
        // bottom padding below follows the same rule for the bottom corner.
        if(!mFloorEntity.showTopCorner){
            return DPIUtil.dip2px(5);
        }
        return super.getFloorPaddingTop();
    }

    @Override
    protected int getFloorPaddingBottom() {
        if(!mFloorEntity.showBottomCorner){
            return DPIUtil.dip2px(5);
        }
        return super.getFloorPaddingBottom();
    }

    @Override
    protected void initView() {
        contentLayout = mRootView.findViewById(R.id.d9);
    }

    @Override
    public void showData(FloorEntity entity) {
        // The floor's data is expected to be a list of service icon entries; it is stored before
        // the rows are rebuilt from it.
        addressServIconList = (List<PDServiceIconEntity>) entity.mData;
        showDeliveryInfo();
    }

    @Override
    public void onAttachToWindow(){
        super.onAttachToWindow();
        // The tracking value joins isOp and the stock's isEclp flag, e.g. "true_false"; isEclp
        // counts as false when stock info is null. The extra parameter joins sku id, search param
        // and third category with underscores.
        if (null != mProduct) {
            boolean isEclp = mProduct.stockInfo != null && mProduct.stockInfo.isEclp;
            String shopType = mProduct.mBasicInfo.isOp + "_" + isEclp;
            PDHelper.onClick("Productdetail_ShippingFloorExpo", shopType,
                    "com.weltetia.global.bundles.productdetail.ProductDetailActivity",
                    mProduct.skuId + "_" +
                            mProduct.getSearchParam() + "_" + mProduct.getThirdCategory());
        }
    }

    //显示配送信息
    private void showDeliveryInfo() {
        // Clearing first keeps rows from piling up across repeated showData calls; dropping the
        // cached layer list makes the next open rebuild it.
        contentLayout.removeAllViews();
        mServiceListView = null;
        for (int i = 0; i < addressServIconList.size(); i++) {
            PDServiceIconEntity infoProgressEntity = addressServIconList.get(i);
            // Entries that fail this check are skipped, so the row count can be smaller than the
            // list size.
            if (null != infoProgressEntity && infoProgressEntity.show &&  infoProgressEntity.showHome) {
                PDLogisticsServiceItemView view = new PDLogisticsServiceItemView(mContext);
                final boolean canJumpToShop = infoProgressEntity.jumpSelfShop;
                if (canJumpToShop) {
                    String shopName = mProduct.mShopInfo.name;
                    // Only the first occurrence is highlighted, and only when the shop name is
                    // non-empty and found; e.g. text "Sold by ABC" with shop name "ABC" colors
                    // indices 8 up to 11.
                    int nameStartIndex = TextUtils.isEmpty(shopName) ? -1 : infoProgressEntity.floorText.indexOf(shopName);
                    SpannableStringBuilder builder = new SpannableStringBuilder(infoProgressEntity.floorText);
                    if (nameStartIndex >= 0) {
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#568CFF")), nameStartIndex, nameStartIndex + shopName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    view.contentView.setText(builder);
                    // Shop rows may wrap to any number of lines; plain rows are cut to one line.
                    view.contentView.setMaxLines(Integer.MAX_VALUE);
                } else {
                    view.contentView.setText(infoProgressEntity.floorText);
                    view.contentView.setMaxLines(1);
                }
                JDImageUtils.displayImage(infoProgressEntity.imageUrl, view.iconView);
                contentLayout.addView(view);
                // canJumpToShop is captured as a final local so each row's listener keeps its own
                // entry's choice.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (canJumpToShop) {
                            ProductDetailRouter.openShop(mContext, mProduct);
                            // The tracking value joins sku id, shop id and the shop's free
                            // shipping value with underscores; it is sent only when both the
                            // product and its shop info exist.
                            if (null != mProduct && null != mProduct.mShopInfo) {
                                String eclpValue = mProduct.skuId + "_" + mProduct.getShopId() + "_" + mProduct.mShopInfo.shopFreeShippingValue;
                                PDHelper.onClick("Productdetail_AddforFreeShip", eclpValue,
                                        "com.weltetia.global.bundles.productdetail.ProductDetailActivity", mProduct.skuId);
                            }

                        } else {
                            showLogisticsLayer();
                        }
                    }
                });
            }
        }
        // Taps on the floor outside a row also open the logistics layer.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogisticsLayer();
            }
        });
    }

    //展开物流服务浮层
    private void showLogisticsLayer() {
        // The layer list is created once and reused until showDeliveryInfo clears the cache.
        if (mServiceListView == null) {
            mServiceListView = showLayerService();
        }
        String sku = mProduct.skuId;
        PDTracker.sendClick("Productdetail_Servicesshipping", sku);
        // The floor never adds this list to its own views; it only posts it in the event for
        // whatever subscriber shows the layer.
        getEventBus().post(new SimpleEvent("action_event_layer_logistics_service", mServiceListView));

    }

    /**
     * Builds a white, divider-free, scrollbar-free list with 18dp side padding. It assigns
     * mServiceListView itself, so a direct call also updates the cache. Its adapter reads the
     * product's addressServIconList rather than the floor's filtered entries, so the layer can
     * list entries hidden from the floor.
     */
    protected ListView showLayerService() {
        ListView listView = mServiceListView = new ListView(mContext);
        listView.setBackgroundColor(Color.parseColor("#ffffff"));
        listView.setCacheColorHint(Color.parseColor("#00000000"));
        listView.setDividerHeight(0);
        listView.setSelector(com.weltetia.common.R.color.transparent);
        listView.setVerticalScrollBarEnabled(false);
        listView.setPadding(DPIUtil.dip2px(18), 0, DPIUtil.dip2px(18), 0);
        serviceIconAdapter = new ServiceIconAdapter(mContext, mProduct.addressServIconList);
        serviceIconAdapter.setProductDetail(mProduct);
        listView.setAdapter(serviceIconAdapter);
        return listView;
    }
}
