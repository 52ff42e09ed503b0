package com.jd.lib.productdetail.core.entitys.evoucher;

/**
 * 凭证码生效时间和失效地点时间
 */
public class PDEVoucherEntry {
    /**
     * Both times are kept as text as received; nothing here parses them or checks that start comes
     * before end.
     */
    public String startTime;//使用有效期开始时间

    public String expireTime;//使用有效期结束时间

    public String timeTip;//使用有效期提示文

    public String address;//【线下门店】使用地点

    public String guideImg;//指引图
}
