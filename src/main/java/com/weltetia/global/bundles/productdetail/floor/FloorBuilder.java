/*
 * Assembles the ordered list of floors (sections) of a product detail screen from a
 * ProductDetailEntity and its floor template, and hands the visible ones to a
 * FloorRecycleViewAdapter. Most builders go through buildFloor, which reuses or appends a
 * FloorEntity in the shared mFloors list; the builder then sets the floor's visibility and data
 * from fields of mProduct. buildAllFloor walks the template in order, inserting divider floors and
 * dispatching on floor type. updateFloorCardStatus then marks card corners, and build() drops
 * hidden floors and collapses adjacent dividers before showFloors passes the result on. Several
 * builders call notifyFloorChange, which rebuilds the visible list, refreshes the adapter and
 * stores evaluate, web-detail and recommend positions in EventBusHolder under the product's manage
 * key.
 */
package com.weltetia.global.bundles.productdetail.floor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.PDSaleAttributesEntity;
import com.jd.lib.productdetail.core.entitys.PDShopHotEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.coupon.PdCouponEntity;
import com.jd.lib.productdetail.core.entitys.evoucher.PDEVoucherEntry;
import com.jd.lib.productdetail.core.entitys.installment.PDInstallmentEntity;
import com.jd.lib.productdetail.core.entitys.jdbean.JDBean;
import com.jd.lib.productdetail.core.entitys.o2o.O2oConfigInfo;
import com.jd.lib.productdetail.core.entitys.paycard.PayCardEntity;
import com.jd.lib.productdetail.core.entitys.promotion.PdPromotionEntry;
import com.jd.lib.productdetail.core.entitys.questionanswer.PDQuestionAnswerEntity;
import com.jd.lib.productdetail.core.entitys.ranklist.PDRankListEntity;
import com.jd.lib.productdetail.core.entitys.serviceIconList.PDServiceIconEntity;
import com.jd.lib.productdetail.core.entitys.sharebuy.ShareBuyInfo;
import com.jd.lib.productdetail.core.entitys.tags.PDTagsEntry;
import com.jd.lib.productdetail.core.entitys.temp.FloorTemplate;
import com.jd.lib.productdetail.core.entitys.temp.card.CardTemplate;
import com.jd.lib.productdetail.core.floor.FloorConstant;
import com.jd.lib.productdetail.core.floor.FloorRecycleViewAdapter;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.weltetia.corelib.utils.Log;
import com.weltetia.global.bundles.productdetail.ProductDetailUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Function: 商品详情 楼层Builder
 *
 */
public class FloorBuilder extends FloorConstants {
    private static final String TAG = "FloorBuilder";

    // 商品详情的总楼层
    private ArrayList<FloorEntity> mFloors = new ArrayList<>();
    private Context mContext;
    /**
     * Read by every builder, and many builders dereference it without a null check, so it must be
     * non-null before any floor is built.
     */
    public ProductDetailEntity mProduct;
    /**
     * May be null: showFloors and notifyFloorChange skip their adapter calls when it is, and
     * onDestroy sets it to null.
     */
    private FloorRecycleViewAdapter mAdapter;
    /**
     * Becomes true in onDestroy.
     */
    private boolean mIsDestroy = false;

    public FloorBuilder(Context context, ProductDetailEntity product, FloorRecycleViewAdapter adapter) {
        // Only stores the three collaborators; no floor exists until buildAllFloor or
        // buildSimpleFloor runs.
        mContext = context;
        mProduct = product;
        mAdapter = adapter;
    }

    private void add(FloorEntity entity) {
        // Appends with no duplicate check. buildLineFloor and buildFloorDivideFloor call it
        // directly, so divider floors can repeat, while other floors are deduplicated by
        // buildFloor.
        mFloors.add(entity);
    }

    /**
     * 构造楼层
     * type 类型
     * isAdd 是否需要在详情中显示
     */
    public FloorEntity buildFloor(int type, boolean isAdd) {
        // Same as the three-argument form with a null business value.
        return buildFloor(type, null, isAdd);
    }

    /**
     * 构造楼层
     * type 类型
     */
    public FloorEntity buildFloor(int type) {
        // Always yields a hidden floor, so the caller must call addToFloor itself for the floor to
        // appear.
        return buildFloor(type, null, false);
    }

    /**
     * 构造楼层
     * type     楼层类型
     * business 业务值
     */
    public FloorEntity buildFloor(int type, String business) {
        return buildFloor(type, business, false);
    }

    /**
     * 构造楼层，如果已经有了则使用，没有就创建并添加
     * type           楼层类型
     * business       业务值
     * isAddtoFloor   是否被显示
     */
    public FloorEntity buildFloor(int type, String business, boolean isAddtoFloor) {
        // The probe entity is compared through FloorEntity.equals by indexOf. A repeat call
        // therefore returns the stored floor, keeping its mData and list position, and only a
        // floor with no match is appended to the end of mFloors.
        FloorEntity entity = new FloorEntity(type, business);

        if(mFloors != null) {
            int index = mFloors.indexOf(entity);

            if(index != -1) {
                if(Log.D) Log.d(TAG, "index = " + index);
                entity = mFloors.get(index);
            } else {
                add(entity);
            }
        } else {
            add(entity);
        }

        // Visibility is overwritten on every call, even for a reused floor, so calling buildFloor
        // on a floor another builder had made visible hides it again; isShow is reset the same
        // way.
        entity.isAddToFloor = isAddtoFloor;
        entity.isShow = false;
        return entity;

    }

    /**
     * 列表是否非空
     */
    private boolean notEmptyList(List list) {
        // Null and empty lists both count as empty.
        return list != null && !list.isEmpty();
    }

    /**
     * 主体图:构建top图
     */
    public FloorEntity buildTopImage() {
        // Always visible; this and the name floor are the two floors that buildSimpleFloor keeps.
        return buildFloor(PD_TOP_IMAGE_FLOOR, true);
    }

    /**
     * 主体图:构建标题
     */
    public FloorEntity buildName() {
        return buildFloor(PD_NAME_FLOOR, true);
    }

