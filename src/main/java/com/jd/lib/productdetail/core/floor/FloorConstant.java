/*
 * Holds the integer floor types of the product detail page and the tables that link the string
 * floor ids sent for each floor to those types and to template classes. Static blocks fill the
 * tables once, in source order, when the class loads. getFloorTypeById turns an id into a type,
 * with 0 for unknown ids. isFloorReUsed, isFloorPreShow and isLine then sort a type into groups by
 * checking list membership or comparing against fixed constants.
 */
package com.jd.lib.productdetail.core.floor;

import com.jd.lib.productdetail.core.entitys.temp.CommonATemplate;
import com.jd.lib.productdetail.core.entitys.temp.CommonBTemplate;
import com.jd.lib.productdetail.core.entitys.temp.CommonCTemplate;
import com.jd.lib.productdetail.core.entitys.temp.CommonETemplate;
import com.jd.lib.productdetail.core.entitys.temp.CommonFTemplate;
import com.jd.lib.productdetail.core.entitys.temp.FlashTemplate;
import com.jd.lib.productdetail.core.entitys.temp.MiaoshaTemplate;
import com.jd.lib.productdetail.core.entitys.temp.SmallSkinTemplate;
import com.jd.lib.productdetail.core.entitys.temp.TopImageTemplate;
import com.jd.lib.productdetail.core.entitys.temp.YushouTemplate;
import com.jd.lib.productdetail.core.entitys.temp.YuyueTemplate;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 商详楼层类型常量及楼层id与楼层类型的对应关系
 */
public class FloorConstant implements FloorBussinessName {

    /**
     * Base for the main floor types. Some constants are written as offsets from it and others as
     * plain literals, so a constant's real value can differ from what its name suggests. For
     * example, PD_ATTRIBUTE_FLOOR is 1 + 66 = 67 and PD_SPECIAL_BUSINESS_FLOOR is 12.
     */
    private static final int START_FLOOR = 1;
    /**
     * Base for the jx_ floor types and their custom spacing and line types, so they form a
     * separate range. PD_JX_TOP_IMAGE_FLOOR is 1001, and PD_JX_SPACE_FLOOR and PD_JX_LINE_FLOOR
     * are 1090 and 1091.
     */
    private static final int START_FLOOR_JX = 1000;

    /**
     * 无效楼层，未知楼层id时返回此值
     */
    public static final int INVALID_FLOOR = 0;

    /**
     * 主图楼层 eMainImage
     */
    public static final int PD_TOP_IMAGE_FLOOR = START_FLOOR;

    /**
     * 换肤楼层 eSkinBanner
     */
    public static final int PD_CHANGE_SKIN_FLOOR = START_FLOOR + 1;

    /**
     * 商品名称 eName
     */
    public static final int PD_NAME_FLOOR = START_FLOOR + 2;

    /**
     * 顶部banner楼层 eSecBanner / eYuyueBanner / eYushouBanner / eFlashBanner
     */
    public static final int PD_TOP_FLOOR = START_FLOOR + 4;

    /**
     * 小换肤楼层 eSmSkin
     */
    public static final int PD_SECOND_HAND_FLOOR = START_FLOOR + 5;

    /**
     * eSam 楼层
     */
    public static final int PD_SAM_FLOOR = START_FLOOR + 6;

    /**
     * plus会员楼层 ePlus
     */
    public static final int PD_PLUGS_MEMBER_FLOOR = START_FLOOR + 7;

    /**
     * 白条楼层 eWhiteBar
     */
    public static final int PD_WHITEBAR_FLOOR = START_FLOOR + 8;

    /**
     * 优惠券 eCoupon
     */
    public static final int PD_COUPON_FLOOR = START_FLOOR + 9;

    /**
     * 促销楼层 ePromotion
     */
    public static final int PD_PROMOTION_FLOOR = START_FLOOR + 10;

    /**
     * 特殊业务楼层 eTopSupport
     */
    public static final int PD_SPECIAL_BUSINESS_FLOOR = START_FLOOR+11;

    /**
     * 图书楼层 eAuthor / ePublish / eEBook
     */
    public static final int PRODUCTDETAIL_EBOOK_FLOOR = 13;

    /**
     * eChoice 楼层 就是可定制楼层
     */
    public static final int PD_STYLE_INPUT_FLOOR = START_FLOOR+13;

