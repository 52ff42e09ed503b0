package com.jd.lib.productdetail.core.entitys.wareindex;

/**
 * One plugin of wareIndex. dataType 1 reads its content from the detail replies along path;
 * dataType 2 carries it in businessInfo.
 */
public class PDBusinessItemEntity {
    public String uid;
    public int dataType;
    public int status;
    public PDBusinessPathEntity path;
    public PDBusinessInfoEntity businessInfo;
    public String businessType;
    public int jumpToType;
    public boolean isLogin;
    public boolean isLv;
    public boolean isSpecialBusiness;
    public String nameColor;
    public String subNameColor;

    public PDBusinessInfoEntity getBusinessInfo() {
        return businessInfo;
    }
}
