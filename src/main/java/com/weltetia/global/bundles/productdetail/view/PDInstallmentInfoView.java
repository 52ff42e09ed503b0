/*
 * Shows the installment row on the product detail page: a fixed title, the installment text, and
 * an arrow icon whose visibility depends on which other offer rows the product has. The layout is
 * inflated once at construction and added as this view's child, so showData and setViewVisible
 * work on the views found there.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.coupon.PdCouponEntity;
import com.jd.lib.productdetail.core.entitys.installment.PDInstallmentEntity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.global.bundles.productdetail.feature.R;

import java.util.List;

/**
 * 商详商品分期控件
 */
public class PDInstallmentInfoView extends RelativeLayout{
    private TextView mInstallmentTitle;
    private TextView mInstallmentMessage;
    private SimpleDraweeView installmentArrow;

    public PDInstallmentInfoView(Context context) {
        this(context, null);
    }

    public PDInstallmentInfoView(Context context, AttributeSet attrs){
        super(context, attrs);
        initView();
    }

    private void initView(){
        View view = ImageUtil.inflate(R.layout.b9, null);
        mInstallmentTitle = view.findViewById(R.id.k8);
        mInstallmentMessage = view.findViewById(R.id.k6);
        installmentArrow = view.findViewById(R.id.k5);
        addView(view);
    }

    /**
     * @Description 控制分期箭头是否显示
     * 优惠券、促销（非预售）、白条、京豆都没有时才显示
     */
    public void setViewVisible(ProductDetailEntity entity){
        // Returns early when there is no entity or the arrow was not found in the layout.
        if (entity == null || installmentArrow == null) {
            return;
        }
        try {
            // hasArrow is true when some other offer row is present; the arrow is then hidden, and
            // it shows only when none is.
            boolean hasArrow;
            List<PdCouponEntity> couponInfo = entity.couponInfo;
            boolean hasCoupon = couponInfo != null && !couponInfo.isEmpty()

                    ;
            if (!hasCoupon) {
                boolean hasPromotion = entity.hasPromotion();
                boolean hasWhiteBarInfo = entity.hasWhiteBarInfo();
                boolean hasJdBeans = entity.hasJdBeans();
                // A promotion counts only for a non-presale product; e.g. a presale item with a
                // promotion but no white bar or beans leaves hasArrow false, so the arrow shows.
                if ((!entity.mYuShouInfo.isYuShou && hasPromotion) || hasWhiteBarInfo || hasJdBeans) {
                    hasArrow = true;
                } else {
                    hasArrow = false;
                }
            } else {
                hasArrow = true;
            }
            if (hasArrow) {
                installmentArrow.setVisibility(GONE);
            } else {
                installmentArrow.setVisibility(VISIBLE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * data must be non-null; the title always comes from the same string resource and only the
     * message varies.
     */
    public void showData(PDInstallmentEntity data){
        mInstallmentTitle.setText(R.string.er);
        mInstallmentMessage.setText(data.text);
    }
}
