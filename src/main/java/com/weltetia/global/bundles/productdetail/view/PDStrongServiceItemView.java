/*
 * Shows one strong-guarantee service as an icon plus a label, both inflated from a layout attached
 * directly to this FrameLayout. setData fills them from a service icon entity. The icon loads
 * either from a URL or through a configured icon path, and the label text is set only when
 * present. setTextViewSize changes the label size in sp.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.productdetail.core.entitys.serviceIconList.PDServiceIconEntity;
import com.weltetia.common.unification.uniconfig.UnIconConfigHelper;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.bundles.productdetail.feature.R;

public class PDStrongServiceItemView extends FrameLayout {
    public SimpleDraweeView sdStrongServiceIcon;
    public TextView textStrongService;

    public PDStrongServiceItemView(@NonNull Context context) {
        this(context, null);
    }

    public PDStrongServiceItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PDStrongServiceItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot true makes the inflated views children of this frame, which is why
        // findViewById on this finds them.
        LayoutInflater.from(context).inflate(R.layout.ck, this, true);
        sdStrongServiceIcon = findViewById(R.id.ph);
        textStrongService = findViewById(R.id.rc);
    }

    public void setData(PDServiceIconEntity data) {
        // A null entity or an empty icon value leaves the icon as the layout file defines it.
        if (null != sdStrongServiceIcon && null != data && !TextUtils.isEmpty(data.strongGuaranteeIcon)) {
            // Values starting with "http" go straight to the image loader. Anything else is first
            // turned into a path by UnIconConfigHelper.
            if (data.strongGuaranteeIcon.startsWith("http")) {
                JDImageUtils.displayImage(data.strongGuaranteeIcon, sdStrongServiceIcon);
            } else {
                //动态设置强服务图片高度，图片高度为0时使用xml预设的高度
                if (data.imageHeight != 0) {
                    // These new params replace the ones from the layout file, so any margins or
                    // weight set there are dropped. imageHeight is applied as pixels without a dp
                    // conversion.
                    LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    linearParam.height = data.imageHeight;
                    sdStrongServiceIcon.setLayoutParams(linearParam);
                }
                JDImageUtils.displayImage(UnIconConfigHelper.getPath4DraweeView(data.strongGuaranteeIcon), sdStrongServiceIcon);
            }
        }
        // The label keeps its layout text when strongGuaranteeText is empty or the entity is null.
        if (null != textStrongService && null != data && !TextUtils.isEmpty(data.strongGuaranteeText)) {
            textStrongService.setText(data.strongGuaranteeText);
        }
    }

    /**
     * The size is applied in sp, so it scales with the user's font setting.
     */
    public void setTextViewSize(int size) {
        if (null != textStrongService) {
            textStrongService.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }
}