    /**
     * 车型绑销 eCarOO
     */
    public static final int PD_CAR_BUNDLINGSALE_FLOOR = START_FLOOR+14;

    /**
     * eSource 楼层
     */
    public static final int PD_FRESH_VIDEO_FLOOR = START_FLOOR + 16;

    /**
     * LOC楼层 eLOC
     */
    public static final int PD_LOCSTORE_FLOOR = START_FLOOR + 17;

    /**
     * 套装 eSuit
     */
    public static final int PD_PROMOSUIT_FLOOR = START_FLOOR + 18;

    /**
     * 京豆楼层 eJdbeans
     */
    public static final int PD_JD_BEAN_FLOOR = 95;

    // eShareBuyJoin
    public static final int PD_GROUP_JOIN_FLOOR = 59;

    // eShareBuyPlay
    public static final int PD_GROUP_RULE_FLOOR = 60;

    // ePack
    public static final int PD_PACKS_FLOOR = 98;

    // eStrongGuarantee
    public static final int PD_STRONG_SERVICE_FLOOR = 99;

    // eRanklist
    public static final int PD_RANK_LIST_FLOOR = 100;

    // eEVoucher
    public static final int PD_EVOUCHER_FLOOR = 66;

    /**
     * 评论
     */
    public static final int PD_COMMENT_FLOOR = 20;

    /**
     * 问答 eQuestions
     */
    public static final int PD_QUESTION_ANSWER_FLOOR = 97;

    /**
     * 问答 eAsk
     */
    public static final int PD_ASK_ANSWER_FLOOR = 21;

    /**
     * 店铺楼层 eShop
     */
    public static final int PD_SHOPIM_FLOOR = 22;

    /**
     * 专区楼层
     */
    public static final int PD_OPPURCHASE_HOME_FLOOR = 23;

    /**
     * 处方药问诊
     */
    public static final int PD_PRESCRIPTON_CONSULTATION_FLOOR = 24;

    /**
     * 推荐楼层
     */
    public static final int PD_RECOMMEND_FLOOR = 25;

    /**
     * 详情楼层 eDetails
     */
    public static final int PD_PULLUP_SHOWDETAIL_FLOOR = 26;

    /**
     * 海外购 eGlobalBuy
     */
    public static final int PD_OVERSEA_SERVICE_FLOOR = 51;

    /**
     * 开通plus楼层 ePlusBuy
     */
    public static final int PD_OPEN_PLUS_FLOOR = 45;

    /**
     * 作者信息 eJDAuthorInfo
     */
    public static final int PD_JDBOOK_AUTHER_FLOOR = 53;
    /**
     * 配件楼层 eAccyCenter
     */
    public static final int PD_ACCESSORY_FLOOR = 52;
    /**
     * 商家信息楼层（对应eBusSupport）
     */
    public static final int PD_BUSINESS_FLOOR = 27;

    /**
     * 京东促销文案楼层   eAdword
     */
    public static final int PD_INFORMATION_AD_FLOOR = 28;
    /**
     * 商品价格信息楼层   eJPrice
     */
    public static final int PD_INFORMATION_PRICE_FLOOR = 29;
    /**
     * 商品促销楼层   eDeprecated
     */
    public static final int PD_INFORMATION_DISCOUNT_FLOOR = 30;
    /**
     * 商品特殊促销楼层， 抢购/团购   eSeckill / eGroup
     */
    public static final int PD_INFORMATION_SPECIAL_FLOOR = 31;
    /**
     * 全球购税费楼层，对应eTax
     */
    public static final int PD_INFORMATION_OVERSEATAX_FLOOR = 32;
    /**
     * 预售，对应eYushou
     */
    public static final int PD_INFORMATION_YUSHOU_FLOOR = 33;
    /**
     * 商品预约楼层，对应eYuyue
     */
    public static final int PD_INFORMATION_YUYUE_FLOOR = 34;

    /**
     * 商品预约楼层
     */
    public static final int PD_INFORMATION_YUYUE_NEW_FLOOR = 55;

