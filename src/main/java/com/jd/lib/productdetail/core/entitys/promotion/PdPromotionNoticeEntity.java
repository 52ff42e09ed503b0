package com.jd.lib.productdetail.core.entitys.promotion;

/**
 * 催付弹框
 */
public class PdPromotionNoticeEntity {
    //1-5: 催付场景（1=预售 2=全款 3=拍卖 4=秒杀 5=特权购） 、6=京东秒杀 7=京东福卡
    public int stage;
    /**
     * stage is a primitive int, so 0 means no stage. The listed scenes run from 1 to 7.
     */
    public String tip;
    //差价
    public String price;
    /**
     * The time fields below are in seconds. Multiply by 1000 before comparing with
     * System.currentTimeMillis().
     */
    public String color;

    //预定时间（倒计时时间，秒做单位），预售时返回
    public long remainTime;
    //时间，秒做单位，活动开始时间
    public long beginTime;
    //截止时间，秒做单位，活动结束时间
    public long endTime;

    //促销图片上用户对应级别价格（当前阶段）
    public String imgUrl;

    public String toastSuccess;
    public String toastSetover;

    //AB实验组
    public boolean isABTest;
}
