package com.jd.lib.productdetail.core.entitys.sharebuy;

public class Groups {

    public String groupId;
    public String ownerAvatar;//头像地址
    public String ownerNickname;//用户昵称
    public int leftMembers;//剩余人数
    /**
     * Seconds, as ShareBuyInfo.leftTime.
     */
    public long groupLeftTime;//拼团剩余时间/s

}
