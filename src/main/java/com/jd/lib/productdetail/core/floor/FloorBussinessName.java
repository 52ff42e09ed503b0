package com.jd.lib.productdetail.core.floor;

/**
 * Floor type keys. The string value is what identifies a floor, so constant names can be renamed,
 * but changing a value changes which floor it names.
 */
public interface FloorBussinessName {

    /**
     * 带有type
     */
    //头香容器
    String FB_TOP_IMAGE = "eMainImage"; //头香，轮播图
    String FB_NAME = "eName"; //名称
    String FB_BUSINESS = "eBusSupport"; //业务区容器

    String FB_CAR_BUNDLINGSALE = "eCarOO"; //汽车运营容器

    String FB_ACCESSORY = "eAccyCenter"; //配件中心

    String FB_CERTIFY = "eCertify"; // 营业执照、检测报告
    String FB_PLUGS_MEMBER = "ePlus"; //插件

    /**
     * Uses an underscore, unlike the camel-case keys around it.
     */
    String FB_INFORMATION = "e_information";//产品介绍的不带type的容器

    String FB_PLUGS_BUY = "ePlusBuy"; //商品属性带有type的

    String FB_QUESTION_ANSWER = "eQuestions"; //类目属性里的type eQuestions

    String FB_COMMON_A = "eCommonA"; //商品属性带有type的通用样式A

    String FB_COMMON_B = "eCommonB"; //带有type的通用样式B

    String FB_COMMON_C = "eCommonC"; //带有type的通用样式C

    String FB_COMMON_E = "eCommonE"; //带有type的通用样式E

    String FB_COMMON_F = "eCommonF"; //带有type的通用样式F

    String FB_ATTRIBUTE = "eSaleAttributes";

    String FB_SAM = "eSam"; //选型

    String FB_PROMOTION = "ePromotion"; //促销


    //至臻品质，可靠用品'
    String FB_STAR = "eStars";


    /**
     * 分割类型
     * type = 105-line-线（非满屏，左右各留出一定距离）
     * type = 101-white_line_LR-白色分隔带（满屏，与上下内容有边距，左右无边距）
     * type = 103-grey_strip-灰色分隔带（满屏，与上下内容无边距，左右无边距）
     * type = 102-white_line_L-白色分隔带（满屏，与上下内容有边距，距离左边 5 dip）
     * type = 104-grey_strip_CH - 灰色分割带(内容左右留15dip)
     * type = -1 - 空类型，获取数据失败等情况使用
     */
    String FB_DILIVER_EMPTY = "empty";
    /**
     * Divider keys carry no e prefix. The numeric types in the comment above are not stored in
     * these constants.
     */
    String FB_DILIVER_LINE = "line";
    String FB_DILIVER_WHITE_LINE_LR = "white_line_LR";
    String FB_DILIVER_GREY_STRIP_CH = "grey_strip_CH";
    String FB_DILIVER_WHITE_LINE_L = "white_line_L";
    String FB_DILIVER_GREY_STRIP = "grey_strip";

    /**
     * A separator floor that keeps the e prefix, unlike the divider keys above.
     */
    String FB_FLOOR_DEVICES = "eStarSepLine";

    String FB_BLANK_SPACE = "eBlank";

    /**
     * 不带任何标识
     */
    //头香
    String FB_CHANGE_SKIN = "eSkinBanner";
    String FB_TOP_YUSHOU = "eYushouBanner";
    String FB_TOP_YUYUE = "eYuyueBanner";
    String FB_TOP_MIAOSHA = "eSecBanner";
    String FB_TOP_FLASH = "eFlashBanner";
    String FB_COUPON = "eCoupon";
    String FB_RECOMMEND = "eRecommend";
    String FB_JDBEANS = "eJdbeans"; //耍保险中京豆的代表type

    /**
     * 新品发布
     */
    String FB_NOTICE_PRICE = "eForePrice";

    /**
     * 选择样式,风格
     */
    String FB_STYLE_INPUT = "eChoice";

    /**
     * 售后服务
     */
    String FB_SERVICE_STOCK = "eStock"; //送至
    String FB_SERVICE_FARE = "eWeight"; //运费
    String FB_SERVICE_WEIGHT = "eFare"; //服务
    String FB_SERVICE_ICON_LIST = "eServe"; //服务
    String FB_SERVICE_LOGISTICS = "eLogistics"; //配送
    String FB_SERVICE_ADDRESS = "eAddress"; //地址

