/*
 * Shows the payment method floor as a row of card images. showData accepts only a PayCardEntity
 * and hides the floor for anything else. Each accepted call clears the row and adds one 45 by 34
 * dp image per card, loading the card's url. This floor inflates its own root layout and looks up
 * its views in onCreatedView, so initView has nothing to do.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.paycard.PayCard;
import com.jd.lib.productdetail.core.entitys.paycard.PayCardEntity;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 支付方式楼层。
 */
public class PDPaymentFloor extends BaseFloor {

    private TextView titleView; // 楼层标题
    private LinearLayout cardsLayout; // 支付方式的楼块

    public PDPaymentFloor(Context context, ProductDetailEntity data, int manageKey, ViewGroup rootView) {
        super(context, data, manageKey, rootView);
    }

    @Override
    protected void onCreatedView() {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Inflating with a null parent means the layout's root layout params are not applied here.
        mRootView = (ViewGroup) layoutInflater.inflate(R.layout.aj, null, false);
        titleView = mRootView.findViewById(R.id.kt);
        cardsLayout = mRootView.findViewById(R.id.ks);
    }

    @Override
    protected void onDestroyView() {
    }

    private JDDisplayImageOptions options = JDDisplayImageOptions.createSimple();

    @Override
    public void showData(FloorEntity entity) {
        if (entity != null) {
            Object data = entity.mData;
            //当接口数据返回后，如果对应的数据源是预期的数据类型，那么执行具体的UI展示逻辑
            if (data instanceof PayCardEntity) {
                showFloor((PayCardEntity) data);
                return;
            }
        }
        //如果接口异常，或者数据类型不符合要求，那么隐藏当前楼层；
        hideFloor();
    }

    @Override
    protected int getFloorPaddingBottom() {
        // The bottom padding is 7dp when the bottom corner is shown; otherwise the base value
        // applies.
        if(mFloorEntity.showBottomCorner){
            return DPIUtil.dip2px(7);
        }
        return super.getFloorPaddingBottom();
    }

    @Override
    protected void initView() {

    }

    private void showFloor(PayCardEntity entity) {
        // Clearing first keeps repeated showData calls from stacking images; an empty card list
        // leaves the row empty while the floor stays visible.
        cardsLayout.removeAllViews();
        List<PayCard> cards = entity.payCards;
        for (PayCard card : cards) {
            SimpleDraweeView imageView = getCardImageView();
            cardsLayout.addView(imageView);
            JDImageUtils.displayImage(card.url, imageView);
        }
    }

    private SimpleDraweeView getCardImageView() {
        SimpleDraweeView imageView = new SimpleDraweeView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Each image is fixed at 45 by 34 dp with a 12 dp right gap, and FIT_XY stretches the card
        // art to fill that box.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DPIUtil.dip2px(45), DPIUtil.dip2px(34));
        lp.rightMargin = DPIUtil.dip2px(12);
        imageView.setLayoutParams(lp);
        return imageView;
    }
}
