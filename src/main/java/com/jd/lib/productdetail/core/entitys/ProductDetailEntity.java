/*
 * Holds the complete product detail model for one sku, filled from two JSON payloads passed to
 * update. Type 1111 is the static detail, read by parseSkuDetail, and type 1112 is the dynamic
 * info, read by parseSkuDyInfo. Parsing writes straight into the many public fields and into inner
 * classes such as BasicInfo, ShopInfo, YuShouInfo and YuYueInfo; BasicInfo also assigns fields of
 * the enclosing entity. The dynamic parse reads state left by the static one (mBasicInfo, the plus
 * images, the JX entity, the style filters), so the static payload is expected first. The other
 * public methods derive display flags, tracking strings and quantity limits from the parsed
 * fields, and a static CDN table shared by all instances rewrites image URLs by screen width and
 * network type.
 */
package com.jd.lib.productdetail.core.entitys;

import com.jd.lib.productdetail.core.utils.JsonUtils;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.productdetail.core.comment.entity.VideoInfo;
import com.jd.lib.productdetail.core.engine.ProductDetailEngine;
import com.jd.lib.productdetail.core.entitys.accessory.PDAccessoryEntity;
import com.jd.lib.productdetail.core.entitys.arvr.PDArVrEntity;
import com.jd.lib.productdetail.core.entitys.buttoninfo.PDBottomInfo;
import com.jd.lib.productdetail.core.entitys.caro2o.PDCarEntity;
import com.jd.lib.productdetail.core.entitys.caro2o.PDCarShopEntity;
import com.jd.lib.productdetail.core.entitys.cdn.CDNEntity;
import com.jd.lib.productdetail.core.entitys.cdn.CDNEntityItemInt;
import com.jd.lib.productdetail.core.entitys.cdn.CDNEntityItemStr;
import com.jd.lib.productdetail.core.entitys.cdn.CDNImgCompression;
import com.jd.lib.productdetail.core.entitys.cdn.CDNResolution;
import com.jd.lib.productdetail.core.entitys.coupon.PDCouponMapEntity;
import com.jd.lib.productdetail.core.entitys.coupon.PdCouponEntity;
import com.jd.lib.productdetail.core.entitys.delivery.PDDeliveryInstallEntity;
import com.jd.lib.productdetail.core.entitys.delivery.PDDeliveryOptionEntity;
import com.jd.lib.productdetail.core.entitys.detailcomment.PdCommentInfo;
import com.jd.lib.productdetail.core.entitys.ecard.PDECardInfoEntity;
import com.jd.lib.productdetail.core.entitys.evoucher.PDEVoucherEntry;
import com.jd.lib.productdetail.core.entitys.flash.PDFlashInfoEntity;
import com.jd.lib.productdetail.core.entitys.installment.BankInfo;
import com.jd.lib.productdetail.core.entitys.installment.PDInstallmentEntity;
import com.jd.lib.productdetail.core.entitys.jdbean.JDBean;
import com.jd.lib.productdetail.core.entitys.loc.LocInfo;
import com.jd.lib.productdetail.core.entitys.loc.PDLocBuyStepEntity;
import com.jd.lib.productdetail.core.entitys.o2o.O2oConfigInfo;
import com.jd.lib.productdetail.core.entitys.o2o.StoreInfo;
import com.jd.lib.productdetail.core.entitys.oversea.PDOverSeaServiceEntity;
import com.jd.lib.productdetail.core.entitys.paycard.PayCardEntity;
import com.jd.lib.productdetail.core.entitys.plusmember.PDOpenPlusEntity;
import com.jd.lib.productdetail.core.entitys.plusmember.PDPlusFreightEntity;
import com.jd.lib.productdetail.core.entitys.plusmember.PDPlusInfoEntity;
import com.jd.lib.productdetail.core.entitys.prescription.PDPrescriptionEntity;
import com.jd.lib.productdetail.core.entitys.prescription.PDPrescriptionServiceEntity;
import com.jd.lib.productdetail.core.entitys.priceinfo.JDPriceInfoEntity;
import com.jd.lib.productdetail.core.entitys.priceinfo.PreferentialGuide;
import com.jd.lib.productdetail.core.entitys.priceinfo.PriceInfoEntity;
import com.jd.lib.productdetail.core.entitys.promotion.GiftPools3C;
import com.jd.lib.productdetail.core.entitys.promotion.PdPromotionEntry;
import com.jd.lib.productdetail.core.entitys.promotion.PdPromotionNoticeEntity;
import com.jd.lib.productdetail.core.entitys.questionanswer.PDQuestionAnswerEntity;
import com.jd.lib.productdetail.core.entitys.ranklist.PDRankListEntity;
import com.jd.lib.productdetail.core.entitys.regularbuy.PDRegularBuyEntity;
import com.jd.lib.productdetail.core.entitys.regularbuy.PDRegularBuyFrequencyEntity;
import com.jd.lib.productdetail.core.entitys.sam.PDSamEntity;
import com.jd.lib.productdetail.core.entitys.seckillcertify.PDSeckillCertifyEntity;
import com.jd.lib.productdetail.core.entitys.seckillcertify.PDSeckillTipEntity;
import com.jd.lib.productdetail.core.entitys.secondhand.PDSecondHandEntity;
import com.jd.lib.productdetail.core.entitys.serviceIconList.PDServiceIconEntity;
import com.jd.lib.productdetail.core.entitys.sharebuy.Groups;
import com.jd.lib.productdetail.core.entitys.sharebuy.ShareBuyInfo;
import com.jd.lib.productdetail.core.entitys.sizehelper.PDSizeHelperEntity;
import com.jd.lib.productdetail.core.entitys.skin.PDLargePromotionSkinsEntity;
import com.jd.lib.productdetail.core.entitys.skin.PDSkinDyInfoEntity;
import com.jd.lib.productdetail.core.entitys.sopsku.PDSopSkuInfoEntity;
import com.jd.lib.productdetail.core.entitys.stock.PDDeliveryDetail;
import com.jd.lib.productdetail.core.entitys.stock.PDSonSkuStockInfo;
import com.jd.lib.productdetail.core.entitys.stock.PDStockInfo.StockNode;
import com.jd.lib.productdetail.core.entitys.stock.PDStockInfo;
import com.jd.lib.productdetail.core.entitys.style.PDStyleEntity;
import com.jd.lib.productdetail.core.entitys.style.PDStyleFilterEntity;
import com.jd.lib.productdetail.core.entitys.style.PDStylePropertyEntity;
import com.jd.lib.productdetail.core.entitys.tags.PDTagsEntry;
import com.jd.lib.productdetail.core.entitys.temp.FloorTemplateEntity;
import com.jd.lib.productdetail.core.entitys.temp.card.CardTemplateEntity;
import com.jd.lib.productdetail.core.entitys.topimagearea.PDTopImageAreaEntity;
import com.jd.lib.productdetail.core.entitys.wareindex.PDBusinessInfos;
import com.jd.lib.productdetail.core.entitys.whitebar.BestTag;
import com.jd.lib.productdetail.core.entitys.whitebar.WhiteBarInfo;
import com.jd.lib.productdetail.core.entitys.yanbao.PDYanBaoEntity;
import com.jd.lib.productdetail.core.entitys.yanbao.PDYanBaoGroupEntity;
import com.jd.lib.productdetail.core.floor.FloorThemeEnum;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.jd.lib.productdetail.core.utils.PDTracker;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.CommentCount;
import com.weltetia.common.entity.DefaultAddressMode;
import com.weltetia.common.entity.Image;
import com.weltetia.common.entity.ProductDetailEntityBase;
import com.weltetia.common.entity.ProductDetailPrice;
import com.weltetia.common.entity.cart.GiftPool;
import com.weltetia.common.entity.cart.yanbao.CartResponseNewYBCategory;
import com.weltetia.common.serviceplus.entity.ServicePlusCategory;
import com.weltetia.common.serviceplus.entity.ServicePlusInfo;
import com.weltetia.common.serviceplus.entity.ServicePlusItem;
import com.weltetia.common.serviceplus.entity.ServicePlusProduct;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.JDMobileConfigUtils;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.constant.PDConstant;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.sdk.log.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 汇总实体，为最终的实体
 */
public class ProductDetailEntity extends ProductDetailEntityBase implements PDConstant {

    public static final int FLAG_SIZE_CLOTHES = 1;      //服装
    public static final int FLAG_SIZE_NO = 0;           //无尺寸选择
    public static final int FLAG_SIZE_SHOES = 2;        //鞋子

    /**
     * Shared by all instances and loaded lazily by getCDNEntity. It stays null when parsing fails,
     * so every later getCDNEntity call runs readCDNEntity again.
     */
    public static CDNEntity cdnEntity;//商详cdn相关的实体类

    /**
     * Built-in fallback that readCDNEntity uses when nothing is stored in shared preferences. The
     * resolution table maps an upper screen width k to the size segment that replaces defaultSmall
     * or defaultBig. The compression table maps a network type name to the quality suffix that
     * replaces the default suffix.
     */
    private static final String cdnEntityConfig = "{\"resolution\": {\"defaultSmall\": \"mobilecms/s720x720_\",\"defaultBig\": \"mobilecms/s720x720_\",\"kvs\": [{\"k\": 480,\"small\": \"mobilecms/s480x480_\",\"big\": \"mobilecms/s480x480_\"}, {\"k\": 640,\"small\": \"mobilecms/s480x480_\",\"big\": \"mobilecms/s480x480_\"}, {\"k\": 720,\"small\": \"mobilecms/s640x640_\",\"big\": \"mobilecms/s640x640_\"}, {\"k\": 750,\"small\": \"mobilecms/s720x720_\",\"big\": \"mobilecms/s720x720_\"}, {\"k\": 1080,\"small\": \"mobilecms/s750x750_\",\"big\": \"mobilecms/s750x750_\"}, {\"k\": 9999,\"small\": \"mobilecms/s1080x1080_\",\"big\": \"mobilecms/s1080x1080_\"}]},\"imgCompression\": {\"defaultSmall\": \"!q70.jpg\",\"defaultBig\": \"!q70.jpg\",\"kvs\": [{\"k\": \"4g\",\"small\": \"!q50.jpg\",\"big\": \"!q50.jpg\"}, {\"k\": \"wifi\",\"small\": \"!q70.jpg\",\"big\": \"!q70.jpg\"}, {\"k\": \"3g\",\"small\": \"!q50.jpg\",\"big\": \"!q50.jpg\"}, {\"k\": \"2g\",\"small\": \"!q40.jpg\",\"big\": \"!q40.jpg\"}]}}";

    private static final String TAG = ProductDetailEntity.class.getSimpleName();

    /**
     * Third-level category IDs that isVirtualGoods treats as virtual goods; isInArray matches them
     * by exact string equality.
     */
    private static final String virtualGoodsID[] = {
            "4835",
            "4836",
            "12276",
            "12277",
            "100001553",
            "100002251",
            "4833",
            "12273",
            "7073",
            "9393",
            "12275",
            "12278",
            "12279",
            "13758",
    };

    public long activityStartTime;
    public List<PDServiceIconEntity> addressServIconList;
    public String arMakeUpJson;
    public String beltCountDownTime;
    public String beltCountDownTips;
    public String beltImage;
    public String beltMarkInfoBean;
    public String beltShowTxt;
    /**
     * Set while BasicInfo parses the static payload, only when shopIndex has both a desc and a
     * title; getTipData adds it as the buy index row.
     */
    public ProductDetailService buyIndex;
    public int buyMaxNum; //限购数量
    public boolean canReminded;
    public boolean canSellIndividually;
    public CardTemplateEntity cardTemplateEntity;
    public String cityId;
    public String cityName;
    public ArrayList<CommentCount> commentCountList;
    public int commentIndex;
    public String countyId;
    public String countyName;
    public List<PdCouponEntity> couponInfo; //优惠券信息
    /**
     * Set from the static basicInfo service block and left null when either the service text or
     * the short service text is empty, which keeps it out of getTipData.
     */
    public ProductDetailService customerService;
    public String defaultImage;
    public String defaultName;
    public String defaultPrice;
    public PDDeliveryDetail deliveryDetail;
    public String deliveryInfo;
    public PDDeliveryInstallEntity deliveryInstallEntity;
    /** Delivery option chosen for the order (cleared on each dynamic parse). */
    public String deliveryId;
    public boolean disableImmediately;
    public String flt;
    public String fontColor;
    public ArrayList<String> giftPoolIdsSelect;
    public ArrayList<GiftPool> giftPoolsList;
    public SkuPropertyItem groupGoods;
    /**
     * Reset to null on each dynamic parse and set only when the payload has the key.
     */
    private String hasLargePromotionFlag;
    public boolean hasRecommend;
    public boolean hasReminded;
    public boolean hasServicePlus;
    public boolean hideCartPrompt;
    public ArrayList<String> imageList3d;
    public PDInstallmentEntity installment;
    public boolean isBargain;
    public boolean isBookSku;
    public boolean isCartRecommend;
    public boolean isCloth;
    public boolean isContractPhone;
    public boolean isEVoucher;
    public boolean isFreeShipping;
    public boolean isFxyl;
    public boolean isHasPurchasePrice;
    public boolean isImmediatelyBuy;
    public String isShadowSku;
    public boolean isSop;
    public boolean isYanbaoShield;
    public JDBean jdBeans;
    public String latitude;
    public String longitude;
    public String lowestPriceDay;
    public PDArVrEntity mARparam;
    public BuyByM mBuyByM;
    public PDCarEntity mCarEntity;
    public PDCarShopEntity mCarShopEntity;
    public CouponInfo mCouponInfo;
    public String mDeliveryPrice;
    public List<PDServiceIconEntity> mDetailServiceIcons;
    public DiscountInfo mDiscount;
    public List<PDServiceIconEntity> mDyServiceIcons;
    public PDECardInfoEntity mECardInfoEntity;
    public int mECardListCount;
    public PDEVoucherEntry mEVoucherEntry;
    public PDFlashInfoEntity mFlashInfo;
    public String mIdAuthToast;
    public String mInsuredIconUrl;
    public PDLocBuyStepEntity mLocBuyStepEntity;
    public String mManageKey;
    public ProductDetailPrice mMarketPrice;
    public MaxSales mMaxSales;
    public Mobile4G mMobile4G;
    public O2oConfigInfo mO2oConfigInfo;
    public StoreInfo mO2oStoreInfo;
    public OTCInfo mOTCInfo;
    public int mOpType;
    public PDOverSeaServiceEntity mOverSeaServiceEntity;
    public OverseaTax mOverseaTax;
    public PDBusinessInfos mPDBusinessInfos;
    public PDLargePromotionSkinsEntity mPDLargePromotionSkinsEntity;
    public PDOpenPlusEntity mPDOpenPlusEntity;
    public StockNode mPDStockEntity;
    public PDPaperBookEntity mPaperBookEntity;
    public PDAccessoryEntity mPdAccessoryInfo;
    public PdPromotionEntry mPdPromotionEntry;
    public PDPlusInfoEntity mPlusEntity;
    public PDPlusFreightEntity mPlusFreightEntity;
    public PreferentialGuide mPreferentialGuide;
    public PriceInfoEntity mPriceInfo;
    public Product3dInfo mProduct3dInfo;
    public List<String> mProductAttrIcons;
    public int mPromiseShowNum;
    public PDSeckillCertifyEntity mRNCertify;
    public PDRankListEntity mRankListEntity;
    public PDRegularBuyEntity mRegularBuyEntity;
    public int mRegularEachNum;//默认数量
    public PDRegularBuyFrequencyEntity mRegularFrequency;//默认周期
    public int mRegularPhaseNum;//默认期数
    public PDSamEntity mSamEntity;
    public SavingEnergy mSavingEnergy;
    public int mScrolleState;
    public PDSeckillTipEntity mSeckillTipEntity;
    public PDSecondHandEntity mSecondHandEntity;
    public ArrayList<ServerIcon> mServerIcons;
    public Map<String, String> mServiceIconType;
    public ServicesLists mServicesLists;
    public PDSizeHelperEntity mSizeHelper;
    public PDSkinDyInfoEntity mSkinDyInfo;
    private String mSkuTag;
    public List<PDSopSkuInfoEntity> mSopSkuList;
    public PDStyleEntity mStyleFilters;
    public String mStyleSelect;
    public String mStyleSelectShow;
    public PDTokenPriceEntity mTokenPriceEntity;
    public PDTopImageAreaEntity mTopImageInfo;
    public List<VideoInfo> mVideos;
    public ServicesLists.ServiceList mWeightInfo;
    public PDYanBaoEntity mYanbaoEntity;
    public String markImage;
    public MiaoShaInfo miaoShaInfo;
    public List<PDServiceIconEntity> mightyServIconList;
    public String o2oStoreID;
    public PDOpPurchaseHomePageEntity opHomePageEntity;
    public String opShopIconUrl;
    public String opTitleIconUrl;
    public String orderNum;
    /**
     * Built from soldOversea.soldOverseaService in the dynamic basic info, only when both the desc
     * and the text are non-empty; it is the first row of the getTipData list.
     */
    public ProductDetailService overseaSoldService;
    public PDJXInfoEntity pDJXInfoEntity;
    public PayCardEntity payCard;
    public PDBottomInfo pdBottomInfo;
    public PdCommentInfo pdCommentInfo;
    public String personas;
    public PDPrescriptionEntity prescriptionEntity;
    public String priceLabel;
    public String printBagUrl;
    public DefaultAddressMode productDetailDefaultAddress;
    public String promoPrice;
    public String promoType;
    public List<PDTagsEntry> promotionTags;
    /**
     * Promotion prompt text, reset to an empty string on each dynamic parse before the promotion
     * block is read; getPromptTip looks for the characters 1 and 2 in it.
     */
    public String prompt;
    public String provinceID;
    public String provinceName;
    public PDQuestionAnswerEntity questionAnswerEntity;
    public List<PDRecommendEntity> recommendAccaList;//搭配
    public List<PDRecommendEntity> recommendLikeList;
    public List<PDRecommendEntity> recommendRankList;
    public RemindExtInfo remindExtInfo;
    public boolean reportSwitch;
    /**
     * Stamped with SystemClock.elapsedRealtime at the end of parseSkuDyInfo, so it counts from
     * boot and wall-clock changes do not affect it. It keeps its old value when the dynamic parse
     * returns early.
     */
    private long requestFinishLocalRealtime;
    public List<PDSaleAttributesEntity> saleAttributes;
    public String searchParam;
    public boolean selectedSwitch;
    public SelfShowBanner selfShowBanner;
    public String selfText;
    public List<ProductDetailService> serviceIcons;
    public List<ServicePlusCategory> servicePlusCategoryList;
    public boolean shareBuy;
    public ShareBuyInfo shareBuyInfo;
    public String shareImage;//分享图片
    public String shareImagePlus;
    public ShareInfoEntity shareInfoEntity;
    public String shippingfee;
    public boolean showInstallment;
    public boolean showStockFloor;
    public boolean showSuit;
    public SkuColorSizeSpec skuColor;
    /**
     * Raw static payload, kept so dealBussinessData can hand it to PDBusinessInfos; it is stored
     * even when wareInfo is missing.
     */
    public JDJSONObject skuDetailJson;
    /**
     * Stored before any check, so it holds the latest dynamic payload even when parseSkuDyInfo
     * returns early.
     */
    public JDJSONObject skuDyInfoJson;
    public SkuColorSizeSpec skuSize;
    public SkuColorSizeSpec skuSpec;
    /**
     * Filled from sonSkuStockInfo in the dynamic basic info and left as is when that key is
     * absent. Its keys are the sku IDs that handleO2ODetailStyle keeps in the style filters.
     */
    public Map<String, PDSonSkuStockInfo> sonSkuStockInfo;
    public String stockFunction;
    public PDStockInfo stockInfo;
    /**
     * Built from bainaIcon only when both name and tip are non-empty, with serviceType 5 and the
     * jump URL; reset to null on each dynamic parse.
     */
    public ProductDetailService takeWithoutPay;
    public FloorTemplateEntity templateEntity;
    public boolean threeDSwitch;
    public String toTab;
    public String townId;
    public String townName;
    /**
     * Reused across dynamic parses: it is cleared and refilled only when warmTips is present and
     * non-empty, and each entry needs both its text and the is7 short service text.
     */
    public List<ProductDetailService> warmTips;
    public ArrayList<String> yanbaoIdsSelect;
    public boolean isFromCar = false;
    public boolean isLoaded = false;
    public boolean hasLoadLowStockMta = false;
    /**
     * Replaced by a new BasicInfo on each static parse that reaches basicInfo; the dynamic parse
     * then adds its fields to that same object.
     */
    public BasicInfo mBasicInfo = new BasicInfo();
    /**
     * Main carousel images. parseSkuDyInfo may point this field at imageListPlus, after which both
     * fields refer to one list.
     */
    public List<Image> imageList = new ArrayList<Image>();
    public List<Image> imageListPlus = new ArrayList<Image>();
    /**
     * Gets one appended entry for each video whose videoType is 1 during parseSkuDetail.
     */
    public List<VideoImage> topImageList = new ArrayList<VideoImage>();
    public List<VideoInfo> detailVideoInfos = new ArrayList<VideoInfo>();
    public int styleABTest = 0;
    public int suitABTest = 0;
    public boolean isRecommenExpo = false;
    public boolean isRankExpo = false;
    public boolean isAccessExpo = false;
    public ShopInfo mShopInfo = new ShopInfo();
    public PublishInfo mPublishInfo = new PublishInfo();
    /**
     * Starts as an empty ProductFeeInfo, but parseSkuDyInfo sets it to null when feeInfo is
     * absent; isHeyue checks for null before reading it.
     */
    public ProductFeeInfo productFeeInfo = new ProductFeeInfo(null);
    public YuYueInfo mYuYueInfo = new YuYueInfo(null);//默认不是预约商品
    public YuShouInfo mYuShouInfo = new YuShouInfo();//默认不是预售商品
    public LocInfo mLocInfo = new LocInfo();