    /**
     * 主体图:构建顶部视图
     */
    public FloorEntity buildTopView() {
            // Picks one code by priority. isPinGou gives 6 even when isYuShou is also set,
            // isYuShou gives 5, promoType "2" gives 2, and "1", "3" or "4" give 1. Any other
            // promoType, or a null mProduct, leaves -1. For example, a product with isYuShou set
            // and promoType "2" gets 5.
            int promo = -1;    // 默认为none
            if (mProduct != null) {
                if (mProduct.isPinGou()) {
                    promo = 6;
                } else if (mProduct.mYuShouInfo != null && mProduct.mYuShouInfo.isYuShou) {
                    promo = 5;
                } else if ("2".equals(mProduct.promoType)) {
                    promo = 2;
                } else if ("1".equals(mProduct.promoType) || "3".equals(mProduct.promoType)
                        || "4".equals(mProduct.promoType)) {
                    promo = 1;
                }
            }

            FloorEntity entity = buildFloor(PD_TOP_FLOOR, true);
            if (promo != -1) {
                // The chosen code becomes the floor's data.
                entity.mData = promo;
            } else {
                // The floor was added by buildFloor(PD_TOP_FLOOR, true) and is hidden again when no promo
                // applies.
                entity.isAddToFloor = false;
            }

        return entity;
    }

    /**
     * 主体图:构建支付
     */
    private FloorEntity buildPayment() {
        // Returns null without touching mFloors when the template lacks this type, so the template
        // loop adds nothing for it.
        if (!existFloorByType(PD_PAYMENT_FLOOR)) {
            return null;
        }
        FloorEntity entity = buildFloor(PD_PAYMENT_FLOOR, false);
        PayCardEntity payCard = mProduct.payCard;

        // Needs a non-null pay card that reports cards. O2O products never show this floor.
        boolean isAddPay = payCard != null && payCard.hasPayCards();
        /*O2O商品卡坑隐藏*/
        if (isAddPay && mProduct.isO2OProduct()) {
            isAddPay = false;
        }
        if (isAddPay) {
            entity.mData = mProduct.payCard;
            // Until this line the floor stays hidden, because buildFloor was told false.
            entity.addToFloor();
        }
        return entity;
    }

    /**
     * 主体图:构建我要反馈
     */
    private FloorEntity buildPriceFeedback() {
        if (!existFloorByType(PD_PRICE_FEEDBACK_FLOOR)) {
            return null;
        }
        // Only applies the template check and leaves the floor hidden; the public overload makes
        // it visible.
        FloorEntity entity = buildFloor(PD_PRICE_FEEDBACK_FLOOR, false);
        return entity;
    }

    /**
     * 构建我要反馈并显示
     */
    public FloorEntity buildPriceFeedback(boolean flag, String text) {
        // Goes through the template check of the private overload, so it returns null and builds
        // nothing when the template excludes this floor.
        FloorEntity entity = buildPriceFeedback();
        if (entity != null) {
            entity.addToFloor();
            // The Boolean flag and the text travel together as the floor's data.
            entity.mData = new Pair<>(flag, text);
            entity.isShow = false;
        }
        return entity;
    }

    /**
     * 构建pull to detail
     */
    private FloorEntity buildPullUp() {
        // Always visible when built.
        return buildFloor(PD_PULLUP_SHOWDETAIL_FLOOR, true);
    }

    /**
     * 详情底部留白楼层
     */
    private FloorEntity buildDetailBottomSpaceFloor() {
        // Always made visible, through addToFloor rather than through the buildFloor flag.
        FloorEntity entity = buildFloor(PD_INFORMATION_BOTTOM_SPACE_FLOOR, false);
        entity.addToFloor();
        return entity;
    }

    /**
     * 服务:构建服务保障
     */
    private FloorEntity buildServerWeight() {
        FloorEntity entity = buildFloor(PD_SERVICE_WEIGHT_FLOOR, false);
        ProductDetailEntity.ServicesLists.ServiceList data = mProduct.mWeightInfo;
        // Both content and title must be non-empty. A null mWeightInfo keeps the floor hidden.
        boolean isAdd = data != null && !TextUtils.isEmpty(data.content) && !TextUtils.isEmpty(data.title);
        if (isAdd) {
            entity.addToFloor();
        }
        return entity;
    }

    /**
     * 服务:构建服务图标列表
     */
    private FloorEntity buildServerIconList() {
        FloorEntity entity = buildFloor(PD_SERVICE_ICON_LIST_FLOOR, false);
        boolean isStrongGuaranteeDot = false;
        // getServiceIconList is called on mProduct before the mProduct null check below, so
        // mProduct must already be non-null here.
        List<PDServiceIconEntity> data = mProduct.getServiceIconList();
        if (data != null && !data.isEmpty()) {
            if(mProduct != null && mProduct.mBasicInfo != null && mProduct.mBasicInfo.showStrongGuaranteeFloor) {
                isStrongGuaranteeDot = true;
            }

            if (isStrongGuaranteeDot) {
                ProductDetailUtils.hasStrongGuarantee(data);
            }

            if (!data.isEmpty()) {
                // The icon list becomes the floor's data only when it still has entries at this
                // point.
                entity.mData = data;
                entity.addToFloor();
            }
        }
        return entity;
    }

    /**
     * 地址
     */
    private FloorEntity buildAddress() {
        // Visible for every product except those with isEVoucher set.
        return buildFloor(PD_SERVICE_ADDRESS_FLOOR, !mProduct.isEVoucher);
    }

    /**
     * 商品详情精彩看点
     */
    public FloorEntity buildDetailAd() {
        FloorEntity entity = buildFloor(PD_INFORMATION_AD_FLOOR, false);
        // Shown only when basic info carries a non-empty adword.
        if (mProduct.mBasicInfo != null && !TextUtils.isEmpty(mProduct.mBasicInfo.adword)) {
            entity.addToFloor();
        }
        return entity;
    }

    /**
     * 商品详情价格
     */
    public FloorEntity buildDetailPrice() {
        FloorEntity entity = buildFloor(PD_INFORMATION_PRICE_FLOOR, false);
        // 是预售，则不添加商详价格楼层
        if (!mProduct.mYuShouInfo.isYuShou) {
            entity.addToFloor();
        }
        return entity;
    }

    /**
     * 商品详情预售信息
     */
    public FloorEntity buildDetailYuShow() {
        FloorEntity entity = buildFloor(PD_INFORMATION_YUSHOU_FLOOR, false);
        // Shown only when isYuShou is set and isFullPriceYuShou is false; the mYuShouInfo object
        // becomes the data.
        if (mProduct.mYuShouInfo != null && mProduct.mYuShouInfo.isYuShou
                && !mProduct.mYuShouInfo.isFullPriceYuShou()) {
            entity.mData = mProduct.mYuShouInfo;
            entity.addToFloor();
        }
        return entity;
    }

