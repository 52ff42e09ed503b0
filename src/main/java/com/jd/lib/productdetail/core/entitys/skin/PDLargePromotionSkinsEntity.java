/*
 * Parses promotion skin settings from a JDJSONObject into seven section objects, each reading its
 * own string keys from its own sub-object. The constructor fills every section in one pass, and
 * check() then decides whether the skin can be used. A null root leaves every section null, so
 * callers must null-check a section before reading its fields.
 */
package com.jd.lib.productdetail.core.entitys.skin;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;

public class PDLargePromotionSkinsEntity {

    public PageHead mPageHead;
    public Coupon mCoupon;
    public Banner mBanner;
    public Address mAddress;
    public Service mService;
    public PageBottom mPageBottom;
    public StandardPopup mStandardPopup;

    /**
     * When obj is non-null, every section is created even if its sub-object is absent, because
     * each section constructor accepts null and just leaves its strings unset.
     */
    public PDLargePromotionSkinsEntity(JDJSONObject obj) {
        if(obj == null) {
            return;
        }

        mPageHead = new PageHead(obj.optJSONObject("pageHead"));
        mCoupon = new Coupon(obj.optJSONObject("coupon"));
        mBanner = new Banner(obj.optJSONObject("banner"));
        mAddress = new Address(obj.optJSONObject("address"));
        mService = new Service(obj.optJSONObject("service"));
        mPageBottom = new PageBottom(obj.optJSONObject("pageBottom"));
        mStandardPopup = new StandardPopup(obj.optJSONObject("standardPopup"));
    }

    /**
     * True only when the page head has a non-empty bg and theme and the banner has a non-empty bg;
     * the other five sections are never consulted. For example, page head bg "a", theme "" and
     * banner bg "b" give false, and a null root gives false because mPageHead is null.
     */
    public boolean check() {
        if(mPageHead != null && !TextUtils.isEmpty(mPageHead.bg) && !TextUtils.isEmpty(mPageHead.theme)
                && (mBanner != null && !TextUtils.isEmpty(mBanner.bg))) {

            return true;
        }
        return false;
    }

    public static class PageHead {
        public String bg;
        public String theme;

        /**
         * A null sub-object leaves both fields null, which check() treats as empty.
         */
        public PageHead(JDJSONObject obj) {
            if(obj != null) {
                bg = obj.optString("bg");
                theme = obj.optString("theme");
            }

        }
    }

    public static class Coupon {
        public String bg;
        public Coupon(JDJSONObject obj) {
            if(obj != null) {
                bg = obj.optString("bg");
            }
        }
    }

    public static class Banner {
        public String bg;
        public Banner(JDJSONObject obj) {
            if(obj != null) {
                bg = obj.optString("bg");
            }
        }
    }

    public static class Address {
        public String iconUrl;
        public Address(JDJSONObject obj) {
            if(obj != null) {
                iconUrl = obj.optString("iconUrl");
            }
        }
    }

    public static class Service {
        public String supportIconUrl;
        public Service(JDJSONObject obj) {
            if(obj != null) {
                supportIconUrl = obj.optString("supportIconUrl");
            }
        }
    }

    public static class PageBottom {
        public String mainNormal;
        public String mainPressed;
        public String secondNormal;
        public String secondPressed;
        /**
         * Normal and pressed variants for the main and second parts; all four stay null when obj
         * is null.
         */
        public PageBottom(JDJSONObject obj) {
            if(obj != null) {
                mainNormal = obj.optString("mainNormal");
                mainPressed = obj.optString("mainPressed");
                secondNormal = obj.optString("secondNormal");
                secondPressed = obj.optString("secondPressed");
            }
        }
    }

    public static class StandardPopup {
        public String headImgBorder;
        public String headBg;
        public StandardPopup(JDJSONObject obj) {
            if(obj != null) {
                headImgBorder = obj.optString("headImgBorder");
                headBg = obj.optString("headBg");
            }
        }

    }
}