    /**
     * 对应eCardFlow
     */
    public static final int PD_ECARD_DESC_FLOOR = 46;
    /**
     * 空白楼层 eBlank
     */
    public static final int PD_INFORMATION_BOTTOM_SPACE_FLOOR = 35;
    /**
     * 地址楼层 eAddress
     */
    public static final int PD_SERVICE_ADDRESS_FLOOR = 36;
    /**
     * 商品重量楼层 eWeight
     */
    public static final int PD_SERVICE_WEIGHT_FLOOR = 37;
    /**
     * 商品运费楼层 eFare
     */
    public static final int PD_SERVICE_FARE_FLOOR = 38;
    /**
     * 商品服务图标列表楼层 eServe
     */
    public static final int PD_SERVICE_ICON_LIST_FLOOR = 39;
    /**
     * 通用楼层 eCommonA
     */
    public static final int PD_COMMON_A = 40;
    /**
     * 通用楼层 eCommonB
     */
    public static final int PD_COMMON_B = 41;
    /**
     * 通用楼层 eCommonC
     */
    public static final int PD_COMMON_C = 42;
    //周期购楼层
    public static final int PD_REGULAR_BUY_FLOOR = 43;
    //认证楼层
    public static final int PD_CERTIFY_FLOOR = 44;
    //通用E型楼层
    public static final int PD_COMMON_E = 50;
    /**
     * LOC引导楼层 eLOCGuide
     */
    public static final int PD_LOC_BUYSTEP_FLOOR = 47;
    /**
     * 通用F型楼层 eCommonF
     */
    public static final int PD_COMMON_F = 54;
    /**
     * 促销banner楼层 ePromot
     */
    public static final int PD_PROMOTION_BANNER_FLOOR = 49;
    /**
     * 预告价楼层 eForePrice
     */
    public static final int PD_PROMOTION_NOTICE_PRICE_FLOOR = 48;

    /**
     * 销售属性楼层 eSaleAttributes
     */
    public static final int PD_ATTRIBUTE_FLOOR = START_FLOOR+66;
    /**
     * Evaluates to 96, just above PD_JD_BEAN_FLOOR (95). It is registered for the id
     * "eInstallment".
     */
    public static final int PD_INSTALLMENT_FLOOR = START_FLOOR + 95;

    /**
     * Evaluates to 1 + 57 = 58 and is reached through the id "eLogistics". It is not equal to
     * PD_WEB_DETAIL_FLOOR, which is the literal 57.
     */
    public static final int PD_SERVICE_LOGISTICS_FLOOR = START_FLOOR + 57;

    /**
     * Registered for the id "eWebDetail". It is also one of the types kept when the address
     * changes.
     */
    public static final int PD_WEB_DETAIL_FLOOR = 57;

    /**
     * Registered for the id "eStars".
     */
    public static final int PD_STAR_FLOOR = 56;

    /**
     * Registered for the id "eStock".
     */
    public static final int PD_SERVICE_STOCK_FLOOR = 94;
    /**
     * Grey strip divider, reached through the id "grey_strip". isLine and the reuse list both
     * include it.
     */
    public static final int PD_DIVIDER_BLOCK_FLOOR = 91;
    /**
     * Reached through two ids, "line" and "eStarSepLine", so both resolve to 93.
     */
    public static final int PD_DIVIDER_LINE_FLOOR = 93;
    /**
     * Divider line with a left margin, reached through the id "white_line_L".
     */
    public static final int PD_DIVIDER_LINE_WIHT_LEFT_FLOOR = 92;

    /**
     * Registered for "eClothes". The four constants that follow map to "eDeliveryTime",
     * "ePriceFeedBack", "ePayment" and "eTag" in the same order.
     */
    public static final int PD_CLOTHES_STYLE_FLOOR = 61;
    public static final int PD_DELIVERY_TIME_FLOOR = 62;
    public static final int PD_PRICE_FEEDBACK_FLOOR = 63;
    public static final int PD_PAYMENT_FLOOR = 64;
    public static final int PD_TAGS_FLOOR = 65;