    /**
     * PROPERTY  构建属性
     */
    public FloorEntity buildAttribute() {
        // Returns null when the template excludes the attribute floor.
        if (! existFloorByType(PD_ATTRIBUTE_FLOOR)) {
            return null;
        }

        FloorEntity entity = buildFloor(PD_ATTRIBUTE_FLOOR, false);
        if (mProduct != null) {
            List<PDSaleAttributesEntity> saleAttributes = mProduct.saleAttributes;
            if (saleAttributes != null && saleAttributes.size() > 0) {
                entity.mData = mProduct.saleAttributes;
                entity.addToFloor();
                // Pushes the current visible list to the adapter at once. Inside the template
                // loop, that list holds only the floors built so far.
                notifyFloorChange(entity, true);
            }
        }
        return entity;
    }

    /**
     * 角标
     */
    public FloorEntity buildTags() {
        // mProduct is read here without a null check.
        List<PDTagsEntry> tags = mProduct.promotionTags;
        // buildFloor(type) leaves this floor hidden. The tags are only attached as data, so the
        // floor appears only if some other caller marks it added.
        FloorEntity entity = buildFloor(PD_TAGS_FLOOR);
        if (tags != null && !tags.isEmpty()) {
            entity.mData = tags;
        }

        return entity;
    }

    /**
     * 电子卡券
     */
    private FloorEntity buildEVoucher() {
        if (!existFloorByType(PD_EVOUCHER_FLOOR)) {
            return null;
        }
        FloorEntity entity = buildFloor(PD_EVOUCHER_FLOOR, false);
        // Needs both isEVoucher and a non-null mEVoucherEntry. The entry becomes the data, and the
        // adapter is notified right away.
        if (mProduct != null && mProduct.isEVoucher) {
            PDEVoucherEntry eVoucherEntry = mProduct.mEVoucherEntry;
            if (eVoucherEntry != null) {
                entity.mData = eVoucherEntry;
                entity.addToFloor();
                notifyFloorChange(entity, true);
            }
        }
        return entity;
    }

    /**
     * 套装
     */
    private FloorEntity buildPacks() {
        if (!existFloorByType(PD_PACKS_FLOOR)) {
            return null;
        }
        FloorEntity entity = buildFloor(PD_PACKS_FLOOR, false);
        if (mProduct != null) {
            PdPromotionEntry promotionEntry = mProduct.mPdPromotionEntry;
            // suitEntry is checked for null before hasSuit decides. The suit entry becomes the
            // data.
            if (promotionEntry != null && promotionEntry.suitEntry != null && promotionEntry.hasSuit()) {
                entity.mData = mProduct.mPdPromotionEntry.suitEntry;
                entity.addToFloor();
                notifyFloorChange(entity, true);
            }
        }

        return entity;
    }

    /**
     * 推荐：猜你喜欢、排行或搭配，有任一列表时显示
     */
    private FloorEntity buildRecommend() {
        FloorEntity entity = buildFloor(PD_RECOMMEND_FLOOR, false);
        // Shown when any of recommendLikeList, recommendRankList or recommendAccaList is
        // non-empty. With all three null or empty, the floor stays hidden.
        if (mProduct != null && (notEmptyList(mProduct.recommendLikeList) || notEmptyList(mProduct.recommendRankList)
                || notEmptyList(mProduct.recommendAccaList))) {
            entity.addToFloor();
        }
        return entity;
    }