    /**
     * 抓绒
     */
    String FB_REGULAEY = "eRegular";

    /**
     * logo --白标
     */
    String FB_WHITEBAR = "eWhiteBar";

    /**
     * 服装风格
     */
    String FB_CLOTHES_STYLE = "eClothes";

    /**
     * 推荐类型 --可爱测试用
     */
    String FB_TAGS = "eTag";

    /**
     * 信息、促销、价格
     */
    String FB_INFORMATION_PRICE = "eJPrice"; // 价格

    String FB_INFORMATION_SPECIAL = "eSeckill"; // 秒杀

    String FB_INFORMATION_DISCOUNT = "eDeprecated"; // 折旧

    String FB_INFORMATION_YUYUE = "eYuyue"; // 预约

    String FB_INFORMATION_AD = "eAdword"; //广告

    String FB_INFORMATION_YUSHOU = "eYushou";
    String FB_INFORMATION_GROUP = "eGroup";

    //评价
    String FB_COMMENT = "eEvaluate";

    //库存分时的图片展示
    String FB_FRESH_VIDEO = "eSource";
    String FB_OPPURCHASE_HOME = "eZone"; //京东全球购 标题
    String FB_OVEASEA_SERVICE = "eGlobalBuy"; //京东全球购 优势服务
    String FB_INFORMATION_OVERSEATAX = "eTax"; //京东全球购 税费标记
    String FB_EBOOK_EBOOK = "eEBook"; //电子书封面
    String FB_EBOOK_PUBLISH = "ePublish"; //电子书 出版信息
    String FB_EBOOK_AUTHOR = "eAuthor"; //电子书 作者信息
    String FB_JDBOOK_AUTHER = "eJDAuthorInfo"; //京东图书作者
    String FB_EVoucher = "eEVoucher";
    String FB_SPECIAL_BUSINESS = "eTopSupport"; //特殊插件

    String FB_GROUP_RULE = "eShareBuyPlay"; //一起拼团玩法说明
    String FB_GROUP_JOIN = "eShareBuyJoin"; //大家次拼团
    String FB_ECARD_DESC = "eCardFlow"; //电子卡券说明
    /**
     * These two use an E_ prefix rather than FB_.
     */
    String E_RANK_LIST = "eRanklist"; //sku榜单
    String E_STRONG_GUARANTEE = "eStrongGuarantee"; //强保服务楼层


    String FB_DELIVERY_TIME = "eDeliveryTime";

    String FB_PAYMENT = "ePayment";

    String FB_CREDIT_CARD_STAGE = "eInstallment";

    String FB_SHOPIM = "eShop";
    String FB_WEB_DETAIL = "eWebDetail";
    String FB_LOCSTORE = "eLOC";
    String FB_LOC_BUYSTEP = "eLOCGuide";

    /**
     * Market variants reuse the main keys with a jx_ prefix. For example, jx_eJPrice pairs with
     * eJPrice.
     */
    String FB_JX_TOP_IMAGE = "jx_eMainImage";  //集市头图
    String FB_JX_TITLE = "jx_eName";  //集市商品名称
    String FB_JX_CHANAL = "jx_eEntry";  //集市超市频道
    String FB_JX_PRICE = "jx_eJPrice";  //集市价格
    String FB_JX_SERVICE_ICON = "jx_eServe";  //集市服务列表
    String FB_JX_COMMENT = "jx_eEvaluate";  //集市评价
    String FB_JX_RECOMMEND_INFO = "jx_eRecWord";  //从集市跳转过来的推荐语信息
    String FB_JX_SHOWDETAIL = "jx_eDetails";  //集市商品详情
    String FB_PRICE_FEEDBACK = "ePriceFeedBack"; //价格上报
    String FB_ASK_ANSWER = "eAsk"; //问大家
    String FB_PRESCRIPTON_CONSULTATION = "eDrug"; // 处方
    String FB_PROMOTION_BANNER = "ePromot";
    String FB_PULLUP_SHOWDETAIL = "eDetails"; //上拉到底的图文详情
    String FB_SECOND_HAND = "eSmSkin"; //二手标识

    String FB_PACKS = "ePack";

    String FB_PROMOSUIT = "eSuit"; //搭配购
}