    /**
     * These jx_ types run from 1001 to 1008. Each is reached only through its "jx_"-prefixed id in
     * FLOOR_ID_TYPE.
     */
    public static final int PD_JX_TOP_IMAGE_FLOOR = START_FLOOR_JX + 1;
    public static final int PD_JX_TITLE_FLOOR = START_FLOOR_JX + 2;
    public static final int PD_JX_PRICE_FLOOR = START_FLOOR_JX + 3;
    public static final int PD_JX_RECOMMEND_INFO_FLOOR = START_FLOOR_JX + 4;
    public static final int PD_JX_SERVICE_ICON_FLOOR = START_FLOOR_JX + 5;
    public static final int PD_JX_COMMENT_FLOOR = START_FLOOR_JX + 6;
    public static final int PD_JX_CHANNEL_FLOOR = START_FLOOR_JX + 7;
    public static final int PD_JX_SHOWDETAIL_FLOOR = START_FLOOR_JX + 8;
    /**
     * These two are spacing and line floors in the jx range (1090 and 1091). They are registered
     * for "grey_strip_CH" and "white_line_LR".
     */
    public static final int PD_JX_SPACE_FLOOR = START_FLOOR_JX + 90;
    public static final int PD_JX_LINE_FLOOR = START_FLOOR_JX + 91;


    /**
     * Maps each string floor id to its integer type, keeping insertion order. Several ids share
     * one type, so the mapping cannot be inverted. It holds far more than 33 entries, so the
     * initial capacity is only a starting size and the map resizes as it fills. Callers should
     * read it through getFloorTypeById, which turns a missing id into 0.
     */
    public final static LinkedHashMap<String, Integer> FLOOR_ID_TYPE = new LinkedHashMap<>(33);

    public final static LinkedHashMap<Integer, String> FLOOR_TYPE_CLASS = new LinkedHashMap<>(33);
    /**
     * Maps a floor id string to the fully qualified name of its template class, stored as a name
     * rather than a Class. It is keyed by id, not by type, because the four banner ids share type
     * 5 but each needs its own template class.
     */
    public final static LinkedHashMap<String, String> TEMPLATE_ID_CLASS = new LinkedHashMap<>(33);

    /**
     * Types listed here count as reused floors for isFloorReUsed. Every other type counts as
     * pre-shown.
     */
    public final static ArrayList<Integer> FLOOR_TYPE_REUSE_FLOOR = new ArrayList<>(33);

    /**
     * 不随地址变化而变化的楼层类型
     */
    public final static ArrayList<Integer> FLOOR_TYPE_NOT_CHANGE_BY_ADDRESS = new ArrayList<>(16);

