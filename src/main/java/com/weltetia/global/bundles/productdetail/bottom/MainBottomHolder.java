/*
 * Drives the product page's bottom bar: a row of chat, shop and cart icons, plus two purchase
 * buttons. refresh() recomputes each button's text, width, background, enabled state and integer
 * tag from the product entity. AddCartClickListener switches on the tag to pick an action: add to
 * cart, open the style layer, buy now, book a presale, share-buy, jump to the recommend floor or
 * subscribe to a notice. The style layer answers with TaggedEvents, filtered by the entity's
 * manage key, which lead to addToCart, goToFillOrder, a group buy or the notice request. Most
 * steps that need a signed-in user run inside executeLoginRunnable.
 */
package com.weltetia.global.bundles.productdetail.bottom;

import app.constants.JumpHelper;
import app.event.SimpleEvent;
import app.event.TaggedEvent;
import app.productdetail.shophot.GroupBuyProtocol;
import app.productdetail.viewholder.BaseViewHolder;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.sharebuy.Groups;
import com.jd.lib.productdetail.core.entitys.style.PDStyleDataEntity;
import com.jd.lib.productdetail.core.entitys.style.PDStyleFilterEntity;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.jd.lib.productdetail.core.utils.PDTracker;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.entity.settlement.FillOrder;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.serviceplus.entity.ServicePlusCategory;
import com.weltetia.common.serviceplus.entity.ServicePlusInfo;
import com.weltetia.common.serviceplus.entity.ServicePlusProduct;
import com.weltetia.common.utils.AppsFlyerTrackUtil;
import com.weltetia.common.utils.JDMobileConfigUtils;
import com.weltetia.common.utils.TrackUtil;
import com.weltetia.global.bundles.productdetail.ProductDetailUtils;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.track.ProductTracker;
import com.weltetia.global.bundles.productdetail.util.CenteredImageSpan;
import com.weltetia.global.bundles.productdetail.util.CustomTypefaceSpan;
import com.weltetia.global.bundles.productdetail.util.network.ApiRequest;
import com.weltetia.global.bundles.productdetail.util.network.MainThreadCallback;
import com.weltetia.global.bundles.productdetail.view.PdMainBottomIconView;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Registers itself on the shared event bus only when built with non-null product data, and
 * unregisters in onViewDestroy.
 */
public class MainBottomHolder extends BaseViewHolder implements View.OnClickListener {
    private TextView reasonText;
    private View bottomBar;
    private View reasonContainer;
    private TextView primaryButton;
    private PdMainBottomIconView chatIcon;
    private PdMainBottomIconView shopIcon;
    private PdMainBottomIconView cartIcon;
    private TextView secondaryButton;
    /**
     * Shared by both purchase buttons; the tag on the clicked view, not the view itself, decides
     * the action. onRelease sets it to null.
     */
    private AddCartClickListener clickListener = new AddCartClickListener();

    /**
     * Tag values: 1 add to cart, 3 presale booking, 4 share-buy at the original price, 5 share-buy
     * purchase, 9 recommend floor, 10 buy now, 11 price or stock notice. Tags come from refresh()
     * and setPrimaryButton; a view with no tag, or a tag outside these values, does nothing.
     */
    public class AddCartClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A click is dropped when PDHelper.canClick() refuses it or the holder has already
            // been destroyed.
            if (!PDHelper.canClick() || destroyed) {
                return;
            }

