/*
 * Shows the installment payment explanation in two text views inflated from a fixed layout.
 * setData copies the installment description as plain text. It shows the service-fee description
 * with the fee amount highlighted in red when the amount appears in the text. A field that fails
 * the emptiness check leaves its view's previous text in place.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.lib.productdetail.core.entitys.installment.CusInstallment;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.ProductDetailUtils;

/**
 * 支付方式分期支付说明
 */
public class PDInstallmentDetailView extends FrameLayout {
    private TextView textInstallmentDesc;//分期付款说明
    private TextView textInstallmentFreeDesc;//分期服务费说明

    public PDInstallmentDetailView(@NonNull Context context) {
        this(context, null);
    }

    public PDInstallmentDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PDInstallmentDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.b_, this, true);

        textInstallmentDesc = findViewById(R.id.qw);
        textInstallmentFreeDesc = findViewById(R.id.qx);
    }

    /**
     * Passing null changes nothing, and the views keep whatever they showed before.
     */
    public void setData(CusInstallment cusInstallment) {
        if (cusInstallment == null) {
            return;
        }
        // Any exception while binding is caught and printed, so bad data leaves the views partly
        // updated instead of crashing the screen.
        try {
            // 分期付款说明
            if (textInstallmentDesc != null && ProductDetailUtils.isNotEmptyValue(cusInstallment.installmentFeeDesc)) {
                textInstallmentDesc.setText(cusInstallment.installmentFeeDesc);
            }
            // 分期付款文案，特殊样式处理
            String textServiceFeeDesc = cusInstallment.serviceFeeDesc;
            if (textInstallmentFreeDesc != null && ProductDetailUtils.isNotEmptyValue(textServiceFeeDesc)) {
                String textServiceFee = cusInstallment.serviceFee;
                if (ProductDetailUtils.isNotEmptyValue(textServiceFee)) {
                    // Only the first occurrence is highlighted. For the text "Fee 5.00/month" and
                    // the fee "5.00", startIndex is 4 and endIndex is 8, so "5.00" turns red.
                    int startIndex = textServiceFeeDesc.indexOf(textServiceFee);
                    if (startIndex >= 0) {
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textServiceFeeDesc);
                        int endIndex = startIndex + textServiceFee.length();
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FA2C19"));
                        spannableStringBuilder.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textInstallmentFreeDesc.setText(spannableStringBuilder);
                    } else {
                        // The fee is not found in the text, so the description is shown without a
                        // highlight.
                        textInstallmentFreeDesc.setText(textServiceFeeDesc);
                    }
                } else {
                    textInstallmentFreeDesc.setText(textServiceFeeDesc);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