    //初始化FLOOR_ID_TYPE
    static {
        // This block runs before the second static block and after all the constants above are
        // set. Constants are compile-time values, so every put stores its final number.
        FLOOR_ID_TYPE.put("eMainImage", PD_TOP_IMAGE_FLOOR);
        FLOOR_ID_TYPE.put("eSkinBanner", PD_CHANGE_SKIN_FLOOR);
        FLOOR_ID_TYPE.put("eSecBanner", PD_TOP_FLOOR);
        // "eSecBanner", "eYuyueBanner", "eYushouBanner" and "eFlashBanner" all resolve to
        // PD_TOP_FLOOR (5). Only TEMPLATE_ID_CLASS tells them apart.
        FLOOR_ID_TYPE.put("eYuyueBanner", PD_TOP_FLOOR);
        FLOOR_ID_TYPE.put("eYushouBanner", PD_TOP_FLOOR);
        FLOOR_ID_TYPE.put("eFlashBanner", PD_TOP_FLOOR);
        FLOOR_ID_TYPE.put("eName", PD_NAME_FLOOR);
        FLOOR_ID_TYPE.put("eAdword", PD_INFORMATION_AD_FLOOR);
        FLOOR_ID_TYPE.put("eJPrice", PD_INFORMATION_PRICE_FLOOR);
        FLOOR_ID_TYPE.put("eDeprecated", PD_INFORMATION_DISCOUNT_FLOOR);
        //秒杀/团购在一起 一起显示
        FLOOR_ID_TYPE.put("eSeckill", PD_INFORMATION_SPECIAL_FLOOR);
        // "eGroup" shares type 31 with "eSeckill", so both show in the same special promotion
        // floor.
        FLOOR_ID_TYPE.put("eGroup", PD_INFORMATION_SPECIAL_FLOOR);
        FLOOR_ID_TYPE.put("eTax", PD_INFORMATION_OVERSEATAX_FLOOR);
        FLOOR_ID_TYPE.put("eGlobalBuy", PD_OVERSEA_SERVICE_FLOOR);
        FLOOR_ID_TYPE.put("eYushou", PD_INFORMATION_YUSHOU_FLOOR);
        FLOOR_ID_TYPE.put("eYuyue", PD_INFORMATION_YUYUE_FLOOR);

        FLOOR_ID_TYPE.put("eCardFlow", PD_ECARD_DESC_FLOOR);
        FLOOR_ID_TYPE.put("eBlank", PD_INFORMATION_BOTTOM_SPACE_FLOOR);

        FLOOR_ID_TYPE.put("eRegular", PD_REGULAR_BUY_FLOOR);

        FLOOR_ID_TYPE.put("eSmSkin", PD_SECOND_HAND_FLOOR);
        FLOOR_ID_TYPE.put("eSam", PD_SAM_FLOOR);
        FLOOR_ID_TYPE.put("ePlus", PD_PLUGS_MEMBER_FLOOR);
        FLOOR_ID_TYPE.put("eWhiteBar", PD_WHITEBAR_FLOOR);
        FLOOR_ID_TYPE.put("eCoupon", PD_COUPON_FLOOR);
        FLOOR_ID_TYPE.put("ePromotion", PD_PROMOTION_FLOOR);

        // A literal 95, outside the START_FLOOR offsets. It is also listed among the types kept
        // when the address changes.
        FLOOR_ID_TYPE.put("eJdbeans", PD_JD_BEAN_FLOOR);

        FLOOR_ID_TYPE.put("eTag", PD_TAGS_FLOOR);
        FLOOR_ID_TYPE.put("eStars", PD_STAR_FLOOR);
        // Shares PD_DIVIDER_LINE_FLOOR (93) with "line" below, so isLine is true for both ids.
        FLOOR_ID_TYPE.put("eStarSepLine", PD_DIVIDER_LINE_FLOOR);
        FLOOR_ID_TYPE.put("eWebDetail", PD_WEB_DETAIL_FLOOR);
        FLOOR_ID_TYPE.put("eInstallment", PD_INSTALLMENT_FLOOR);
        FLOOR_ID_TYPE.put("eShareBuyPlay", PD_GROUP_RULE_FLOOR);
        FLOOR_ID_TYPE.put("eShareBuyJoin", PD_GROUP_JOIN_FLOOR);

        FLOOR_ID_TYPE.put("eClothes", PD_CLOTHES_STYLE_FLOOR);
        FLOOR_ID_TYPE.put("eDeliveryTime", PD_DELIVERY_TIME_FLOOR);
        FLOOR_ID_TYPE.put("ePriceFeedBack", PD_PRICE_FEEDBACK_FLOOR);
        FLOOR_ID_TYPE.put("ePayment", PD_PAYMENT_FLOOR);
        FLOOR_ID_TYPE.put("eQuestions", PD_QUESTION_ANSWER_FLOOR);

        FLOOR_ID_TYPE.put("eJDAuthorInfo", PD_JDBOOK_AUTHER_FLOOR);

        FLOOR_ID_TYPE.put("eBusSupport", PD_BUSINESS_FLOOR);
        FLOOR_ID_TYPE.put("eTopSupport",PD_SPECIAL_BUSINESS_FLOOR);
        // "eAuthor", "ePublish" and "eEBook" all resolve to 13, which is also in the reuse list.
        FLOOR_ID_TYPE.put("eAuthor",PRODUCTDETAIL_EBOOK_FLOOR);
        FLOOR_ID_TYPE.put("ePublish",PRODUCTDETAIL_EBOOK_FLOOR);
        FLOOR_ID_TYPE.put("eEBook",PRODUCTDETAIL_EBOOK_FLOOR);

        FLOOR_ID_TYPE.put("eChoice", PD_STYLE_INPUT_FLOOR);

        FLOOR_ID_TYPE.put("eAddress", PD_SERVICE_ADDRESS_FLOOR);
        FLOOR_ID_TYPE.put("eLogistics", PD_SERVICE_LOGISTICS_FLOOR);

        FLOOR_ID_TYPE.put("ePack", PD_PACKS_FLOOR);
        FLOOR_ID_TYPE.put("eStrongGuarantee", PD_STRONG_SERVICE_FLOOR);
        FLOOR_ID_TYPE.put("eRanklist", PD_RANK_LIST_FLOOR);
        FLOOR_ID_TYPE.put("eEVoucher", PD_EVOUCHER_FLOOR);
        // Resolves to 67, computed from START_FLOOR + 66.
        FLOOR_ID_TYPE.put("eSaleAttributes", PD_ATTRIBUTE_FLOOR);
        FLOOR_ID_TYPE.put("eStock", PD_SERVICE_STOCK_FLOOR);
        // 重量
        FLOOR_ID_TYPE.put("eWeight", PD_SERVICE_WEIGHT_FLOOR);
        // 运费
        FLOOR_ID_TYPE.put("eFare", PD_SERVICE_FARE_FLOOR);
        FLOOR_ID_TYPE.put("eServe", PD_SERVICE_ICON_LIST_FLOOR);
        //车型绑销
        FLOOR_ID_TYPE.put("eCarOO", PD_CAR_BUNDLINGSALE_FLOOR);
        FLOOR_ID_TYPE.put("eSource", PD_FRESH_VIDEO_FLOOR);
        FLOOR_ID_TYPE.put("eLOC", PD_LOCSTORE_FLOOR);
        FLOOR_ID_TYPE.put("eLOCGuide", PD_LOC_BUYSTEP_FLOOR);

        FLOOR_ID_TYPE.put("eSuit", PD_PROMOSUIT_FLOOR);
        FLOOR_ID_TYPE.put("eAccyCenter", PD_ACCESSORY_FLOOR);
        FLOOR_ID_TYPE.put("eEvaluate", PD_COMMENT_FLOOR);
        FLOOR_ID_TYPE.put("eAsk", PD_ASK_ANSWER_FLOOR);
        FLOOR_ID_TYPE.put("eShop", PD_SHOPIM_FLOOR);
        FLOOR_ID_TYPE.put("eZone", PD_OPPURCHASE_HOME_FLOOR);
        FLOOR_ID_TYPE.put("eDrug", PD_PRESCRIPTON_CONSULTATION_FLOOR);
        FLOOR_ID_TYPE.put("eRecommend", PD_RECOMMEND_FLOOR);
        FLOOR_ID_TYPE.put("eDetails", PD_PULLUP_SHOWDETAIL_FLOOR);

        // 通用楼层
        FLOOR_ID_TYPE.put("eCommonA", PD_COMMON_A);
        FLOOR_ID_TYPE.put("eCommonB", PD_COMMON_B);
        FLOOR_ID_TYPE.put("eCommonC", PD_COMMON_C);
        FLOOR_ID_TYPE.put("eCommonE", PD_COMMON_E);
        FLOOR_ID_TYPE.put("eCommonF", PD_COMMON_F);

        FLOOR_ID_TYPE.put("eCertify", PD_CERTIFY_FLOOR);
        FLOOR_ID_TYPE.put("ePlusBuy", PD_OPEN_PLUS_FLOOR);

        FLOOR_ID_TYPE.put("eForePrice", PD_PROMOTION_NOTICE_PRICE_FLOOR);
        FLOOR_ID_TYPE.put("ePromot", PD_PROMOTION_BANNER_FLOOR);

        // 划线楼层
        FLOOR_ID_TYPE.put("white_line_L", PD_DIVIDER_LINE_WIHT_LEFT_FLOOR);//有左边距
        // Both "line" and "grey_strip" resolve to divider types, and isLine and the reuse list
        // both include those types.
        FLOOR_ID_TYPE.put("line", PD_DIVIDER_LINE_FLOOR);
        FLOOR_ID_TYPE.put("grey_strip", PD_DIVIDER_BLOCK_FLOOR);

        /***************************下面是京喜的楼层********************************/
        FLOOR_ID_TYPE.put("grey_strip_CH", PD_JX_SPACE_FLOOR); // 自定义的间距楼层
        FLOOR_ID_TYPE.put("white_line_LR", PD_JX_LINE_FLOOR); // 自定义的划线楼层
        FLOOR_ID_TYPE.put("jx_eMainImage", PD_JX_TOP_IMAGE_FLOOR);
        FLOOR_ID_TYPE.put("jx_eName", PD_JX_TITLE_FLOOR);
        FLOOR_ID_TYPE.put("jx_eJPrice", PD_JX_PRICE_FLOOR);
        FLOOR_ID_TYPE.put("jx_eRecWord", PD_JX_RECOMMEND_INFO_FLOOR);
        FLOOR_ID_TYPE.put("jx_eServe", PD_JX_SERVICE_ICON_FLOOR);
        FLOOR_ID_TYPE.put("jx_eEvaluate", PD_JX_COMMENT_FLOOR);
        FLOOR_ID_TYPE.put("jx_eEntry", PD_JX_CHANNEL_FLOOR);
        FLOOR_ID_TYPE.put("jx_eDetails", PD_JX_SHOWDETAIL_FLOOR);
    }