    /**
     * 覆盖楼层的类型内容和顺序
     *
     * @param isNeedNotify 设置是否需要通知
     */
    private void buildFloorByTemplate(boolean isNeedNotify) {
        // With notification on, the currently visible floors are captured by build() before
        // mFloors is cleared, so matching floors can be carried over below. Without it, every
        // floor is rebuilt from the product.
        ArrayList<FloorEntity> oldFloors = null;
        if (isNeedNotify) {
            oldFloors = build();
        }
        // Because the list is cleared first, each builder's buildFloor call appends a fresh entity
        // and mFloors ends up in template order. A type repeated in the template with the same
        // business value gets the first entity back and keeps its first position.
        mFloors.clear();
        // Without a template, mFloors stays empty and showFloors ignores the empty result, so the
        // adapter keeps its previous content.
        if (mProduct != null && mProduct.templateEntity != null && mProduct.templateEntity.hasTemplate()) {

            FloorEntity findFloor = null;

            // 为了控制分割线的始终只显示在一个类型的后置位置，过滤连续分割线
            boolean isLastItemDivide = false;
            for (FloorTemplate template : mProduct.templateEntity.templates) {
                // A template whose type has no entry in FLOOR_TYPE_CLASS is skipped entirely,
                // including its divider.
                if (template != null && FloorConstant.FLOOR_TYPE_CLASS.get(template.floorType) != null) {

                    if (Log.D) Log.d("buildFloorByTemplate", "type: " + template.floorType + " class: " + FloorConstant.FLOOR_TYPE_CLASS.get(template.floorType));

                    // Checks the last floor in mFloors, hidden or not, rather than the last
                    // visible one. While mFloors is still empty, the flag stays false.
                    if(mFloors != null && mFloors.size() > 0) {
                        FloorEntity tempFloor = mFloors.get(mFloors.size() - 1);
                        // Only the block divider type counts here. A line divider at the end does
                        // not stop another divider from being added, and build() collapses such
                        // runs later.
                        isLastItemDivide = tempFloor != null && tempFloor.floorType == PD_DIVIDER_BLOCK_FLOOR; // 最后一个元素是分割线
                    }

                    //添加分割线
                    if(!TextUtils.isEmpty(template.divideLine)
                            && !template.divideLine.equals("empty")
                            && !isLastItemDivide) {
                        // The divider is placed before the template's own floor. A divideLine of
                        // "empty" or an empty string means no divider, and buildDiliverLine drops
                        // ids that map to type 0.
                        buildDiliverLine(template.divideLine);
                    }

                    FloorEntity entity = null;
                    if (isNeedNotify && oldFloors != null) {
                        // findEntity removes the match from oldFloors, so two templates cannot
                        // both reuse the same old floor.
                        findFloor = findEntity(template, oldFloors);
                        boolean itemUnChangable = findFloor != null
                                && FloorConstant.FLOOR_TYPE_NOT_CHANGE_BY_ADDRESS.contains(template.floorType);
                        // Types listed in FLOOR_TYPE_NOT_CHANGE_BY_ADDRESS keep their old entity,
                        // data and visibility. Only the template reference is refreshed, and the
                        // builder switch is skipped.
                        if (itemUnChangable) {
                            findFloor.mFloorTemplate = template;
                            // Added directly rather than through buildFloor, so its isAddToFloor
                            // and isShow are not reset.
                            mFloors.add(findFloor);
                            continue;
                        }
                    }

                    // Each builder appends or reuses its floor in mFloors and sets its visibility.
                    // Builders guarded by existFloorByType may return null and add nothing, and a
                    // type with no case here adds nothing except a possible divider.
                    switch (template.floorType) {
                        case PD_TOP_IMAGE_FLOOR:
                            entity = buildTopImage();
                            break;
                        case PD_NAME_FLOOR:
                            entity = buildName();
                            break;
                        case PD_TOP_FLOOR:
                            entity = buildTopView();
                            break;
                        case PD_COMMENT_FLOOR:
                            entity = buildCommentView();
                            break;
                        case PD_PROMOTION_FLOOR:
                            entity = buildPromotion();
                            break;
                        case PD_COUPON_FLOOR:
                            entity = buildCoupon(false);
                            break;
                        case PD_SERVICE_ADDRESS_FLOOR:
                            entity = buildAddress();
                            break;
                        case PD_SHOPIM_FLOOR:
                            entity = buildShopIm(null);
                            break;
                        case PD_STAR_FLOOR:
                            entity = buildStar();
                            break;
                        case PD_JD_BEAN_FLOOR:
                            entity = buildJBean();
                            break;
                        case PD_INSTALLMENT_FLOOR:
                            entity = buildInstallment();
                            break;
                        case PD_PAYMENT_FLOOR:
                            entity = buildPayment();
                            break;
                        case PD_SERVICE_STOCK_FLOOR:
                            entity = buildServerStock();
                            break;
                        case PD_PRICE_FEEDBACK_FLOOR:
                            entity = buildPriceFeedback();
                            break;
                        case PD_DELIVERY_TIME_FLOOR:
                            entity = buildDeliveryTime();
                            break;
                        case PD_INFORMATION_AD_FLOOR:
                            entity = buildDetailAd();
                            break;
                        case PD_INFORMATION_PRICE_FLOOR:
                            entity = buildDetailPrice();
                            break;
                        case PD_STYLE_INPUT_FLOOR:
                            // The inverse of isNeedNotify is passed on, and buildStyleInput stores
                            // it as the floor's data.
                            entity = buildStyleInput(!isNeedNotify);
                            break;
                        case PD_INFORMATION_YUSHOU_FLOOR:
                            entity = buildDetailYuShow();
                            break;
                        case PD_QUESTION_ANSWER_FLOOR:
                            entity = buildQuestionAnswer(null);
                            break;
                        case PD_CLOTHES_STYLE_FLOOR:
                            entity = buildClothesStyle();
                            break;
                        case PD_GROUP_RULE_FLOOR:
                            entity = buildGroupRule();
                            break;
                        case PD_GROUP_JOIN_FLOOR:
                            entity = buildGroupJoin();
                            break;
                        case PD_TAGS_FLOOR:
                            entity = buildTags();
                            break;
                        case PD_EVOUCHER_FLOOR:
                            entity = buildEVoucher();
                            break;
                        case PD_SERVICE_LOGISTICS_FLOOR:
                            entity = buildLogistics();
                            break;
                        case PD_ATTRIBUTE_FLOOR:
                            entity = buildAttribute();
                            break;
                        case PD_WEB_DETAIL_FLOOR:
                            entity = buildWebDetail(false);
                            break;
                        case PD_DIVIDER_LINE_FLOOR:
                            entity = buildFloorDivideFloor();
                            break;
                        case PD_SERVICE_ICON_LIST_FLOOR:
                            entity = buildServerIconList();
                            break;
                        case PD_STRONG_SERVICE_FLOOR:
                            entity = buildStrongServer();
                            break;
                        case PD_RANK_LIST_FLOOR:
                            entity = buildRankList();
                            break;
                        case PD_PACKS_FLOOR:
                            entity = buildPacks();
                            break;
                        case PD_RECOMMEND_FLOOR:
                            entity = buildRecommend();
                            break;
                    }
                    // Each built floor records its template, which getLocationPosition and
                    // getTempIdWithPosition read later.
                    if (entity != null) {
                        entity.mFloorTemplate = template;
                        if (findFloor != null) {
                            // Exposure flags are copied from a matched old floor, so a rebuilt
                            // floor does not lose them when its entity is replaced.
                            entity.isExpo = findFloor.isExpo;
                            entity.isExpo2 = findFloor.isExpo2;
                            entity.expoFlag = findFloor.expoFlag;
                        }
                    }
                }
            }
        }


        // Corner marks are computed over the whole mFloors list, hidden floors included, before
        // the visible list is built.
        updateFloorCardStatus();

        showFloors(build());
    }

    private FloorEntity findEntity(FloorTemplate template, ArrayList<FloorEntity> oldFloors) {
        // Linear scan using FloorEntity.isMe. The index is tracked so the first match can be
        // removed from oldFloors, which changes the caller's list.
        int index = 0;
        FloorEntity matchEntity = null;
        for (FloorEntity entity : oldFloors) {
            if (entity.isMe(template)) {
                matchEntity = entity;
                break;
            }
            index++;
        }
        if (matchEntity != null) {
            oldFloors.remove(index);
        }
        return matchEntity;
    }

    /**
     * 组装楼层模板数据
     */
    public void buildAllFloor() {
        // Does nothing when the product has no template. The rebuild runs without notification, so
        // no old floor is carried over.
        if (mProduct != null && mProduct.templateEntity != null && mProduct.templateEntity.hasTemplate()) {
            buildFloorByTemplate(false);
            return;
        }
    }

    /**
     * 只显示图片和名称
     */
    public void buildSimpleFloor() {
        // Discards every floor, so only the top image and name remain.
        mFloors.clear();

        buildTopImage();
        buildName();

        for (FloorEntity entity: mFloors) {
            // The showSimple flag is set on both floors built just above.
            entity.showSimple = true;
        }

        showFloors(build());
    }

    /**
     * 构造楼层分割线楼层
     */
    private FloorEntity buildLineFloor(int type) {
        // Bypasses buildFloor, so each call appends a new line floor even when one of the same
        // type already exists.
        FloorEntity dividerEntity = new FloorEntity(type);
        add(dividerEntity);
        dividerEntity.addToFloor();
        dividerEntity.isShow = false;
        return dividerEntity;
    }

    /**
     * 构造楼层分割线楼层
     */
    private FloorEntity buildFloorDivideFloor() {
        // Appends a new block divider every time; the flag and addToFloor both mark it visible.
        FloorEntity dividerEntity = new FloorEntity(PD_DIVIDER_BLOCK_FLOOR, null);

        add(dividerEntity);
        dividerEntity.isAddToFloor = true;
        dividerEntity.isShow = false;
        dividerEntity.addToFloor();
        return dividerEntity;
    }

    // 构造楼层间分割线
    private void buildDiliverLine(String type) {
        // A divider id that maps to floor type 0 adds nothing.
        int floorType = FloorConstant.getFloorTypeById(type);
        if(floorType != 0) {
            buildLineFloor(floorType);
        }
    }

