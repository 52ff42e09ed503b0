package com.jd.lib.productdetail.core.utils;

import com.jd.lib.productdetail.core.entitys.coupon.PDCouponMapEntity;
import com.jd.lib.productdetail.core.entitys.coupon.PdCouponEntity;

import java.util.ArrayList;
import java.util.List;

public class CouponUtils {

    /**
     * Flattens the coupon map into the rows of the coupon list (CouponAdapter view types): header 0
     * and the coupons to take, header 1 and the coupons the user can use, each coupon as a card (4
     * for style 3, else 2). With no coupon at all the list holds one empty-page row (3).
     */
    public static List<PdCouponEntity> toCouponList(PDCouponMapEntity map) {
        List<PdCouponEntity> list = new ArrayList<>();
        addSection(list, 0, map.canJoinCoupons);
        addSection(list, 1, map.canUseCoupons);
        if (list.isEmpty()) {
            list.add(row(3));
        }
        return list;
    }

    private static void addSection(List<PdCouponEntity> list, int headerType, List<PdCouponEntity> coupons) {
        if (coupons == null || coupons.isEmpty()) {
            return;
        }
        list.add(row(headerType));
        for (PdCouponEntity coupon : coupons) {
            coupon.itemType = coupon.couponStyle == 3 ? 4 : 2;
            list.add(coupon);
        }
    }

    private static PdCouponEntity row(int itemType) {
        PdCouponEntity row = new PdCouponEntity();
        row.itemType = itemType;
        return row;
    }
}