    static {
        // Eleven types: the book type, the five common template types (40, 41, 42, 50, 54) and all
        // five divider or spacing types. contains() compares Integer values, so autoboxed lookups
        // match.
        FLOOR_TYPE_REUSE_FLOOR.add(PRODUCTDETAIL_EBOOK_FLOOR);
        FLOOR_TYPE_REUSE_FLOOR.add(PD_COMMON_A);
        FLOOR_TYPE_REUSE_FLOOR.add(PD_COMMON_B);
        FLOOR_TYPE_REUSE_FLOOR.add(PD_COMMON_C);
        FLOOR_TYPE_REUSE_FLOOR.add(PD_COMMON_E);
        FLOOR_TYPE_REUSE_FLOOR.add(PD_COMMON_F);
        FLOOR_TYPE_REUSE_FLOOR.add(PD_DIVIDER_LINE_WIHT_LEFT_FLOOR);
        FLOOR_TYPE_REUSE_FLOOR.add(PD_DIVIDER_LINE_FLOOR);
        FLOOR_TYPE_REUSE_FLOOR.add(PD_DIVIDER_BLOCK_FLOOR);
        FLOOR_TYPE_REUSE_FLOOR.add(PD_JX_SPACE_FLOOR);
        FLOOR_TYPE_REUSE_FLOOR.add(PD_JX_LINE_FLOOR);

        // 模板id对应的模板类
        TEMPLATE_ID_CLASS.put("eMainImage", TopImageTemplate.class.getName());
        // Eleven ids have a template class. An id missing here, such as "eName", gets null from
        // get().
        TEMPLATE_ID_CLASS.put("eSecBanner", MiaoshaTemplate.class.getName());
        TEMPLATE_ID_CLASS.put("eYushouBanner", YushouTemplate.class.getName());
        TEMPLATE_ID_CLASS.put("eYuyueBanner", YuyueTemplate.class.getName());
        TEMPLATE_ID_CLASS.put("eFlashBanner", FlashTemplate.class.getName());
        TEMPLATE_ID_CLASS.put("eSmSkin", SmallSkinTemplate.class.getName());
        TEMPLATE_ID_CLASS.put("eCommonA", CommonATemplate.class.getName());
        TEMPLATE_ID_CLASS.put("eCommonB", CommonBTemplate.class.getName());
        TEMPLATE_ID_CLASS.put("eCommonC", CommonCTemplate.class.getName());
        TEMPLATE_ID_CLASS.put("eCommonE", CommonETemplate.class.getName());
        TEMPLATE_ID_CLASS.put("eCommonF", CommonFTemplate.class.getName());

        // Twenty types whose floors stay as they are when the delivery address changes, such as 1
        // (main image) and 20 (comments). Any type not listed here is treated as
        // address-dependent.
        FLOOR_TYPE_NOT_CHANGE_BY_ADDRESS.add(PD_TOP_IMAGE_FLOOR);
        FLOOR_TYPE_NOT_CHANGE_BY_ADDRESS.add(PD_COUPON_FLOOR);
        FLOOR_TYPE_NOT_CHANGE_BY_ADDRESS.add(PD_FRESH_VIDEO_FLOOR);
        FLOOR_TYPE_NOT_CHANGE_BY_ADDRESS.add(PD_LOCSTORE_FLOOR);
        FLOOR_TYPE_NOT_CHANGE_BY_ADDRESS.add(PD_COMMENT_FLOOR);
        FLOOR_TYPE_NOT_CHANGE_BY_ADDRESS.add(PD_ASK_ANSWER_FLOOR);
        FLOOR_TYPE_NOT_CHANGE_BY_ADDRESS.add(PD_SHOPIM_FLOOR);
        FLOOR_TYPE_NOT_CHANGE_BY_ADDRESS.add(PD_OPPURCHASE_HOME_FLOOR);
        FLOOR_TYPE_NOT_CHANGE_BY_ADDRESS.add(PD_PULLUP_SHOWDETAIL_FLOOR);
        FLOOR_TYPE_NOT_CHANGE_BY_ADDRESS.add(PD_JX_TOP_IMAGE_FLOOR);
        FLOOR_TYPE_NOT_CHANGE_BY_ADDRESS.add(PD_JX_COMMENT_FLOOR);
        FLOOR_TYPE_NOT_CHANGE_BY_ADDRESS.add(PD_JX_CHANNEL_FLOOR);
        FLOOR_TYPE_NOT_CHANGE_BY_ADDRESS.add(PD_JX_SHOWDETAIL_FLOOR);
        FLOOR_TYPE_NOT_CHANGE_BY_ADDRESS.add(PD_JD_BEAN_FLOOR);
        FLOOR_TYPE_NOT_CHANGE_BY_ADDRESS.add(PD_STAR_FLOOR);
        FLOOR_TYPE_NOT_CHANGE_BY_ADDRESS.add(PD_WEB_DETAIL_FLOOR);
        FLOOR_TYPE_NOT_CHANGE_BY_ADDRESS.add(PD_INSTALLMENT_FLOOR);
        FLOOR_TYPE_NOT_CHANGE_BY_ADDRESS.add(PD_QUESTION_ANSWER_FLOOR);
        FLOOR_TYPE_NOT_CHANGE_BY_ADDRESS.add(PD_TAGS_FLOOR);
        FLOOR_TYPE_NOT_CHANGE_BY_ADDRESS.add(PD_ATTRIBUTE_FLOOR);
    }

