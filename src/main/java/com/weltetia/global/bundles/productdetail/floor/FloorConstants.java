/*
 * Fills the inherited FLOOR_TYPE_CLASS map with the class names of the product detail floors, so
 * each floor-type key maps to the fully qualified name of the class that handles it. Registration
 * happens once, in a static initializer, when the JVM first initializes FloorConstants. A lookup
 * made before that finds none of these entries. The comment floor and the question-answer floor
 * depend on remote config switches read at that moment, so later config changes do not add or
 * remove them in the same process.
 */
package com.weltetia.global.bundles.productdetail.floor;

import com.jd.lib.productdetail.core.floor.FloorConstant;
import com.jd.lib.productdetail.core.floor.commonfloors.PDInfoBottomSpace;
import com.jd.lib.productdetail.core.floor.commonlines.PDDividerBlockFloor;
import com.jd.lib.productdetail.core.floor.commonlines.PDDividerLineFloor;
import com.jd.lib.productdetail.core.floor.commonlines.PDDividerLineLeftFloor;
import com.weltetia.common.utils.JDMobileConfigUtils;
import com.weltetia.global.bundles.productdetail.floor.floors.PDAttributeFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDClothesStyleFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDCommentFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDCouponFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDDeliveryTimeFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDEVoucherFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDGroupJoinFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDGroupRuleFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDInfoAdFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDInfoPageFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDInfoPriceFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDInstallmentFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDJDBeanFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDLogisticsFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDNameFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDPacksFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDPaymentFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDPriceFeedbackFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDRecommendFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDPromotionFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDPullUpShowDetailFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDQuestionAnswerFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDRankListFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDServiceAddressFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDServiceIconListFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDServiceStockFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDServiceWeightFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDShopImFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDStarFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDStrongServiceFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDStyleInputFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDTagsFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDTopFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDTopImageFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PDYuShowFloor;

/**
 * This package-private class declares no members of its own, and its only effect is the static
 * block. Under Java's initialization rules, reading an inherited constant through it, such as
 * FloorConstants.PD_TOP_FLOOR, initializes only the declaring class and not this one. The class
 * must therefore be initialized in some other way before floors are looked up.
 */
class FloorConstants extends FloorConstant{

