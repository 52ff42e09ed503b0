package com.jd.lib.productdetail.core.entitys.promotion;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Promotions of skuDyInfo (wareInfo.promotion) and the product's packs (wareInfo.suit).
 */
public class PdPromotionEntry {
    public String promotionTitle;
    public String prompt;
    public String activityTip;
    public String discountTitle;
    public String tipImage;
    public List<PdPromotionGiftEntry> activity;
    public List<PdPromotionGiftEntry> gift;
    public ProSalesInfo proSalesInfo;
    /** The promotion JSON as received; gift pools are read from it. */
    public JDJSONObject promotionJson;
    public PdSuitEntry suitEntry;
    public int packABTest;
    /** Whether the floor shows a second promotion row (more than one activity/gift row). */
    public boolean isTwoLine;

    /** Takes the packs from the promotion's own "suit" node. */
    public void dealSuit() {
        if (promotionJson != null) {
            dealSuit(promotionJson.optJSONObject("suit"));
        }
    }

    public void dealSuit(JDJSONObject suit) {
        suitEntry = suit == null ? null : JDJSON.parseObject(suit.toJSONString(), PdSuitEntry.class);
    }

    public boolean hasSuit() {
        return suitEntry != null && suitEntry.getSuit() != null && !suitEntry.getSuit().isEmpty();
    }

    /** Makes the row lists non-null and works out isTwoLine: activities plus the first gift. */
    public void dealData() {
        if (activity == null) {
            activity = new ArrayList<>();
        }
        if (gift == null) {
            gift = new ArrayList<>();
        }
        isTwoLine = activity.size() + (gift.isEmpty() ? 0 : 1) > 1;
    }

    /** Sales-stage A/B info; stage 1 with isABTest shows the special-price floor. */
    public static class ProSalesInfo {
        public boolean isABTest;
        public int stage;
    }
}
