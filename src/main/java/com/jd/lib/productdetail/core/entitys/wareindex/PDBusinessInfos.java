/*
 * Turns the ware index JSON array into display entries for business plugins. The constructor only
 * stores the array, so the map stays empty until dealData is called with the sku detail and
 * dynamic info JSON. dealData stores both objects and then reparses the array into item entities.
 * Items with dataType 2 use their own embedded info, and items with dataType 1 are found by
 * walking a slash-separated path through one of the two objects. Results are keyed by numeric uid
 * in ascending order, except a special item, which replaces mSpecialBusiness.
 */
package com.jd.lib.productdetail.core.entitys.wareindex;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PDBusinessInfos {
    /**
     * Sorted by uid because it is a TreeMap. It is null until dealData runs and again after
     * destroy.
     */
    public Map<Integer, PDBusinessInfoEntity> mBusinessData;
    public JDJSONArray wareIndex;
    public PDBusinessInfoEntity mSpecialBusiness; //特殊插件
    private JDJSONObject skuDetailJson, skuDyInfoJson;

    public PDBusinessInfos(JDJSONArray json) {
        wareIndex = json;
    }

    /**
     * Type 2 takes the item's embedded info; any other type binds parentJson into a new entity, so
     * parentJson must be non-null then. Items with an empty uid are dropped, and a non-numeric uid
     * makes parseInt throw NumberFormatException.
     */
    private void getBusinessInfo(PDBusinessItemEntity item, JDJSONObject parentJson, int type) {
        PDBusinessInfoEntity childInfo;
        if (type == 2) {
            childInfo = item.getBusinessInfo();
        } else {
            childInfo = JDJSON.parseObject(parentJson.toString(), PDBusinessInfoEntity.class);
        }
        if (childInfo != null) {
            childInfo.businessType = item.businessType;
            childInfo.jumpToType = item.jumpToType;
            childInfo.isLogin = item.isLogin;
            childInfo.isLv = item.isLv;
            childInfo.isSpecialBusiness = item.isSpecialBusiness;
            childInfo.nameColor = item.nameColor;
            childInfo.subNameColor = item.subNameColor;
            if (!TextUtils.isEmpty(item.uid)) {
                if (item.isSpecialBusiness) {
                    mSpecialBusiness = childInfo;
                } else {
                    // A later item with the same uid replaces the earlier entry.
                    mBusinessData.put(Integer.parseInt(item.uid), childInfo);
                }
            }
        }
    }

    private void getBusinessMapData(String businessInfos) {
        if (mBusinessData == null) {
            mBusinessData = new TreeMap<>();
        }
        // Cleared and reset on every call, so a repeated dealData rebuilds the results rather than
        // appending to them.
        if (!mBusinessData.isEmpty()) mBusinessData.clear();
        mSpecialBusiness = null;
        List<PDBusinessItemEntity> temp = JDJSON.parseArray(businessInfos, PDBusinessItemEntity.class);
        if (temp == null || temp.isEmpty()) return;

        for (int i = 0; i < temp.size(); i++) {
            procesData(temp.get(i));
        }

    }

    /**
     * Descends one path segment per call, starting at index 1, so the first segment is skipped.
     * For example, "x/a/b" splits into ["x","a","b"], reads json.a, then its child b, and binds b.
     * A missing object at any step ends the walk without a result.
     */
    private void parseJson(PDBusinessItemEntity item, JDJSONObject json, String[] paths, int count) {
        if (paths == null || count >= paths.length || json == null) {
            return;
        }
        JDJSONObject jsonObject = json.optJSONObject(paths[count]);
        if (jsonObject != null) {
            if (count == paths.length - 1) {
                getBusinessInfo(item, jsonObject, -1);
            } else {
                parseJson(item, jsonObject, paths, count + 1);
            }
        }
    }

    private void procesData(PDBusinessItemEntity item) {
        if (item == null) return;
        String[] paths = null;
        JDJSONObject jsonObject = null;
        //如果是自定类型，dataType为1，需要获取detail接口或者dyinfo接口获取内容
        if (item.dataType == 1) {
            if (item.path != null) {
                //根据status来取默认的值
                switch (item.status) {
                    case 1:
                        if (item.path.skuDetail != null) {
                            jsonObject = skuDetailJson;
                            paths = item.path.skuDetail.split("/");
                        } else if (item.path.skuDyInfo != null) {
                            jsonObject = skuDyInfoJson;
                            paths = item.path.skuDyInfo.split("/");
                        }
                        break;
                    case 2:
                        if (item.path.skuDetail != null) {
                            jsonObject = skuDetailJson;
                            paths = item.path.skuDetail.split("/");
                        } else if (item.path.skuDyInfo != null) {
                            jsonObject = skuDyInfoJson;
                            paths = item.path.skuDyInfo.split("/");
                        }
                        break;
                    default:
                        break;
                }
                parseJson(item, jsonObject, paths, 1);
            }
        } else if (item.dataType == 2) {
            //带有业务type
            getBusinessInfo(item, null, 2);
        }

    }

    public void dealData(JDJSONObject jsonDetail, JDJSONObject jsonDy) {
        this.skuDetailJson = jsonDetail;
        this.skuDyInfoJson = jsonDy;
        // Requires wareIndex to be non-null, so dealData cannot follow destroy.
        getBusinessMapData(wareIndex.toString());
    }

    public boolean hasBussinessData() {
        return mBusinessData != null && !mBusinessData.isEmpty();
    }

    public void destroy() {
        if (mBusinessData != null) {
            mBusinessData.clear();
        }
        mBusinessData = null;
        wareIndex = null;
        mSpecialBusiness = null;
        skuDetailJson = null;
        skuDyInfoJson = null;
    }
}
