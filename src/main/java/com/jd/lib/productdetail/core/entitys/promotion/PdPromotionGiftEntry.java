package com.jd.lib.productdetail.core.entitys.promotion;

/**
 * One promotion row (activity or gift): label text and its value, and where a tap leads.
 * proChannel 2/3 and tag 1 pick the target (PDPromotionItemView).
 */
public class PdPromotionGiftEntry {
    public String text;
    public String value;
    public String promoId;
    public String link;
    public String num;
    public String skuId;
    public int tag;
    public int proChannel;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getPromoId() {
        return promoId;
    }

    public String getLink() {
        return link;
    }

    public String getNum() {
        return num;
    }

    public String getSkuId() {
        return skuId;
    }

    public int getTag() {
        return tag;
    }

    public int getProChannel() {
        return proChannel;
    }
}
