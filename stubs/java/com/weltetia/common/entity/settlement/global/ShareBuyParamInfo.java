// Stand-in for the host SDK's share-buy order parameters (parsed by fastjson through its setters).
package com.weltetia.common.entity.settlement.global;

public class ShareBuyParamInfo {
    private String skuId;
    private String bizkey;
    private String bizvalue;
    private String groupId;
    private String encryption;
    private String activityId;

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setBizkey(String bizkey) {
        this.bizkey = bizkey;
    }

    public void setBizvalue(String bizvalue) {
        this.bizvalue = bizvalue;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    @Override
    public String toString() {
        return "skuId=" + skuId + ", activityId=" + activityId + ", groupId=" + groupId + ", bizkey=" + bizkey
                + ", bizvalue=" + bizvalue + ", encryption=" + encryption;
    }
}