    public ArrayList<FloorEntity> build() {
        // Keeps floors whose type is above 0 and that are added. Line floors are held in
        // lastValidData and emitted only just before the next data floor or at the end, so lines
        // before the first data floor never appear.
        ArrayList<FloorEntity> showFloors = new ArrayList<>();
        if (mFloors == null || mFloors.isEmpty()) {
            return showFloors;
        }

        FloorEntity lastValidData = null;

        for (FloorEntity floor: mFloors) {
            if (floor.floorType <= 0 || !floor.isAddToFloor) {
                continue;
            }

            //楼层分割线
            if(floor.isLine()) {
                if(lastValidData != null) {
                    if(!lastValidData.isLine() || lastValidData.floorType > floor.floorType) {
                        lastValidData = floor;
                    }
                }
                continue;
            }

            if(lastValidData != null && lastValidData.isLine()) {
                // The held line is emitted only now, ahead of the data floor, so at most one line
                // sits between two data floors.
                showFloors.add(lastValidData);
            }
            showFloors.add(floor);
            // Setting a data floor here ends any run of lines, so the next line is held again.
            lastValidData = floor;
        }
        // A line still held back after the last data floor is appended, so A, L, B gives A, L, B.
        if (lastValidData != null && lastValidData.isLine()) {
            showFloors.add(lastValidData);
        }
        return showFloors;
    }

    public void showFloors(ArrayList<FloorEntity> floorEntitys) {
        // Locks on this builder while handing the list over. A null or empty list is ignored, so
        // the adapter keeps what it last showed.
        synchronized (FloorBuilder.this) {
            if(floorEntitys == null || floorEntitys.isEmpty()) {
                return;
            }

            if (Log.D) {
                Log.d(TAG, "showFloors start -- = floorEntitys.size() " + floorEntitys.size());
            }

            if (mAdapter != null) {
                mAdapter.showData(floorEntitys);
            }
        }

    }

    /**
     * 通知更新楼层的显示
     */
    private void notifyFloorChange(FloorEntity entity, boolean isAdd) {
        // Rebuilds the visible list from mFloors. The adapter gets both the changed floor and the
        // full list, and the anchor positions are recomputed from that same list.
        ArrayList<FloorEntity> floorEntities = build();

        if (Log.D) {
            Log.d(TAG, "notifyFloorChange start -- isadd = " + isAdd + entity.floorType + " _ " + entity.floorBusiness);
        }

        if (mAdapter != null) {
            if (isAdd) {
                // Only additions announce the single floor; removals from hideFloor just refresh
                // the full list.
                mAdapter.showFloor(entity);
            }
            mAdapter.showData(floorEntities, false);
        }

        initFloorPosition(floorEntities);
    }

    /**
     * 促销楼层
     */
    private FloorEntity buildPromotion() {
        FloorEntity entity = buildFloor(PD_PROMOTION_FLOOR);
        // 会修改全局变量
        mProduct.giftPoolsList = null;
        mProduct.giftPoolIdsSelect = null;

        boolean hasPromotion = mProduct.hasPromotion();
        boolean hasWhiteBar = mProduct.hasWhiteBarInfo();
        boolean hasJBean = mProduct.hasJdBeans();

        // Shown when isYuShou is off and hasPromotion is true, or, regardless of isYuShou, when
        // hasWhiteBarInfo or hasJdBeans is true. mYuShouInfo must be non-null.
        if ((!mProduct.mYuShouInfo.isYuShou && hasPromotion) || hasWhiteBar
                || hasJBean) {
            entity.addToFloor();
        }
        return entity;
    }

    /**
     * Coupon[优惠券]
     */
    public FloorEntity buildCoupon(boolean isNeedNotify) {
        // couponInfo is read before the template check. The floor appears only with a non-empty
        // list.
        List<PdCouponEntity> couponlist = mProduct.couponInfo;
        if (!existFloorByType(PD_COUPON_FLOOR)){
            return null;
        }

        FloorEntity entity = buildFloor(PD_COUPON_FLOOR, false);

        // 有值才添加
        if (couponlist != null && !couponlist.isEmpty()) {
            entity.mData = couponlist;
            entity.addToFloor();
            // The template loop passes false here, so there the adapter is not notified and the
            // later showFloors call covers this floor.
            if (isNeedNotify) {
                notifyFloorChange(entity, true);
            }
        }

        return entity;
    }

    /**
     * 店铺楼层
     */
    public FloorEntity buildShopIm(PDShopHotEntity data) {
        if (!existFloorByType(PD_SHOPIM_FLOOR)) {
            return null;
        }
        FloorEntity entity = buildFloor(PD_SHOPIM_FLOOR, false);
        if (mProduct.mShopInfo != null) {
            // Shop info is required. O2O products without mO2oStoreInfo return the floor still
            // hidden and without notifying.
            boolean isHide = mProduct.isO2OProduct() && mProduct.mO2oStoreInfo == null;
            if (isHide) {
                return entity;
            }

            entity.addToFloor();
            notifyFloorChange(entity, true);
        }
        return entity;
    }

    /**
     * 商品评论
     */
    public FloorEntity buildCommentView() {
        // 模板中没有则不显示
        if (!existFloorByType(PD_COMMENT_FLOOR)) {
            return null;
        }

        FloorEntity entity = buildFloor(PD_COMMENT_FLOOR, false);

        if (mProduct.pdCommentInfo != null) {
            // An O2O product whose allCnt is 0 keeps the comment floor hidden. Otherwise the
            // comment info becomes data and the adapter is notified.
            boolean isHideNoComent = mProduct.isO2OProduct() && mProduct.pdCommentInfo.allCnt == 0;
            if (isHideNoComent) {
                return entity;
            }
            entity.mData = mProduct.pdCommentInfo;
            entity.addToFloor();
            notifyFloorChange(entity, true);
        }
        return entity;
    }


    /**
     * JBean
     */
    private FloorEntity buildJBean() {
        FloorEntity entity = buildFloor(PD_JD_BEAN_FLOOR, false);
        JDBean jDBean = mProduct.jdBeans;
        // Needs a non-null bean entry with non-empty title and msg.
        if (jDBean != null && !TextUtils.isEmpty(jDBean.title) && !TextUtils.isEmpty(jDBean.msg)) {
            entity.mData = jDBean;
            entity.addToFloor();
        }
        return entity;
    }