    static {

        // Values are stored as strings from getName, not as Class objects. For example, this entry
        // stores com.weltetia.global.bundles.productdetail.floor.floors.PDTopImageFloor.
        FLOOR_TYPE_CLASS.put(PD_TOP_IMAGE_FLOOR, PDTopImageFloor.class.getName());
        FLOOR_TYPE_CLASS.put(PD_NAME_FLOOR, PDNameFloor.class.getName());
        FLOOR_TYPE_CLASS.put(PD_INFORMATION_AD_FLOOR, PDInfoAdFloor.class.getName());
        FLOOR_TYPE_CLASS.put(PD_INFORMATION_PRICE_FLOOR, PDInfoPriceFloor.class.getName());
        FLOOR_TYPE_CLASS.put(PD_INFORMATION_YUSHOU_FLOOR, PDYuShowFloor.class.getName());
        // PDInfoBottomSpace and the three divider floors further down come from the shared core
        // library, not from this bundle's floors package.
        FLOOR_TYPE_CLASS.put(PD_INFORMATION_BOTTOM_SPACE_FLOOR, PDInfoBottomSpace.class.getName());
        FLOOR_TYPE_CLASS.put(PD_TOP_FLOOR, PDTopFloor.class.getName());
        FLOOR_TYPE_CLASS.put(PD_COUPON_FLOOR, PDCouponFloor.class.getName());
        FLOOR_TYPE_CLASS.put(PD_PROMOTION_FLOOR, PDPromotionFloor.class.getName());
        FLOOR_TYPE_CLASS.put(PD_STYLE_INPUT_FLOOR, PDStyleInputFloor.class.getName());
        FLOOR_TYPE_CLASS.put(PD_SERVICE_ADDRESS_FLOOR, PDServiceAddressFloor.class.getName());
        FLOOR_TYPE_CLASS.put(PD_SERVICE_LOGISTICS_FLOOR, PDLogisticsFloor.class.getName());
        FLOOR_TYPE_CLASS.put(PD_SERVICE_STOCK_FLOOR, PDServiceStockFloor.class.getName());
        FLOOR_TYPE_CLASS.put(PD_SERVICE_WEIGHT_FLOOR, PDServiceWeightFloor.class.getName());
        FLOOR_TYPE_CLASS.put(PD_SERVICE_ICON_LIST_FLOOR, PDServiceIconListFloor.class.getName());
        FLOOR_TYPE_CLASS.put(PD_RANK_LIST_FLOOR, PDRankListFloor.class.getName());
        // The comment floor is mapped only when getConfig, asked for ReviewsDisplay under
        // lastVersion with "0" as its last argument, returns exactly "1". For "0" or any other
        // string, this block adds no entry for PD_COMMENT_FLOOR.
        if(JDMobileConfigUtils.getConfig("lastVersion", "ReviewsDisplay", "0").equals("1")) {
            FLOOR_TYPE_CLASS.put(PD_COMMENT_FLOOR, PDCommentFloor.class.getName());
        }

        FLOOR_TYPE_CLASS.put(PD_SHOPIM_FLOOR, PDShopImFloor.class.getName());
        FLOOR_TYPE_CLASS.put(PD_PULLUP_SHOWDETAIL_FLOOR, PDPullUpShowDetailFloor.class.getName());
        FLOOR_TYPE_CLASS.put(PD_DIVIDER_LINE_WIHT_LEFT_FLOOR, PDDividerLineLeftFloor.class.getName());
        FLOOR_TYPE_CLASS.put(PD_DIVIDER_LINE_FLOOR, PDDividerLineFloor.class.getName());
        FLOOR_TYPE_CLASS.put(PD_DIVIDER_BLOCK_FLOOR, PDDividerBlockFloor.class.getName());
        FLOOR_TYPE_CLASS.put(PD_JD_BEAN_FLOOR, PDJDBeanFloor.class.getName());
        FLOOR_TYPE_CLASS.put(PD_STAR_FLOOR, PDStarFloor.class.getName());
        FLOOR_TYPE_CLASS.put(PD_WEB_DETAIL_FLOOR, PDInfoPageFloor.class.getName());
        FLOOR_TYPE_CLASS.put(PD_INSTALLMENT_FLOOR, PDInstallmentFloor.class.getName());
        FLOOR_TYPE_CLASS.put(PD_GROUP_RULE_FLOOR, PDGroupRuleFloor.class.getName());
        FLOOR_TYPE_CLASS.put(PD_GROUP_JOIN_FLOOR, PDGroupJoinFloor.class.getName());
        FLOOR_TYPE_CLASS.put(PD_CLOTHES_STYLE_FLOOR, PDClothesStyleFloor.class.getName());
        // This uses the same kind of gate as the comment floor: the question-answer floor is
        // mapped only when CustomerQuestionsDisplay under lastVersion reads "1". Both checks run
        // once, during class initialization.
        if(JDMobileConfigUtils.getConfig("lastVersion", "CustomerQuestionsDisplay", "0").equals("1")) {
            FLOOR_TYPE_CLASS.put(PD_QUESTION_ANSWER_FLOOR, PDQuestionAnswerFloor.class.getName());
        }

        // Every floor from here to the end is registered unconditionally.
        FLOOR_TYPE_CLASS.put(PD_DELIVERY_TIME_FLOOR, PDDeliveryTimeFloor.class.getName());
        FLOOR_TYPE_CLASS.put(PD_PRICE_FEEDBACK_FLOOR, PDPriceFeedbackFloor.class.getName());
        FLOOR_TYPE_CLASS.put(PD_PAYMENT_FLOOR, PDPaymentFloor.class.getName());
        FLOOR_TYPE_CLASS.put(PD_TAGS_FLOOR, PDTagsFloor.class.getName());
        FLOOR_TYPE_CLASS.put(PD_EVOUCHER_FLOOR, PDEVoucherFloor.class.getName());
        FLOOR_TYPE_CLASS.put(PD_ATTRIBUTE_FLOOR, PDAttributeFloor.class.getName());
        FLOOR_TYPE_CLASS.put(PD_PACKS_FLOOR, PDPacksFloor.class.getName());
        FLOOR_TYPE_CLASS.put(PD_RECOMMEND_FLOOR, PDRecommendFloor.class.getName());
        // This is the last entry. A new floor type needs its own put here, keyed by its
        // FloorConstant type, or this class supplies no class name for it.
        FLOOR_TYPE_CLASS.put(PD_STRONG_SERVICE_FLOOR, PDStrongServiceFloor.class.getName());
    }
}