            Object object = v.getTag();
            if (object != null) {
                // Every setTag call in this class stores an int, so the unboxing cast matches what
                // refresh() wrote.
                int type = (Integer) object;
                Log.d("MainBottomHolder", "on add2CarClick event type =  " + type);

                // Only an explicit Boolean false from the page stops the click; a null or
                // non-Boolean answer lets it go on.
                if (!isStyleSelectable(MainBottomHolder.this)) {
                    return;
                }

                HashMap<String, String> clickData = new HashMap<>();
                String trackId = null;

                switch (type) {
                    case 1: // add to cart
                        clickData.put("sku", detailEntity.skuId);
                        // A product with one style and no service-plus items goes straight into
                        // the cart. Otherwise the style layer opens with type 1 so the user can
                        // pick a spec, and the layer later sends pd_action_style_add2cart back to
                        // onEventMainThread.
                        if (isSingleStyle(MainBottomHolder.this) && !hasServicePlus(MainBottomHolder.this)) {
                            addToCart();
                            trackId = "ProductSpec_AddtoCart";
                        } else {
                            clickData.put("pos", "add_cart");
                            postStyleEvent(MainBottomHolder.this, 1);
                            trackId = "Productdetail_Addtocart";
                        }
                        // Expects mBasicInfo.categoryIds to hold at least three entries. The page
                        // param joins the search param and the third category id, e.g. "kw" and
                        // "737" give "kw_737".
                        PDHelper.onClick(trackId, detailEntity.buildAddCarParam(getTabName(), isSingleStyle(MainBottomHolder.this)), "com.weltetia.global.bundles.productdetail.ProductDetailActivity", detailEntity.getSearchParam() + "_" + detailEntity.mBasicInfo.categoryIds[2]
                                , detailEntity.getSkuTag(), detailEntity.getShopId(), "", "", clickData);
                        break;
                    case 3: // BookNow
                        PDHelper.onClick("ProductDetail_BookNow", null, "com.weltetia.global.bundles.productdetail.ProductDetailActivity", detailEntity.getSearchParam(), detailEntity.getSkuTag(), detailEntity.getShopId());
                        // Presale goes to the fill-order page with the yanbao selection and the
                        // PRESALE type, and only after login succeeds.
                        LoginUserHelper.getInstance().executeLoginRunnable(activity, new Runnable() {

                            @Override
                            public void run() {
                                JumpHelper.toFillOrder(context, detailEntity.skuId, detailEntity.number,
                                        detailEntity.deliveryId, detailEntity.giftPoolIdsSelect, detailEntity.yanbaoIdsSelect, FillOrder.PRESALE);
                            }
                        });
                        break;
                    case 4: // 拼购原价购买
                        // Builds the click param skuId_belt_mark_ar, where each flag is 1 or 0.
                        // For example, sku 1001 with a belt image, no mark image and no AR gives
                        // "1001_1_0_0".
                        StringBuilder sb = new StringBuilder(detailEntity.skuId);
                        String skuTag = "_";
                        sb.append(skuTag);
                        sb.append(TextUtils.isEmpty(detailEntity.beltImage) ? "0" : "1");
                        sb.append(skuTag);
                        sb.append(TextUtils.isEmpty(detailEntity.markImage) ? "0" : "1");
                        sb.append(skuTag);
                        sb.append(detailEntity.isShowAR() ? "1" : "0");
                        // Uses the same rule as case 1: add directly only for a single style with
                        // no service plus; otherwise open the style layer with type 4.
                        if (isSingleStyle(MainBottomHolder.this) && !hasServicePlus(MainBottomHolder.this))
                        {
                            PDTracker.trackClick("Sharebuy_BuyConfirm", sb.toString());
                            addToCart();
                        }
                        else
                        {
                            PDTracker.trackClick("Sharebuy_BuyNow", sb.toString());
                            postStyleEvent(MainBottomHolder.this, 4);
                        }
                        break;
                    case 5: // 分享购买
                        // Uses the same skuId_belt_mark_ar param as case 4, but share-buy always
                        // goes through the style layer, where group data is chosen.
                        PDTracker.trackClick("Sharebuy_StartShare", new StringBuilder(detailEntity.skuId)
                                .append("_").append(TextUtils.isEmpty(detailEntity.beltImage) ? "0" : "1")
                                .append("_").append(TextUtils.isEmpty(detailEntity.markImage) ? "0" : "1")
                                .append("_").append(detailEntity.isShowAR() ? "1" : "0").toString());
                        postStyleEvent(MainBottomHolder.this, 5);
                        break;
                    case 9:
                        postRecommendFloorEvent(MainBottomHolder.this);
                        break;
                    case 11:
                        // The request itself waits for login; see requestPriceSubscribe.
                        requestPriceSubscribe(detailEntity.skuId);
                        break;
                    case 10: // buynow
                        // Buys directly when the product has one style and no service plus, or
                        // when the server does not ask for the buy layer (mBasicInfo null or
                        // showBuyLayer false). A signed-in user otherwise gets the style layer
                        // with type 10. A signed-out user is only sent to log in, with no
                        // follow-up action, so they must tap again.
                        if ((isSingleStyle(MainBottomHolder.this) && !hasServicePlus(MainBottomHolder.this)) || (detailEntity.mBasicInfo == null || !detailEntity.mBasicInfo.showBuyLayer)) { // 单款直接购买
                            goToFillOrder(true);
                        } else if (LoginUserBase.hasLogin()) {
                            clickData.put("pos", "direct_buy");
                            PDHelper.onClick("Productdetail_GotoBuyNow", detailEntity.buildAddCarParam(getTabName(), isSingleStyle(MainBottomHolder.this)), "com.weltetia.global.bundles.productdetail.ProductDetailActivity", detailEntity.skuId, null, null, null, null, clickData);
                            postStyleEvent(MainBottomHolder.this, 10);
                        } else {
                            LoginUserHelper.getInstance().executeLoginRunnable(activity, null);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Looks up the views by id in the passed bottom view. The three icons report to this class's
     * onClick, and the two buttons report to clickListener. Labels and icons set here are defaults
     * that refresh() may replace.
     */
    public MainBottomHolder(BaseActivity activity, View bottomView, ProductDetailEntity productData) {
        super(activity, bottomView, productData);
        Log.d("MainBottomHolder", "BottomHolder v-->>1 ");
        if (productData != null) {
            EventBusHolder.getEventBus().register(this);
        }
        reasonText = bottomView.findViewById(R.id.km);
        bottomBar = bottomView.findViewById(R.id.hi);
        reasonContainer = bottomView.findViewById(R.id.np);

        primaryButton = bottomView.findViewById(R.id.a);
        primaryButton.setClickable(true);
        primaryButton.setOnClickListener(clickListener);

        chatIcon = bottomView.findViewById(R.id.hj);
        shopIcon = bottomView.findViewById(R.id.hl);
        cartIcon = bottomView.findViewById(R.id.hk);

        chatIcon.setText(R.string.e9);
        chatIcon.setIcon(R.drawable.lib_pd_bottom_dd_new);
        chatIcon.setOnClickListener(this);

        shopIcon.setText(R.string.ff);
        shopIcon.setIcon(R.drawable.lib_pd_bottom_shop);
        shopIcon.setOnClickListener(this);

        cartIcon.setText(R.string.fl);
        cartIcon.setIcon(R.drawable.lib_pd_bottom_cart);
        cartIcon.setOnClickListener(this);

        secondaryButton = bottomView.findViewById(R.id.ki);
        secondaryButton.setClickable(true);
        secondaryButton.setOnClickListener(clickListener);
    }

    /**
     * Narrows the bar to one button: the primary gets the dimension x width and the secondary is
     * hidden. The primary's own visibility is left as it is.
     */
    private void layoutSingleButton() {
        primaryButton.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.x);
        secondaryButton.setVisibility(View.GONE);
    }

    /**
     * Returns false as soon as some non-null filter row has at least one button and either there
     * is more than one row or that row has more than one button. Example: one row ["Red"] gives
     * true; one row ["Red","Blue"] gives false; two rows each with one button give false. Null
     * filters, a null list or an empty list give true.
     */
    static boolean isSingleStyle(MainBottomHolder holder) {
        boolean isSigleStyle = true;
        if (holder.detailEntity.mStyleFilters != null) {
            List<PDStyleFilterEntity> colorSize = holder.detailEntity.mStyleFilters.colorSize;
            if (colorSize != null && !colorSize.isEmpty()) {
                for (int i = 0; i < holder.detailEntity.mStyleFilters.colorSize.size(); i++) {
                    if (holder.detailEntity.mStyleFilters.colorSize.get(i) != null && holder.detailEntity.mStyleFilters.colorSize.get(i).buttons != null
                            && holder.detailEntity.mStyleFilters.colorSize.get(i).buttons.size() > 0
                            && (holder.detailEntity.mStyleFilters.colorSize.size() > 1 || holder.detailEntity.mStyleFilters.colorSize.get(i).buttons.size() > 1)) {
                        isSigleStyle = false;
                        break;
                    }
                }
            }
        }
        return isSigleStyle;
    }

    /***
     * 刷新button是否可点击
     * 
     * @return 是否可购买
     */
    private boolean refreshCanBuy() {
        // Also shows or hides the reason row as a side effect, so every caller that only wants the
        // boolean changes the views too. When the product is not buyable, mBasicInfo must be
        // non-null. Its reasonTips replaces the resource string f4 when it is not empty.
        boolean isCanBuy = detailEntity.isCanBuy();
        if (isCanBuy) {
            reasonText.setVisibility(View.GONE);
            reasonContainer.setVisibility(View.GONE);
        } else { // 不可购买
            String reason = getResString(R.string.f4);
            if (!TextUtils.isEmpty(detailEntity.mBasicInfo.reasonTips)) {
                reason = detailEntity.mBasicInfo.reasonTips;
            }
            reasonText.setText(reason);
            reasonText.setVisibility(View.VISIBLE);
            reasonContainer.setVisibility(View.VISIBLE);
        }
        Log.d("MainBottomHolder", "isCanBuy -->> " + isCanBuy);
        return isCanBuy;
    }

    /**
     * An empty groupId, including a null groups argument, starts a new group; any other id joins
     * that group. The signed-in path passes the whole Groups object. The signed-out path keeps
     * only groupId and hands it over with setGroupId after login. Both paths then dismiss the
     * style layer.
     */
    private void startOrJoinGroup(final Groups groups) {
        final String groupId = (groups == null ? "" : groups.groupId);
        if (LoginUserBase.hasLogin()) {
            if (TextUtils.isEmpty(groupId)) {
                PDTracker.trackClick("Sharebuy_StartConfirm", detailEntity.skuId);
            } else {
                PDTracker.trackClick("Sharebuy_JoinConfirm", detailEntity.skuId);
            }
            GroupBuyProtocol protocol = new GroupBuyProtocol(detailEntity.mManageKey);
            protocol.setGroup(detailEntity.skuId, groups);
            protocol.start(activity, detailEntity);
            EventBusHolder.getEventBus().post(new TaggedEvent("pd_ProductDetailActivity_dismiss_layer", "action_event_layer_style", detailEntity.mManageKey));
        } else {
            LoginUserHelper.getInstance().executeLoginRunnable(activity, new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(groupId)) {
                        PDTracker.trackClick("Sharebuy_StartConfirm", detailEntity.skuId);
                    } else {
                        PDTracker.trackClick("Sharebuy_JoinConfirm", detailEntity.skuId);
                    }
                    GroupBuyProtocol protocol = new GroupBuyProtocol(detailEntity.mManageKey);
                    protocol.setGroupId(detailEntity.skuId, groupId);
                    protocol.start(activity, detailEntity);
                    EventBusHolder.getEventBus().post(new TaggedEvent("pd_ProductDetailActivity_dismiss_layer", "action_event_layer_style", detailEntity.mManageKey));
                }
            });
        }
    }

    /**
     * After login, sends a "priceSub" request for the sku. The success toast (type 2, with the
     * server's toastMsg) appears only when the call succeeds, returns JSON and has storeInform
     * true. Every other outcome, including a network failure, shows resource string cz as a type 1
     * toast.
     */
    private void requestPriceSubscribe(final String skuId) {
        LoginUserHelper.getInstance().executeLoginRunnable(activity, new Runnable() {
            @Override
            public void run() {
                ApiRequest request = new ApiRequest("priceSub");
                request.addParam("skuId", skuId);
                request.execute(new MainThreadCallback() {
                    @Override
                    public void onResult(boolean success, JDJSONObject json) {
                        // The reply can arrive after the page is gone, so views and the activity
                        // are not touched once destroyed is set.
                        if (destroyed) {
                            return;
                        }
                        if (success && json != null) {
                            boolean storeSub = json.optBoolean("storeInform", false);
                            if (storeSub) {
                                String tips = json.optString("toastMsg", "");
                                ToastUtils.showToastInCenter(getActivity(), (byte) 2, tips, 0);
                                return;
                            }
                        }
                        ToastUtils.showToastInCenter(getActivity(), (byte) 1, getResString(R.string.cz), 0);
                    }
                });
            }
        });
    }

    /**
     * The event carries the "eRecommend" payload and the manage key, so only the page that owns
     * this product reacts.
     */
    static void postRecommendFloorEvent(MainBottomHolder holder) {
        // 跳转到推荐楼层
        EventBusHolder.getEventBus().post(new TaggedEvent("pd_action_receiver_location_floor", "eRecommend", holder.detailEntity.mManageKey));
    }

    /**
     * Both buttons follow the same buyable state; the call also updates the reason row through
     * refreshCanBuy.
     */
    private void refreshButtonsEnabled() {
        if (refreshCanBuy()) {
            primaryButton.setEnabled(true);
            secondaryButton.setEnabled(true);
        } else {
            primaryButton.setEnabled(false);
            secondaryButton.setEnabled(false);
        }
    }

    /**
     * An eventType of -1 leaves the button's current tag as it is. The button is made visible only
     * when it was GONE; an INVISIBLE button stays hidden.
     */
    private void setPrimaryButton(String text, boolean isEnabled, int eventType, int resId) {
        primaryButton.setEnabled(isEnabled);
        primaryButton.setText(text);
        if (eventType != -1) {
            primaryButton.setTag(eventType);
        }
        primaryButton.setBackgroundResource(resId);
        primaryButton.setTextColor(getResources().getColor(R.color.bw));
        primaryButton.setBackgroundResource(resId);
        if (primaryButton.getVisibility() == View.GONE) {
            primaryButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Collects the first product of each service bind-info and writes each as bindSkuId_selected,
     * joined by commas. For example, two services whose first products are 501 (selected) and 502
     * (not selected) give ",501_1,502_0", which becomes "501_1,502_0" after the leading comma is
     * removed.
     */
    private void trackStyleClick(boolean isAddToCart) {
        HashMap<String, String> clickData = new HashMap<>();
        clickData.put("sku", detailEntity.skuId);
        List<ServicePlusProduct> servicePlusProducts;
        if (detailEntity == null) {
            servicePlusProducts = null;
        } else {
            servicePlusProducts = new ArrayList<>();
            if (detailEntity.servicePlusCategoryList != null && detailEntity.servicePlusCategoryList.size() > 0) {
                for (ServicePlusCategory category : detailEntity.servicePlusCategoryList) {
                    if (category.fuWuItem != null
                            && category.fuWuItem.bindSkuInfoList != null
                            && category.fuWuItem.bindSkuInfoList.size() > 0) {
                        for (ServicePlusInfo info : category.fuWuItem.bindSkuInfoList) {
                            if (info.serviceSkuDetailList != null && info.serviceSkuDetailList.size() > 0) {
                                // 每个服务只取第一个商品
                                Iterator<ServicePlusProduct> iterator = info.serviceSkuDetailList.iterator();
                                if (iterator.hasNext()) {
                                    servicePlusProducts.add(iterator.next());
                                }
                            }
                        }
                    }
                }
            }
        }
        StringBuilder services = new StringBuilder();
        if (servicePlusProducts != null) {
            for (ServicePlusProduct spProduct : servicePlusProducts) {
                services.append(",").append(spProduct.bindSkuId).append("_").append(spProduct.isSelected ? "1" : "0");
            }
        }
        String service = services.toString();
        // replaceFirst strips only the leading comma that the loop above puts before the first
        // entry; an empty result stays "".
        clickData.put("serviceskus", (!TextUtils.isEmpty(service) && service.contains(",")) ? service.replaceFirst(",", "") : service);
        String trackId = isAddToCart ? "ProductSpec_AddtoCart" : "ProductSpec_BuyNow";
        PDHelper.onClick(trackId, detailEntity.buildStyleAddCarParam(detailEntity)
                , "com.weltetia.global.bundles.productdetail.ProductDetailActivity", detailEntity.getSearchParam() + "_" + detailEntity.mBasicInfo.categoryIds[2]
                , detailEntity.getSkuTag(), detailEntity.getShopId(), "", "", clickData);
    }

    static boolean hasServicePlus(MainBottomHolder holder) {
        return holder.detailEntity.hasServicePlus;
    }

    /**
     * Posts a SimpleEvent that asks the style layer to open. The type records which button asked
     * (1, 4, 5 or 10), so the layer can send the matching action back. The payload asks for an
     * address change without a count refresh.
     */
    static void postStyleEvent(MainBottomHolder holder, int style) {
        if (style == 1) {
            EventBusHolder.getManager(holder.detailEntity.mManageKey);
        } else if (style == 10) {
            EventBusHolder.getManager(holder.detailEntity.mManageKey);
        }
        PDStyleDataEntity data = new PDStyleDataEntity();
        data.isRefreshCount = false;
        data.isChangeAddress = true;
        data.type = style;
        EventBusHolder.getEventBus().post(new SimpleEvent("action_event_layer_style", data));
    }

    /**
     * Asks the page, through the manager for this product's key, whether a style can be chosen
     * right now. Only a Boolean false answer returns false.
     */
    static boolean isStyleSelectable(MainBottomHolder holder) {
        Object o = EventBusHolder.getManager(holder.detailEntity.mManageKey).query("pd_ProductDetailActivity", "pd_action_event_get_style_select");
        if (o == null || !(o instanceof Boolean) || (Boolean) o) {
            return true;
        }
        return false;
    }

    /**
     * The sku id is turned into a string with "" + getId(). The price is the raw jd price value,
     * so mPriceInfo.jdPrice must be non-null.
     */
    static void trackAppsFlyerAddToCart(MainBottomHolder holder, String event) {
        AppsFlyerTrackUtil.AppsFlyerAddToCartEntity entity = new AppsFlyerTrackUtil.AppsFlyerAddToCartEntity();
        entity.skuId = "" + holder.detailEntity.getId();
        entity.quantity = holder.detailEntity.number;
        entity.price = holder.detailEntity.mPriceInfo.jdPrice.value;
        AppsFlyerTrackUtil.afAddToCart(holder.activity, entity);
    }

    /**
     * Fills the params inside try. If a lookup throws, for example when categoryIds is empty, the
     * error is logged and the event is still sent with whatever params were added before the
     * failure.
     */
    static void trackFacebookAddToCart(MainBottomHolder holder, String event) {
        Bundle eventParams = new Bundle();
        try {
            eventParams.putString("ContentType", holder.detailEntity.mBasicInfo.categoryIds[0]);
            eventParams.putString("ContentID", String.valueOf(holder.detailEntity.getId()));
            eventParams.putString("Currency", holder.detailEntity.priceLabel);//货币单位
        } catch (Exception e) {
            Log.d("MainBottomHolder", "order.listPrice error");
            e.printStackTrace();
        }

        // Uses the application context, so the tracker call does not hold on to the activity.
        TrackUtil.facebokTrack(JdSdk.getInstance().getApplication().getApplicationContext(), event, eventParams);
    }

    /***
     * 刷新按钮状态
     */
    private void refreshFallbackButtons() {
         // button Enabled 
        if (primaryButton.isEnabled()) {

            // An enabled primary button means the product can be bought, so no fallback replaces
            // it.
            return;
        }

        // During a presale display the buttons set by the presale branch of refresh() stay
        // untouched.
        if (detailEntity.isYuShow()) {
            return;
        }


        // From here on the bar always shows a single primary button; the checks below pick its
        // label, tag and enabled state in priority order.
        layoutSingleButton();

        if (detailEntity.isO2OProduct()) {
            // O2O products get a disabled button with tag 1 and resource string da.
            setPrimaryButton(getResString(R.string.da), false, 1, R.drawable.lib_pd_bottom_dialog_button_yellow);
            return;
        }

        // A notice button needs all of these: the switch is on, the product is not buyable, it is
        // not off the shelf, and the stock info reports no stock. It is enabled with tag 11.
        boolean hasPriceSub = detailEntity.priceSubSwitch && !detailEntity.isCanBuy() && !detailEntity.isOffShelf()
                && detailEntity.stockInfo != null && detailEntity.stockInfo.isNoStock();
        if (hasPriceSub) {
            setPrimaryButton(getResString(R.string.f8), true, 11, R.drawable.lib_pd_bottom_dialog_button_yellow);
            return;
        }
        boolean hasRecommend = !detailEntity.isCanBuy() && detailEntity.hasRecommend;
        if (hasRecommend) {
            // The recommend button uses tag 9 and the smaller dimension s text size, and logs an
            // exposure event each time it is shown.
            setPrimaryButton(getResString(R.string.f7), true, 9, R.drawable.lib_pd_bottom_dialog_button_yellow);
            primaryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.s));
            PDHelper.onClick("Productdetail_ViewSimilarProductsExpo", null, "com.weltetia.global.bundles.productdetail.ProductDetailActivity", detailEntity.skuId, detailEntity.getSkuTag()
            , detailEntity.getShopId());
            return;
        }

        primaryButton.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.x);
        // Last resort: a disabled button with tag 1, the same look as the O2O case.
        setPrimaryButton(getResString(R.string.da), false, 1, R.drawable.lib_pd_bottom_dialog_button_yellow);
        secondaryButton.setVisibility(View.GONE);

    }

    /**
     * 统计用到的tabName
     * @return 当前tab名称，取不到时为空串
     */
    private String getTabName(){
        // The page answers the query; any non-String answer, including null, gives "", so tracking
        // calls never receive null here.
        Object object = EventBusHolder.getManager(detailEntity.mManageKey).query("pd_ProductDetailActivity", "pd_action_event_get_tab_name");
        String tabName = "";
        if (object != null && object instanceof String){
            tabName = (String)object;
        }
        return tabName;
    }


    /**
     * buyNow true comes from the direct buy-now button and is tracked as ProductSpec_BuyNow. False
     * comes from the style layer and is tracked with the service-sku list through trackStyleClick.
     * Both open the NORMAL fill order with the selected service skus, then dismiss the style
     * layer, and all of it runs only after login.
     */
    private void goToFillOrder(final boolean buyNow) {
        LoginUserHelper.getInstance().executeLoginRunnable(activity, new Runnable() {
            @Override
            public void run() {
                if (buyNow) {
                    PDHelper.onClick("ProductSpec_BuyNow", detailEntity.buildAddCarParam(getTabName(), isSingleStyle(MainBottomHolder.this)),
                            "com.weltetia.global.bundles.productdetail.ProductDetailActivity", detailEntity.skuId);
                } else {
                    trackStyleClick(false);
                }

                JumpHelper.toFillOrder(context, detailEntity.skuId, detailEntity.number,
                        detailEntity.deliveryId, detailEntity.giftPoolIdsSelect, ProductDetailUtils.collectSelectedSkuIds(detailEntity), FillOrder.NORMAL);
                EventBusHolder.getEventBus().post(new TaggedEvent("pd_ProductDetailActivity_dismiss_layer", "action_event_layer_style", detailEntity.mManageKey));
            }
        });
    }

    /**
     * Sets visibility and width from which server buttons exist. Both present: both shown at
     * dimension f. Only addCart: primary only, at x. Only immdBuy: secondary only, at x. When
     * neither exists or pdBottomInfo is null, visibility is left unchanged. Text size and
     * backgrounds are reset in every case.
     */
    private void layoutBottomButtons() {
        if (detailEntity.pdBottomInfo == null || detailEntity.pdBottomInfo.immdBuy == null
                || detailEntity.pdBottomInfo.addCart == null) {
            if (detailEntity.pdBottomInfo != null) {
                if (detailEntity.pdBottomInfo.addCart != null) {
                    primaryButton.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.x);
                    primaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setVisibility(View.GONE);
                }
                if (detailEntity.pdBottomInfo.immdBuy != null) {
                    secondaryButton.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.x);

                    secondaryButton.setVisibility(View.VISIBLE);
                    primaryButton.setVisibility(View.GONE);
                }

            }
        } else {//addCart,immdBuy都不为null
            primaryButton.setVisibility(View.VISIBLE);
            primaryButton.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.f);
            secondaryButton.setVisibility(View.VISIBLE);
            secondaryButton.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.f);
        }
        primaryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.r));
        secondaryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.r));

        primaryButton.setBackgroundResource(R.drawable.lib_pd_bottom_dialog_button_red);
        secondaryButton.setBackgroundResource(R.drawable.lib_pd_bottom_dialog_button_yellow);
    }


    /**
     * Order matters: the layout is reset first, then group buy, presale and the normal buttons are
     * tried in turn, each ending the refresh once it applies. The bar shows once the product is
     * loaded.
     */
    public void refresh() {
        String addCartButtonText, immdBuyButtonText;
        int addCartTag, immdBuyTag;
        // The bar is made visible on every refresh, even after setBottomBarVisible(false).
        bottomBar.setVisibility(View.VISIBLE);
        layoutBottomButtons();
        // The shop icon shows only when shop info exists and hasShop is set; the O2O branch below
        // may hide it again.
        shopIcon.setVisibility(detailEntity.mShopInfo != null && detailEntity.mShopInfo.hasShop ? View.VISIBLE : View.GONE);
        // With no shop info, the chat icon keeps whatever visibility it had before.
        if (detailEntity.mShopInfo != null) {
            if (detailEntity.mShopInfo.hasChat) {
                // Expects mBasicInfo to be non-null; isPop chooses between the labels dn and bd.
                if (detailEntity.mBasicInfo.isPop) {
                    chatIcon.setText(R.string.dn);
                } else {
                    chatIcon.setText(R.string.bd);
                }
                chatIcon.setVisibility(View.VISIBLE);
            } else {
                chatIcon.setVisibility(View.GONE);
            }
        }

        //o2o
        if (detailEntity.isO2OProduct()) {
            // For O2O the chat icon becomes a phone contact, shown only when a customer phone
            // exists; onClick then posts the phone event instead of opening chat.
            if (detailEntity.mO2oStoreInfo != null && !TextUtils.isEmpty(detailEntity.mO2oStoreInfo.customerPhone)) {
                chatIcon.setIcon(R.drawable.lib_pd_bottom_shop_contact);
                chatIcon.setText(R.string.dm);
                chatIcon.setVisibility(View.VISIBLE);
            } else {
                chatIcon.setVisibility(View.GONE);
            }
            // O2O products without a store id hide the shop icon, overriding the hasShop result
            // above.
            if (detailEntity.mO2oStoreInfo == null || TextUtils.isEmpty(detailEntity.mO2oStoreInfo.storeId)) {
                shopIcon.setVisibility(View.GONE);
            }
        }

        // Set by the share-buy or presale branch once it has claimed the buttons, so later
        // branches are skipped.
        boolean isHandle = false;
        // Shareby
        if (detailEntity.isPinGou() && refreshCanBuy()) {
            // Share-buy is used only while the product is buyable. Primary tag 4 shows the
            // original jd price and secondary tag 5 shows the share-buy price, at equal width f
            // with swapped backgrounds.
            isHandle = true;
            primaryButton.setTag(4);
            secondaryButton.setTag(5);
            primaryButton.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.f);
            primaryButton.setBackgroundResource(R.drawable.lib_pd_bottom_dialog_button_yellow);
            secondaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setBackgroundResource(R.drawable.lib_pd_bottom_dialog_button_red);
            secondaryButton.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.f);
            primaryButton.setText(ProductDetailUtils.buildPriceSpan(context, detailEntity.mPriceInfo.jdPrice.value, getResString(R.string.em)));
            // Expects shareBuyInfo to be non-null whenever isPinGou() is true.
            secondaryButton.setText(ProductDetailUtils.buildPriceSpan(context, detailEntity.shareBuyInfo.shareBuyPrice, getResString(R.string.eo)));
            primaryButton.setEnabled(true);
            secondaryButton.setEnabled(true);
        }

        // Shareby
        if (isHandle) {
            return;
        }

        // YuShou
        if (detailEntity.mYuShouInfo.isYuShou)
        {
            // Presale: tag 3 is set and both buttons first follow the buyable state. Type 0 forces
            // a disabled single button. Type 1 is a single button that is disabled, with a red
            // background, when not buyable. Type 2 restores the two-button layout and disables
            // both. Other types keep the state from refreshButtonsEnabled. Expects mYuShouInfo to
            // be non-null.
            isHandle = true;
            primaryButton.setTag(3);
            refreshButtonsEnabled();
            switch (detailEntity.mYuShouInfo.yuShouType) {
                case 0:
                    layoutSingleButton();
                    primaryButton.setEnabled(false);
                    primaryButton.setText(getResString(R.string.ge));
                    break;
                case 1:
                    layoutSingleButton();
                    primaryButton.setText(getResString(R.string.gk));
                    // Calls refreshCanBuy again, which re-applies the reason row as well as
                    // returning the flag.
                    if (!refreshCanBuy()) {
                        primaryButton.setEnabled(false);
                        primaryButton.setBackgroundResource(R.drawable.lib_pd_bottom_dialog_button_red);
                    }
                    break;
                case 2:
                    layoutBottomButtons();
                    primaryButton.setText(getResString(R.string.da));
                    primaryButton.setEnabled(false);
                    secondaryButton.setEnabled(false);
                    break;
            }

        }

        if (isHandle) {
            return;
        }

        // buttonAdjust swaps the roles: with it set, the primary button gets tag 10 (buy now) and
        // the secondary gets tag 1 (add to cart), and the labels below swap the same way.
        boolean buttonAdjust = detailEntity != null && detailEntity.mBasicInfo != null && detailEntity.mBasicInfo.buttonAdjust;
        addCartTag = buttonAdjust ? 10 : 1;
        immdBuyTag = buttonAdjust ? 1 : 10;

        // With no server button info, the labels come from resources f5 and da, swapped by
        // buttonAdjust. refreshFallbackButtons then replaces the primary button when buying is not
        // possible.
        if (detailEntity == null || detailEntity.pdBottomInfo == null || (detailEntity.pdBottomInfo.addCart == null && detailEntity.pdBottomInfo.immdBuy == null)) {
            int addCartButtonRes = buttonAdjust ? R.string.f5 : R.string.da;
            int immdBuyButtonRes = buttonAdjust ? R.string.da : R.string.f5;
            primaryButton.setText(addCartButtonRes);
            secondaryButton.setText(immdBuyButtonRes);
            primaryButton.setTag(addCartTag);
            secondaryButton.setTag(immdBuyTag);
            refreshButtonsEnabled();
            refreshFallbackButtons();
            return;
        }

        if (detailEntity.pdBottomInfo.addCart != null && detailEntity.pdBottomInfo.immdBuy != null) {
            // Example: with buttonAdjust true the primary shows immdBuy.name with tag 10, and the
            // secondary shows addCart.name with tag 1.
            addCartButtonText = buttonAdjust ? detailEntity.pdBottomInfo.immdBuy.name : detailEntity.pdBottomInfo.addCart.name;
            immdBuyButtonText = buttonAdjust ? detailEntity.pdBottomInfo.addCart.name : detailEntity.pdBottomInfo.immdBuy.name;
            primaryButton.setText(addCartButtonText);

            if (detailEntity.mPriceInfo != null && detailEntity.isHasPurchasePrice) {

                String wallet = detailEntity.mPreferentialGuide.purchasePrice;
                // The title is always immdBuy.name, even when buttonAdjust has moved buy-now to
                // the primary button.
                String title = detailEntity.pdBottomInfo.immdBuy.name;
                Context context = this.context;
                SpannableString spannableString;
                try {
                    // Layout is title, newline, a one-character slot for the wallet icon, then the
                    // go string and the price. For title "Buy" (length 3), the icon covers index
                    // 4, the 14sp span covers 0..3 and the 12sp span runs from 5 to the end.
                    String combined = title + "\n." + context.getString(R.string.go) + wallet;
                    spannableString = new SpannableString(combined);

                    Drawable icon = ContextCompat.getDrawable(context, R.drawable.lib_pd_icon_final_price_wallet);
                    icon.setBounds(0, 0, DPIUtil.dip2px(13), DPIUtil.dip2px(13));

                    spannableString.setSpan(new CenteredImageSpan(icon),
                            title.length() + 1, title.length() + 2,
                            1);
                    spannableString.setSpan(new AbsoluteSizeSpan(DPIUtil.sp2px(context, 14)), 0,
                            title.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    spannableString.setSpan(new AbsoluteSizeSpan(DPIUtil.sp2px(context, 12)),
                            title.length() + 2, spannableString.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Kept in its own try so a font failure keeps the icon and size spans.
                    try {
                        spannableString.setSpan(new CustomTypefaceSpan(
                                        Typeface.createFromAsset(context.getAssets(), "fonts/JDZhengHT-Regular.ttf")),
                                title.length() + 2, spannableString.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        // 字体加载失败时保留默认字体
                    }

                } catch (Exception e) {
                    // Any exception while building the spans, such as a missing drawable, falls
                    // back to plain two-line text without the icon slot or size changes.
                    String combined = title + "\n" + context.getString(R.string.go) + wallet;
                    spannableString = new SpannableString(combined);
                }

                secondaryButton.setText(spannableString);
            } else {
                secondaryButton.setText(immdBuyButtonText);
            }
            primaryButton.setTag(addCartTag);
            secondaryButton.setTag(immdBuyTag);

        } else if (detailEntity.pdBottomInfo.addCart != null) {
            // With only addCart, tag 1 is fixed whatever buttonAdjust says.
            primaryButton.setText(detailEntity.pdBottomInfo.addCart.name);
            primaryButton.setTag(1);
        } else if (detailEntity.pdBottomInfo.immdBuy != null) {
            // With only immdBuy, tag 10 is fixed whatever buttonAdjust says.
            secondaryButton.setText(detailEntity.pdBottomInfo.immdBuy.name);
            secondaryButton.setTag(10);
        }

        // Runs for every server-button case: enabled state first, then the fallback, which does
        // nothing while the primary button stays enabled.
        refreshButtonsEnabled();
        refreshFallbackButtons();
    }

    /**
     * 加入购物车产品数回调设置
     * @param animation 是否播放数量动画
     */
    public void updateCartCount(boolean animation) {
        // Counts above 99 show resource string fm instead of the number. Zero or less clears the
        // badge, and the animation runs only when a count is shown.
        int count = ShoppingBaseController.getProductCount();
        if (count > 0) {
            String countStr = (count > 99) ? getResources().getString(R.string.fm)
                    : String.valueOf(count);
            cartIcon.setCountNumber(countStr);
            if (animation) {
                cartIcon.startCountNumberAnim(R.anim.a);
            }
        } else {
            cartIcon.setCountNumber(null);
        }
    }

    /***
     * 加入购物车
     */
    public void addToCart() {
        // Signed out, the page logs in first and then calls this again, so the method returns
        // without building a request.
        if (this.detailEntity == null) {
            return;
        }
        // Signed out, the page logs in first and then calls this again.
        if (!LoginUserBase.hasLogin()) {
            EventBusHolder.getManager(detailEntity.mManageKey).sendEvent("pd_ProductDetailActivity", "pd_action_event_loc_to_add_cart", null);
            return;
        }
        CartSkuSummary cartSkuSummary = new CartSkuSummary();
        cartSkuSummary.setSkuId(this.detailEntity.skuId);
        // Non-O2O products send "" as store id, and a product without location info sends "" as
        // loc id.
        cartSkuSummary.storeId = null != this.detailEntity.mO2oStoreInfo ? this.detailEntity.mO2oStoreInfo.storeId: "";
        cartSkuSummary.setNum(this.detailEntity.number);
        cartSkuSummary.setDeliveryId(this.detailEntity.deliveryId);
        cartSkuSummary.getExtFlag().dist = this.detailEntity.dist;
        cartSkuSummary.setLocId(this.detailEntity.mLocInfo != null ? this.detailEntity.mLocInfo.locShopId : "");
        // 加入套装
        CartPackSummary cartPackSummary = null;
        // At most one selected product per service bind-info is added; all of them go into a
        // single pack keyed by the main sku with the same quantity. Example: a bind-info with A
        // unselected and B selected adds B, and a bind-info with nothing selected adds none. No
        // selection at all leaves the pack list null.
        if (this.detailEntity.servicePlusCategoryList != null
                && this.detailEntity.servicePlusCategoryList.size() > 0) {
            for (ServicePlusCategory servicePlusCategory : this.detailEntity.servicePlusCategoryList) {
                if (servicePlusCategory.fuWuItem != null
                        && servicePlusCategory.fuWuItem.bindSkuInfoList != null
                        && servicePlusCategory.fuWuItem.bindSkuInfoList.size() > 0) {
                    for (ServicePlusInfo info : servicePlusCategory.fuWuItem.bindSkuInfoList) {
                        if (info.serviceSkuDetailList != null
                                && info.serviceSkuDetailList.size() > 0) {
                            for (ServicePlusProduct product : info.serviceSkuDetailList) {
                                if (product.isSelected) {
                                    CartSkuSummary summary = new CartSkuSummary();
                                    summary.setSkuId(product.bindSkuId + "");
                                    summary.setNum(this.detailEntity.number);
                                    summary.getExtFlag().service = "1";
                                    if (cartPackSummary == null) {
                                        cartPackSummary = new CartPackSummary(this.detailEntity.skuId, this.detailEntity.number, "1");
                                    }
                                    cartPackSummary.addServicePlus(summary);
                                    // Stops at the first selected product, so a second selected
                                    // product in the same bind-info is ignored.
                                    break;

                                }
                            }
                        }
                    }
                }
            }
        }
        ArrayList<CartPackSummary> cartPackSummaryMul = null;
        if (cartPackSummary != null) {
            cartPackSummaryMul = new ArrayList<CartPackSummary>();
            cartPackSummaryMul.add(cartPackSummary);
        }

        ShoppingBaseController.addOneProductInPDP(this.activity, cartSkuSummary, this.detailEntity.giftPoolIdsSelect, cartPackSummaryMul/*加入套装*/, new ShoppingBaseController.PDShoppingCartListener() {
            @Override
            public void refreshPDView(boolean isSuccess) {
                // Analytics run only on success. The Firebase price is the parsed jd price times
                // the quantity, e.g. 199.0 × 2 = 398.0.
                if (isSuccess) {
                    ProductDetailEntity entity = detailEntity;
                    String addToCart = "af_add_to_cart";
                    trackAppsFlyerAddToCart(MainBottomHolder.this, addToCart);
                    TrackUtil.FirebaseParam firebaseParam = new TrackUtil.FirebaseParam.Builder()
                            .setItemId(entity.skuId)
                            .setItemName(entity.mBasicInfo.name)
                            .setQuantity(entity.number)
                            .setCurrency("THB")
                            .setPrice(ProductTracker.parsePrice(entity.mPriceInfo.jdPrice.value) * entity.number)
                            .build();

                    TrackUtil.firebaseAddToCartTrack(ProductTracker.getAppContext(), firebaseParam);

                    trackFacebookAddToCart(MainBottomHolder.this, addToCart);

                }
                // Posted for success and failure alike, tagged with the manage key, so the page
                // can react to either result.
                EventBusHolder.getEventBus().post(new TaggedEvent("pd_action_event_on_addcar_callback", isSuccess, MainBottomHolder.this.detailEntity.mManageKey));
            }
        }, this.detailEntity.isCartRecommend, this.detailEntity.getSkuTag());
    }

    /**
     * 刷新推荐
     */
    public void showRecommendButton() {

        // Without recommend data the current buttons stay; otherwise the fallback shows the
        // recommend button only when the primary is disabled and no presale is shown.
        if (!detailEntity.hasRecommend) {//为空则不需要显示
            return;
        }

        refreshFallbackButtons();
    }

    /**
     * 购买按钮置为不可点击
     */
    public void disableButtons() {
        // Disables both buttons and restores their default backgrounds, whatever tags and labels
        // they hold.
        primaryButton.setBackgroundResource(R.drawable.lib_pd_bottom_dialog_button_red);
        primaryButton.setEnabled(false);
        secondaryButton.setBackgroundResource(R.drawable.lib_pd_bottom_dialog_button_yellow);
        secondaryButton.setEnabled(false);
    }

    public void setBottomBarVisible(boolean state) {
        if (state) {
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewDestroy() {
        super.onViewDestroy();
        // Unregisters even when the constructor skipped registration because the product data was
        // null.
        EventBusHolder.getEventBus().unregister(this);
    }

    @Override
    protected void onRelease() {
        // Only the purchase buttons, the reason views and the listener are cleared; the icons and
        // bottomBar keep their references.
        primaryButton = null;
        secondaryButton = null;
        reasonText = null;
        reasonContainer = null;
        clickListener = null;
    }

    @Override
    public void onClick(View v) {
        if (!PDHelper.canClick()) {
            return;
        }
        // Icons are told apart by identity; a click on any other view does nothing.
        if (v == chatIcon) {
            if (detailEntity.isO2OProduct()) {
                if (detailEntity.mO2oStoreInfo != null && !TextUtils.isEmpty(detailEntity.mO2oStoreInfo.customerPhone)) {
                    // Nothing is posted for an O2O product without a customer phone, which matches
                    // the hidden icon from refresh().
                    EventBusHolder.getEventBus().post(new TaggedEvent("pd_PDShopImView_toPhone", detailEntity.mO2oStoreInfo.customerPhone, detailEntity.mManageKey));
                }
            } else {
                PDHelper.onClick("Productdetail_ButtomCs", getTabName(), "com.weltetia.global.bundles.productdetail.ProductDetailActivity", detailEntity.getSearchParam(), detailEntity.getSkuTag(), detailEntity.getShopId());
                EventBusHolder.getEventBus().post(new TaggedEvent("pd_PDShopImView_toIm", Boolean.TRUE, detailEntity.mManageKey));
            }
        } else if (v == shopIcon) {
            // 店铺
            if (JDMobileConfigUtils.getConfig("lastVersion", "JumpToStore", "0").equals("1")) {
                // Store navigation runs only when the remote config JumpToStore is "1"; the
                // default "0" makes the tap a no-op.
                PDHelper.onClick("Productdetail_Goshopping", detailEntity.getShopId() + "_" + getTabName(), "com.weltetia.global.bundles.productdetail.ProductDetailActivity", detailEntity.getSearchParam()
                        , detailEntity.getSkuTag(), detailEntity.getShopId());
                EventBusHolder.getEventBus().post(new TaggedEvent("pd_PDShopImView_toShop", "none", detailEntity.mManageKey));
            }
        } else if (v == cartIcon) {
            PDHelper.onClick("Productdetail_Shoppingcart", getTabName(), "com.weltetia.global.bundles.productdetail.ProductDetailActivity", detailEntity.getSearchParam(), detailEntity.getSkuTag(), detailEntity.getShopId());
            // When the page was opened from the cart, finishing the activity returns there instead
            // of opening a second cart page.
            if (detailEntity.isFromCar) {
                activity.finish();
            } else {
                DeepLinkCommonHelper.startShoppingCartActivity(context, null, true);
            }
        }
    }

    public void onEventMainThread(TaggedEvent event) {
        // Events for other product pages on the shared bus carry a different manage key and are
        // ignored, as are all events after destroy.
        if (destroyed || event == null || !TextUtils.equals(event.tag, detailEntity.mManageKey)) {
            return;
        }
        switch (event.key) { // 根据收到的事件，做相应处理
            case "pd_action_style_yushou":
                // Same presale fill-order call as tag 3 in the click listener, reached here from
                // the style layer.
                LoginUserHelper.getInstance().executeLoginRunnable(activity, new Runnable() {
                    @Override
                    public void run() {
                        JumpHelper.toFillOrder(context, detailEntity.skuId, detailEntity.number,
                                detailEntity.deliveryId, detailEntity.giftPoolIdsSelect, detailEntity.yanbaoIdsSelect, FillOrder.PRESALE);
                    }
                });
                break;
            case "pd_action_style_add2cart":
                // The spec-level tracking runs before the add, including when addToCart then sends
                // a signed-out user to log in.
                trackStyleClick(true);
                addToCart();
                break;
            case "pd_action_style_pingou_original_buy": // 拼购-原价购买
                PDTracker.trackClick("Sharebuy_BuyConfirm", new StringBuilder(detailEntity.skuId).append("_")
                        .append(TextUtils.isEmpty(detailEntity.beltImage) ? "0" : "1").append("_")
                        .append(TextUtils.isEmpty(detailEntity.markImage) ? "0" : "1").append("_")
                        .append(detailEntity.isShowAR() ? "1" : "0").toString());
                addToCart();
                break;
            case "pd_action_style_pingou":
                Object data = event.data;
                if (data != null && data instanceof Groups) {
                    startOrJoinGroup((Groups) data);
                } else {
                    // A missing or non-Groups payload becomes an empty Groups, so startOrJoinGroup
                    // picks start or join from that object's groupId.
                    startOrJoinGroup(new Groups());
                }
                break;
            case "pd_action_style_go_to_fillorder":
                // false selects the style-layer tracking path in goToFillOrder.
                goToFillOrder(false);
                break;
            case "pd_action_style_view_similar": // 推荐
                // Locates the recommend floor, then closes the style layer that sent the request.
                EventBusHolder.getEventBus().post(new TaggedEvent("pd_action_receiver_location_floor", "eRecommend", detailEntity.mManageKey));
                EventBusHolder.getEventBus().post(new TaggedEvent("pd_ProductDetailActivity_dismiss_layer", "action_event_layer_style", detailEntity.mManageKey));
                break;
            case "pd_action_style_stock_notice": // 到货通知
                // The dismiss event is posted right away, without waiting for the login or the
                // request result.
                requestPriceSubscribe(detailEntity.skuId);
                EventBusHolder.getEventBus().post(new TaggedEvent("pd_ProductDetailActivity_dismiss_layer", "action_event_layer_style", detailEntity.mManageKey));
                break;
        }
    }

}
