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
 * Registers the product detail floor classes by type code in FLOOR_TYPE_CLASS, which is inherited
 * from FloorConstant. The static block fills the map once, when this class is first loaded, so a
 * lookup made before then sees none of these entries.
 */
class FloorConstants extends FloorConstant{

    static {

        // Each code maps to one class name, so a code must appear only once: putting an existing
        // key again replaces the earlier class. Insertion order carries no meaning, since lookups
        // go by key. Names come from getName(), so renaming or moving a floor class keeps the
        // stored name in step.
        FLOOR_TYPE_CLASS.put(1, PDTopImageFloor.class.getName());
        FLOOR_TYPE_CLASS.put(3, PDNameFloor.class.getName());
        FLOOR_TYPE_CLASS.put(28, PDInfoAdFloor.class.getName());
        FLOOR_TYPE_CLASS.put(29, PDInfoPriceFloor.class.getName());
        FLOOR_TYPE_CLASS.put(33, PDYuShowFloor.class.getName());
        FLOOR_TYPE_CLASS.put(35, PDInfoBottomSpace.class.getName());
        FLOOR_TYPE_CLASS.put(5, PDTopFloor.class.getName());
        FLOOR_TYPE_CLASS.put(10, PDCouponFloor.class.getName());
        FLOOR_TYPE_CLASS.put(11, PDPromotionFloor.class.getName());
        FLOOR_TYPE_CLASS.put(14, PDStyleInputFloor.class.getName());
        FLOOR_TYPE_CLASS.put(36, PDServiceAddressFloor.class.getName());
        FLOOR_TYPE_CLASS.put(58, PDLogisticsFloor.class.getName());
        FLOOR_TYPE_CLASS.put(94, PDServiceStockFloor.class.getName());
        FLOOR_TYPE_CLASS.put(37, PDServiceWeightFloor.class.getName());
        FLOOR_TYPE_CLASS.put(39, PDServiceIconListFloor.class.getName());
        FLOOR_TYPE_CLASS.put(100, PDRankListFloor.class.getName());
        // Type 20 is registered only when the ReviewsDisplay config reads exactly "1". With the
        // default "0" or any other value, the type stays unmapped. The value is read once at class
        // load, so a later config change has no effect here until the class is loaded again.
        if(JDMobileConfigUtils.getConfig("lastVersion", "ReviewsDisplay", "0").equals("1")) {
            FLOOR_TYPE_CLASS.put(20, PDCommentFloor.class.getName());
        }

        FLOOR_TYPE_CLASS.put(22, PDShopImFloor.class.getName());
        FLOOR_TYPE_CLASS.put(26, PDPullUpShowDetailFloor.class.getName());
        FLOOR_TYPE_CLASS.put(92, PDDividerLineLeftFloor.class.getName());
        FLOOR_TYPE_CLASS.put(93, PDDividerLineFloor.class.getName());
        FLOOR_TYPE_CLASS.put(91, PDDividerBlockFloor.class.getName());
        FLOOR_TYPE_CLASS.put(95, PDJDBeanFloor.class.getName());
        FLOOR_TYPE_CLASS.put(56, PDStarFloor.class.getName());
        FLOOR_TYPE_CLASS.put(57, PDInfoPageFloor.class.getName());
        FLOOR_TYPE_CLASS.put(96, PDInstallmentFloor.class.getName());
        FLOOR_TYPE_CLASS.put(60, PDGroupRuleFloor.class.getName());
        FLOOR_TYPE_CLASS.put(59, PDGroupJoinFloor.class.getName());
        FLOOR_TYPE_CLASS.put(61, PDClothesStyleFloor.class.getName());
        // Same rule as type 20: type 97 is mapped only when CustomerQuestionsDisplay reads exactly
        // "1".
        if(JDMobileConfigUtils.getConfig("lastVersion", "CustomerQuestionsDisplay", "0").equals("1")) {
            FLOOR_TYPE_CLASS.put(97, PDQuestionAnswerFloor.class.getName());
        }

        FLOOR_TYPE_CLASS.put(62, PDDeliveryTimeFloor.class.getName());
        FLOOR_TYPE_CLASS.put(63, PDPriceFeedbackFloor.class.getName());
        FLOOR_TYPE_CLASS.put(64, PDPaymentFloor.class.getName());
        FLOOR_TYPE_CLASS.put(65, PDTagsFloor.class.getName());
        FLOOR_TYPE_CLASS.put(66, PDEVoucherFloor.class.getName());
        FLOOR_TYPE_CLASS.put(67, PDAttributeFloor.class.getName());
        FLOOR_TYPE_CLASS.put(98, PDPacksFloor.class.getName());
        FLOOR_TYPE_CLASS.put(25, PDRecommendFloor.class.getName());
        FLOOR_TYPE_CLASS.put(99, PDStrongServiceFloor.class.getName());
    }
}