    /**
     * 使用的是否是CDN图片服务器
     */
    public boolean isUseCDN = false;

    /**
     * 是否已经上报过，确保只上报一次
     */
    public boolean isReport = false;

    /**
     * Set by parseSkuDyInfo. When it is true, setNumber raises any smaller quantity to
     * lowestBuyNum.
     */
    public boolean lowestBuy = false;
    /**
     * Minimum purchase quantity; the lego branch of the dynamic parse resets it to 1 whenever no
     * positive minimum is given.
     */
    public int lowestBuyNum = 1;
    public int prescriptonCount = 0;

    /**
     * 是否是乐高版本
     */
    public boolean isLego = true;

    public boolean is3dVR = false;
    public boolean isJX = false;
    public boolean isNumHide = false;
    public boolean isRNCertify = false;
    /**
     * Defaults to true, but each dynamic parse overwrites it with the value of hideSelectedFloor
     * from the payload.
     */
    public boolean hideSelectedFloor = true;
    public boolean mIsLargePromotionSkin = false;
    public boolean recommenType = false;
    public boolean priceSubSwitch = false;
    /**
     * Read from beltMarkInfo and reset to 0 when that block is absent.
     */
    public int leftTime = 0;

    /**
     * These four helpers turn a null boxed value into false or zero. The callers here pass
     * autoboxed primitives from opt reads, so in those calls the value passes through unchanged.
     */
    private static boolean formatBoolean(Boolean value) {
        return value == null ? false : value;
    }

    private static double formatDouble(Double value) {
        return value == null ? 0 : value;
    }

    private static int formatInteger(Integer value) {
        return value == null ? 0 : value;
    }

    private static long formatLong(Long value) {
        return value == null ? 0L : value;
    }

    /**
     * Loads the shared table on first use. When readCDNEntity fails the field stays null, so
     * callers such as parseSkuDetail must accept a null result.
     */
    public static CDNEntity getCDNEntity() {
        if (cdnEntity == null) {
            readCDNEntity();
        }
        return cdnEntity;
    }

    /**
     * 售后保障之缺货
     *
     * @param context
     * @return
     */
    private ProductDetailService getPromptTip(Context context) {
        // Stays null when prompt is empty, so getTipData adds nothing for it.
        ProductDetailService productDetailService = null;

        if (!TextUtils.isEmpty(prompt)) {
            productDetailService = new ProductDetailService();
            // Only the presence of the characters 1 and 2 matters. For a prompt of "1,2" or "12"
            // both indexes are found and the combined strings are used; "1" alone picks the first
            // pair and "2" alone picks the second pair.
            int i1 = prompt.indexOf("1");
            int i2 = prompt.indexOf("2");
            if (i1 != -1 && i2 == -1) {
                productDetailService.name = context.getString(R.string.fu);
                productDetailService.subName = context.getString(R.string.fv);
            } else if (i1 == -1 && i2 != -1) {
                productDetailService.name = context.getString(R.string.fw);
                productDetailService.subName = context.getString(R.string.fz);
            } else if (i1 != -1 && i2 != -1) {
                productDetailService.name = context.getString(R.string.fx);
                productDetailService.subName = context.getString(R.string.fy);
            }
            // Set even when prompt holds neither character; the returned service then has no name
            // or subName but still has type 9 and the warning icon.
            productDetailService.isUseWarningIcon = true;
            productDetailService.serviceType = 9;
        }

        return productDetailService;
    }

    /**
     * Rebuilds serviceIcons, used by the legacy tip list, from the iconList array. It runs right
     * after ServerIcon.toList has read the same array into mServerIcons.
     */
    private void getServiceIcon(JDJSONObject jsonObject) {
        if (!jsonObject.isNull("iconList")) {
            JDJSONArray iconArray = jsonObject.optJSONArray("iconList");
            if (iconArray != null) {
                // The list is created once and then reused. clear drops the previous payload's
                // entries, while a missing iconList leaves them in place.
                if (serviceIcons == null) {
                    serviceIcons = new ArrayList<>(iconArray.size());
                }
                serviceIcons.clear();
                for (int i = 0; i < iconArray.size(); i++) {
                    JDJSONObject iconJson = iconArray.optJSONObject(i);
                    ProductDetailService service = new ProductDetailService();
                    service.name = iconJson.optString("tip");
                    service.subName = iconJson.optString("name");
                    // Icons lacking either a tip or a name are skipped; kept ones get serviceType
                    // 3 and no warning icon.
                    if (!TextUtils.isEmpty(service.name) && !TextUtils.isEmpty(service.subName)) {
                        service.imgUrl = iconJson.optString("imageUrl");
                        service.serviceType = 3;
                        service.isUseWarningIcon = false;
                        serviceIcons.add(service);
                    }
                }
            }
        }
    }

