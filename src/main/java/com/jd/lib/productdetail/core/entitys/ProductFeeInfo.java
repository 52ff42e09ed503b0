package com.jd.lib.productdetail.core.entitys;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;

import java.util.List;

/**
 * Fee plans of a contract product (skuDyInfo feeInfo): {"feeInfos":[{skuId, type, ft}]}.
 */
public class ProductFeeInfo {

    private List<FeeInfo> feeInfos;

    public ProductFeeInfo(JDJSONObject json) {
        if (json != null && json.optJSONArray("feeInfos") != null) {
            feeInfos = JDJSON.parseArray(json.optJSONArray("feeInfos").toJSONString(), FeeInfo.class);
        }
    }

    public List<FeeInfo> getFeeInfos() {
        return feeInfos;
    }

    /** One fee plan of a sku; type "1" is not a contract plan. */
    public static class FeeInfo {
        public String skuId;
        public String type;
        public String ft;

        public String getSkuId() {
            return skuId;
        }

        public String getType() {
            return type;
        }

        public String getFt() {
            return ft;
        }
    }
}