    /**
     * 是否需要显示分期付款
     */
    private FloorEntity buildInstallment() {
        FloorEntity entity = buildFloor(PD_INSTALLMENT_FLOOR, false);
        PDInstallmentEntity installment = mProduct.installment;
        // All four conditions must hold: an installment entry, non-empty text, non-empty
        // installmentDesc, and showInstallment set.
        if (installment != null && !TextUtils.isEmpty(installment.text) && !TextUtils.isEmpty(installment.installmentDesc) && mProduct.showInstallment) {
            entity.mData = installment;
            entity.addToFloor();
        }
        return entity;
    }

    /**
     * 商品参数
     */
    public FloorEntity buildWebDetail(boolean isNeedNotify) {
        // 模板中没有则不显示
        if (!existFloorByType(PD_WEB_DETAIL_FLOOR)) {
            return null;
        }

        // buildFloor(type) marks the floor hidden and addToFloor makes it visible at once, so this
        // floor is always shown when the template allows it.
        FloorEntity entity = buildFloor(PD_WEB_DETAIL_FLOOR);
        if (entity != null) {
            entity.addToFloor();
        }
        if(isNeedNotify) {
            notifyFloorChange(entity, true);
        }
        return entity;
    }

    /**
     * 商品问答
     */
    public FloorEntity buildQuestionAnswer(PDQuestionAnswerEntity qa) {
        // 模板中没有则不显示
        if (!existFloorByType(PD_QUESTION_ANSWER_FLOOR)) {
            return null;
        }

        FloorEntity entity = buildFloor(PD_QUESTION_ANSWER_FLOOR, false);
        // The template loop passes null, so there the floor stays hidden until a later call
        // supplies answers. O2O products may keep it hidden, as decided by isO2OHiddenQa.
        if (entity != null && qa != null && !isO2OHiddenQa()) {
            entity.mData = qa;
            entity.addToFloor();
            notifyFloorChange(entity, true);
        }
        return entity;
    }

    /**
     * O2O隐藏问答
     */
    private boolean isO2OHiddenQa() {
        boolean isHiddenQA = false;

        // Non-O2O products never hide the floor. O2O products hide it when mO2oConfigInfo is
        // missing or its isHiddenQa is set.
        if (mProduct != null && mProduct.isO2OProduct()) {
            O2oConfigInfo o2oInfo = mProduct.mO2oConfigInfo;
            isHiddenQA = o2oInfo == null || o2oInfo.isHiddenQa;
        }

        return isHiddenQA;
    }

    /**
     * 服贴
     */
    private FloorEntity buildServerStock() {
        // Visible for every product except those with isEVoucher set.
        return buildFloor(PD_SERVICE_STOCK_FLOOR, !mProduct.isEVoucher);
    }

    /**
     * 构造款式选择楼层
     */
    public FloorEntity buildStyleInput(boolean isNeedNotify) {
        // Starts visible through buildFloor, then is hidden again for virtual goods or when both
        // hideSelectedFloor and isNumHide are set. Only the visible case notifies the adapter.
        FloorEntity entity = buildFloor(PD_STYLE_INPUT_FLOOR, true);
        entity.mData = isNeedNotify;
        if (mProduct.isVirtualGoods() || (mProduct.hideSelectedFloor && mProduct.isNumHide)) {
            entity.isAddToFloor = false;
        } else {
            notifyFloorChange(entity, true);
        }

        return entity;
    }

    /**
     * 物流配送
     */
    private FloorEntity buildLogistics() {
        FloorEntity entity = buildFloor(PD_SERVICE_LOGISTICS_FLOOR, false);
        // Needs a non-empty addressServIconList on a product without isEVoucher. The list becomes
        // data even when the floor stays hidden.
        if (mProduct != null && mProduct.addressServIconList != null && mProduct.addressServIconList.size() > 0
                && !mProduct.isEVoucher) {
            entity.mData = mProduct.addressServIconList;
            boolean isAdd = true;
            // isAdd turns false at the first icon whose show and showHome are both true, and the
            // floor is added exactly in that case. With no such icon, the floor stays hidden.
            for (PDServiceIconEntity serviceIconEntity: mProduct.addressServIconList) {
                if (serviceIconEntity.show && serviceIconEntity.showHome) {
                    isAdd = false;
                    break;
                }
            }

            if (!isAdd) {
                entity.addToFloor();
            }
        }
        return entity;
    }


    /**
     * 拼团的提示信息
     */
    private FloorEntity buildGroupRule() {
        // 模板中没有则不显示
        if (!existFloorByType(PD_GROUP_RULE_FLOOR)) {
            return null;
        }

        FloorEntity entity = buildFloor(PD_GROUP_RULE_FLOOR, false);
        ShareBuyInfo shareBuyInfo = mProduct.shareBuyInfo;
        // shareBuyInfo is dereferenced for isPinGou products without a null check. Its playMethod
        // becomes the data.
        if (mProduct.isPinGou() && shareBuyInfo.playMethod != null) {
            entity.mData = shareBuyInfo.playMethod;
            entity.addToFloor();
        }
        return entity;
    }

    /**
     * 构造拼购的参团信息
     */
    private FloorEntity buildGroupJoin() {
        if (!existFloorByType(PD_GROUP_JOIN_FLOOR)) {
            return null;
        }
        FloorEntity entity = buildFloor(PD_GROUP_JOIN_FLOOR, false);

        // 获取拼团的楼层
        ShareBuyInfo shareBuyInfo = mProduct.shareBuyInfo;

        // Also dereferences shareBuyInfo without a null check when isPinGou is true. The floor
        // shows only with a non-empty recommendGroups list.
        if (mProduct.isPinGou() && notEmptyList(shareBuyInfo.recommendGroups)) {
            entity.mData = shareBuyInfo.recommendGroups;
            entity.addToFloor();
        }

        return entity;
    }

    /**
     * 尺寸选择(衣服)
     */
    private FloorEntity buildClothesStyle() {
        // 判定该楼层是否需要被显示
        if (!existFloorByType(PD_CLOTHES_STYLE_FLOOR)) {
            return null;
        }
        FloorEntity entity = buildFloor(PD_CLOTHES_STYLE_FLOOR, false);

        // Needs isCloth and a non-empty colorSize list in mStyleFilters.
        if (mProduct.isCloth && mProduct.mStyleFilters != null
                && mProduct.mStyleFilters.colorSize != null
                && !mProduct.mStyleFilters.colorSize.isEmpty()) {
            entity.addToFloor();
        }
        return entity;
    }

    /**
     * 构造发货时间的楼层
     */
    private FloorEntity buildDeliveryTime() {
        if (!existFloorByType(PD_DELIVERY_TIME_FLOOR)) {
            return null;
        }
        FloorEntity entity = buildFloor(PD_DELIVERY_TIME_FLOOR, false);

        // Shown when selfShowBanner has a non-empty imageUrl; the banner becomes the data.
        if (mProduct.selfShowBanner != null && !TextUtils.isEmpty(mProduct.selfShowBanner.imageUrl)) {
            entity.mData = mProduct.selfShowBanner;
            entity.addToFloor();
        }
        return entity;
    }

