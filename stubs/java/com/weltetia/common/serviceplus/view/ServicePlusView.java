// Stand-in for the host SDK's service-plus chooser: each service's choices as check boxes that select them.
package com.weltetia.common.serviceplus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.common.serviceplus.entity.ServicePlusCategory;
import com.weltetia.common.serviceplus.entity.ServicePlusInfo;
import com.weltetia.common.serviceplus.entity.ServicePlusProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * Checking a choice selects it and clears the other choices of that service; unchecking clears it.
 */
public class ServicePlusView extends LinearLayout {
    public ServicePlusView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ServicePlusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows the categories; from names the page showing them (1: product detail). */
    public void update(List<ServicePlusCategory> categories, int from) {
        removeAllViews();
        if (categories == null) {
            return;
        }
        for (ServicePlusCategory category : categories) {
            if (category == null || category.fuWuItem == null || category.fuWuItem.bindSkuInfoList == null) {
                continue;
            }
            TextView title = new TextView(getContext());
            title.setText(category.categoryName);
            addView(title);
            for (ServicePlusInfo info : category.fuWuItem.bindSkuInfoList) {
                if (info != null && info.serviceSkuDetailList != null) {
                    addChoices(info.serviceSkuDetailList);
                }
            }
        }
    }

    private void addChoices(final List<ServicePlusProduct> products) {
        final List<CheckBox> boxes = new ArrayList<CheckBox>();
        for (final ServicePlusProduct product : products) {
            final CheckBox box = new CheckBox(getContext());
            box.setText(product.bindSkuName);
            box.setChecked(product.isSelected);
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    product.isSelected = checked;
                    if (checked) {
                        for (int i = 0; i < boxes.size(); i++) {
                            if (boxes.get(i) != box) {
                                boxes.get(i).setChecked(false);
                            }
                        }
                    }
                }
            });
            boxes.add(box);
            addView(box);
        }
    }
}
