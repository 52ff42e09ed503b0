/*
 * Static helpers that open screens around product detail: the comment photo viewer, a shop page
 * and the product detail activity. They also offer a one-shot hook that runs code when a given
 * activity next resumes. Each navigation helper packs fields from the comment and product entities
 * into a Bundle or calls a deep-link helper; startProductDetailById builds its extras and hands
 * them to startProductDetail. The helpers return silently on the null inputs they check, and
 * openShop catches every exception, printing it only when Log.D is set.
 */
package com.weltetia.global.bundles.productdetail.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.detailcomment.PdCommentItemInfo;
import com.jd.lib.productdetail.core.entitys.detailcomment.PdCommentPictureInfo;
import com.jd.lib.productdetail.core.entitys.detailcomment.PdCommentVideoInfo;
import com.weltetia.common.deeplinkhelper.DeepLinkEvaluateCenterHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkO2OShopHelper;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.global.bundles.productdetail.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailRouter {

    /**
     * Flattens one comment and its product into the Bundle keys passed to the photo viewer, with
     * index as picIndex. Returns without navigating when the comment, the product or its basic
     * info is null.
     */
    public static void openCommentPhotos(Context context, int index, PdCommentItemInfo commentInfo, ProductDetailEntity detailEntity) {
        if (commentInfo == null || detailEntity == null || detailEntity.mBasicInfo == null) {
            return;
        }

        Bundle bd = new Bundle();
        bd.putString("commentDate", commentInfo.commentDate);
        // replyCnt is turned into text by string concatenation, so it is stored as a String like
        // the other counters.
        bd.putString("replyCount", commentInfo.replyCnt + "");
        bd.putString("praiseCount", commentInfo.praiseCnt);
        bd.putString("praise", commentInfo.canPraise);
        bd.putString("nickName", commentInfo.userNickName);
        bd.putString("wareId", detailEntity.skuId);
        bd.putString("category", detailEntity.mBasicInfo.strCategoryIds);
        bd.putString("commentId", commentInfo.guid);
        bd.putInt("picIndex", index);
        List<PdCommentPictureInfo> pictureInfoList = commentInfo.pictureInfoList;
        // Stays null when the comment has no pictures, so picList is stored as null rather than as
        // an empty list. Null entries and entries with empty URLs become "", which keeps list
        // positions lined up with the pictures.
        ArrayList<String> picList = null;
        if (pictureInfoList != null && !pictureInfoList.isEmpty()) {
            picList = new ArrayList<>();
            for (PdCommentPictureInfo info : pictureInfoList) {
                String imageUrl = info != null ? info.largePicURL : null;
                picList.add(TextUtils.isEmpty(imageUrl) ? "" : imageUrl);
            }
        }
        bd.putStringArrayList("picList", picList);
        bd.putString("commentScore", commentInfo.commentScore);
        bd.putString("WareAttribute", PdCommentItemInfo.getWareAttribute(commentInfo.wareAttribute));
        // 视频列表
        Bundle videoBd = new Bundle();
        // 在normal评论中的视频是一个数组，只取数据一个
        ArrayList<PdCommentVideoInfo> videoInfos = commentInfo.videos;
        // Only the first video is passed on. Autoplay is set only when index is 0, and the
        // videoList bundle is left out entirely when there are no videos.
        if (videoInfos != null && videoInfos.size() > 0) {
            videoBd.putString("videoListUrl", commentInfo.videos.get(0).videoUrl);
            videoBd.putString("videoListMainImage", commentInfo.videos.get(0).mainUrl);
            if (index == 0) {
                bd.putBoolean("videoAutoPlay", true);
            }
            bd.putBundle("videoList", videoBd);
        }
        bd.putString("commentContent", commentInfo.commentData);
        // ============标签============
        bd.putCharSequence("commentVTagContent", PdCommentItemInfo.spellVTagContentText(commentInfo.normalContent, commentInfo.vtagContent, Color.parseColor("#ffffff")));

        bd.putCharSequence("xnzt", detailEntity.mBasicInfo.xnzt);

        DeepLinkEvaluateCenterHelper.startCommentPhotoActivity(context, bd);
    }

    /**
     * O2O products open the store page only when both shop info and store info exist; otherwise
     * nothing happens. Other products read shopInfo, basicInfo and the third category id directly.
     * A null field, or a categoryIds array shorter than three, throws, and the exception is caught
     * below, so the call then does nothing.
     */
    public static void openShop(Context context, ProductDetailEntity detailEntity) {
        try {
            if (detailEntity.isO2OProduct()) {
                if (detailEntity.mShopInfo != null && detailEntity.mO2oStoreInfo != null) {
                    DeepLinkO2OShopHelper.goToO2OShop(context, detailEntity.mShopInfo.venderId, detailEntity.mO2oStoreInfo.storeId);
                }
            } else {
                ProductDetailEntity.ShopInfo shopInfo = detailEntity.mShopInfo;
                String shopId = shopInfo.shopId;
                String venderId = shopInfo.venderId;
                String shopName = shopInfo.name;
                String skuId = detailEntity.skuId;
                ProductDetailEntity.BasicInfo basicInfo = detailEntity.mBasicInfo;
                String catId3 = basicInfo.categoryIds[2];
                String extraFrom = "";
                String extraAlg = basicInfo.shopABTest;
                // Tags the navigation source as the product detail page, keyed by the SKU.
                SourceEntity sourceEntity = new SourceEntity("shop_from_product_detail", skuId);
                DeepLinkJShopHomeHelper.gotoJShopHomeWithRecommendProduct(context, shopId, venderId, shopName, skuId, catId3, extraFrom, extraAlg, sourceEntity);
            }

        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registers an application-wide lifecycle listener that runs onResumed the first time target
     * resumes and then removes itself. If target is destroyed first, the listener is removed
     * without running. Events for other activities are skipped by an identity comparison. If
     * target is already resumed, nothing runs until its next resume.
     */
    public static void runOnActivityResumed(final Activity target, final Runnable onResumed) {
        if (target == null) {
            return;
        }
        target.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (target == activity) {
                    onResumed.run();
                    // Unregistering inside the callback makes the runnable fire once. Without it,
                    // every later resume would run it again, and the Application would keep
                    // holding the listener and the target it captures.
                    target.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (target == activity) {
                    target.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    /**
     * Launches ProductDetailActivity with the given extras; null extras mean no launch.
     */
    public static void startProductDetail(Context context, Bundle extras) {
        if (extras == null) {
            return;
        }
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * Builds detail extras from the SKU, passing only barCode to imageTitlePrice, adds the source
     * entity and personas, then delegates to startProductDetail. A null SKU does nothing.
     */
    public static void startProductDetailById(Context context, Long skuId, String barCode, SourceEntity sourceEntity){
        if (skuId == null) {
            return;
        }
        Bundle extras = DeeplinkProductDetailHelper.BundleBuilder.from(skuId)
                .imageTitlePrice(null, barCode, null)
                .sourceEntity(sourceEntity)
                .personas()
                .build();
        startProductDetail(context, extras);
    }
}