    /**
     * 构造排行榜的楼层
     */
    private FloorEntity buildRankList() {
        FloorEntity entity = buildFloor(PD_RANK_LIST_FLOOR, false);

        // Read before the mProduct null check on the next line, so mProduct must already be
        // non-null. Both rankContent and rankTypeName must be non-empty.
        PDRankListEntity rankListEntity = mProduct.mRankListEntity;

        boolean isRank = mProduct != null && rankListEntity != null && !TextUtils.isEmpty(rankListEntity.rankContent) && !TextUtils.isEmpty(rankListEntity.rankTypeName);
        if (isRank) {
            entity.mData = rankListEntity;
            entity.addToFloor();
        }

        return entity;
    }

    /**
     * 构造强保障楼层
     */
    private FloorEntity buildStrongServer() {
        FloorEntity entity = buildFloor(PD_STRONG_SERVICE_FLOOR, false);
        // The floor needs the showStrongGuaranteeFloor flag, a non-empty mightyServIconList, and
        // hasStrongGuarantee returning true for that list.
        boolean isStrongGuaranteeDot = mProduct != null && mProduct.mBasicInfo != null && mProduct.mBasicInfo.showStrongGuaranteeFloor;
        List<PDServiceIconEntity> data = mProduct.mightyServIconList;
        if(isStrongGuaranteeDot
                && data != null && !data.isEmpty()
                && ProductDetailUtils.hasStrongGuarantee(data)) {
            entity.mData = data;
            entity.addToFloor();
        }
        return entity;
    }

    /**
     * 构造明星楼层
     */
    public FloorEntity buildStar() {
        boolean isExist = existFloorByType(PD_STAR_FLOOR);
        if (!isExist) {
            return null;
        }

        boolean isStrongGuaranteeDot = mProduct != null && mProduct.mBasicInfo != null && mProduct.mBasicInfo.showStrongGuaranteeFloor;

        FloorEntity entity = buildFloor(PD_STAR_FLOOR);
        if (entity != null) {
            // The comment info is attached as data even when it is null.
            entity.mData = mProduct.pdCommentInfo;
            // 按服务楼层的规则显示
            boolean isShowDot = !isStrongGuaranteeDot && mProduct.isFreeShipping;

            // 显示评论坑位条件
            //好评率的显示规则：总评分在8到10分之间，且后端标记显示，则显示
            boolean isComentDotAdd;
            if (mProduct.pdCommentInfo == null) {
                isComentDotAdd = false;
            } else {
                // A level of 9 with overallScoreShow "true" adds the floor. A level of 7 adds it
                // only when isFreeShipping is set and showStrongGuaranteeFloor is off.
                int overallScoreLevel = mProduct.pdCommentInfo.overallScoreLevel;
                isComentDotAdd = (overallScoreLevel >= 8 && overallScoreLevel <= 10)
                        && "true".equals(mProduct.pdCommentInfo.overallScoreShow);
            }

            boolean isShowDivider = isComentDotAdd || isShowDot;
            if (isShowDivider) {
                entity.addToFloor();
                notifyFloorChange(entity, true);
            }
        }
        return entity;
    }

    /**
     * 根据模板数据和楼层的显示逻辑处理首尾楼层显示问题
     * 保存楼层数据的mFloors中，只将需要隐藏的楼层标志设置为false
     */
    public void updateFloorCardStatus() {
        // Each card template names a start and an end floor id. Floors are walked in order, and
        // for each template in turn the first visible floor from the start onward gets
        // showTopCorner, while the last visible floor up to the end gets showBottomCorner.
        if (mProduct == null || mProduct == null || mProduct.cardTemplateEntity == null ||
                !mProduct.cardTemplateEntity.hasTemplate()) {
            return;
        }

        // 0: 还未找到开始楼，-1: 没有设置开始楼，其他: 开始楼的类型
        int startTempId = 0;
        int endTempId;
        // 已经到达开始楼层类型，但该楼层未显示
        boolean isFoundStart = false;
        boolean isFoundEnd = false;
        // Templates are consumed one at a time. A template finishes when isFoundEnd is set, and
        // the next template starts matching from the following floor.
        Iterator<CardTemplate> iterator =  mProduct.cardTemplateEntity.templates.iterator();
        CardTemplate cardTemplate =  iterator.next();
        FloorEntity tempFloor = null;
        for (int i = 0; i < mFloors.size(); i++) {
            FloorEntity floorEntity = mFloors.get(i);
            if (floorEntity == null) {
                continue;
            }

            // 之前设置过圆角的楼层，将isShow变为false
            if (floorEntity.showTopCorner || floorEntity.showBottomCorner) {
                // Corner flags from an earlier pass are cleared here, and those floors get isShow
                // reset, so corners are recomputed for every floor the loop reaches.
                floorEntity.isShow = false;
            }

            floorEntity.showTopCorner = false;
            floorEntity.showBottomCorner = false;

            if (isFoundEnd) {
                isFoundStart = false;
                isFoundEnd = false;
                startTempId = 0;
                // When the templates run out, the method returns; floors after this one are not
                // visited and keep whatever corner flags they had.
                if (iterator.hasNext()) {
                    cardTemplate = iterator.next();
                } else {
                    //找完了
                    return;
                }
            }
            boolean isShowFloor = isFloorShow(floorEntity);
            // 查找开始楼
            if (startTempId == 0) {
                // A start id that maps to type 0 means no start floor: startTempId becomes -1 and
                // the current floor goes straight to the end search without a top corner.
                int startType = FloorConstant.getFloorTypeById(cardTemplate.startFloorId);
                if (startType == 0) {
                    startTempId = -1;
                } else {
                    // Floors before the start type are skipped. Once isFoundStart is set, any
                    // following floor can take the top corner.
                    if (floorEntity.floorType != startType && !isFoundStart) {
                        continue;
                    }
                    // A hidden start floor passes the top corner to the next visible floor. If
                    // that hidden floor is also the end floor, the template closes with no corners
                    // at all.
                    if (!isShowFloor) {
                        endTempId = FloorConstant.getFloorTypeById(cardTemplate.endFloorId);
                        if (floorEntity.floorType == endTempId) {
                            // 找到该楼层结束
                            isFoundEnd = true;
                        }
                        isFoundStart = true;
                        continue;
                    }
                    // 找到开始楼
                    floorEntity.showTopCorner = true;
                    floorEntity.isShow = false;
                    tempFloor = floorEntity;
                    // A non-zero startTempId stops the start search for the rest of this template.
                    startTempId = floorEntity.floorType;
                }
            }

            // 查找结束楼
            endTempId = FloorConstant.getFloorTypeById(cardTemplate.endFloorId);
            // tempFloor tracks the last visible floor seen, so a hidden end floor hands the bottom
            // corner to the visible floor before it. For start X hidden, Y visible and end Z
            // visible: Y gets the top corner and Z the bottom corner.
            tempFloor = isShowFloor ? floorEntity : tempFloor;
            if (floorEntity.floorType == endTempId) {
                if (tempFloor != null) {
                    tempFloor.showBottomCorner = true;
                    tempFloor.isShow = false;
                }
            } else if (endTempId != 0) {
                // Floors before the end type keep the template open. With no end id (type 0), the
                // template closes on this same floor.
                continue;
            }
            // 找到结束楼，或没有设置结束楼层
            isFoundEnd = true;

        }
    }

