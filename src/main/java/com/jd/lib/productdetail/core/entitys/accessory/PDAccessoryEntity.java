/*
 * Holds an accessory section's title, button texts, link and category list, and filters that list
 * into effectiveCatList. setUpEffectiveCatList must run after the data arrives, because
 * isEffective needs a non-empty filtered list.
 */
package com.jd.lib.productdetail.core.entitys.accessory;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 附属商品
 */
public class PDAccessoryEntity {
    public String title;// 标题
    public String more;// 按钮-选配
    public String slide;// 按钮-收起
    public String url;// 点击文案跳转
    public List<PDAccessoryItemEntity> catList;// 分类列表

    public List<PDAccessoryItemEntity> effectiveCatList;// 有效数据

    /**
     * True only when all four texts are non-empty and at least one category survived filtering.
     * Before setUpEffectiveCatList runs, effectiveCatList is null, so this returns false.
     */
    public boolean isEffective() {
        return catList != null
                && effectiveCatList != null
                && !TextUtils.isEmpty(title)
                && !TextUtils.isEmpty(more)
                && !TextUtils.isEmpty(slide)
                && !TextUtils.isEmpty(url)
                && effectiveCatList.size() > 0;
    }

    /**
     * 请求到数据后，需要调用此方法
     */
    public void setUpEffectiveCatList() {
        if (effectiveCatList == null){
            effectiveCatList = new ArrayList<>();
        }
        // Clearing first makes repeated calls rebuild the list instead of appending duplicates.
        effectiveCatList.clear();

        if(null != catList){
            for (PDAccessoryItemEntity itemEntity : catList) {
                if(null != itemEntity && itemEntity.isEffective()){
                    effectiveCatList.add(itemEntity);
                }
            }
        }
    }
}