    /**
     * Builds iconType to iconValue pairs from servIconRelation. A repeated iconType keeps the last
     * value, and an exception part way returns the pairs collected so far.
     */
    private Map<String, String> getServiceIconType(JDJSONArray relationArray) {
        HashMap<String, String> typeMap = new HashMap<>();
        try {
            for (int i = 0; i < relationArray.size(); i++) {
                JDJSONObject relation = relationArray.optJSONObject(i);
                if (relation != null) {
                    typeMap.put(relation.optString("iconType"), relation.optString("iconValue"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return typeMap;
    }

    /**
     * Compares with TextUtils.equals, so a null str matches a null element, and a null arr gives
     * false.
     */
    private boolean isInArray(String[] arr, String str) {
        if (arr != null) {
            for (String s : arr) {
                if (TextUtils.equals(str, s)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Converts the value under each key into clazz through getObject. A null object gives an empty
     * map, and an exception returns the entries added up to that point.
     */
    private <T> Map<String, T> jsonToMap(JDJSONObject jsonObject, Class<T> clazz) {
        HashMap<String, T> map = new HashMap<>();
        if (jsonObject != null) {
            try {
                for (String key : (Set<String>) jsonObject.keySet()) {
                    map.put(key, jsonObject.getObject(key, clazz));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    private boolean notEmptyList(List list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Reads the static payload: basic info, image lists with optional CDN rewriting, sku colour,
     * size and spec options, AR, yanbao, publish, shop, location and video data. It stops early
     * when wareInfo or basicInfo is missing or when the product redirects to an H5 page; fields
     * not reached keep their values from the previous parse.
     */
    private void parseSkuDetail(JDJSONObject skuDetailJson, boolean isUseCDN,
            ProductDetailEngine.OnCDNFailedListener listener) {
        // Cleared before any early return, so it is false after every static parse.
        hasLoadLowStockMta = false;
        this.skuDetailJson = skuDetailJson;
        JDJSONObject wareInfo = skuDetailJson.optJSONObject("wareInfo");
        if (wareInfo == null) {
            return;
        }
        JDJSONObject basicInfo = wareInfo.optJSONObject("basicInfo");
        // Recorded before the basicInfo check, so it reflects the latest call even when parsing
        // stops here.
        this.isUseCDN = isUseCDN;
        if (basicInfo == null) {
            return;
        }
        // The BasicInfo constructor also writes outer fields such as name, customerService,
        // buyIndex, prescriptionEntity and pDJXInfoEntity.
        mBasicInfo = new BasicInfo(basicInfo);
        //跳转H5的商品不再继续解析
        if (!TextUtils.isEmpty(mBasicInfo.turnUrl)) {
            return;
        }
        imageList.clear();
        imageListPlus.clear();
        // Resets the one-time CDN failure report that getFinalUrl raises through the listener.
        isReport = false;
        // May be null when both the stored config and the built-in config fail to parse; the
        // checks below then skip URL rewriting.
        CDNEntity cdnEntity = getCDNEntity();
        try {
            JDJSONArray wareImage = basicInfo.optJSONArray("wareImage");
            JDJSONArray wareImagePlus = basicInfo.optJSONArray("wareImagePlus");
            if (wareImage != null) {
                for (int i = 0; i < wareImage.size(); i++) {
                    JDJSONObject imageJson = wareImage.getJSONObject(i);
                    // Only the first image provides the share picture.
                    if (i == 0) {
                        shareImage = imageJson.optString("share");
                    }
                    Image image = new Image(imageJson.optString("small"), imageJson.optString("big"));
                    // Small and big URLs are rewritten separately because the CDN tables hold
                    // separate small and big entries.
                    if (isUseCDN && cdnEntity != null) {
                        image.small = getFinalUrl(cdnEntity, image.small, false, listener);
                        image.big = getFinalUrl(cdnEntity, image.big, true, listener);
                    }
                    imageList.add(image);
                }
            }
            if (wareImagePlus != null) {
                for (int i = 0; i < wareImagePlus.size(); i++) {
                    JDJSONObject imageJson = wareImagePlus.getJSONObject(i);
                    if (i == 0) {
                        shareImagePlus = imageJson.optString("share");
                    }
                    Image image = new Image(imageJson.optString("small"), imageJson.optString("big"));
                    if (isUseCDN && cdnEntity != null) {
                        image.small = getFinalUrl(cdnEntity, image.small, false, listener);
                        image.big = getFinalUrl(cdnEntity, image.big, true, listener);
                    }
                    imageListPlus.add(image);
                }
            }
        } catch (Exception e) {
            // A malformed image entry ends both loops; images collected before it stay in the
            // lists.
            Log.d(TAG, e.getMessage());
        }
        // Cleared first so that a payload without imgUrls leaves no 3D images from the previous
        // sku; empty URLs are dropped.
        imageList3d = null;
        JDJSONArray imgUrls = basicInfo.optJSONArray("imgUrls");
        if (imgUrls != null && imgUrls.size() > 0) {
            imageList3d = new ArrayList<>(imgUrls.size());
            for (int i = 0; i < imgUrls.size(); i++) {
                String url = imgUrls.optString(i);
                if (!TextUtils.isEmpty(url)) {
                    imageList3d.add(url);
                }
            }
        }
        // The type number passed in chooses the key for each item's display text: 1 reads color, 2
        // reads size and 3 reads spec. These three fields are replaced only when their key is
        // present.
        if (!basicInfo.isNull("skuColor")) {
            skuColor = new SkuColorSizeSpec(basicInfo.optJSONArray("skuColor"), 1);
        }
        if (!basicInfo.isNull("skuSize")) {
            skuSize = new SkuColorSizeSpec(basicInfo.optJSONArray("skuSize"), 2);
        }
        if (!basicInfo.isNull("skuSpec")) {
            skuSpec = new SkuColorSizeSpec(basicInfo.optJSONObject("skuSpec"), 3);
        }
        // Both AB values fall back to 0 when their own key or the whole abTest block is absent.
        if (!basicInfo.isNull("abTest")) {
            JDJSONObject abTest = basicInfo.optJSONObject("abTest");
            styleABTest = !abTest.isNull("colorSizeABTest") ? abTest.optInt("colorSizeABTest") : 0;
            suitABTest = !abTest.isNull("suitABTest") ? abTest.optInt("suitABTest") : 0;
        } else {
            styleABTest = 0;
            suitABTest = 0;
        }
        if (!basicInfo.isNull("skuList")) {
            mSopSkuList = JDJSON.parseArray(basicInfo.optJSONArray("skuList").toString(), PDSopSkuInfoEntity.class);
        } else {
            mSopSkuList = null;
        }
        if (!basicInfo.isNull("colorSizeInfo")) {
            mStyleFilters = JsonUtils.parseJsonObject(basicInfo, "colorSizeInfo", PDStyleEntity.class);
        } else {
            mStyleFilters = null;
        }
        if (!basicInfo.isNull("ARParam")) {
            mARparam = JsonUtils.parseJsonObject(basicInfo, "ARParam", PDArVrEntity.class);
        } else {
            mARparam = null;
        }
        mDetailServiceIcons = null;
        if (!basicInfo.isNull("servIconList")) {
            mDetailServiceIcons = JDJSON.parseArray(basicInfo.optJSONArray("servIconList").toString(),
                    PDServiceIconEntity.class);
        }
        // When couponInfo is absent, mCouponInfo keeps its previous value; when the key is present
        // but does not hold an object, mCouponInfo becomes null.
        if (!basicInfo.isNull("couponInfo")) {
            mCouponInfo = basicInfo.optJSONObject("couponInfo") == null ? null
                    : new CouponInfo(basicInfo.optJSONObject("couponInfo"));
        }
        JDJSONObject yanBaoInfo = basicInfo.optJSONObject("yanBaoInfo");
        if (yanBaoInfo != null) {
            mYanbaoEntity = JDJSON.parseObject(yanBaoInfo.toString(), PDYanBaoEntity.class);
        } else {
            mYanbaoEntity = null;
        }
        wareInfo.optJSONObject("other");
        mBasicInfo.showClick = wareInfo.optString("showClick");
        JDJSONObject publishInfo = wareInfo.optJSONObject("publishInfo");
        // PublishInfo and ShopInfo accept a null object and then hold only their defaults.
        mPublishInfo = new PublishInfo(publishInfo);
        JDJSONObject shopInfo = wareInfo.optJSONObject("shopInfo");
        mShopInfo = new ShopInfo(shopInfo);
        JDJSONObject locInfo = wareInfo.optJSONObject("locInfo");
        mLocInfo = new LocInfo(locInfo, 1);
        // Cleared first so that a location without buyStep leaves no buy-step entity.
        mLocBuyStepEntity = null;
        if (locInfo != null) {
            JDJSONObject buyStep = locInfo.optJSONObject("buyStep");
            if (buyStep != null) {
                mLocBuyStepEntity = JDJSON.parseObject(buyStep.toString(), PDLocBuyStepEntity.class);
            }
        }
        // Each video goes into mVideos. Videos with videoType 1 are also appended to topImageList,
        // wrapped in a VideoImage whose small and big URLs are both the cover image; all others
        // are appended to detailVideoInfos.
        JDJSONArray videos = basicInfo.optJSONArray("videos");
        if (videos != null && videos.size() > 0) {
            mVideos = new ArrayList<>();
            for (int i = 0; i < videos.size(); i++) {
                VideoInfo videoInfo = JDJSON.parseObject(videos.get(i).toString(), VideoInfo.class);
                if (videoInfo != null) {
                    mVideos.add(videoInfo);
                    // videoType为1的视频放到顶部轮播，其余嵌入详情
                    if (TextUtils.equals(videoInfo.videoType, "1")) {
                        String imageUrl = videoInfo.imageUrl;
                        VideoImage videoImage = new VideoImage(imageUrl, imageUrl);
                        videoImage.videoInfo = videoInfo;
                        topImageList.add(videoImage);
                    } else {
                        detailVideoInfos.add(videoInfo);
                    }
                }
            }
        } else {
            mVideos = null;
        }
        isCloth = basicInfo.optBoolean("isCloth", false);
        // -1 when the key is absent.
        commentIndex = basicInfo.optInt("commentIndex", -1);
        opHomePageEntity = null;
        if (!wareInfo.isNull("homePageInfo")) {
            JDJSONObject homePageInfo = wareInfo.optJSONObject("homePageInfo");
            if (homePageInfo != null) {
                opHomePageEntity = JDJSON.parseObject(homePageInfo.toString(), PDOpPurchaseHomePageEntity.class);
            }
        }
        // Cleared before reading so that a sku without threeDModelInfo leaves null.
        mProduct3dInfo = null;
        JDJSONObject threeDModelInfo = basicInfo.optJSONObject("threeDModelInfo");
        if (threeDModelInfo != null) {
            mProduct3dInfo = new Product3dInfo(threeDModelInfo);
        }
    }

    /**
     * Reads the dynamic payload (price, stock, promotion, address, service icons, purchase limits
     * and many optional blocks), resetting most optional fields to null when their key is missing.
     * It expects parseSkuDetail to have run first for the same sku. It ends by filtering the O2O
     * style filters and stamping the finish time.
     */
    private void parseSkuDyInfo(JDJSONObject skuDyInfoJson) {
        this.skuDyInfoJson = skuDyInfoJson;
        // Copies the current mode into a static used by PDTracker, so the entity parsed last sets
        // it for every caller.
        PDTracker.isLego = isLego;
        JDJSONObject wareInfo = skuDyInfoJson.optJSONObject("wareInfo");
        if (wareInfo == null || mBasicInfo == null) {
            return;
        }
        if (!wareInfo.isNull("samInfo")) {
            mSamEntity = JsonUtils.parseJsonObject(wareInfo, "samInfo", PDSamEntity.class);
        } else {
            mSamEntity = null;
        }
        // When the sam info reports an area change for this sku, the rest of the payload is
        // skipped. Those fields keep their values from the previous parse, and the finish time is
        // not updated.
        if (mSamEntity != null && mSamEntity.isChangeArea(skuId)) {
            return;
        }
        // For imageType plusImg, the plus images and the plus share picture replace the normal
        // ones, but only when the plus data exists.
        if (TextUtils.equals("plusImg", wareInfo.optString("imageType"))) {
            if (imageListPlus != null && !imageListPlus.isEmpty()) {
                imageList = imageListPlus;
            }
            if (!TextUtils.isEmpty(shareImagePlus)) {
                shareImage = shareImagePlus;
            }
        }
        // Products that redirect to H5 stop here, after the sam and image handling.
        if (!TextUtils.isEmpty(mBasicInfo.turnUrl)) {
            return;
        }
        // Fills the dynamic half of BasicInfo. That method can stop early on a turnToH5 URL, but
        // this method carries on either way.
        mBasicInfo.parseSkuDyinfo4BasicInfo(wareInfo);
        // Only the lego layout builds floor templates; outside it, templateEntity keeps its
        // previous value.
        if (isLego) {
            if (!this.skuDyInfoJson.isNull("template")) {
                JDJSONObject comData = wareInfo.optJSONObject("comData");
                templateEntity = new FloorTemplateEntity(this.skuDyInfoJson.optJSONArray("template"), comData);
            } else {
                templateEntity = null;
            }
        }
        // cardTemplate and payCard are replaced only when present; otherwise the previous values
        // stay.
        if (!this.skuDyInfoJson.isNull("cardTemplate")) {
            cardTemplateEntity = new CardTemplateEntity(this.skuDyInfoJson.optJSONArray("cardTemplate"));
        }
        if (!this.skuDyInfoJson.isNull("payCard")) {
            payCard = new PayCardEntity(this.skuDyInfoJson.optJSONArray("payCard"));
        }
        if (!wareInfo.isNull("ranklistInfo")) {
            mRankListEntity = JsonUtils.parseJsonObject(wareInfo, "ranklistInfo", PDRankListEntity.class);
        } else {
            mRankListEntity = null;
        }
        //默认地址信息
        if (!wareInfo.isNull("defaultAddr")) {
            // The default address fills the eight name and ID fields. Only when no global address
            // exists yet does it also seed one, marked as not chosen by the user.
            JDJSONObject defaultAddr = wareInfo.getJSONObject("defaultAddr");
            productDetailDefaultAddress = new DefaultAddressMode(defaultAddr);
            provinceName = productDetailDefaultAddress.getProvinceName();
            cityName = productDetailDefaultAddress.getCityName();
            countyName = productDetailDefaultAddress.getCountyName();
            townName = productDetailDefaultAddress.getTownName();
            provinceID = productDetailDefaultAddress.getProvinceId();
            cityId = productDetailDefaultAddress.getCityId();
            countyId = productDetailDefaultAddress.getCountyId();
            townId = productDetailDefaultAddress.getTownId();
            if (AddressUtil.getAddressGlobal() == null) {
                AddressGlobal addressGlobal = new AddressGlobal();
                addressGlobal.setIsUserAddress(Boolean.FALSE);
                // Integer.parseInt needs each ID to be a numeric string; a non-numeric ID throws
                // out of this method, because nothing here catches it.
                addressGlobal.setIdProvince(Integer.parseInt(provinceID));
                addressGlobal.setProvinceName(provinceName);
                addressGlobal.setIdCity(Integer.parseInt(cityId));
                addressGlobal.setCityName(cityName);
                addressGlobal.setIdArea(Integer.parseInt(countyId));
                addressGlobal.setAreaName(countyName);
                addressGlobal.setIdTown(Integer.parseInt(townId));
                addressGlobal.setTownName(townName);
                AddressUtil.updateAddressGlobal(addressGlobal);
            }
        }
        // Cleared first, so a missing priceInfo gives null, which isOffSale treats as off sale.
        mPriceInfo = null;
        if (!wareInfo.isNull("priceInfo")) {
            PriceInfoEntity priceInfo = JDJSON.parseObject(wareInfo.optString("priceInfo"), PriceInfoEntity.class);
            mPriceInfo = priceInfo;
            if (priceInfo != null) {
                priceLabel = priceInfo.priceLabel;
            }
        }
        mPreferentialGuide = null;
        if (!wareInfo.isNull("preferentialGuide")) {
            mPreferentialGuide = JDJSON.parseObject(wareInfo.optString("preferentialGuide"), PreferentialGuide.class);
        }
        // True only when a preferential guide was parsed and it carries a purchase price.
        isHasPurchasePrice = mPreferentialGuide != null && !TextUtils.isEmpty(mPreferentialGuide.purchasePrice);
        stockInfo = null;
        if (!wareInfo.isNull("stockInfo")) {
            stockInfo = JDJSON.parseObject(wareInfo.optString("stockInfo"), PDStockInfo.class);
        }
        deliveryDetail = null;
        if (!wareInfo.isNull("deliveryDetail")) {
            deliveryDetail = JDJSON.parseObject(wareInfo.optString("deliveryDetail"), PDDeliveryDetail.class);
        }
        deliveryInfo = wareInfo.optString("deliveryInfo");
        showStockFloor = wareInfo.optBoolean("showStockFloor");
        reportSwitch = wareInfo.optBoolean("reportSwitch");
        priceSubSwitch = wareInfo.optBoolean("priceSubSwitch");
        selfShowBanner = JDJSON.parseObject(wareInfo.optString("selfShowBanner"), SelfShowBanner.class);
        lowestPriceDay = wareInfo.optString("lowestPriceDay");
        selfText = wareInfo.optString("selfText");
        is3dVR = wareInfo.optBoolean("is3DVR");
        threeDSwitch = wareInfo.optBoolean("threeDSwitch");
        isImmediatelyBuy = wareInfo.optBoolean("isImmediatelyBuy");
        disableImmediately = wareInfo.optBoolean("disableImmediately");
        mInsuredIconUrl = !wareInfo.isNull("insuredIconUrl") ? wareInfo.optString("insuredIconUrl") : null;
        mTokenPriceEntity = null;
        JDJSONObject tokenPrice = wareInfo.optJSONObject("tokenPrice");
        if (tokenPrice != null) {
            mTokenPriceEntity = JDJSON.parseObject(tokenPrice.toString(), PDTokenPriceEntity.class);
        }
        // The same iconList array feeds mServerIcons here and, through getServiceIcon,
        // serviceIcons.
        mServerIcons = ServerIcon.toList(wareInfo.optJSONArray("iconList"));
        getServiceIcon(wareInfo);
        mPromiseShowNum = wareInfo.optInt("promiseShowNum");
        mServicesLists = null;
        if (!wareInfo.isNull("weightInfo")) {
            mServicesLists = new ServicesLists(wareInfo.optJSONObject("weightInfo"));
        }
        // Both constructors accept a null object and then leave isYuYue and isYuShou false.
        mYuYueInfo = new YuYueInfo(wareInfo.optJSONObject("yuyueInfo"));
        mYuShouInfo = new YuShouInfo(wareInfo.optJSONObject("preSaleInfo"));
        // mMobile4G is replaced only when present, while mSavingEnergy is cleared when absent.
        if (!wareInfo.isNull("mobile4G")) {
            mMobile4G = new Mobile4G(wareInfo.optJSONObject("mobile4G"));
        }
        if (!wareInfo.isNull("saveEnergy")) {
            mSavingEnergy = new SavingEnergy(wareInfo.optJSONObject("saveEnergy"));
        } else {
            mSavingEnergy = null;
        }
        JDJSONObject promotion = wareInfo.optJSONObject("promotion");
        // Reset before the promotion block, so that with no promotion getPromptTip sees nothing
        // from the previous sku.
        prompt = "";
        if (promotion != null) {
            PdPromotionEntry promotionEntry = JDJSON.parseObject(promotion.toString(), PdPromotionEntry.class);
            mPdPromotionEntry = promotionEntry;
            if (promotionEntry != null) {
                prompt = promotionEntry.prompt;
                // The raw JSON is kept on the entry because hasPromotion later reads giftPool3C
                // from it.
                promotionEntry.promotionJson = promotion;
                promotionEntry.dealSuit();
            }
        } else {
            mPdPromotionEntry = null;
        }
        // In lego mode a separate suit block is merged into the promotion entry, creating an empty
        // entry when there was no promotion. packABTest comes from the dynamic basic info parsed
        // above.
        if (isLego) {
            JDJSONObject suit = wareInfo.optJSONObject("suit");
            if (suit != null) {
                if (mPdPromotionEntry == null) {
                    mPdPromotionEntry = new PdPromotionEntry();
                }
                mPdPromotionEntry.packABTest = mBasicInfo.packABTest;
                mPdPromotionEntry.dealSuit(suit);
            }
        }
        mPdAccessoryInfo = null;
        JDJSONObject accessoryInfo = wareInfo.optJSONObject("accessoryInfo");
        if (accessoryInfo != null) {
            PDAccessoryEntity accessoryEntity = JDJSON.parseObject(accessoryInfo.toString(), PDAccessoryEntity.class);
            mPdAccessoryInfo = accessoryEntity;
            if (accessoryEntity != null) {
                accessoryEntity.setUpEffectiveCatList();
            }
        }
        if (!wareInfo.isNull("wareIndex")) {
            mPDBusinessInfos = new PDBusinessInfos(wareInfo.optJSONArray("wareIndex"));
        } else {
            mPDBusinessInfos = null;
        }
        // toList drops items that have no name.
        recommendAccaList = toList(wareInfo.optJSONArray("accessoryList"));
        JDJSONObject cdn;
        boolean isCdnOpen;
        boolean isReportData;
        // Both CDN flags default to false and are written to shared preferences on every dynamic
        // parse; commit writes synchronously.
        if (!wareInfo.isNull("cdn") && (cdn = wareInfo.optJSONObject("cdn")) != null) {
            isCdnOpen = cdn.optBoolean("isCdnOpen");
            isReportData = cdn.optBoolean("isReportData");
        } else {
            isReportData = false;
            isCdnOpen = false;
        }
        CommonUtil.getJdSharedPreferences().edit().putBoolean("com_jd_pd_cdn_flag", isCdnOpen).commit();
        CommonUtil.getJdSharedPreferences().edit().putBoolean("com_jd_pd_cdn_report_flag", isReportData).commit();
        // Static flag of the deeplink helper, shared by all callers; it defaults to true when the
        // payload omits isPluginEnable.
        DeeplinkProductDetailHelper.isUsePlugin = !wareInfo.isNull("isPluginEnable")
                ? wareInfo.optBoolean("isPluginEnable") : true;
        // Lego payloads carry isBargain inside promotion, and older payloads carry it at the top
        // level.
        if (isLego) {
            isBargain = false;
            JDJSONObject promotionJson = wareInfo.optJSONObject("promotion");
            if (promotionJson != null) {
                isBargain = promotionJson.optBoolean("isBargain");
            }
        } else {
            isBargain = wareInfo.optBoolean("isBargain");
        }
        // Null when feeInfo is absent, replacing the non-null default set at construction.
        productFeeInfo = wareInfo.isNull("feeInfo") ? null : new ProductFeeInfo(wareInfo.optJSONObject("feeInfo"));
        if (!wareInfo.isNull("oldWareInfo")) {
            mSecondHandEntity = JsonUtils.parseJsonObject(wareInfo, "oldWareInfo", PDSecondHandEntity.class);
        } else {
            mSecondHandEntity = null;
        }
        if (!wareInfo.isNull("changeSkinMap")) {
            mSkinDyInfo = JsonUtils.parseJsonObject(wareInfo, "changeSkinMap", PDSkinDyInfoEntity.class);
        } else {
            mSkinDyInfo = null;
        }
        // Takes the rank list from rankInfo.rankList; isBookSku is updated only when rankInfo is
        // present.
        recommendRankList = toListRecommend(wareInfo, "rankInfo", "rankList");
        if (!wareInfo.isNull("rankInfo")) {
            JDJSONObject rankInfo = wareInfo.optJSONObject("rankInfo");
            isBookSku = rankInfo != null && rankInfo.optBoolean("isBookSku");
        }
        mOTCInfo = null;
        if (!wareInfo.isNull("OTCInfo")) {
            JDJSONObject otcInfo = wareInfo.optJSONObject("OTCInfo");
            if (otcInfo != null) {
                mOTCInfo = new OTCInfo(otcInfo);
            }
        }
        mBuyByM = null;
        if (!wareInfo.isNull("addCart")) {
            JDJSONObject addCart = wareInfo.optJSONObject("addCart");
            if (addCart != null) {
                mBuyByM = new BuyByM(addCart);
            }
        }
        //起购与限购数量，限购数量默认200
        if (isLego) {
            // Lego payloads hold the limits in the nested basicInfo. A lowestBuyNum of 5 gives
            // lowestBuy true with 5, while 0, a negative value or a missing key gives lowestBuy
            // false with 1.
            JDJSONObject basicInfo = wareInfo.optJSONObject("basicInfo");
            int num;
            if (basicInfo.isNull("lowestBuyNum")) {
                num = 0;
            } else {
                num = basicInfo.optInt("lowestBuyNum");
            }
            lowestBuyNum = num;
            lowestBuy = true;
            if (num <= 0) {
                lowestBuy = false;
                lowestBuyNum = 1;
            }
            // A buyMaxNum of 0 or less becomes 200, the cap that setNumber then enforces.
            if ((buyMaxNum = basicInfo.optInt("buyMaxNum")) <= 0) {
                buyMaxNum = 200;
            }
        } else {
            // Older payloads keep the flags at the top level, with lowestBuyNum 1 when absent.
            // Here lowestBuy is read on its own and is not tied to the number being positive.
            lowestBuy = wareInfo.isNull("lowestBuy") ? false : wareInfo.optBoolean("lowestBuy");
            lowestBuyNum = wareInfo.isNull("lowestBuyNum") ? 1 : wareInfo.optInt("lowestBuyNum");
            if ((buyMaxNum = wareInfo.optInt("buyMaxNum")) <= 0) {
                buyMaxNum = 200;
            }
        }
        deliveryInstallEntity = null;
        // The chosen delivery option is cleared to an empty string on each dynamic parse.
        deliveryId = "";
        if (!wareInfo.isNull("deliveryInstall")) {
            JDJSONObject deliveryInstall = wareInfo.optJSONObject("deliveryInstall");
            if (deliveryInstall != null) {
                deliveryInstallEntity = JDJSON.parseObject(deliveryInstall.toString(), PDDeliveryInstallEntity.class);
            }
        }
        mCarEntity = null;
        mCarShopEntity = null;
        if (!wareInfo.isNull("carInfo")) {
            JDJSONObject carInfo = wareInfo.optJSONObject("carInfo");
            if (carInfo != null) {
                mCarEntity = JDJSON.parseObject(carInfo.toString(), PDCarEntity.class);
                JDJSONObject carShop = carInfo.optJSONObject("carShop");
                if (carShop != null) {
                    mCarShopEntity = JDJSON.parseObject(carShop.toString(), PDCarShopEntity.class);
                }
            }
        }
        // mSizeHelper and mPlusEntity are cleared when their key is absent, but keep the previous
        // value when the key holds something other than an object.
        if (!wareInfo.isNull("userSizeInfo")) {
            JDJSONObject userSizeInfo = wareInfo.optJSONObject("userSizeInfo");
            if (userSizeInfo != null) {
                mSizeHelper = JDJSON.parseObject(userSizeInfo.toString(), PDSizeHelperEntity.class);
            }
        } else {
            mSizeHelper = null;
        }
        if (!wareInfo.isNull("plusInfo")) {
            JDJSONObject plusInfo = wareInfo.optJSONObject("plusInfo");
            if (plusInfo != null) {
                mPlusEntity = JDJSON.parseObject(plusInfo.toString(), PDPlusInfoEntity.class);
            }
        } else {
            mPlusEntity = null;
        }
        mDyServiceIcons = null;
        if (!wareInfo.isNull("servIconList")) {
            mDyServiceIcons = JDJSON.parseArray(wareInfo.optJSONArray("servIconList").toString(),
                    PDServiceIconEntity.class);
        }
        mightyServIconList = null;
        if (!wareInfo.isNull("mightyServIconList")) {
            mightyServIconList = JDJSON.parseArray(wareInfo.optJSONArray("mightyServIconList").toString(),
                    PDServiceIconEntity.class);
        }
        // jdBeans is replaced only when present, so a sku without jdbeans keeps the previous
        // value.
        if (!wareInfo.isNull("jdbeans")) {
            jdBeans = JsonUtils.parseJsonObject(wareInfo, "jdbeans", JDBean.class);
        }
        // A missing installment gives an empty entity rather than null; hasInstallment then also
        // needs showInstallment and a bank list.
        if (!wareInfo.isNull("installment")) {
            installment = JsonUtils.parseJsonObject(wareInfo, "installment", PDInstallmentEntity.class);
        } else {
            installment = new PDInstallmentEntity();
        }
        if (!wareInfo.isNull("isFreeShipping")) {
            isFreeShipping = wareInfo.optBoolean("isFreeShipping");
        } else {
            isFreeShipping = false;
        }
        // The unconditional read of showInstallment further down overrides this conditional read
        // and defaults to false.
        if (!wareInfo.isNull("showInstallment")) {
            showInstallment = wareInfo.optBoolean("showInstallment");
        }
        mServiceIconType = null;
        if (!wareInfo.isNull("servIconRelation")) {
            mServiceIconType = getServiceIconType(wareInfo.optJSONArray("servIconRelation"));
        }
        // isPinGou needs both this flag and a parsed shareBuyInfo.
        shareBuy = wareInfo.optBoolean("showSharebuy", false);
        shippingfee = wareInfo.optString("shippingfee");
        shareBuyInfo = null;
        if (!wareInfo.isNull("shareBuyInfo")) {
            shareBuyInfo = JsonUtils.parseJsonObject(wareInfo, "shareBuyInfo", ShareBuyInfo.class);
        }
        showInstallment = wareInfo.optBoolean("showInstallment", false);
        showSuit = wareInfo.optBoolean("showSuit", false);
        takeWithoutPay = null;
        if (!wareInfo.isNull("bainaIcon")) {
            JDJSONObject bainaIcon = wareInfo.optJSONObject("bainaIcon");
            // The tip becomes name and the name becomes subName, the same mapping getServiceIcon
            // uses.
            if (bainaIcon != null && !TextUtils.isEmpty(bainaIcon.optString("name"))
                    && !TextUtils.isEmpty(bainaIcon.optString("tip"))) {
                takeWithoutPay = new ProductDetailService();
                takeWithoutPay.name = bainaIcon.optString("tip");
                takeWithoutPay.subName = bainaIcon.optString("name");
                takeWithoutPay.imgUrl = bainaIcon.optString("imageUrl");
                takeWithoutPay.turn2MUrl = bainaIcon.optString("jumpUrl");
                takeWithoutPay.serviceType = 5;
                takeWithoutPay.isUseWarningIcon = false;
            }
        }
        // Cleared first; it is rebuilt only when maxSales holds an object.
        mMaxSales = null;
        if (!wareInfo.isNull("maxSales")) {
            JDJSONObject maxSales = wareInfo.optJSONObject("maxSales");
            if (maxSales != null) {
                mMaxSales = new MaxSales(maxSales);
            }
        }
        // Lego payloads use the taxIcon, taxText and detailList keys, which the two-argument
        // constructor reads.
        JDJSONObject overseaTax = wareInfo.optJSONObject("overseaTax");
        if (overseaTax != null) {
            if (isLego) {
                mOverseaTax = new OverseaTax(overseaTax, "");
            } else {
                mOverseaTax = new OverseaTax(overseaTax);
            }
        } else {
            mOverseaTax = null;
        }
        isCartRecommend = wareInfo.optBoolean("isCartRecommend");
        // Both marking link URLs default to empty strings.
        opTitleIconUrl = "";
        opShopIconUrl = "";
        if (!wareInfo.isNull("markingLink")) {
            JDJSONObject markingLink = wareInfo.optJSONObject("markingLink");
            if (markingLink != null) {
                opTitleIconUrl = markingLink.optString("title");
                opShopIconUrl = markingLink.optString("shop");
            }
        }
        //京喜商品必须有京喜信息
        if ((isJX = wareInfo.optBoolean("isJx")) && pDJXInfoEntity == null) {
            // pDJXInfoEntity comes from the static parse, so an isJx flag in the dynamic payload
            // without jxInfo in the static payload is turned off.
            isJX = false;
        }
        if (!wareInfo.isNull("flashInfo")) {
            mFlashInfo = JsonUtils.parseJsonObject(wareInfo, "flashInfo", PDFlashInfoEntity.class);
        } else {
            mFlashInfo = null;
        }
        isNumHide = wareInfo.optBoolean("isNumHide");
        if (!wareInfo.isNull("imageInfo")) {
            mTopImageInfo = JsonUtils.parseJsonObject(wareInfo, "imageInfo", PDTopImageAreaEntity.class);
        } else {
            mTopImageInfo = null;
        }
        if (!wareInfo.isNull("imgToWareName")) {
            mProductAttrIcons = JDJSON.parseArray(wareInfo.optJSONArray("imgToWareName").toString(), String.class);
        } else {
            mProductAttrIcons = null;
        }
        mRegularBuyEntity = null;
        if (!wareInfo.isNull("regularBuy")) {
            PDRegularBuyEntity regularBuyEntity = JsonUtils.parseJsonObject(wareInfo, "regularBuy",
                    PDRegularBuyEntity.class);
            mRegularBuyEntity = regularBuyEntity;
            // The default phase and delivery counts are copied out. The first frequency is marked
            // selected and becomes mRegularFrequency; with no frequencies, mRegularFrequency keeps
            // its previous value.
            mRegularPhaseNum = regularBuyEntity.stageNumDef;
            mRegularEachNum = regularBuyEntity.deliverNumDef;
            ArrayList<PDRegularBuyFrequencyEntity> frequency = regularBuyEntity.frequency;
            //默认选中第一个周期
            if (frequency != null && !frequency.isEmpty()) {
                frequency.get(0).isSelected = true;
                mRegularFrequency = frequency.get(0);
            }
        }
        mIdAuthToast = wareInfo.optString("idAuthToast");
        mRNCertify = null;
        if (!wareInfo.isNull("idAuth")) {
            mRNCertify = JsonUtils.parseJsonObject(wareInfo, "idAuth", PDSeckillCertifyEntity.class);
        }
        mSeckillTipEntity = null;
        if (!wareInfo.isNull("koInfo")) {
            mSeckillTipEntity = JsonUtils.parseJsonObject(wareInfo, "koInfo", PDSeckillTipEntity.class);
        }
        mPDOpenPlusEntity = null;
        if (!wareInfo.isNull("plusBuyInfo")) {
            mPDOpenPlusEntity = JsonUtils.parseJsonObject(wareInfo, "plusBuyInfo", PDOpenPlusEntity.class);
        }
        mECardInfoEntity = null;
        if (!wareInfo.isNull("eCardInfo")) {
            mECardInfoEntity = JsonUtils.parseJsonObject(wareInfo, "eCardInfo", PDECardInfoEntity.class);
        }
        mPlusFreightEntity = null;
        if (!wareInfo.isNull("plusFeeTips")) {
            mPlusFreightEntity = JsonUtils.parseJsonObject(wareInfo, "plusFeeTips",
                    PDPlusFreightEntity.class);
        }
        isFxyl = wareInfo.optBoolean("isFxyl");
        hideCartPrompt = wareInfo.optBoolean("hideCartPrompt");
        selectedSwitch = wareInfo.optBoolean("selectedSwitch");
        pdBottomInfo = null;
        if (!wareInfo.isNull("buttonInfo")) {
            pdBottomInfo = JsonUtils.parseJsonObject(wareInfo, "buttonInfo", PDBottomInfo.class);
        }
        hideSelectedFloor = wareInfo.optBoolean("hideSelectedFloor");
        // Cleared first, then built only when largePromotionSkins is present.
        mPDLargePromotionSkinsEntity = null;
        if (!wareInfo.isNull("largePromotionSkins")) {
            mPDLargePromotionSkinsEntity = new PDLargePromotionSkinsEntity(wareInfo.optJSONObject("largePromotionSkins"));
        }
        mOverSeaServiceEntity = null;
        if (!wareInfo.isNull("overseaWare")) {
            mOverSeaServiceEntity = JsonUtils.parseJsonObject(wareInfo, "overseaWare",
                    PDOverSeaServiceEntity.class);
        }
        mPDStockEntity = null;
        if (!wareInfo.isNull("stockNode")) {
            mPDStockEntity = JsonUtils.parseJsonObject(wareInfo, "stockNode", StockNode.class);
        }
        mPaperBookEntity = null;
        if (!wareInfo.isNull("paperBook")) {
            JDJSONObject paperBook = wareInfo.optJSONObject("paperBook");
            if (paperBook != null) {
                mPaperBookEntity = JDJSON.parseObject(paperBook.toString(), PDPaperBookEntity.class);
            }
        }
        hasLargePromotionFlag = null;
        if (!wareInfo.isNull("hasLargePromotionFlag")) {
            hasLargePromotionFlag = wareInfo.optString("hasLargePromotionFlag");
        }
        printBagUrl = wareInfo.optString("printBagUrl");
        // shareInfoEntity is replaced only when shareInfo is present.
        JDJSONObject shareInfo = wareInfo.optJSONObject("shareInfo");
        if (shareInfo != null) {
            Log.d(TAG, "shareInfo:" + shareInfo.toJSONString());
            shareInfoEntity = JDJSON.parseObject(shareInfo.toString(), ShareInfoEntity.class);
        }
        JDJSONArray fuWuInfo = wareInfo.optJSONArray("fuWuInfo");
        if (fuWuInfo != null) {
            servicePlusCategoryList = JDJSON.parseArray(fuWuInfo.toString(), ServicePlusCategory.class);
        } else {
            servicePlusCategoryList = null;
        }
        // True only for a non-empty service plus list.
        hasServicePlus = servicePlusCategoryList != null && servicePlusCategoryList.size() > 0;
        //配置开启时默认选中每个服务的第一项
        if ("1".equals(JDMobileConfigUtils.getConfig("productDetail", "servicePlusDefaultSelect"))) {
            // When the remote switch is 1, the first service product of each bound sku in every
            // category is preselected; categories without items or bindings are skipped.
            if (servicePlusCategoryList != null && servicePlusCategoryList.size() > 0) {
                for (ServicePlusCategory category : servicePlusCategoryList) {
                    ServicePlusItem fuWuItem = category.fuWuItem;
                    if (fuWuItem != null) {
                        List bindSkuInfoList = fuWuItem.bindSkuInfoList;
                        if (bindSkuInfoList != null && bindSkuInfoList.size() > 0) {
                            for (ServicePlusInfo info : (List<ServicePlusInfo>) (List) category.fuWuItem.bindSkuInfoList) {
                                List serviceSkuDetailList = info.serviceSkuDetailList;
                                if (serviceSkuDetailList != null && serviceSkuDetailList.size() > 0) {
                                    ((ServicePlusProduct) info.serviceSkuDetailList.get(0)).isSelected = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Defaults to true when absent, so in that case isCanBuy depends only on cartFlag.
        canSellIndividually = wareInfo.optBoolean("canSellIndividually", true);
        isContractPhone = wareInfo.optBoolean("isContractPhone", false);
        // promotionTags and mEVoucherEntry are replaced only when their blocks are present.
        if (!wareInfo.isNull("promotionTags")) {
            JDJSONArray promotionTagsArray = wareInfo.optJSONArray("promotionTags");
            if (promotionTagsArray != null) {
                promotionTags = JDJSON.parseArray(promotionTagsArray.toString(), PDTagsEntry.class);
            }
        }
        if (!wareInfo.isNull("extAttributes")) {
            JDJSONObject extAttributes = wareInfo.optJSONObject("extAttributes");
            if (extAttributes != null && !extAttributes.isNull("e_voucher")) {
                JDJSONObject eVoucher = extAttributes.optJSONObject("e_voucher");
                if (eVoucher != null) {
                    mEVoucherEntry = JDJSON.parseObject(eVoucher.toString(), PDEVoucherEntry.class);
                }
            }
        }
        JDJSONObject o2oConfigInfo = wareInfo.optJSONObject("o2oConfigInfo");
        if (o2oConfigInfo != null) {
            mO2oConfigInfo = JDJSON.parseObject(o2oConfigInfo.toString(), O2oConfigInfo.class);
        } else {
            mO2oConfigInfo = null;
        }
        JDJSONObject storeInfo = wareInfo.optJSONObject("storeInfo");
        if (storeInfo != null) {
            mO2oStoreInfo = JDJSON.parseObject(storeInfo.toString(), StoreInfo.class);
        } else {
            mO2oStoreInfo = null;
        }
        // Runs last because it needs both mO2oConfigInfo, parsed just above, and sonSkuStockInfo,
        // parsed in parseSkuDyinfo4BasicInfo.
        mBasicInfo.handleO2ODetailStyle();
        requestFinishLocalRealtime = SystemClock.elapsedRealtime();
    }

    /**
     * Prefers the config stored in shared preferences under productDetailCdnConfig and falls back
     * to the built-in JSON when nothing is stored. A parse failure sets the shared table to null.
     */
    public static void readCDNEntity() {
        String jsonStr = CommonUtil.getJdSharedPreferences().getString("productDetailCdnConfig", "");
        if (TextUtils.isEmpty(jsonStr)) {
            jsonStr = cdnEntityConfig;
        }
        try {
            cdnEntity = JDJSON.parseObject(jsonStr, CDNEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            cdnEntity = null;
        }
    }

    /**
     * Clears recommendLikeList and the three exposure flags so the exposures can be reported
     * again; the rank and accessory lists are left as they are.
     */
    private void resetRecommendData() {
        recommendLikeList = null;
        isRecommenExpo = false;
        isRankExpo = false;
        isAccessExpo = false;
    }

    /**
     * Never returns null: a missing object or array gives an empty list.
     */
    private List<PDRecommendEntity> toListRecommend(JDJSONObject jsonObject, String objectKey, String arrayKey) {
        JDJSONObject recommendJson = jsonObject.optJSONObject(objectKey);
        return recommendJson != null ? toList(recommendJson.optJSONArray(arrayKey)) : toList(null);
    }

    /**
     * Joins seventeen values with underscores for add-to-cart tracking. It expects at least three
     * category IDs and a non-null stockInfo; if any read throws, the catch keeps the prefix built
     * so far.
     */
    public String buildAddCarParam(String source, boolean isSingle) {
        StringBuilder builder = new StringBuilder();
        try {
            builder.append(skuId);
            builder.append("_");
            builder.append(source);
            builder.append("_");
            builder.append(mBasicInfo.categoryIds[0]);
            builder.append("_");
            builder.append(mBasicInfo.categoryIds[1]);
            builder.append("_");
            builder.append(mBasicInfo.categoryIds[2]);
            builder.append("_");
            builder.append(mBasicInfo.isPop);
            builder.append("_");
            builder.append(isFreeShipping);
            builder.append("_");
            builder.append(System.currentTimeMillis());
            builder.append("_");
            builder.append(mShopInfo.venderId);
            builder.append("_");
            builder.append(StatisticsReportUtil.readDeviceUUID());
            builder.append("_");
            builder.append(isSingle ? "single" : "multi");
            builder.append("_");
            builder.append(mBasicInfo.isOp);
            builder.append("_");
            builder.append(stockInfo.isEclp);
            builder.append("_");
            PDStockInfo.StockNode stockNode = stockInfo.stockNode;
            // Appends true when there is no stock node or its stock number is empty.
            builder.append(stockNode == null || TextUtils.isEmpty(stockNode.stockNum));
            builder.append("_");
            builder.append(TextUtils.isEmpty(beltImage) ? "0" : "1");
            builder.append("_");
            builder.append(TextUtils.isEmpty(markImage) ? "0" : "1");
            builder.append("_");
            builder.append(isShowAR() ? "1" : "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Builds saleType_lowestBuy_miaoshaState. A one-ladder presale with lowestBuy and no miaosha
     * gives "1_1_0". Any other presale gives sale type 2, a reservation gives 3, and otherwise it
     * is 0.
     */
    public String buildPageParams() {
        StringBuilder builder = new StringBuilder();
        String saleType;
        if (mYuShouInfo != null && mYuShouInfo.isYuShou) {
            saleType = mYuShouInfo.yuShouladder == 1 ? "1" : "2";
        } else {
            saleType = mYuYueInfo != null && mYuYueInfo.isYuYue ? "3" : "0";
        }
        builder.append(saleType).append("_").append(lowestBuy ? 1 : 0).append("_");
        builder.append(miaoShaInfo != null ? String.valueOf(miaoShaInfo.state) : "0");
        return builder.toString();
    }

    /**
     * Takes the style parameter from the event bus holder keyed by the given entity's manage key;
     * the remaining flags come from this entity.
     */
    public String buildStyleAddCarParam(ProductDetailEntity entity) {
        return new StringBuilder().append(lowestBuy ? "1" : "0").append("_")
                .append(EventBusHolder.getHolder(entity.mManageKey).styleParam)
                .append(TextUtils.isEmpty(beltImage) ? "0" : "1").append("_")
                .append(TextUtils.isEmpty(markImage) ? "0" : "1").append("_")
                .append(!isShowAR() ? "0" : "1").toString();
    }

    /**
     * A skin is allowed only when none of these modes is active: JX, presale, miaosha, flash state
     * 2 or reservation.
     */
    public boolean canChangeSkin() {
        if (isJX) {
            return false;
        }
        if (mYuShouInfo != null && mYuShouInfo.isYuShou) {
            return false;
        }
        if (miaoShaInfo != null && miaoShaInfo.miaosha) {
            return false;
        }
        if (mFlashInfo != null && mFlashInfo.state == 2) {
            return false;
        }
        return mYuYueInfo == null || !mYuYueInfo.isYuYue;
    }

    /**
     * Needs both raw payloads, so it gives full results only after both parses.
     */
    public void dealBussinessData() {
        if (mPDBusinessInfos != null) {
            mPDBusinessInfos.dealData(skuDetailJson, skuDyInfoJson);
        }
    }

    /**
     * 获取分类的ID
     *
     * @return 返回对应的分类信息
     */
    public String getCategroyId(int index) {
        // Returns an empty string instead of throwing when the categories are missing or have no
        // entry at index.
        if (mBasicInfo.categoryIds == null || mBasicInfo.categoryIds.length <= index) {
            return "";
        }
        return mBasicInfo.categoryIds[index];
    }

    /**
     * Example: categories a;b;c give "a_b_c", and missing levels become empty, so a sku without
     * categories gives "__".
     */
    public String getCategroyMta() {

        StringBuilder builder = new StringBuilder();

        builder.append(getCategroyId(0))
                .append("_");

        builder.append(getCategroyId(1))
                .append("_");

        builder.append(getCategroyId(2));

        return builder.toString();
    }

    /**
     * Checked in this order, so an OTC drug on a non-pop sku reports 2 even when
     * prescriptionEntity also marks it as a prescription.
     */
    public String getDrugsParam() {
        if (isOTCSelfSupport()) {
            return "2";
        }
        if (isPrescription()) {
            return "1";
        }
        if (isOTCPOP()) {
            return "3";
        }
        return "0";
    }

    /**
     * 按屏幕宽度和网络类型替换图片地址中的尺寸与压缩参数，替换失败时上报一次
     */
    public String getFinalUrl(CDNEntity cdnEntity, String originalUrl, boolean isBig,
            ProductDetailEngine.OnCDNFailedListener listener) {
        Log.d(TAG, "Final url = " + originalUrl + " isBig = " + isBig);
        // An empty URL is returned unchanged and no failure is reported.
        if (!TextUtils.isEmpty(originalUrl)) {
            CDNResolution cdnResolution = cdnEntity.resolution;
            String finalUrl = "";
            // Resolution step: the first table entry whose k is at least the screen width is used.
            // With the built-in table, a 1080-pixel-wide screen picks the k 1080 entry and swaps
            // mobilecms/s720x720_ for mobilecms/s750x750_; a width above every k finds no
            // replacement.
            if (cdnResolution != null && cdnResolution.kvs != null && cdnResolution.kvs.size() > 0) {
                int width = DPIUtil.getWidth();
                String replaceStr = "";
                for (CDNEntityItemInt tmpInt : cdnEntity.resolution.kvs) {
                    if (width <= tmpInt.k) {
                        replaceStr = isBig ? tmpInt.big : tmpInt.small;
                        break;
                    }
                }
                // originStr is the table's default segment, and it must appear in the URL for the
                // swap to happen.
                String originStr = isBig ? cdnEntity.resolution.defaultBig : cdnEntity.resolution.defaultSmall;
                if (!TextUtils.isEmpty(replaceStr)
                        && !TextUtils.isEmpty(originStr)
                        && originalUrl.indexOf(originStr) != -1) {
                    finalUrl = originalUrl.replace(originStr, replaceStr);
                } else {
                    // When no replacement is found or the URL lacks the default segment, the
                    // listener hears about it once per static parse, because isReport stays true
                    // until parseSkuDetail clears it.
                    if (!isReport && listener != null) {
                        isReport = true;
                        listener.onFail(skuId, originalUrl);
                    }
                }
            }

            // Compression step, which runs only when the resolution step produced finalUrl. The
            // network type name, such as wifi or 4g in the built-in table, picks the quality
            // suffix that replaces the default one; for a big image on 4g, !q70.jpg becomes
            // !q50.jpg.
            CDNImgCompression imgCompression = cdnEntity.imgCompression;
            if (!TextUtils.isEmpty(finalUrl) && imgCompression != null && imgCompression.kvs != null
                    && imgCompression.kvs.size() > 0) {
                String networkType = NetUtils.getNetworkType();
                if (!TextUtils.isEmpty(networkType)) {
                    String replaceStr = "";
                    for (CDNEntityItemStr tmpStr : cdnEntity.imgCompression.kvs) {
                        if (networkType.equals(tmpStr.k)) {
                            replaceStr = isBig ? tmpStr.big : tmpStr.small;
                            break;
                        }
                    }
                    String originStr = isBig ? cdnEntity.imgCompression.defaultBig
                            : cdnEntity.imgCompression.defaultSmall;
                    if (!TextUtils.isEmpty(replaceStr)
                            && !TextUtils.isEmpty(originStr)
                            && originalUrl.indexOf(originStr) != -1) {
                        // The default suffix is looked for in originalUrl but replaced in
                        // finalUrl, and the result is stored in originalUrl, which is what the
                        // method returns. When this branch does not run, the method returns the
                        // input URL.
                        originalUrl = finalUrl.replace(originStr, replaceStr);
                    } else if (!isReport && listener != null) {
                        isReport = true;
                        listener.onFail(skuId, originalUrl);
                    }
                }
            }
        }
        Log.d(TAG, "Final url = " + originalUrl);
        return originalUrl;
    }

    /**
     * 0 without flash info. isShowSpecialFloor checks for state 1, and canChangeSkin checks for
     * state 2.
     */
    public int getFlashPurchaseType() {
        return mFlashInfo == null ? 0 : mFlashInfo.state;
    }

    public FloorThemeEnum getFloorTheme() {
        if (isJX) {
            return FloorThemeEnum.FEATURE;
        }
        return FloorThemeEnum.NORMAL;
    }

    /**
     * Returns 0 when skuId is null or is not a valid long.
     */
    public long getId() {
        long id = 0;
        try {
            id = Long.parseLong(skuId);
        } catch (Exception e) {
            if (com.weltetia.corelib.utils.Log.D) {
                e.printStackTrace();
            }
        }
        return id;
    }

    /**
     * Small URL of the first carousel image, or null when there are no images.
     */
    public String getImageUrl() {
        return imageList.size() > 0 ? imageList.get(0).small : null;
    }

    /**
     * Returns the escaped default text unless the default market value converts to a positive
     * number; that number is formatted with two decimals, so 12.5 becomes 12.50.
     */
    public String getMarketPrice() {
        String price = "\u6682\u65e0\u62a5\u4ef7";
        try {
            if (mMarketPrice != null) {
                Double value = Double.valueOf(mMarketPrice.getDefaultValue());
                if (value != null && !(value <= 0.0)) {
                    price = new DecimalFormat("0.00").format(value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    /**
     * 0 without oversea data, 2 for JX oversea and 1 otherwise.
     */
    public String getOverSeaEventParam() {
        if (mOverSeaServiceEntity != null) {
            if (mOverSeaServiceEntity.isOverseaJx) {
                return "2";
            }
            return "1";
        }
        return "0";
    }

    public String getPinGouMta() {
        return isPinGou() ? "1" : "0";
    }

    public String getPromotionTitle() {
        if (mPdPromotionEntry != null) {
            return mPdPromotionEntry.promotionTitle;
        }
        return null;
    }

    /**
     * 区分是否是周期购-加购
     *
     * @return
     */
    public String getRegularBuyType() {

        // "0" when there is no regular-buy entity or its isTimeOrder is empty.
        if (mRegularBuyEntity == null || TextUtils.isEmpty(mRegularBuyEntity.isTimeOrder)) {
            return "0";
        }

        return mRegularBuyEntity.isTimeOrder;
    }

    public long getRequestFinishLocalRealtime() {
        return requestFinishLocalRealtime;
    }

    /**
     * Example: skuId 100 with searchParam abc gives "100_abc"; without searchParam it is just the
     * sku ID.
     */
    public String getSearchParam() {
        return TextUtils.isEmpty(searchParam) ? skuId : skuId + "_" + searchParam;
    }

    /**
     * Builds a new copy of the dynamic service icons only (mDetailServiceIcons is not included),
     * sorted by ascending sortId. Collections.sort is stable, so icons with equal sortIds keep
     * their payload order.
     */
    public List<PDServiceIconEntity> getServiceIconList() {
        List<PDServiceIconEntity> servicesIcons = new ArrayList<>();
        if (mDyServiceIcons != null && !mDyServiceIcons.isEmpty()) {
            servicesIcons.addAll(mDyServiceIcons);
        }
        if (!servicesIcons.isEmpty()) {//按sortId排序
            try {
                Collections.sort(servicesIcons, new Comparator<PDServiceIconEntity>() {
                    @Override
                    public int compare(PDServiceIconEntity lhs, PDServiceIconEntity rhs) {
                        if (lhs.sortId > rhs.sortId) {
                            return 1;
                        } else if (lhs.sortId < rhs.sortId) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return servicesIcons;
    }

    /**
     * @return venderId
     */
    public String getShopId() {
        return mShopInfo != null ? mShopInfo.venderId : null;
    }

    /**
     * The presale price comes first. Otherwise it returns the off-sale string, or priceLabel
     * followed by the jdPrice value, so label P and value 9.90 give P9.90. Without a presale,
     * mPriceInfo and its jdPrice must be non-null.
     */
    public String getShowPrice() {
        if (mYuShouInfo != null && mYuShouInfo.isYuShou) {
            return mYuShouInfo.yuShouPrice;
        }
        String priceValue = mPriceInfo.jdPrice.value;
        if (isOffSale()) {
            return JdSdk.getInstance().getApplicationContext().getString(R.string.bf);
        } else {
            return priceLabel + priceValue;
        }
    }

    /**
     * Maps the third category ID to a small code and returns -1 when none matches; categoryIds
     * needs at least three entries.
     */
    public int getSkuQQGameType() {
        if (mBasicInfo != null && mBasicInfo.categoryIds != null) {
            String thirdCategory = mBasicInfo.categoryIds[2];
            if ("4836".equals(thirdCategory)) {
                return 0;
            }
            if ("4835".equals(thirdCategory)) {
                return 1;
            }
            if ("10001553".equals(thirdCategory) || "12095".equals(thirdCategory) || "4833".equals(thirdCategory)) {
                return 2;
            }
            if ("10002251".equals(thirdCategory) || "12273".equals(thirdCategory)) {
                return 3;
            }
            if ("12277".equals(thirdCategory)) {
                return 4;
            }
            if ("13121".equals(thirdCategory)) {
                return 5;
            }
            if ("13758".equals(thirdCategory)) {
                return 6;
            }
        }
        return -1;
    }

    /**
     * Returns getSkuTagType, which is empty here and which subclasses can override.
     */
    public String getSkuTag() {
        return getSkuTagType();
    }

    public String getThirdCategory() {
        return getCategroyId(2);
    }

    /**
     * 售后保障相关
     */
    @Deprecated
    public List<ProductDetailService> getTipData(Context context, boolean showSupport) {

        // Order of the result: oversea, customer service, service icons, buy index,
        // take-without-pay, prescription, OTC, warm tips and then the prompt tip.
        ArrayList<ProductDetailService> tipData = new ArrayList<>();
        //海外
        if (overseaSoldService != null) {
            tipData.add(overseaSoldService);
        }
        if (customerService != null) {
            tipData.add(customerService);
        }

        if (serviceIcons != null && !serviceIcons.isEmpty()) {
            //服务
            int up = mPromiseShowNum;
            // With mPromiseShowNum 2, five icons and showSupport false, only the first two icons
            // are added; a limit of 0 or less adds all of them.
            if (up <= 0) {
                showSupport = true;
            }
            if (serviceIcons.size() > up && !showSupport) {
                tipData.addAll(serviceIcons.subList(0, up));
            } else {
                tipData.addAll(serviceIcons);
            }
        }
        //购买指数
        if (buyIndex != null) {
            tipData.add(buyIndex);
        }
        if (takeWithoutPay != null) {
            tipData.add(takeWithoutPay);
        }
        //处方药信息
        if (prescriptionEntity != null && prescriptionEntity.drugServiceIcon != null && prescriptionEntity.drugServiceIcon.isShow()) {
            // Prescription row with serviceType 6 and the warning icon, added only when
            // drugServiceIcon says to show it.
            ProductDetailService productDetailService = new ProductDetailService();
            PDPrescriptionServiceEntity pdPrescriptionServiceEntity = prescriptionEntity.drugServiceIcon;
            productDetailService.name = pdPrescriptionServiceEntity.desc;
            productDetailService.subName = pdPrescriptionServiceEntity.title;
            productDetailService.imgUrl = pdPrescriptionServiceEntity.imageUrl;
            productDetailService.serviceType = 6;
            productDetailService.isUseWarningIcon = true;
            tipData.add(productDetailService);
        }
        //OTC相关信息
        if (mOTCInfo != null && mOTCInfo.check()) {
            // OTC row with serviceType 7 and the warning icon, built from the instruction texts
            // and the OTC icon.
            ProductDetailService productDetailService = new ProductDetailService();
            productDetailService.name = mOTCInfo.instruction;
            productDetailService.subName = mOTCInfo.instructionText;
            productDetailService.imgUrl = mOTCInfo.OTCIcon;
            productDetailService.serviceType = 7;
            productDetailService.isUseWarningIcon = true;
            tipData.add(productDetailService);
        }
        //温馨提示
        if (warmTips != null && !warmTips.isEmpty()) {
            tipData.addAll(warmTips);
        }
        //提示
        ProductDetailService productDetailService = getPromptTip(context);
        // getPromptTip returns null when prompt is empty, and then nothing is added.
        if (productDetailService != null)
            tipData.add(productDetailService);
        return tipData;
    }

    /**
     * @return 返回商户类型
     */
    public String getVendorType() {
        return mShopInfo != null ? mShopInfo.venderType : null;
    }

    /**
     * 是否有分期配置信息
     *
     * @return
     */
    public boolean hasInstallment() {

        // Needs the installment entity, the showInstallment flag and at least one bank.
        if (installment == null || !showInstallment) {
            return false;
        }

        List<BankInfo> banks = installment.banks;
        if (banks == null || banks.size() <= 0) {
            return false;
        }

        return true;
    }

    /**
     * 是否赠送京豆的显示
     *
     * @return
     */
    public boolean hasJdBeans() {

        // Both the title and the message must be non-empty.
        if (jdBeans == null
                || TextUtils.isEmpty(jdBeans.title)
                || TextUtils.isEmpty(jdBeans.msg)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Runs only for pin-gou skus, which guarantees that shareBuyInfo is non-null here.
     */
    public boolean hasJoinGroup() {
        if (isPinGou()) {
            List<Groups> recommendGroups = shareBuyInfo.recommendGroups;
            return recommendGroups != null && recommendGroups.size() > 0;
        }
        return false;
    }

    public boolean hasPromotion() {
        boolean result = false;
        if (mPdPromotionEntry != null) {
            // Builds GiftPools3C from the stored raw promotion JSON; the result is true when
            // gifts, activities or 3C gift pools exist.
            GiftPools3C giftPools3C = new GiftPools3C(mPdPromotionEntry.promotionJson.optJSONObject("giftPool3C"));
            if (notEmptyList(mPdPromotionEntry.gift) || notEmptyList(mPdPromotionEntry.activity) || notEmptyList(giftPools3C.giftPools)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * True only when the white bar best tag has a description.
     */
    public boolean hasWhiteBarInfo() {
        if (mBasicInfo != null) {
            WhiteBarInfo whiteBarInfo = mBasicInfo.whiteBarInfo;
            if (whiteBarInfo != null) {
                BestTag bestTag = whiteBarInfo.bestTag;
                if (bestTag != null && !TextUtils.isEmpty(bestTag.desc)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否有延保数据可以展示
     *
     * @return
     */
    public boolean hasYanBao() {
        if (mYanbaoEntity == null) {
            return false;
        }
        List<PDYanBaoGroupEntity> yanBaoList = mYanbaoEntity.yanBaoList;
        return yanBaoList != null && !yanBaoList.isEmpty();
    }

    /**
     * The cart is allowed only when BasicInfo's cartFlag is set and the sku can be sold on its
     * own.
     */
    public boolean isCanBuy() {
        return mBasicInfo != null && mBasicInfo.cartFlag && canSellIndividually;
    }

    /**
     * Matches the first category exactly; categoryIds needs at least one entry.
     */
    public boolean isClothes() {
        return mBasicInfo != null && mBasicInfo.categoryIds != null && "1315".equals(mBasicInfo.categoryIds[0]);
    }

    public boolean isECardBuy() {
        return mECardInfoEntity != null;
    }

    /**
     * An e-card purchase whose type is "1".
     */
    public boolean isECardVirtualType() {
        return isECardBuy() && TextUtils.equals(mECardInfoEntity.type, "1");
    }

    /**
     * This check and isGiftCard match the third category exactly; categoryIds needs at least three
     * entries.
     */
    public boolean isGameTools() {
        return mBasicInfo != null && mBasicInfo.categoryIds != null && "12276".equals(mBasicInfo.categoryIds[2]);
    }

    public boolean isGiftCard() {
        return mBasicInfo != null && mBasicInfo.categoryIds != null && "6980".equals(mBasicInfo.categoryIds[2]);
    }

    /**
     * 是否含有配送、安装等其它信息选项
     *
     * @return
     */
    public boolean isHaveDeliveryInstall() {

        // Requires an install entity with at least one option.
        if (deliveryInstallEntity == null) {
            return false;
        }

        ArrayList<PDDeliveryOptionEntity> list = deliveryInstallEntity.optionList;

        if (list == null || list.isEmpty()) {
            return false;
        }

        return true;
    }

    /**
     * Looks up the fee entry for this sku, and the first match decides: type "1" gives false and
     * any other type gives true. No match gives false.
     */
    public boolean isHeyue() {
        if (productFeeInfo != null && productFeeInfo.getFeeInfos() != null
                && !productFeeInfo.getFeeInfos().isEmpty()) {
            for (ProductFeeInfo.FeeInfo feeInfo : productFeeInfo.getFeeInfos()) {
                if (feeInfo != null && TextUtils.equals(feeInfo.getSkuId(), skuId)) {
                    return !TextUtils.equals(feeInfo.getType(), "1");
                }
            }
        }
        return false;
    }

    /**
     * 是否以价格标签开头
     *
     * @return
     */
    public boolean isNormalPrice(String source) {
        // Example: priceLabel P with source P99 gives true; an empty source or an empty label
        // gives false.
        if (TextUtils.isEmpty(source))
            return false;

        if (TextUtils.isEmpty(priceLabel))
            return false;

        return source.startsWith(priceLabel);
    }

    public boolean isO2OProduct() {
        return mO2oConfigInfo != null && mO2oConfigInfo.isO2oProduct;
    }

    /**
     * drugBusinessId 1 marks OTC POP and 0 marks prescription (see isPrescription); any other
     * value is neither.
     */
    public boolean isOTCPOP() {
        return prescriptionEntity != null && prescriptionEntity.drugBusinessId == 1;
    }

    /**
     * Any OTC info on a non-pop sku; mBasicInfo must be non-null.
     */
    public boolean isOTCSelfSupport() {
        return mOTCInfo != null && !mBasicInfo.isPop;
    }

    /**
     * 无京东价或价格小于0时视为下柜
     */
    public boolean isOffSale() {
        // Only a parsed, non-negative jdPrice keeps the sku on sale. "9.9" or "0" give false.
        // "-1", an empty or null value, or an unparsable value give true, since price stays -1
        // after a parse failure.
        if (mPriceInfo != null) {
            JDPriceInfoEntity jdPrice = mPriceInfo.jdPrice;
            if (jdPrice != null) {
                String value = jdPrice.value;
                if (value != null && !TextUtils.equals(value, "")) {
                    double price = -1.0;
                    try {
                        price = Double.parseDouble(value);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        Log.e(TAG, e.getMessage());
                    }
                    if (!(price < 0.0)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * True when there is no BasicInfo or it is marked off shelf.
     */
    public boolean isOffShelf() {
        return mBasicInfo == null || mBasicInfo.offShelf;
    }

    /**
     * Needs the plus price, text and URL all non-empty.
     */
    public boolean isOpenPlus() {
        return mPlusEntity != null && !TextUtils.isEmpty(mPlusEntity.plusPrice)
                && !TextUtils.isEmpty(mPlusEntity.text) && !TextUtils.isEmpty(mPlusEntity.url);
    }

    public boolean isPhone() {
        return mBasicInfo != null && mBasicInfo.categoryIds != null && "9987".equals(mBasicInfo.categoryIds[0]);
    }

    public boolean isPinGou() {
        return shareBuy && shareBuyInfo != null;
    }

    public boolean isPrescription() {
        return prescriptionEntity != null && prescriptionEntity.drugBusinessId == 0;
    }

    /**
     * A prescription drug on a pop sku; mBasicInfo must be non-null.
     */
    public boolean isPrescriptionPOP() {
        return isPrescription() && mBasicInfo.isPop;
    }

    /**
     * Requires at least one purchase frequency.
     */
    public boolean isRegularBuy() {
        return mRegularBuyEntity != null
                && mRegularBuyEntity.frequency != null
                && !mRegularBuyEntity.frequency.isEmpty();
    }

    /**
     * isTimeOrder "3" together with both a button text and a target URL.
     */
    public boolean isRegularBuy4TimeOrder3() {
        return mRegularBuyEntity != null && "3".equals(mRegularBuyEntity.isTimeOrder)
                && !TextUtils.isEmpty(mRegularBuyEntity.buttonText)
                && !TextUtils.isEmpty(mRegularBuyEntity.goUrl);
    }

    /**
     * 判断是否需要展示ar版本的下单按钮
     *
     * @return
     */
    public boolean isShowAR() {
        // AR is offered only from API 23 (Android 6.0) up, and only when the AR param says so.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mARparam != null && mARparam.isAR;
    }

    /**
     * True when any special mode applies: special price, a miaosha trailer, a seckill tip, group
     * goods, flash state 1, or a promotion sale in AB test at stage 1.
     */
    public boolean isShowSpecialFloor() {
        return mBasicInfo.isSpecial || (miaoShaInfo != null && !TextUtils.isEmpty(miaoShaInfo
                .msTrailer)) || (mSeckillTipEntity != null && !TextUtils.isEmpty(mSeckillTipEntity.desc))
                || isgroupGoods() || getFlashPurchaseType() == 1 || (mPdPromotionEntry != null &&
                mPdPromotionEntry.proSalesInfo != null && mPdPromotionEntry.proSalesInfo.isABTest && mPdPromotionEntry.proSalesInfo.stage == 1);
    }

    /**
     * Looks up the third category in virtualGoodsID.
     */
    public boolean isVirtualGoods() {
        if (mBasicInfo != null && mBasicInfo.categoryIds != null) {
            return isInArray(virtualGoodsID, mBasicInfo.categoryIds[2]);
        }
        return false;
    }

    public boolean isYuShow() {
        return mYuShouInfo != null && mYuShouInfo.isYuShou;
    }

    /**
     * Group goods is a sku property of type 1.
     */
    public boolean isgroupGoods() {
        return groupGoods != null && groupGoods.type == 1;
    }

    /**
     * 切换地址后需要重置的状态
     */
    public void resetDataAfterChangeAddress() {
        //重置推荐信息
        resetRecommendData();
        // Recomputes the business infos from the stored payloads; the sku tag and the promotion
        // skin flag are then cleared.
        dealBussinessData();
        mSkuTag = "";
        mIsLargePromotionSkin = false;
    }

    /**
     * 切换SKU之后需要重置的状态
     */
    public void resetDataAfterChangeSku() {
        // The quantity goes back to 1, or to lowestBuyNum when a minimum applies, before the
        // address reset runs.
        setNumber(1);//重置number
        resetDataAfterChangeAddress();
    }

    /**
     * 设置num之后的二次处理
     *
     * @param num 输入数值
     */
    public void setNumber(int num) {
        // Clamps the quantity: first it is raised to lowestBuyNum when lowestBuy is set, then
        // capped at buyMaxNum, then kept at 1 or more. With lowestBuy and a minimum of 3, 1
        // becomes 3; 500 becomes 200 under the default cap; 0 becomes 1. A minimum above buyMaxNum
        // ends at buyMaxNum.
        number = num;

        //处理起购
        if (lowestBuy) {
            if (num < lowestBuyNum) {
                number = lowestBuyNum;
            }
        }

        if (number > buyMaxNum) {
            number = buyMaxNum;
        } else if (number <= 1) {
            number = 1;
        }
    }

    /**
     * Never returns null. Entries without a name are skipped, and an exception stops the loop but
     * keeps what was already collected.
     */
    public ArrayList<PDRecommendEntity> toList(JDJSONArray array) {
        ArrayList<PDRecommendEntity> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        try {
            for (int i = 0; i < array.size(); i++) {
                PDRecommendEntity recommendEntity = new PDRecommendEntity(array.getJSONObject(i));
                if (!TextUtils.isEmpty(recommendEntity.name)) {
                    list.add(recommendEntity);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return list;
    }

    /**
     * Items with empty text are skipped; a null item is skipped as well because its text stays
     * empty.
     */
    public ArrayList<ProTextInfo> toProList(JDJSONArray array) {
        ArrayList<ProTextInfo> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        try {
            for (int i = 0; i < array.size(); i++) {
                ProTextInfo proTextInfo = new ProTextInfo();
                JDJSONObject item = array.optJSONObject(i);
                if (item != null) {
                    proTextInfo.proText = item.optString("text");
                    proTextInfo.type = item.optString("type");
                }
                if (!TextUtils.isEmpty(proTextInfo.proText)) {
                    list.add(proTextInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public ArrayList<CartResponseNewYBCategory> toYBDetailList(JDJSONArray array) {
        ArrayList<CartResponseNewYBCategory> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        try {
            for (int i = 0; i < array.size(); i++) {
                // Each category is given its index i. Entries without a brand name are dropped, so
                // the kept indexes can have gaps.
                CartResponseNewYBCategory category = new CartResponseNewYBCategory(array.getJSONObject(i), i);
                if (!TextUtils.isEmpty(category.getBrandName())) {
                    list.add(category);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same as the four-argument form, with no CDN failure listener.
     */
    public void update(JDJSONObject jsonObject, int type, boolean isUseCDN) {
        update(jsonObject, type, isUseCDN, null);
    }

    public void update(JDJSONObject jsonObject, int type, boolean isUseCDN,
            ProductDetailEngine.OnCDNFailedListener listener) {
        if (jsonObject == null) {
            return;
        }
        // 1111 selects the static parse and 1112 the dynamic one; other types and a null object
        // are ignored. Pass 1111 before 1112 for the same sku, because the dynamic parse reads
        // results of the static one.
        if (type == 1111) {
            parseSkuDetail(jsonObject, isUseCDN, listener);
        } else if (type == 1112) {
            parseSkuDyInfo(jsonObject);
        }
    }

    /**
     * Has no body here.
     */
    public void destroy() {
    }

    public String getSkuTagType() {
        return "";
    }

    /**
     * Holds service list entries; the JSON constructor adds one entry, or none for a null object.
     */
    public static class ServicesLists {
        public ArrayList<ServiceList> serviceLists;

        public ServicesLists(JDJSONObject servicesListJSONObject) {
            serviceLists = new ArrayList<>();
            if (servicesListJSONObject != null) {
                ServiceList serviceList = new ServiceList(
                        servicesListJSONObject);
                serviceLists.add(serviceList);
            }
        }

        public void add(ServiceList serviceList) {
            if (serviceLists == null) {
                serviceLists = new ArrayList<>();
            }
            serviceLists.add(serviceList);

        }

        /**
         * True when at least one entry exists.
         */
        public boolean check() {
            return serviceLists != null && !serviceLists.isEmpty();

        }

        public ServicesLists() {
            serviceLists = new ArrayList<>();
        }

        public static class ServiceList {
            public String title;
            public String content;
            public boolean hideTitle;

            public ServiceList(JDJSONObject jsonObject) {
                if (jsonObject != null) {
                    title = jsonObject.optString("title");
                    content = jsonObject.optString("content");
                    // For a non-null object, hideTitle becomes true when the title is empty.
                    if (TextUtils.isEmpty(title)) hideTitle = true;
                }
            }

            public ServiceList(String title, String content) {
                this.title = title;
                this.content = content;
                if (TextUtils.isEmpty(title)) hideTitle = true;
            }
        }
    }

    /**
     * Inner class, so each instance belongs to an outer entity. getMiaoShaData creates it from
     * miaoshaInfo or, outside lego mode, from msTrailer alone.
     */
    public class MiaoShaInfo {

        public boolean miaosha = false;
        public long miaoshaRemainTime = 0;
        public String mMiaoshaTitle;
        public int state;
        public String msTrailer;
        public boolean plusMiaoSha;//是否是Plus秒杀
        public String plusMiaoshaIcon;
        public String miaoshaIcon;

        public MiaoShaInfo(JDJSONObject json) {
            miaosha = false;
            miaoshaRemainTime = 0;
            if (json != null) {
                miaosha = json.optBoolean("miaosha");
                mMiaoshaTitle = json.optString("title");
                miaoshaRemainTime = json.optLong("miaoshaRemainTime");
                state = json.optInt("state");
                msTrailer = json.optString("msTrailer");
                plusMiaoSha = json.optBoolean("plusMiaoSha");
                plusMiaoshaIcon = json.optString("plusMiaoshaIcon");
                miaoshaIcon = json.optString("miaoshaIcon");
            }
        }

        /**
         * Trailer-only form: miaosha stays false and state stays 0.
         */
        public MiaoShaInfo(String msTrailer) {
            miaosha = false;
            miaoshaRemainTime = 0;
            this.msTrailer = msTrailer;
        }
    }

    /**
     * Head and title from maxSales; both stay null for a null object.
     */
    public class MaxSales {
        public String head;
        public String title;

        public MaxSales(JDJSONObject maxSalesJSONObject) {
            if (maxSalesJSONObject != null) {
                head = maxSalesJSONObject.optString("head");
                title = maxSalesJSONObject.optString("title");
            }
        }
    }

    /**
     * type 1 is what isgroupGoods checks for; the object passed in must be non-null.
     */
    public class SkuPropertyItem {
        public int type;
        public String iconLink;
        public String info;

        public SkuPropertyItem(JDJSONObject jsonObject) {
            type = jsonObject.optInt("type");
            iconLink = jsonObject.optString("iconLink");
            info = jsonObject.optString("info");
        }
    }

    /**
     * The object passed in must be non-null. check requires both instruction texts, and getTipData
     * calls it before adding the OTC row.
     */
    public class OTCInfo {
        public String instruction;
        public String instructionText;
        public String shareLink;
        public String OTCIcon;

        public OTCInfo(JDJSONObject pdOTCInfoJSONObject) {
            instruction = pdOTCInfoJSONObject.optString("instruction");
            instructionText = pdOTCInfoJSONObject.optString("instructionText");
            shareLink = pdOTCInfoJSONObject.optString("shareLink");
            OTCIcon = pdOTCInfoJSONObject.optString("OTCIcon");
        }

        public boolean check() {
            if (TextUtils.isEmpty(instruction) || TextUtils.isEmpty(instructionText)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Add-to-cart override read from addCart; check requires both the business name and the button
     * text.
     */
    public class BuyByM {
        private static final String TYPE_CUSTOMIZE = "customize";
        private static final String TYPE_STAGING = "staging";

        public String cartText;
        public String bType;
        public String link;

        public BuyByM(JDJSONObject pdActDetailJSONObject) {
            cartText = pdActDetailJSONObject.optString("addCartText");
            bType = pdActDetailJSONObject.optString("addCartBusinessName");
            link = pdActDetailJSONObject.optString("link");
        }

        public boolean check() {

            if (TextUtils.isEmpty(bType) || TextUtils.isEmpty(cartText)) {
                return false;
            }
            return true;
        }

        /**
         * customize and staging are the two business names this class tests for.
         */
        public boolean isCustomSize() {
            return TYPE_CUSTOMIZE.equals(bType);
        }

        public boolean isStaging() {
            return TYPE_STAGING.equals(bType);
        }
    }

    /**
     * Two key layouts fill the same fields; the one-argument constructor reads the
     * overseaTax-prefixed keys. Both leave overseaTaxDetailList null when the array is missing.
     */
    public class OverseaTax {
        public String overseaTaxIcon;
        public String overseaTaxText;
        public String[] overseaTaxDetailList;

        public OverseaTax(JDJSONObject jsonObject) {
            overseaTaxIcon = jsonObject.optString("overseaTaxIcon");
            overseaTaxText = jsonObject.optString("overseaTaxText");
            JDJSONArray detailArray = jsonObject.optJSONArray("overseaTaxDetailList");
            if (detailArray != null) {
                int size = detailArray.size();
                overseaTaxDetailList = new String[size];
                for (int i = 0; i < size; i++) {
                    overseaTaxDetailList[i] = detailArray.optString(i);
                }
            }
        }

        /**
         * 乐高版本的字段格式
         */
        public OverseaTax(JDJSONObject jsonObject, String legoMarker) {
            // legoMarker is never read; it only selects this overload.
            overseaTaxIcon = jsonObject.optString("taxIcon");
            overseaTaxText = jsonObject.optString("taxText");
            JDJSONArray detailArray = jsonObject.optJSONArray("detailList");
            if (detailArray != null) {
                int size = detailArray.size();
                overseaTaxDetailList = new String[size];
                for (int i = 0; i < size; i++) {
                    overseaTaxDetailList[i] = detailArray.optString(i);
                }
            }
        }
    }

    public class SavingEnergy {
        public String energyImage;
        public String energyText;
        public String energyUrl;

        public SavingEnergy(JDJSONObject jsonObject) {
            energyImage = jsonObject.optString("energyImage");
            energyText = jsonObject.optString("energyText");
            energyUrl = jsonObject.optString("energyUrl");
        }
    }

    public class Mobile4G {
        public boolean isShow;
        public String ad;
        public String url;

        public Mobile4G(JDJSONObject jsonObject) {
            isShow = jsonObject.optBoolean("isShow");
            ad = jsonObject.optString("ad");
            url = jsonObject.optString("url");
        }
    }

    /**
     * couponList stays null when the array is missing or empty.
     */
    public class CouponInfo {
        public int couponType;
        public String url;
        public List<String> couponList;

        public CouponInfo(JDJSONObject jsonObject) {
            couponType = jsonObject.optInt("couponType");
            url = jsonObject.optString("url");
            JDJSONArray couponArray = jsonObject.optJSONArray("couponList");
            if (couponArray != null && couponArray.size() > 0) {
                couponList = new ArrayList<>(couponArray.size());
                for (int i = 0; i < couponArray.size(); i++) {
                    couponList.add(couponArray.optString(i));
                }
            }
        }
    }

    public class PromotionTag {
    }

    /**
     * The JSON constructor leaves every field at its default for a null object.
     */
    public class DiscountInfo {
        public String desc;
        public String discount;
        public boolean display;

        public DiscountInfo() {
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public DiscountInfo(JDJSONObject discountInfoJSONObject) {
            if (discountInfoJSONObject != null) {
                desc = discountInfoJSONObject.optString("desc");
                discount = discountInfoJSONObject.optString("discount");
                display = discountInfoJSONObject.optBoolean("display");
            }
        }
    }

    /**
     * Only the comment block is read; isPublish keeps its default of true.
     */
    public class PublishInfo {
        public String cousultNum;
        public boolean isPublish = true;
        public String score;
        public String good;
        public String comNum;
        public String orderNum;
        public String badCommentNum;
        public boolean isShowBadComments;

        public PublishInfo() {
        }

        public PublishInfo(JDJSONObject publishObject) {
            if (publishObject != null) {
                try {
                    if (!publishObject.isNull("comment")) {
                        JDJSONObject comment = publishObject.optJSONObject("comment");
                        if (comment != null) {
                            score = comment.optString("score");
                            good = comment.optString("good");
                            comNum = comment.optString("url");
                            orderNum = comment.optString("orderNum");
                            // badCommentNum and isShowBadComments are set only when badComment is
                            // an object, and display is read only when present.
                            if (!comment.isNull("badComment")) {
                                JDJSONObject badComment = comment.optJSONObject("badComment");
                                if (badComment != null) {
                                    badCommentNum = badComment.optString("num");
                                    if (!badComment.isNull("display")) {
                                        isShowBadComments = badComment.optBoolean("display");
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 颜色、尺码、规格选项
     */
    public class SkuColorSizeSpec {
        public static final int SKU_COLOR = 1;
        public static final int SKU_SIZE = 2;
        public static final int SKU_SPEC = 3;

        /**
         * Overwritten by either constructor with the type passed in.
         */
        public int type = SKU_COLOR;
        public List<SkuColorSizeSpecItem> showList;
        public Map<String, SkuColorSizeSpecItem> showMap;
        public String titleName;

        /**
         * The object form is used only for specs (type 3) and reads the title and the options from
         * specName and specSize; any other type leaves both collections null.
         */
        public SkuColorSizeSpec(JDJSONObject jsonObject, int type) {
            this.type = type;
            if (jsonObject != null && type == SKU_SPEC) {
                titleName = jsonObject.optString("specName");
                JDJSONArray array = jsonObject.optJSONArray("specSize");
                if (array != null && array.size() > 0) {
                    showList = new ArrayList<>(array.size());
                    showMap = new HashMap<>(array.size());
                    for (int i = 0; i < array.size(); ++i) {
                        JDJSONObject item = array.optJSONObject(i);
                        if (item != null) {
                            SkuColorSizeSpecItem itemEntity = new SkuColorSizeSpecItem(item, type);
                            showList.add(itemEntity);
                            // showMap is keyed by sku ID, so two options with the same sku ID keep
                            // only the later one in the map, while showList keeps both.
                            showMap.put(itemEntity.skuId, itemEntity);
                        }
                    }
                }
            }
        }

        /**
         * Empties showList only; showMap keeps its entries.
         */
        public void clear() {
            if (showList != null) {
                showList.clear();
            }
        }

        /**
         * Array form, used for colour and size; a null or empty array leaves showList and showMap
         * null.
         */
        public SkuColorSizeSpec(JDJSONArray arry, int type) {
            this.type = type;
            if (arry != null && arry.size() > 0) {
                showList = new ArrayList<>(arry.size());
                showMap = new HashMap<>(arry.size());
                for (int i = 0; i < arry.size(); ++i) {
                    JDJSONObject item = arry.optJSONObject(i);
                    if (item != null) {
                        SkuColorSizeSpecItem itemEntity = new SkuColorSizeSpecItem(item, type);
                        showList.add(itemEntity);
                        showMap.put(itemEntity.skuId, itemEntity);
                    }
                }
            }
        }

        public class SkuColorSizeSpecItem {
            public int queue;
            public int rowIndex;
            public String skuId;
            public String showValue;

            /**
             * Reads the display text from color, size or spec according to type and trims it; an
             * unknown type leaves it null.
             */
            public SkuColorSizeSpecItem(JDJSONObject jsonObject, int type) {
                if (jsonObject != null) {
                    skuId = jsonObject.optString("skuId");
                    switch (type) {
                        case SKU_COLOR:
                            showValue = jsonObject.optString("color");
                            break;
                        case SKU_SIZE:
                            showValue = jsonObject.optString("size");
                            break;
                        case SKU_SPEC:
                            showValue = jsonObject.optString("spec");
                            break;
                    }

                    if (!TextUtils.isEmpty(showValue)) {
                        showValue = showValue.trim();
                    }
                }
            }
        }
    }

    /**
     * Shop and customer service data from the static payload; the no-argument form is the
     * placeholder used before any parse.
     */
    public class ShopInfo {
        public PDShopHotEntity shopHotEntity;
        public boolean diamond = false;
        public double wareScore = 0.0;
        public double avgWareScore = 0.0;
        public double efficiencyScore = 0.0;
        public double avgEfficiencyScore = 0.0;
        public double serviceScore = 0.0;
        public double avgServieceScore = 0.0;
        public int shopActivityTotalNum = 0;
        public boolean isLuxuryService = false;
        public boolean hasShopRating = false;
        public boolean hasShop;
        public boolean hasChat;
        public boolean hasJimi;
        public double score;
        public String logo;
        public String url;
        public String shopId;
        public String venderId;
        public String venderType;
        public String brief;
        public String name;
        public int newNum;
        public int promotionNum;
        public boolean hasCoupon;
        public int totalNum;
        public String shopFreeShippingValue;
        public String dsrScore;
        public String grade;
        public int followCnt;
        public boolean isFansCouponShow;
        public String fansCouponIconUrl;
        public boolean isPop;
        public ShopRatingEntity answerOnTime;
        public ShopRatingEntity shipOnTime;
        public ShopRatingEntity productRating;
        public boolean online;
        public String mLink;
        public String hotLinePhone;
        public String hotLineService;

        public ShopInfo() {
        }

        /**
         * hasChat takes precedence over hasJimi: 1 for chat, 2 for jimi only and 0 for neither.
         */
        public String getEventParam() {
            return hasChat ? "1" : hasJimi ? "2" : "0";
        }

        public ShopInfo(JDJSONObject jsonObject) {
            try {
                // The flags are reset first; an exception later is caught and leaves the fields
                // set up to that point.
                hasShop = false;
                hasChat = false;
                hasJimi = false;
                if (jsonObject != null) {
                    JDJSONObject shop = jsonObject.optJSONObject("shop");
                    if (shop != null) {
                        hasShop = true;
                        score = shop.optDouble("score");
                        logo = shop.optString("shopLogo");
                        url = shop.optString("url");
                        shopId = shop.optString("shopId");
                        venderId = shop.optString("venderId");
                        venderType = shop.optString("venderType");
                        brief = shop.optString("shopBrief");
                        name = shop.optString("shopName");
                        newNum = formatInteger(shop.optInt("newNum"));
                        promotionNum = formatInteger(shop.optInt("promotionNum"));
                        hasCoupon = formatBoolean(shop.optBoolean("hasCoupon"));
                        String shopVenderType = shop.optString("venderType");
                        diamond = formatBoolean(shop.optBoolean("diamond"));
                        wareScore = formatDouble(shop.optDouble("wareScore"));
                        avgWareScore = formatDouble(shop.optDouble("avgWareScore"));
                        efficiencyScore = formatDouble(shop.optDouble("efficiencyScore"));
                        avgEfficiencyScore = formatDouble(shop.optDouble("avgEfficiencyScore"));
                        serviceScore = formatDouble(shop.optDouble("serviceScore"));
                        avgServieceScore = formatDouble(shop.optDouble("avgServiceScore"));
                        shopActivityTotalNum = formatInteger(shop.optInt("shopActivityTotalNum"));
                        totalNum = formatInteger(shop.optInt("totalNum"));
                        shopFreeShippingValue = shop.optString("shopFreeShippingValue");
                        dsrScore = shop.optString("dsrScore");
                        grade = shop.optString("grade");
                        followCnt = shop.optInt("followCnt");
                        isFansCouponShow = formatBoolean(shop.optBoolean("isFansCouponShow"));
                        fansCouponIconUrl = shop.optString("fansCouponIconUrl");
                        //venderType为1时不是POP，其余情况默认POP
                        isPop = true;
                        if (!TextUtils.isEmpty(shopVenderType)) {
                            if ("0".equals(shopVenderType)) {
                                isPop = true;
                            } else if ("1".equals(shopVenderType)) {
                                isPop = false;
                            }
                        }
                        // hasShopRating depends only on the map being present, not on each rating
                        // key.
                        JDJSONObject shopRatingMap = shop.optJSONObject("shopRatingMap");
                        if (shopRatingMap != null) {
                            hasShopRating = true;
                            answerOnTime = JDJSON.parseObject(shopRatingMap.optString("answerOnTime"),
                                    ShopRatingEntity.class);
                            shipOnTime = JDJSON.parseObject(shopRatingMap.optString("shipOnTime"),
                                    ShopRatingEntity.class);
                            productRating = JDJSON.parseObject(shopRatingMap.optString("productRating"),
                                    ShopRatingEntity.class);
                        }
                    }
                    JDJSONObject customerService = jsonObject.optJSONObject("customerService");
                    if (customerService != null) {
                        hasChat = formatBoolean(customerService.optBoolean("hasChat"));
                        hasJimi = formatBoolean(customerService.optBoolean("hasJimi"));
                        online = formatBoolean(customerService.optBoolean("online"));
                        mLink = customerService.optString("mLink");
                        isLuxuryService = false;
                        // isLuxuryService needs both the hotline phone and the service text.
                        if (customerService.optJSONObject("hotLineInfo") != null) {
                            JDJSONObject hotLineInfo = customerService.optJSONObject("hotLineInfo");
                            hotLinePhone = hotLineInfo.getString("hotLinePhone");
                            hotLineService = hotLineInfo.getString("hotLineService");
                            if (!TextUtils.isEmpty(hotLinePhone) && !TextUtils.isEmpty(hotLineService)) {
                                isLuxuryService = true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 汇总基础详情区的数据
     */
    public class BasicInfo {
        public String accessoryUrl;//配件URL
        public String adLink;
        public String adLinkContent;
        public String adword;
        public String areaSkuId;
        public String author; //作者
        public String brandId; //品牌id
        public boolean cartFlag; // 是否能加入购物车
        public String cartImag;
        public String cartTip;
        public String[] categoryIds;//商品分类信息
        public String collectMsg;
        public String deliver;
        public boolean display;
        public boolean downPrice;
        public boolean easyBuy;
        public String ebookIcon;
        public String ebookId;
        public String ebookLink;
        public String ebookPrice;
        public String ebookSubName;
        public String ebookTitle;
        public String ebookType;
        public String ebookUrl;
        public String eventParam;
        public long exclusiveRemainTime;
        public String fare;
        public String feedbackUrl;
        public boolean gift;
        public String infoPageImag;
        public boolean isBuyCode;
        public boolean isCartShield;
        public boolean isCollect;
        public boolean isOldAddress;
        public int isOpType;
        public boolean isOpen;
        public boolean isSpecial;
        public boolean isStore;
        public boolean isSupportCard;
        public boolean isfollow;
        public PDJDBookAuthorEntity jdBookEntity;
        public String mEbookPrice;
        public String mLink;
        public ArrayList<ProTextInfo> mProTextInfo;
        public String mSaveMoney;
        public String mSpecialTitle;
        public List<WarmTips> mWhiteBars;
        public boolean offShelf; // 是否已下架
        public String opUrl;
        public String originPrice;
        public int packABTest;
        public String proInfo;
        public String proTitle;
        public String publisher; // 出版社
        public String readUrl;
        public String readerDownloadUrl;
        public String shareUrl;
        public String shopABTest;
        public String showClick;
        public boolean showfollow;
        public int skuProperty;
        public boolean special;
        public String stock;  //库存
        public boolean stockNotice;
        public String strCategoryIds;
        public boolean suit;
        public String treatyIntroUrl;
        public String type;
        public WhiteBarInfo whiteBarInfo;
        public String xnzt;
        public Integer yuyueNumber;
        public boolean isPop = false;
        public boolean isBook = false;
        public boolean isOp = false;
        public String opImage = "";
        public String wareId = "";
        public String name = "";
        public String venderId = "";
        public String cartImage = "";
        public String chatUrl = "";
        public boolean isPostByJd = false;
        public boolean isEbay = false;
        public String ebayUrl = "";
        public boolean isOversea = false;
        public String overseaUrl = "";
        public String service = "";
        /**
         * -1 until the dynamic payload provides isGiftCard.
         */
        public int mGiftCard = -1;
        public boolean isCanShare = false;
        /**
         * A non-empty value marks an H5 redirect and stops both the static and the dynamic parse
         * early.
         */
        public String turnUrl = "";
        public String areaResonTips = null;
        public boolean isToABTest = false;
        public boolean showBuyLayer = false;
        public boolean showNewEvaluate = false;
        public boolean showFootprint = false;
        public boolean showStrongGuaranteeFloor = false;
        public boolean buttonAdjust = false;
        public String reasonTips = null;
        public boolean isCut = false;

        /**
         * Parses the static basicInfo at once; parseSkuDyinfo4BasicInfo adds the dynamic half
         * later.
         */
        public BasicInfo(JDJSONObject jsonObject) {
            parseSkuDetail4BasicInfo(jsonObject);
        }

        /**
         * Replaces the outer miaoShaInfo from the dynamic payload, or sets it to null when the key
         * is absent. Outside lego mode, a non-empty msTrailer then either creates a trailer-only
         * instance or updates the existing one.
         */
        private void getMiaoShaData(JDJSONObject jsonObject) {
            if (!jsonObject.isNull("miaoshaInfo")) {
                JDJSONObject miaoshaInfo = jsonObject.optJSONObject("miaoshaInfo");
                miaoShaInfo = new MiaoShaInfo(miaoshaInfo);
            } else {
                miaoShaInfo = null;
            }

            //非乐高版本从msTrailer构造miaoShaInfo
            if (!isLego) {
                String msTrailer = jsonObject.optString("msTrailer");
                if (!TextUtils.isEmpty(msTrailer)) {
                    if (miaoShaInfo == null) {
                        miaoShaInfo = new MiaoShaInfo(msTrailer);
                    } else {
                        miaoShaInfo.msTrailer = msTrailer;
                    }
                }
            }
        }

        /**
         * Resets the special flag and the remaining time, then reads specialInfo; the remaining
         * time stays 0 when remainTime is absent.
         */
        private void getSpicalData(JDJSONObject jsonObject) {
            isSpecial = false;
            exclusiveRemainTime = 0;
            if (!jsonObject.isNull("specialInfo")) {
                JDJSONObject specialInfo = jsonObject.optJSONObject("specialInfo");
                if (specialInfo != null) {
                    isSpecial = specialInfo.optBoolean("isSpecial");
                    mSpecialTitle = specialInfo.optString("title");
                    if (!specialInfo.isNull("remainTime")) {
                        exclusiveRemainTime = formatLong(specialInfo.optLong("remainTime"));
                    }
                }
            }

        }

        /**
         * 当对sonSkuStockInfo进行解析后，只保留有库存信息的sku
         */
        private void handleO2ODetailStyle() {
            // Narrows the style options of an O2O product to skus listed in sonSkuStockInfo, then
            // drops emptied buttons and groups. A button with skuList [A, B, C] and stock keys {B}
            // keeps [B]; a button left without skus is removed, and a group left without buttons
            // is removed too.
            try {
                if (isO2OProduct() && mStyleFilters != null) {
                    Set<String> cacheSkuIds = new HashSet<>();
                    Map<String, PDSonSkuStockInfo> tmpStockMap = sonSkuStockInfo;
                    if (tmpStockMap != null) {
                        cacheSkuIds = tmpStockMap.keySet();
                    }
                    // With no stock keys at all, the whole colorSize list is replaced by an empty
                    // one and the method returns.
                    if (cacheSkuIds == null || cacheSkuIds.isEmpty()) {
                        //如果都是空的，则直接清空
                        mStyleFilters.colorSize = new ArrayList<>();
                    }

                    List<PDStyleFilterEntity> tmpList = mStyleFilters.colorSize;

                    if (tmpList == null || tmpList.isEmpty()) return;

                    Iterator<PDStyleFilterEntity> tmpIterator = mStyleFilters.colorSize.iterator();
                    while (tmpIterator.hasNext()) {
                        PDStyleFilterEntity pdStyleFilterEntity = tmpIterator.next();

                        if (!pdStyleFilterIsEmpty(pdStyleFilterEntity)) {
                            Iterator<PDStylePropertyEntity> pdStylePropertyEntityIterator = pdStyleFilterEntity.buttons.iterator();
                            while (pdStylePropertyEntityIterator.hasNext()) {
                                PDStylePropertyEntity tmpStylePropertyEntity = pdStylePropertyEntityIterator.next();
                                if (!pdStylePropertyEmpty(tmpStylePropertyEntity)) {
                                    // retainAll changes the button's own skuList; the key set of
                                    // the stock map is only read.
                                    tmpStylePropertyEntity.skuList.retainAll(cacheSkuIds);
                                }

                                if (pdStylePropertyEmpty(tmpStylePropertyEntity)) {
                                    //如果为空，移除某个属性
                                    pdStylePropertyEntityIterator.remove();
                                }
                            }
                        }

                        if (pdStyleFilterIsEmpty(pdStyleFilterEntity)) {
                            tmpIterator.remove();
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception is logged under the literal tag "TAG", and the filters stay partly
                // processed.
                Log.e("TAG", e.getMessage());
            }
        }

        /**
         * Reads the static basicInfo into this object and into several outer fields. Parsing stops
         * at a non-empty turnToH5 URL, and any exception ends it silently, keeping the fields set
         * so far.
         */
        private void parseSkuDetail4BasicInfo(JDJSONObject jsonObject) {
            try {
                shareUrl = jsonObject.optString("shareUrl");
                feedbackUrl = jsonObject.optString("feedbackUrl");
                //商品名称
                name = jsonObject.optString("name");
                // Copies the name onto the outer entity's name field.
                ProductDetailEntity.this.name = name;
                if (!jsonObject.isNull("turnToH5")) {
                    JDJSONObject turnToH5JSONObject = jsonObject.optJSONObject("turnToH5");

                    if (turnToH5JSONObject != null) {
                        isCanShare = turnToH5JSONObject.optBoolean("isCanShare");
                        //有跳转H5的链接时不再继续解析
                        turnUrl = turnToH5JSONObject.optString("turnUrl");
                        if (!TextUtils.isEmpty(turnUrl)) {
                            return;
                        }
                    }
                }

                treatyIntroUrl = jsonObject.optString("treatyIntroUrl");
                // 获取配件URL
                accessoryUrl = jsonObject.optString("accessoryUrl");
                cartTip = jsonObject.optString("cartTip");

                wareId = jsonObject.optString("wareId");
                cartImag = jsonObject.optString("cartImag");
                chatUrl = jsonObject.optString("chatUrl");

                venderId = jsonObject.optString("venderId");

                if (!jsonObject.isNull("appPromotion")) {
                    JDJSONObject app = jsonObject.optJSONObject("appPromotion");
                    readerDownloadUrl = app.optString("url");
                    isOpen = app.optBoolean("isOpen", false);
                }

                // 获取图书相关信息
                if (!jsonObject.isNull("bookInfo")) {
                    JDJSONObject bookInfo = jsonObject.optJSONObject("bookInfo");
                    author = bookInfo.optString("author");
                    display = bookInfo.optBoolean("display");
                    publisher = bookInfo.optString("publisher");
                }

                // 获取电子书信息
                if (!jsonObject.isNull("ebook")) {
                    JDJSONObject ebook = jsonObject.optJSONObject("ebook");
                    ebookType = ebook.optString("ebookType");
                    ebookLink = ebook.optString("ebookLink");
                    ebookPrice = ebook.optString("ebookPrice");
                    ebookId = ebook.optString("ebookId");
                }

                jdBookEntity = null;
                if (!jsonObject.isNull("jdAnswer")) {
                    JDJSONObject jdJsonObj = jsonObject.optJSONObject("jdAnswer");
                    if (jdJsonObj != null) {
                        jdBookEntity = JDJSON.parseObject(jdJsonObj.toString(),
                                PDJDBookAuthorEntity.class);
                    }
                }

                if (!jsonObject.isNull("isPop")) {
                    isPop = formatBoolean(jsonObject.optBoolean("isPop"));
                }

                if (!jsonObject.isNull("service")) {
                    JDJSONObject service = jsonObject.optJSONObject("service");
                    if (service != null) {
                        if (!service.isNull("isPostByJd")) {
                            isPostByJd = service.optBoolean("isPostByJd");
                        }
                        this.service = service.optString("service");
                        // customerService is an outer field. It stays null unless the service
                        // block exists with both the service and shortService texts, and it gets
                        // serviceType 2.
                        customerService = new ProductDetailService();
                        customerService.name = service.optString("service");
                        customerService.subName = service.optString("shortService");
                        customerService.imgUrl = service.optString("serviceIconUrl");
                        customerService.serviceType = 2;
                        customerService.isUseWarningIcon = false;
                        if (TextUtils.isEmpty(customerService.name) || TextUtils.isEmpty(customerService.subName)) {
                            customerService = null;
                        }
                    }
                }

                /**
                 * ------------------ 处理购买指数逻辑 start ------------------------
                 */
                buyIndex = null;
                // buyIndex is built only when both desc and title are non-empty, with serviceType
                // 4 and url as the jump target.
                if (!jsonObject.isNull("shopIndex")) {
                    JDJSONObject shopIndex = jsonObject.optJSONObject("shopIndex");
                    if (shopIndex != null) {
                        String desc = shopIndex.optString("desc");
                        String title = shopIndex.optString("title");
                        if (!TextUtils.isEmpty(desc) && !TextUtils.isEmpty(title)) {
                            buyIndex = new ProductDetailService();
                            buyIndex.name = shopIndex.optString("desc");
                            buyIndex.subName = shopIndex.optString("title");
                            buyIndex.imgUrl = shopIndex.optString("imgUrl");
                            buyIndex.turn2MUrl = shopIndex.optString("url");
                            buyIndex.serviceType = 4;
                            buyIndex.isUseWarningIcon = false;
                        }
                    }
                }
                /**
                 * ------------------ 处理购买指数逻辑 end ------------------------
                 */

                // 添加处方药数据
                prescriptionEntity = null;
                if (!jsonObject.isNull("drugInfo")) {
                    JDJSONObject drugInfo = jsonObject.optJSONObject("drugInfo");
                    if (drugInfo != null) {
                        prescriptionEntity = JDJSON.parseObject(drugInfo.toString(),
                                PDPrescriptionEntity.class);
                    }
                }

                //获取三级分类
                if (!jsonObject.isNull("category")) {
                    // category is a semicolon-separated list: "a;b;c" splits into the first-,
                    // second- and third-level IDs.
                    strCategoryIds = jsonObject.optString("category");

                    Log.d(TAG, "category = " + strCategoryIds);

                    if (!TextUtils.isEmpty(strCategoryIds)) {
                        categoryIds = strCategoryIds.split(";");

                    }
                }

                if (!jsonObject.isNull("isOP")) {
                    isOp = formatBoolean(jsonObject.optBoolean("isOP"));
                }

                // The ebay info, the OP image and the outer mOpType are read only for OP skus,
                // while isOpType below is read for every sku.
                if (isOp) {
                    JDJSONObject ebay = jsonObject.optJSONObject("ebayinfo");

                    if (ebay != null) {
                        isEbay = formatBoolean(ebay.optBoolean("isEbay"));
                        ebayUrl = ebay.optString("agreeurl");
                    }

                    opImage = jsonObject.optString("isOPImage");

                    mOpType = jsonObject.optInt("isOPType");
                }

                isCartShield = false;
                if (!jsonObject.isNull("isCartShield")) {
                    isCartShield = formatBoolean(jsonObject.optBoolean("isCartShield"));
                }

                if (!jsonObject.isNull("isOPType")) {
                    isOpType = jsonObject.optInt("isOPType");
                } else {
                    isOpType = 0;
                }

                JDJSONObject opInfos = jsonObject.optJSONObject("OPInfo");
                if (opInfos != null) {
                    opUrl = opInfos.optString("OPUrl");
                } else {
                    opUrl = null;
                }
                // 获取是否支持礼品卡
                isSupportCard = false;
                if (!jsonObject.isNull("giftShop")) {
                    JDJSONObject jsonObj = jsonObject.optJSONObject("giftShop");
                    if (jsonObj != null) {
                        isSupportCard = jsonObj.optBoolean("isGiftShop");
                    }
                }

                // -1 when skuPropertyList is missing or empty, otherwise its first integer.
                skuProperty = -1;
                if (!jsonObject.isNull("skuPropertyList")) {
                    JDJSONArray arr = jsonObject.optJSONArray("skuPropertyList");
                    if (arr != null && arr.size() > 0) {
                        skuProperty = arr.optInt(0);
                    }
                }

                if (!jsonObject.isNull("brandId")) {
                    brandId = jsonObject.optString("brandId");
                }

                // A new BasicInfo starts with mWhiteBars null, so the list is created here and
                // filled in payload order.
                JDJSONArray arry = jsonObject.optJSONArray("tipWhiteBar");
                if (arry != null && arry.size() > 0) {
                    if (mWhiteBars == null) {
                        mWhiteBars = new ArrayList<>(arry.size());
                    }
                    for (int i = 0; i < arry.size(); i++) {
                        JDJSONObject jo = arry.optJSONObject(i);
                        WarmTips item = new WarmTips();
                        item.tips = jo.optString("text");
                        item.imageUrl = jo.optString("imageUrl");
                        item.color = jo.optString("fontColor");
                        mWhiteBars.add(item);
                    }
                } else {
                    mWhiteBars = null;
                }

                /**
                 * ------------------ 处理京喜数据 start ------------------------
                 */
                pDJXInfoEntity = null;

                if (!jsonObject.isNull("jxInfo")) {
                    JDJSONObject jxInfoJsonObj = jsonObject.optJSONObject("jxInfo");
                    if (jxInfoJsonObj != null) {
                        pDJXInfoEntity = JDJSON.parseObject(jxInfoJsonObj.toString(), PDJXInfoEntity.class);
                    }
                }

                isShadowSku = jsonObject.optString("isShadowSku");
                // An empty value and the literal string null both become "0".
                if (TextUtils.isEmpty(isShadowSku) || TextUtils.equals("null", isShadowSku)) {
                    isShadowSku = "0";
                }

                /**
                 * ------------------ 处理京喜数据 end ------------------------
                 */

                ProductDetailEntity.this.arMakeUpJson = "";
                // Stored as a JSON string, and empty when the key is absent.
                if (!jsonObject.isNull("arMakeup")) {
                    JDJSONObject arMakeupJsonObject = jsonObject.optJSONObject("arMakeup");
                    if (arMakeupJsonObject != null) {
                        ProductDetailEntity.this.arMakeUpJson = arMakeupJsonObject.toString();
                    }
                }

                //商品销售属性信息
                if (!jsonObject.isNull("saleAttributes")) {
                    // saleAttributes is replaced only when present.
                    JDJSONArray jsonArray = jsonObject.optJSONArray("saleAttributes");
                    saleAttributes = JDJSON.parseArray(jsonArray.toString(), PDSaleAttributesEntity.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Reads the dynamic basic info: weight info, ad words and the e-voucher flags come from
         * the nested basicInfo, while belt marks, AB switches, tips, oversea service, special
         * price, miaosha, promotion texts, stock, cart flags and coupons come from the wareInfo
         * object passed in.
         */
        private void parseSkuDyinfo4BasicInfo(JDJSONObject skuDyinfoJsonObject) {

            JDJSONObject jsonObject = skuDyinfoJsonObject.optJSONObject("basicInfo");

            // Without a nested basicInfo nothing is read, including the wareInfo-level fields
            // further down.
            if (jsonObject == null) {
                return;
            }

            mWeightInfo = null;
            if (!jsonObject.isNull("weightInfo")) {
                mWeightInfo = new ServicesLists.ServiceList(jsonObject.optJSONObject("weightInfo"));
            }

            if (!jsonObject.isNull("adWordInfo")) {
                JDJSONObject adWordInfoObject = jsonObject.optJSONObject("adWordInfo");

                if (adWordInfoObject != null) {
                    adword = adWordInfoObject.optString("adword");
                    adLinkContent = adWordInfoObject.optString("adLinkContent");
                    adLink = adWordInfoObject.optString("adLink");
                }
            }

            // isEVoucher is true only when xndzq is exactly "1".
            isEVoucher = false;
            if (!jsonObject.isNull("xndzq")) {
                String xndzq = jsonObject.optString("xndzq");
                if (xndzq != null && xndzq.equals("1")) {
                    isEVoucher = true;
                }
            }

            xnzt = jsonObject.optString("xnzt");

            // A turnToH5 URL in the dynamic payload also stops here, leaving the belt, tips, stock
            // and cart fields from the previous parse.
            if (!skuDyinfoJsonObject.isNull("turnToH5")) {
                JDJSONObject turnToH5JSONObject = skuDyinfoJsonObject.optJSONObject("turnToH5");

                if (turnToH5JSONObject != null) {
                    isCanShare = turnToH5JSONObject.optBoolean("isCanShare");
                    //有跳转H5的链接时不再继续解析
                    turnUrl = turnToH5JSONObject.optString("turnUrl");
                    if (!TextUtils.isEmpty(turnUrl)) {
                        return;
                    }
                }
            }

            if (!skuDyinfoJsonObject.isNull("fare")) {
                fare = skuDyinfoJsonObject.optString("fare");
            }

            if (!skuDyinfoJsonObject.isNull("type")) {
                type = skuDyinfoJsonObject.optString("type");
            }

            if (!skuDyinfoJsonObject.isNull("easyBuy")) {
                easyBuy = formatBoolean(skuDyinfoJsonObject.optBoolean("easyBuy"));
            } else {
                easyBuy = false;
            }

            if (!skuDyinfoJsonObject.isNull("isBuyCode")) {
                isBuyCode = formatBoolean(skuDyinfoJsonObject.optBoolean("isBuyCode"));
            }

            if (!skuDyinfoJsonObject.isNull("gift")) {
                gift = formatBoolean(skuDyinfoJsonObject.optBoolean("gift"));
            }

            if (!skuDyinfoJsonObject.isNull("isCollect")) {
                isCollect = formatBoolean(skuDyinfoJsonObject.optBoolean("isCollect"));
            }

            // With beltMarkInfo every belt field is read; without it the fields are reset to empty
            // strings, zero, false or null.
            JDJSONObject jsonMark = skuDyinfoJsonObject.optJSONObject("beltMarkInfo");
            if (jsonMark != null) {
                // This field holds only the key name as a marker, not the JSON itself.
                beltMarkInfoBean = "beltMarkInfo";
                markImage = jsonMark.optString("markImage");
                beltImage = jsonMark.optString("beltImage");
                promoType = jsonMark.optString("promoType");
                promoPrice = jsonMark.optString("promoPrice");
                fontColor = jsonMark.optString("fontColor");
                beltShowTxt = jsonMark.optString("beltShowTxt");
                beltCountDownTips = jsonMark.optString("beltCountDownTips");
                beltCountDownTime = jsonMark.optString("beltCountDownTime");
                leftTime = jsonMark.optInt("leftTime");
                canReminded = jsonMark.optBoolean("canReminded");
                hasReminded = jsonMark.optBoolean("hasReminded");
                activityStartTime = jsonMark.optLong("activityStartTime");
                JDJSONObject mRemind = jsonMark.optJSONObject("remindExtInfo");
                if (mRemind != null) {
                    remindExtInfo = JDJSON.parseObject(mRemind.toString(), RemindExtInfo.class);
                }
            } else {
                beltMarkInfoBean = null;
                markImage = "";
                beltImage = "";
                promoType = "";
                promoPrice = "";
                fontColor = "";
                beltShowTxt = "";
                beltCountDownTips = "";
                beltCountDownTime = "";
                leftTime = 0;
                canReminded = false;
                hasReminded = false;
                activityStartTime = 0;
                remindExtInfo = null;
            }

            // Lego payloads keep the AB switches in abTestInfo. Older payloads keep a subset at
            // the top level, and there buttonAdjust, packABTest, showFootprint, recommenType and
            // showStrongGuaranteeFloor are left unchanged.
            if (isLego) {
                JDJSONObject abTest = skuDyinfoJsonObject.optJSONObject("abTestInfo");
                if (abTest != null) {
                    isToABTest = abTest.optBoolean("toABTest");
                    showBuyLayer = abTest.optBoolean("showBuyLayer");
                    showNewEvaluate = abTest.optBoolean("showNewEvaluate", false);
                    buttonAdjust = abTest.optBoolean("buttonAdjust", false);
                    shopABTest = abTest.optString("shopABTest");
                    packABTest = abTest.optInt("packABTest");
                    showFootprint = abTest.optBoolean("showFootprint", false);
                    // recommenType is set only for layout type 2.
                    recommenType = abTest.optInt("recommendLayoutType") == 2;
                    showStrongGuaranteeFloor = abTest.optBoolean("showStrongGuaranteeFloor", false);
                } else {
                    isToABTest = false;
                    showBuyLayer = false;
                    showNewEvaluate = false;
                    shopABTest = "";
                    packABTest = 0;
                    showFootprint = false;
                    recommenType = false;
                    showStrongGuaranteeFloor = false;
                }
            } else {
                isToABTest = skuDyinfoJsonObject.optBoolean("toABTest");
                showBuyLayer = skuDyinfoJsonObject.optBoolean("showBuyLayer");
                showNewEvaluate = skuDyinfoJsonObject.optBoolean("showNewEvaluate", false);
                shopABTest = skuDyinfoJsonObject.optString("shopABTest");
            }

            if (!skuDyinfoJsonObject.isNull("saveMoney")) {
                mSaveMoney = skuDyinfoJsonObject.optString("saveMoney");
            }
            originPrice = skuDyinfoJsonObject.optString("originPrice");
            if (!skuDyinfoJsonObject.isNull("cutInfo")) {
                JDJSONObject cutObject = skuDyinfoJsonObject.optJSONObject("cutInfo");
                if (cutObject != null)
                    isCut = cutObject.optBoolean("isCut");

            }
            if (!skuDyinfoJsonObject.isNull("ebook")) {
                JDJSONObject mEbook = skuDyinfoJsonObject.optJSONObject("ebook");

                ebookSubName = mEbook.optString("subName");
                ebookIcon = mEbook.optString("imageUrl");
                ebookUrl = mEbook.optString("url");
                ebookTitle = mEbook.optString("name");
                mEbookPrice = mEbook.optString("jdPrice");
            }

            // groupGoods and mGiftCard are reset each time. skuPropertyList is read as an object
            // here, while the static payload reads it as an array.
            groupGoods = null;
            mGiftCard = -1;
            if (!skuDyinfoJsonObject.isNull("skuPropertyList")) {
                JDJSONObject skuProperty = skuDyinfoJsonObject.optJSONObject("skuPropertyList");
                if (skuProperty != null && !skuProperty.isNull("isGiftCard")) {
                    mGiftCard = skuProperty.optInt("isGiftCard");
                }
                if (skuProperty != null) {
                    JDJSONObject groupGoodsObject = skuProperty.optJSONObject("groupGoods");
                    if (groupGoodsObject != null) {
                        groupGoods = new SkuPropertyItem(groupGoodsObject);
                    }
                }
            }

            if (!skuDyinfoJsonObject.isNull("addressServIconList")) {
                JDJSONArray adressArray = skuDyinfoJsonObject.optJSONArray("addressServIconList");
                addressServIconList = JDJSON.parseArray(adressArray.toString(), PDServiceIconEntity.class);
            }

            // eventParam keeps only the sep value and is empty otherwise.
            eventParam = "";
            if (!skuDyinfoJsonObject.isNull("eventParam")) {
                JDJSONObject eventParamJson = skuDyinfoJsonObject.optJSONObject("eventParam");
                if (eventParamJson != null) {
                    eventParam = eventParamJson.optString("sep");
                }
            }

            // The is7 short text and flag come from is7returnInfo in lego mode and from the top
            // level otherwise; only the warm tips below use them.
            String shortService = "";
            boolean isToReturn = false;
            if (isLego) {
                JDJSONObject is7JSONObject = skuDyinfoJsonObject.optJSONObject("is7returnInfo");
                if (is7JSONObject != null) {
                    shortService = is7JSONObject.optString("is7shortService");
                    isToReturn = is7JSONObject.optBoolean("is7ToReturn");
                }
            } else {
                shortService = skuDyinfoJsonObject.optString("is7shortService");
                isToReturn = skuDyinfoJsonObject.optBoolean("is7ToReturn");
            }
            //温馨提示
            if (!skuDyinfoJsonObject.isNull("warmTips")) {
                JDJSONArray arryTips = skuDyinfoJsonObject.optJSONArray("warmTips");
                if (arryTips != null && arryTips.size() > 0) {
                    if (warmTips == null) {
                        warmTips = new ArrayList<>(arryTips.size());
                    }
                    // warmTips is cleared only when the new array is non-empty. Every kept tip
                    // shares the same short text as subName and shows the warning icon unless
                    // isToReturn is set.
                    warmTips.clear();
                    for (int i = 0; i < arryTips.size(); i++) {
                        JDJSONObject jo = arryTips.optJSONObject(i);
                        ProductDetailService tempService = new ProductDetailService();
                        tempService.name = jo.optString("text");
                        tempService.subName = shortService;
                        if (!TextUtils.isEmpty(tempService.name) && !TextUtils.isEmpty(tempService.subName)) {
                            tempService.imgUrl = jo.optString("imageUrl");
                            tempService.isUseWarningIcon = !isToReturn;
                            tempService.serviceType = 8;
                            warmTips.add(tempService);
                        }
                    }
                }
            }

            //海外
            overseaSoldService = null;
            if (!skuDyinfoJsonObject.isNull("soldOversea")) {
                JDJSONObject tmpJson = skuDyinfoJsonObject.optJSONObject("soldOversea");
                if (tmpJson != null) {
                    // isYanbaoShield is updated only when soldOversea exists.
                    isYanbaoShield = tmpJson.optBoolean("isYanbaoShield", false);
                    if (!tmpJson.isNull("soldOverseaService")) {
                        JDJSONObject soldOverSeaJsonObject = tmpJson.optJSONObject("soldOverseaService");
                        if (soldOverSeaJsonObject != null) {
                            String soldOverseaDesc = soldOverSeaJsonObject.optString("soldOverseaDesc");
                            String soldOverseaText = soldOverSeaJsonObject.optString("soldOverseaText");
                            // Built only when both desc and text are non-empty, with serviceType
                            // 1.
                            if (!TextUtils.isEmpty(soldOverseaDesc) && !TextUtils.isEmpty(soldOverseaText)) {
                                overseaSoldService = new ProductDetailService();
                                overseaSoldService.name = soldOverSeaJsonObject.optString("soldOverseaDesc");
                                overseaSoldService.subName = soldOverSeaJsonObject.optString("soldOverseaText");
                                overseaSoldService.imgUrl = soldOverSeaJsonObject.optString("soldOverseaIcon");
                                overseaSoldService.serviceType = 1;
                                overseaSoldService.isUseWarningIcon = false;
                            }
                        }
                    }
                }
            }
            //专享价
            getSpicalData(skuDyinfoJsonObject);
            //秒杀
            getMiaoShaData(skuDyinfoJsonObject);

            reasonTips = skuDyinfoJsonObject.optString("reasonTips");
            showfollow = skuDyinfoJsonObject.optBoolean("showfollow");
            isfollow = skuDyinfoJsonObject.optBoolean("isfollow");
            //促销信息
            if (!skuDyinfoJsonObject.isNull("promotion")) {
                JDJSONObject json = skuDyinfoJsonObject.optJSONObject("promotion");
                if (json != null) {
                    proInfo = json.optString("proInfo");
                    proTitle = json.optString("proTitle");
                    JDJSONArray array = json.optJSONArray("proFlagList");
                    mProTextInfo = toProList(array);
                }
            }

            if (!skuDyinfoJsonObject.isNull("stockInfo")) {
                JDJSONObject json = skuDyinfoJsonObject.optJSONObject("stockInfo");
                if (json != null)
                    stock = json.optString("stock");
            }

            // sonSkuStockInfo is replaced only when an object is present; handleO2ODetailStyle
            // later reads its keys.
            if (!skuDyinfoJsonObject.isNull("sonSkuStockInfo")) {
                JDJSONObject sonSkuStockInfoJson = skuDyinfoJsonObject.optJSONObject("sonSkuStockInfo");
                if (sonSkuStockInfoJson != null) {
                    sonSkuStockInfo = jsonToMap(sonSkuStockInfoJson, PDSonSkuStockInfo.class);
                }
            }

            isOldAddress = formatBoolean(skuDyinfoJsonObject.optBoolean("isOldAddress"));
            stockNotice = formatBoolean(skuDyinfoJsonObject.optBoolean("stockNotice"));
            //是否能加购
            String result = skuDyinfoJsonObject.optString("cartFlag");
            // The cart is enabled only when the string value is exactly "true".
            cartFlag = !TextUtils.isEmpty(result) && "true".equals(result);
            // 是否已经下架
            offShelf = skuDyinfoJsonObject.optBoolean("offShelf", false);
            isStore = formatBoolean(skuDyinfoJsonObject.optBoolean("isStore"));

            if (!skuDyinfoJsonObject.isNull("special")) {
                special = formatBoolean(skuDyinfoJsonObject.optBoolean("special"));
            }
            areaSkuId = skuDyinfoJsonObject.optString("areaSkuId");
            //与当前sku相同时置空
            if (!TextUtils.isEmpty(areaSkuId) && areaSkuId.equals(skuId)) {
                // An areaSkuId equal to the current sku is blanked, so only a different sku
                // remains.
                areaSkuId = "";
            }

            areaResonTips = skuDyinfoJsonObject.optString("areaReasonTips");

            JDJSONObject jsonBar = skuDyinfoJsonObject.optJSONObject("whiteBarInfo");
            if (jsonBar != null) {
                // whiteBarInfo keeps its previous value when the block is absent.
                whiteBarInfo = (WhiteBarInfo) jsonBar.toJavaObject(WhiteBarInfo.class);
            }
            // The coupon map is converted to a list through PDTracker, and couponInfo is null when
            // the key is absent.
            if (!skuDyinfoJsonObject.isNull("couponInfo")) {
                PDCouponMapEntity tmpCouponMapEntity = JsonUtils.parseJsonObject(skuDyinfoJsonObject,
                        "couponInfo", PDCouponMapEntity.class);
                couponInfo = PDTracker.toCouponList(tmpCouponMapEntity);
            } else {
                couponInfo = null;
            }
        }

        /**
         * A null filter or a filter without buttons counts as empty.
         */
        private boolean pdStyleFilterIsEmpty(PDStyleFilterEntity pdStyleFilterEntity) {

            if (pdStyleFilterEntity == null) {
                return true;
            }

            return pdStyleFilterEntity.buttons == null || pdStyleFilterEntity.buttons.isEmpty();
        }

        /**
         * A null property or a property without skus counts as empty.
         */
        private boolean pdStylePropertyEmpty(PDStylePropertyEntity tmpStylePropertyEntity) {

            if (tmpStylePropertyEntity == null) {
                return true;
            }

            return tmpStylePropertyEntity.skuList == null || tmpStylePropertyEntity.skuList.isEmpty();
        }

        /**
         * Placeholder used by the field initializer before any payload is parsed.
         */
        public BasicInfo() {
        }
    }

    /**
     * Presale data; every field except isYuShou is read only when isYuShou is true.
     */
    public class YuShouInfo {
        public static final int LADDER_TYPE_1 = 1;//一阶梯预售
        public static final int LADDER_TYPE_3 = 2;//三阶梯预售
        public static final int STATE_1 = 1;
        public static final int STATE_2 = 2;
        public static final int STATE_3 = 3;
        public static final int STATE_4 = 4;
        public static final int STATE_5 = 5;
        public static final int TYPE_END = 2;
        public static final int TYPE_NOT_START = 0;
        public static final int TYPE_START = 1;
        public boolean isYuShou;
        public String yushouStepType;
        public String yuShouDeposit;
        public String yuShouText;
        public String mergedBuyText;
        public String mergedLogoText;
        public boolean isMergedBuy;
        public String tailMoney;
        public String yuShouPrice;
        public String yuShouNumOfPeople;  //预售人数
        public int yuShouladder;
        public int yuShouType;
        public int yuShounowStage;
        public long countdownNumMills;
        public String expectedDeliveryDate;  //预计发货时间
        public String tailMoneyStartTime;
        public String tailMoneyEndTime;
        public String[] yushouRule;
        public int[] yushou3LadderCount; //阶梯预售对应的数量
        public String[] yushou3LadderPrice; //阶梯预售对应的价格

        YuShouInfo() {
        }

        /**
         * yushouStepType "1" marks a full-price presale.
         */
        public boolean isFullPriceYuShou() {
            return TextUtils.equals("1", yushouStepType);
        }

        YuShouInfo(JDJSONObject jsonObject) {
            if (jsonObject != null) {

                try {
                    isYuShou = jsonObject.optBoolean("isYuShou");

                    if (isYuShou) {
                        yushouStepType = jsonObject.optString("yushouStepType");
                        yuShouDeposit = jsonObject.optString("yuShouDeposit");
                        yuShouText = jsonObject.optString("yuShouText");
                        mergedBuyText = jsonObject.optString("mergedBuyText");
                        mergedLogoText = jsonObject.optString("mergedLogoText");
                        isMergedBuy = jsonObject.optBoolean("isMergedBuy");
                        tailMoney = jsonObject.optString("tailMoney");
                        yuShouPrice = jsonObject.optString("yuShouPrice");
                        yuShouNumOfPeople = jsonObject.optString("yuShouNumOfPeople");
                        yuShouladder = formatInteger(jsonObject.optInt("yuShouladder"));
                        yuShouType = formatInteger(jsonObject.optInt("yuShouType"));
                        yuShounowStage = formatInteger(jsonObject.optInt("yuShounowStage"));
                        countdownNumMills = formatLong(jsonObject.optLong("countdownNumMills"));

                        expectedDeliveryDate = jsonObject.optString("expectedDeliveryDate");
                        tailMoneyStartTime = jsonObject.optString("tailMoneyStartTime");
                        tailMoneyEndTime = jsonObject.optString("tailMoneyEndTime");
                        // yushouRule stays null for a missing or empty array.
                        JDJSONArray rule = jsonObject.optJSONArray("yushouRule");
                        if (rule != null && rule.size() > 0) {
                            yushouRule = new String[rule.size()];
                            for (int i = 0, len = rule.size(); i < len; i++) {
                                yushouRule[i] = rule.optString(i);
                                Log.i(TAG, "yushouRule " + i + "= " + yushouRule[i]);
                            }
                        }

                        try {
                            JDJSONArray ladderArray = jsonObject.optJSONArray("yuShou3LadderData");
                            // The ladder counts and prices are filled only when yuShou3LadderData
                            // has exactly three entries; a non-object entry leaves count 0 and
                            // price null at that index.
                            if (ladderArray != null && ladderArray.size() == 3) {
                                yushou3LadderCount = new int[3];
                                yushou3LadderPrice = new String[3];
                                for (int j = 0; j < 3; j++) {
                                    JDJSONObject jsonObject1 = ladderArray.optJSONObject(j);
                                    if (jsonObject1 != null) {
                                        yushou3LadderCount[j] = jsonObject1.optInt("c");
                                        yushou3LadderPrice[j] = jsonObject1.optString("m");
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                isYuShou = false;
            }
        }
    }

    /**
     * 预约信息
     */
    public static class YuYueInfo {
        /**
         * 预约活动类型
         */
        public static final int BEGINGTOORDER = 2;
        public static final int BEGINTOBUY = 4;
        public static final int ENDBUY = 5;
        public static final int WAITINGTOBUY = 3;
        public static final int WAITINGTOORDER = 1;

        /**
         * 是否预约
         */
        public boolean isYuYue = false;

        /**
         * yuyueType defaults to 5, the ENDBUY value, and the four times default to -1 until a
         * reservation payload is read.
         */
        public int yuyueType = 5;

        //预约开始时间
        public long yuYueStartTime = -1L;
        //预约结束时间
        public long yuYueEndTime = -1L;
        //抢购开始时间
        public long buyStartTime = -1L;
        //抢购结束时间
        public long buyEndTime = -1L;

        public boolean isbuyTime;

        public long startTime;

        /**
         * 预约人数
         */
        public int yuyueNum;

        /**
         * 预约文案
         */
        public String yuyueTip;

        public String yuyueShowCode;

        public String yuyueBuyTime;

        public String buyTimeLabel;
        /**
         * 预约规则文案
         */
        public String[] yuyueRule;

        public String yuyueState;

        //是否启用新样式
        public boolean isNewFloor = false;

        /**
         * Static nested class, so it can be built without an entity; the other fields are read
         * only when isYuYue is true.
         */
        public YuYueInfo(JDJSONObject jsonObject) {
            if (jsonObject == null) {
                isYuYue = false;
            } else {
                isYuYue = formatBoolean(jsonObject.optBoolean("isYuYue"));
                if (isYuYue) {
                    isbuyTime = formatBoolean(jsonObject.optBoolean("isbuyTime"));
                    yuYueStartTime = formatLong(jsonObject.optLong("yuYueStartTime"));
                    yuYueEndTime = formatLong(jsonObject.optLong("yuYueEndTime"));
                    buyStartTime = formatLong(jsonObject.optLong("buyStartTime"));
                    buyEndTime = formatLong(jsonObject.optLong("buyEndTime"));
                    startTime = formatLong(jsonObject.optLong("startTime"));
                    yuyueType = formatInteger(jsonObject.optInt("yuyueType"));
                    yuyueNum = formatInteger(jsonObject.optInt("yuyueNum"));
                    yuyueTip = jsonObject.optString("yuyueText");
                    yuyueShowCode = jsonObject.optString("yuyueShowCode");
                    yuyueBuyTime = jsonObject.optString("buyTime");
                    buyTimeLabel = jsonObject.optString("buyTimeLabel");

                    JDJSONArray arry = jsonObject.optJSONArray("yuyueRuleText");
                    if (arry != null && arry.size() > 0) {
                        yuyueRule = new String[arry.size()];
                        for (int i = 0, len = arry.size(); i < len; i++) {
                            yuyueRule[i] = arry.optString(i);
                            Log.i(TAG, "yuyueRule " + i + "= " + yuyueRule[i]);
                        }
                    }
                    yuyueState = jsonObject.optString("yuyueState");

                    //判断是否开启新样式
                    int yuyueFloorAb = jsonObject.optInt("yuyueFloorAb");
                    // isNewFloor is set only for yuyueFloorAb 1.
                    isNewFloor = yuyueFloorAb == 1;
                }
            }
        }

    }

    /**
     * Text, icon and font colour of one white-bar tip, built in parseSkuDetail4BasicInfo.
     */
    public static class WarmTips {
        public String color;
        public String imageUrl;
        public String tips;
    }

    /**
     * One promotion flag built by toProList from its text and type.
     */
    public static class ProTextInfo {
        public String proText;
        public String type;
    }
}