    // 判断楼层是否显示（检查isAddToFloor）
    private boolean isFloorShow(FloorEntity floorEntity) {
        // The three divider types never count as visible for corner placement; every other floor
        // uses its isAddToFloor flag.
        switch (floorEntity.floorType) {
            case PD_DIVIDER_BLOCK_FLOOR:
            case PD_DIVIDER_LINE_WIHT_LEFT_FLOOR:
            case PD_DIVIDER_LINE_FLOOR:
                return false;
        }
        return floorEntity.isAddToFloor;
    }

    /**
     * 隐藏楼层
     * type           楼层类型
     * business       业务值
     */
    public void hideFloor(int type, String business) {
        // Looks the floor up with the same equality as buildFloor. An absent floor, or one already
        // hidden, causes no adapter update.
        FloorEntity entity = new FloorEntity(type, business);
        if (mFloors != null) {
            int index = mFloors.indexOf(entity);
            if(index != -1) {
                if(Log.D) Log.d(TAG, "index = " + index + type + business);
                entity = mFloors.get(index);
                if(entity.isAddToFloor) {
                    entity.isAddToFloor = false;
                    notifyFloorChange(entity, false);
                }
            }
        }
    }

    /**
     * 判断楼层是否需要显示
     */
    public boolean existFloorByType(int type) {
        // True when the product has no template entity, when hasTemplate reports none, or when the
        // template lists the type. The guarded builders return null otherwise.
        return (mProduct != null && mProduct.templateEntity == null) || !mProduct.templateEntity.hasTemplate() || mProduct.templateEntity.hasTemplateByType(type);
    }

    /**
     * 初始化楼层位置【评论，网页详情，猜你喜欢】
     */
    public void initFloorPosition(ArrayList<FloorEntity> showFloors) {
        if(mProduct == null) {
            return;
        }
        // Indexes are looked up in the given visible list. getLocationPosition returns the list
        // size for eRecommend, and missing floors (-1) become 0. For a 12-floor list with
        // eEvaluate at 4 and no eWebDetail, the stored list is 0, 4, 12.
        int[] positions = new int[3];
        positions[0] = getLocationPosition("eEvaluate", showFloors);
        positions[1] = getLocationPosition("eWebDetail", showFloors);
        positions[2] = getLocationPosition("eRecommend", showFloors);

        // 存在则显示，不存在丢0
        positions[0] = positions[0] < 0 ? 0 : positions[0];
        positions[1] = positions[1] < 0 ? 0 : positions[1];
        positions[2] = positions[2] < 0 ? 0 : positions[2];

        // 按位置排序保存
        if (EventBusHolder.getInstance(mProduct.mManageKey).floorPositions == null) {
            EventBusHolder.getInstance(mProduct.mManageKey).floorPositions = new ArrayList<>();
        }
        EventBusHolder.getInstance(mProduct.mManageKey).floorPositions.clear();
        EventBusHolder.getInstance(mProduct.mManageKey).floorPositions.add(positions[0]);
        EventBusHolder.getInstance(mProduct.mManageKey).floorPositions.add(positions[1]);
        EventBusHolder.getInstance(mProduct.mManageKey).floorPositions.add(positions[2]);
        // Sorted ascending, so an entry's place no longer tells which of the three floors it came
        // from.
        Collections.sort(EventBusHolder.getInstance(mProduct.mManageKey).floorPositions);
    }

    /**
     * 根据temp Id 获取楼层位置
     */
    public int getLocationPosition(String tempId) {
        // Builds a fresh visible list to search.
        return getLocationPosition(tempId, null);
    }

    public int getLocationPosition(String tempId, ArrayList<FloorEntity> floorForAnalysis) {
        int noFind = -1;
        if(floorForAnalysis == null) {
            floorForAnalysis = build();
        }
        // eRecommend is answered before the empty check, so it is always the list size, which
        // points just past the last floor (0 for an empty list).
        if(TextUtils.equals("eRecommend", tempId)) {
            return floorForAnalysis.size();
        }
        if(floorForAnalysis == null || floorForAnalysis.isEmpty() || tempId == null) {
            return noFind;
        }
        FloorEntity entity;
        FloorTemplate floorTemplate;
        for(int index = 0; index < floorForAnalysis.size(); index ++) {
            entity = floorForAnalysis.get(index);

            if(entity == null) {
                continue;
            }

            floorTemplate = entity.mFloorTemplate;
            if(floorTemplate == null) {
                continue;
            }

            // Returns the first floor whose template tempId matches. Floors without a template are
            // skipped, and no match, a null tempId or an empty list gives -1.
            if(TextUtils.equals(tempId, floorTemplate.tempId)) {
                return index;
            }
        }
        return noFind;
    }

    public String getTempIdWithPosition(int position) {
        // Inverse of getLocationPosition over a freshly built visible list. An index at or past
        // the end maps to eRecommend, matching the size returned there; a negative index, an empty
        // list, or a floor without a template gives null.
        ArrayList<FloorEntity> floorForAnalysis = build();

        if(floorForAnalysis == null || floorForAnalysis.isEmpty() || position < 0) {
            return null;
        }

        if(position >= floorForAnalysis.size()) {
            return "eRecommend";
        }

        FloorEntity entity = floorForAnalysis.get(position);

        if(entity == null) {
            return null;
        }

        FloorTemplate floorTemplate = entity.mFloorTemplate;
        if(floorTemplate == null) {
            return null;
        } else {
            return floorTemplate.tempId;
        }
    }

    public void onDestroy() {
        // Clears all floors and drops the adapter, so later showFloors and notifyFloorChange calls
        // no longer reach it. The product reference is kept.
        mIsDestroy = true;
        if (mFloors != null) {
            mFloors.clear();
        }
        mAdapter = null;
    }

}