    /**
     * Looks the id up in FLOOR_ID_TYPE and unboxes the Integer into an int. An id with no entry,
     * such as "eUnknown" or null, gives a null value. Unboxing that null throws a
     * NullPointerException, which is caught here, so the method returns 0 instead of failing. For
     * example, "eGroup" returns 31 and "eUnknown" returns 0.
     */
    public static int getFloorTypeById(String floorId) {
        // Starts at 0, the same value as INVALID_FLOOR, so it stays 0 whenever the lookup throws.
        int floorType = 0;
        try {
            // The assignment happens only if unboxing succeeds. A missing key therefore leaves
            // floorType at 0.
            floorType = FLOOR_ID_TYPE.get(floorId);
        } catch (Exception e) {
            // The stack trace is printed only when Log.D is set. Otherwise the unknown id is
            // dropped silently.
            if (Log.D) {
                e.printStackTrace();
            }
        }
        return floorType;
    }

    /**
     * 是否是预显示楼层，即不需要重用的楼层
     *
     * @return
     */
    public static boolean isFloorPreShow(int floorType) {
        // Pure negation of isFloorReUsed. Any type not in the reuse list, including 0 and unknown
        // values, counts as pre-shown. For example, 1 gives true and 40 gives false.
        return !isFloorReUsed(floorType);
    }

    /**
     * 是否是需要重用的楼层
     *
     * @return
     */
    public static boolean isFloorReUsed(int floorType) {
        // Linear scan of an eleven-element list. For example, 93 gives true and 1 gives false.
        return FLOOR_TYPE_REUSE_FLOOR.contains(floorType);
    }

    /**
     * 该楼层是否是个划线或间距楼层
     * @param floorType 楼层类型
     * @return 若该楼层是划线楼层，返回true，否则返回false
     */
    public static boolean isLine(int floorType){
        // Compares against five fixed constants (1091, 1090, 91, 93, 92) instead of a list. All
        // five are also in FLOOR_TYPE_REUSE_FLOOR, so every type for which this is true is also
        // reused. A new divider type has to be added both here and to the reuse list to keep that
        // true.
        return floorType == PD_JX_LINE_FLOOR || floorType == PD_JX_SPACE_FLOOR ||
                floorType == PD_DIVIDER_BLOCK_FLOOR || floorType == PD_DIVIDER_LINE_FLOOR
                || floorType == PD_DIVIDER_LINE_WIHT_LEFT_FLOOR;
    }
}
