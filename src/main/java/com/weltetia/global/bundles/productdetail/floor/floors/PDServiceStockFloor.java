/*
 * Shows a stock line and a delivery-time row for the product on a layout chosen by id. initView
 * finds the stock text, delivery icon and delivery text in mRootView. showData fills the delivery
 * row and then the stock line, reading only mProduct. Each part hides its own views when its data
 * is absent, and both return early if initView has not run.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.stock.PDDeliveryDetail;
import com.jd.lib.productdetail.core.entitys.stock.PDStockInfo;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.weltetia.common.unification.uniconfig.UnIconConfigHelper;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.utils.DPIUtil;

import app.event.TaggedEvent;

/**
 * 库存与配送时效信息
 */
public class PDServiceStockFloor extends BaseFloor {

    private static final String TAG = "PDServiceStockFloor";

    public PDServiceStockFloor(Context context, ProductDetailEntity productDetail, int PDFloorId, ViewGroup rootView) {
        super(context, productDetail, PDFloorId, rootView);
    }

    @Override
    protected void onCreatedView() {
        // Only the layout id is chosen here; the views are looked up later in initView.
        mLayoutId = R.layout.at;
    }

    @Override
    protected void onDestroyView() {

        mStockInfoView = null;
    }

    private TextView mStockInfoView;
    private ImageView mStockIconView;
    private TextView mStockDescView;

    @Override
    protected void initView() {
        mStockInfoView = (TextView) mRootView.findViewById(R.id.q7);
        mStockIconView = mRootView.findViewById(R.id.n6);
        mStockDescView = mRootView.findViewById(R.id.n5);
    }

    @Override
    protected int getFloorPaddingBottom() {

        // When the floor has no bottom corner it uses a fixed 7dp bottom padding instead of the
        // base value.
        if (!mFloorEntity.showBottomCorner) {
            return DPIUtil.dip2px(7F);
        }
        return super.getFloorPaddingBottom();

    }

    private void refreshStock() {
        if (mStockInfoView == null) {
            return;
        }
        if (mProduct == null || mProduct.stockInfo == null || mProduct.stockInfo.stock == null) {
            mStockInfoView.setVisibility(View.GONE);
            return;
        }
        // 库存文案后拼接发货时间或配送信息
        String stockInfoStr;
        String stock = mProduct.stockInfo.stock;
        String deliveryDate = mProduct.stockInfo.deliveryDate;

        // A delivery date takes priority; delivery info is used only when hasStock() is true.
        // Example: stock S with date D gives S, then string d0, a space, then D. With neither date
        // nor usable delivery info, the line is hidden.
        if (!TextUtils.isEmpty(deliveryDate)) {
            stockInfoStr = stock + getResources().getString(R.string.d0) + " " + deliveryDate;
        } else if (mProduct.stockInfo.hasStock() && !TextUtils.isEmpty(mProduct.deliveryInfo)) {
            stockInfoStr = stock + getResources().getString(R.string.d0) + " " + mProduct.deliveryInfo;
        } else {
            mStockInfoView.setVisibility(View.GONE);
            return;
        }
        mStockInfoView.setText(stockInfoStr);
        mStockInfoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showData(FloorEntity floorData) {
        bindSendData2View();
    }

    private void bindSendData2View() {

        showDeliveryDetail();
        refreshStock();
    }

    /**
     * 显示配送时效
     */
    private void showDeliveryDetail() {

        // Both views come from initView; without them nothing is touched.
        if (mStockDescView == null || mStockIconView == null) {
            return;
        }

        // mBasicInfo must be present even though only deliveryDetail is read below.
        if (mProduct == null || mProduct.mBasicInfo == null || mProduct.deliveryDetail == null) {
            mStockIconView.setVisibility(View.GONE);
            mStockDescView.setVisibility(View.GONE);
            return;
        }

        String icon = mProduct.deliveryDetail.deliveryIcon;
        String text = mProduct.deliveryDetail.deliveryText;

        // The icon string is a config code resolved by UnIconConfigHelper; an unknown code hides
        // the icon. The icon and the text are shown or hidden independently.
        if (!TextUtils.isEmpty(icon)) {
            Drawable stockDrawable = UnIconConfigHelper.getDrawable(icon);
            if (stockDrawable != null) {
                mStockIconView.setVisibility(View.VISIBLE);
                mStockIconView.setImageDrawable(stockDrawable);
            }else{
                mStockIconView.setVisibility(View.GONE);
            }
        }else{
            mStockIconView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(text)) {
            mStockDescView.setVisibility(View.VISIBLE);
            mStockDescView.setText(text);
        } else {
            mStockDescView.setVisibility(View.GONE);
        }
    }

    /**
     * Resolves a string resource through the floor's context.
     */
    private String getString(int id) {
        return mContext.getResources().getString(id);
    }

    @Override
    public void handlerEvent(TaggedEvent taggedEvent) {

    }
}
