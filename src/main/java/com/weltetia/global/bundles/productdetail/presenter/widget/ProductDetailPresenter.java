/*
 * Drives a product detail screen by copying launch Bundle extras and the current global address
 * into one shared ProductDetailEntity, then asking a ProductDetailEngine to load the product.
 * Results come back as TaggedEvent and DataEvent posts on an event bus. Each handler drops events
 * whose tag differs from the entity's manage key, then updates the UI, redirects to another page,
 * or sends tracking data. The engine exists only after onAttach receives a ProductDetailActivity,
 * so attach comes before initParams and loadSku. Detaching releases the engine and sets a
 * destroyed flag that later callbacks check before touching the UI.
 */
package com.weltetia.global.bundles.productdetail.presenter.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.productdetail.core.engine.ProductDetailEngine;
import com.jd.lib.productdetail.core.entitys.PDAddressEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.coupon.PDCouponReceiveEntityNew;
import com.jd.lib.productdetail.core.entitys.detailcomment.PdCommentItemInfo;
import com.jd.lib.productdetail.core.entitys.ecard.PDECardCartNumEntity;
import com.jd.lib.productdetail.core.entitys.prescription.PDPrescriptionListCount;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.jd.lib.productdetail.core.utils.PDTracker;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.deeplinkhelper.imhelper.DDParameterBuilder;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.CouponInfoEntity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.entity.SmartCoupon;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.frame.JDHandler;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.bundles.productdetail.ProductDetailActivity;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.util.ProductDetailRouter;
import com.weltetia.global.plugin.address.AddressManagerProxy;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpGroupWithNPS;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.sdk.log.Log;

import app.constants.JumpHelper;
import app.event.DataEvent;
import app.event.TaggedEvent;
import app.productdetail.shophot.CouponReceiveRequest;
import app.productdetail.shophot.ProductDetailProtocol;
import app.productdetail.view.DetailActionView;
import app.productdetail.view.EmptyDetailActionView;

import org.json.JSONObject;

/**
 * Owns a single ProductDetailEntity for the whole screen; its mManageKey is the tag every event
 * posted here carries and every event received must match.
 */
public class ProductDetailPresenter extends BasePresenter<DetailActionView> {
	private Context context;
	/**
	 * Set only in onAttach when the UI is a ProductDetailActivity and cleared in detachUI; context
	 * then holds that activity's application context.
	 */
	ProductDetailActivity activity;
	public ProductDetailEntity productEntity;
	private ProductDetailEngine engine;

	/**
	 * Keeps this "unknown" default unless the launch bundle carries a non-null "source" entry.
	 */
	public SourceEntity sourceEntity = new SourceEntity("unknown", null);
	private Bundle params;
	/**
	 * Backs postToMain and the delayed tasks in loadSkuDelayed and the redirect path of the
	 * DataEvent handler.
	 */
	private JDHandler handler = new JDHandler();
	public static final String CLASS_NAME = ProductDetailActivity.class.getName();
	/**
	 * Set by release and never reset, so once true every event handler and image callback returns
	 * early.
	 */
	private boolean destroyed;

	/**
	 * The entity and its manage key are made here, before any UI is attached, so the tag is
	 * already fixed when the engine is built with this entity.
	 */
	public ProductDetailPresenter() {
		productEntity = new ProductDetailEntity();
		productEntity.mManageKey = PDTracker.createManageKey();
	}
	@Override
	public void attachUI(IBaseUI viewUI) {
		// The cast requires the UI to be a DetailActionView; any other IBaseUI throws
		// ClassCastException.
		super.attachUI((DetailActionView) viewUI);
		// attachView registers too, so the check keeps the presenter from being registered on the
		// bus twice.
		if (!EventBusHolder.getEventBus().isRegistered(this)) {
			EventBusHolder.getEventBus().register(this);
		}
	}
	@Override
	protected IBaseUI createNullObject() {
		// Supplies an EmptyDetailActionView as the null-object UI for the base presenter.
		return new EmptyDetailActionView();
	}

	@Override
	public void detachUI(IBaseUI viewUI) {
		super.detachUI((DetailActionView) viewUI);
		// Unregistering here stops bus events from reaching the presenter once the UI is gone.
		EventBusHolder.getEventBus().unregister(this);
		// Drops the activity and context references so the presenter does not hold the screen
		// after detach.
		activity = null;
		context = null;
	}

	/**
     * 将view和当前presenter绑定
     *
     * @param view
     */
	public void attachView(DetailActionView view) {
		// Typed twin of attachUI with the same guarded bus registration.
		super.attachUI(view);
		if (!EventBusHolder.getEventBus().isRegistered(this)) {
			EventBusHolder.getEventBus().register(this);
		}
	}

	public ProductDetailEngine getEngine() {
		return engine;
	}


	/* ***************************nps********************** */
	public HttpGroupWithNPS getHttpGroupWithNps(){
		// Both accessors delegate to the engine, which is null until onAttach has seen a
		// ProductDetailActivity.
		return engine.getHttpGroupWithNps();
	}

	public HttpGroup getHttpGroup(){
		return engine.getHttpGroupWithNpsGroup(activity);
	}


    /**
     * Reads productEntity.mShopInfo before any null check, so callers must ensure it is set, as
     * the login runnable in the TaggedEvent handler does.
     */
    public void openChat(boolean isFromX) {
	        if (productEntity.mShopInfo.hasChat) {
	            // The click is tracked only when the request did not come from the isFromX path.
	            if (!isFromX) {
					PDHelper.onClick("Productdetail_Cs", productEntity.getDrugsParam(), "com.weltetia.global.bundles.productdetail.ProductDetailActivity",productEntity.getSearchParam() ,productEntity.getSkuTag(),productEntity.getShopId());
				}
                // Chat opens only with a network connection and a non-empty vendor id; otherwise
                // the call does nothing.
                if (NetUtils.isNetworkAvailable() && productEntity != null && productEntity.mBasicInfo != null && !TextUtils.isEmpty(productEntity.mBasicInfo.venderId)) {
                    String skuId = productEntity.skuId;
                    String venderId = productEntity.mBasicInfo.venderId;
                    String productName = productEntity.mBasicInfo.name;
                    String price = productEntity.getShowPrice();
                    String pictureURL = productEntity.mBasicInfo.chatUrl;
                    // When the builder comes back null, no chat is started and no message is
                    // shown.
                    DDParameterBuilder mDeeplinkBuilder = DDParameterBuilder.generateWithPin();
                    if(mDeeplinkBuilder != null){
                        mDeeplinkBuilder.addFrom("com.jd.start.dd.productask")
                                .addSkuID(skuId)
                                .addVenderID(venderId)
                                .addProductName(productName)
                                .addProductPrice(price)
								.addProductImageUrl(pictureURL)
								.addEntry(null);
                        DeeplinkDongDongHelper.getInstance().startDongDong(context, mDeeplinkBuilder.getBundle());
                    }
                }
            } else {
            // Reached only when the shop has no chat; a centered toast is shown instead.
            ToastUtils.showToastInCenter(context.getString(R.string.cy));
        }
    }

	/**
	 * Returns true when the bundle is null or yields no sku id, and false once the entity has been
	 * filled. For example, an "id" extra of Long 100012 gives skuId "100012" and a false result.
	 */
	public boolean initParams(Bundle params) {
		this.params = params;
		if (params == null) {
			return true;
		}
        // These flags are written before the sku check, so a bundle without any id still sets
        // them.
        productEntity.isFromCar = params.getBoolean("fromCar",false);
		productEntity.toTab = this.params.getString("toTab");

		productEntity.isSop = params.getBoolean("sop", false);
		// dist gets a fixed marker when sop is true and stays empty otherwise.
		productEntity.dist = productEntity.isSop ? "jd" : "";

		// "id" wins over "param_skuId"; the fallback is read only when "id" is absent.
		Object cc = params.get("id");
		if (cc == null) {
			cc = params.get("param_skuId");
		}
		String skuId = "";
		try {
			if (cc != null) {
				if (cc instanceof String) {
					skuId = (String) cc;
				} else {
					// Non-string ids such as numbers are turned into text with String.valueOf.
					skuId = String.valueOf(cc);
				}
			}
		} catch (Exception e) {
		}
		if (TextUtils.isEmpty(skuId)){
			return true;
		}

		// The presenter keeps its default source when this is null, but the entity's mSourceEntity
		// is still set to null.
		SourceEntity source = (SourceEntity) params.get("source");
  		if (source != null) {
			sourceEntity = source;
		}
		productEntity.mSourceEntity = source;
        productEntity.skuId = skuId;
        params.getBundle("exra_object");

        String searchParam = params.getString("searchParam");
        // searchParam is replaced only when the bundle has one, so an existing value survives a
        // bundle without it.
        if (searchParam != null){
        	productEntity.searchParam = searchParam;
		}

        productEntity.personas = params.getString("personas","");

        // Missing extras become empty strings rather than null.
        productEntity.defaultImage = params.getString("image", "");
        productEntity.defaultName = params.getString("title", "");
        productEntity.defaultPrice = params.getString("price", "");
        productEntity.flt=params.getString("flt","");
        productEntity.o2oStoreID = params.getString("storeId", "");//o2o

		// 设置初始地址信息
		try {
			// Numeric region ids are stored as strings; any exception is swallowed so an address
			// failure never stops initParams from returning false.
			AddressGlobal addrGlobal = AddressManagerProxy.INSTANCE.getGlobalAddress();
			if (addrGlobal != null) {
				productEntity.provinceName = addrGlobal.getProvinceName();
				productEntity.cityName = addrGlobal.getCityName();
				productEntity.countyName = addrGlobal.getAreaName();
				productEntity.townName = addrGlobal.getTownName();
				productEntity.provinceID = String.valueOf(addrGlobal.getIdProvince());
				productEntity.cityId = String.valueOf(addrGlobal.getIdCity());
				productEntity.countyId = String.valueOf(addrGlobal.getIdArea());
				productEntity.townId = String.valueOf(addrGlobal.getIdTown());
				productEntity.longitude = addrGlobal.getLongitude();
				productEntity.latitude = addrGlobal.getLatitude();
			}
		} catch (Exception e) {
		}
		return false;
	}

	protected void release() {
		// The flag is raised before the engine is destroyed, so callbacks arriving during teardown
		// already see it.
		destroyed = true;
		if (engine != null) {
			engine.onDestroy();
		}
	}

	protected void onSuspend() {

	}

	public void postToMain(Runnable runnable) {
		// Callers use this to move network and image-loading callbacks onto the handler before
		// they touch the entity or the UI.
		if (handler != null) {
			handler.post(runnable);
		}
	}

	@Override
	protected void onAttach(IBaseUI viewUI) {
		DetailActionView uiImp = (DetailActionView) viewUI;
		// Only a ProductDetailActivity sets activity, context and the engine; any other
		// DetailActionView leaves them unset.
		if (uiImp instanceof ProductDetailActivity) {
			activity = (ProductDetailActivity) uiImp;
			context = activity.getApplicationContext();
			// The engine is built once and reused on later attaches, sharing this presenter's
			// productEntity.
			if (engine == null)
				engine = new ProductDetailEngine(activity, new HttpGroupUtil(), productEntity);
		}
	}

	@Override
	protected void onDetach(IBaseUI viewUI) {
		DetailActionView uiImp = (DetailActionView) viewUI;
		// Detaching always calls release, so this presenter handles no more events afterwards.
		release();
	}

	public void onEvent(BaseEvent event) {

	}

	public void onEventMainThread(BaseEvent event) {

	}

public void onEventMainThread(final TaggedEvent event) {
	// Events with null data are ignored, as are events tagged for another detail screen's manage
	// key.
	if (destroyed || event == null || event.data == null)
		return;
	if(!productEntity.mManageKey.equals(event.tag)){
		return;
	}
	if (TextUtils.equals("pd_PDShopImView_toIm", event.key)){
		// The data must be a Boolean; the unboxing cast throws on any other type.
		final boolean isFromX = (Boolean)event.data;
		// The runnable runs only after the login helper finishes, and it skips the chat while shop
		// info is still missing.
		LoginUserHelper.getInstance().executeLoginRunnable(activity,new Runnable() {
			@Override
			public void run() {
				if (productEntity.mShopInfo == null) {
					return;
				}
				openChat(isFromX);
			}
		},context.getString(R.string.dl), false);
	}else if (TextUtils.equals("pd_PDShopImView_toPhone", event.key)){
		try {
			String phone = (String) event.data;
			// ACTION_DIAL opens the dialer with the number filled in rather than placing the call;
			// NEW_TASK is needed because context is an application context.
			Intent intentCall = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
			intentCall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intentCall);
		}catch (Exception e){
			// A failure to start the dialer is logged, and no message is shown to the user.
			Log.e("ProductDetailPresenter",e.getMessage());
		}

	}else if (TextUtils.equals("pd_PDShopImView_toShop", event.key)){
		// Opening the shop requires a network connection; offline, the event is dropped silently.
		if (NetUtils.isNetworkAvailable()) {
			ProductDetailRouter.openShop(activity, productEntity);
		}
	}else if(TextUtils.equals("pd_change_large_skin_load_key", event.key)){
		// Both skin images are preloaded with one listener, and the skin is shown only after two
		// completions. If either load fails, the count stops at one and the skin never appears.
		if(productEntity.mPDLargePromotionSkinsEntity != null && productEntity.mPDLargePromotionSkinsEntity.check()){
			JDImageLoadingListener jl = new JDImageLoadingListener() {
				int loadedCount = 0;
				@Override
				public void onLoadingStarted(String s, View view) {

				}

				@Override
				public void onLoadingFailed(String s, View view, JDFailReason jdFailReason) {
					if(destroyed)
						return;
				}

				@Override
				public void onLoadingComplete(String s, View view, Bitmap bitmap) {
					if(destroyed)
						return;
					// loadedCount belongs to the single listener instance, so both images add to
					// it: the first completion gives 1 and the second gives 2.
					loadedCount++;
					if(2==loadedCount) {
						postToMain(new Runnable() {
							@Override
							public void run() {
								// Checked again because the presenter may be released between the
								// image callback and the posted run.
								if(destroyed)
									return;
								productEntity.mIsLargePromotionSkin = true;
								getUI().showPromotionSkins(productEntity.mPDLargePromotionSkinsEntity);
								// Tells other views that the skin is now showing, tagged with this
								// screen's manage key.
								EventBusHolder.getEventBus().post(new TaggedEvent("pd_change_large_skin_show_key", productEntity.mPDLargePromotionSkinsEntity, productEntity.mManageKey));
							}
						});
					}
				}

				@Override
				public void onLoadingCancelled(String s, View view) {

				}
			};
			JDImageUtils.loadImageToDiskCache(productEntity.mPDLargePromotionSkinsEntity.mPageHead.bg, jl);
			JDImageUtils.loadImageToDiskCache(productEntity.mPDLargePromotionSkinsEntity.mBanner.bg, jl);
		}
	}
}

	/**
	 * Sends a click event whose parameter string is the JSON built by buildCouponParams.
	 */
	public void onCouponClicked(SmartCoupon couponEntity) {
		if (couponEntity == null || couponEntity.couponInfo == null) {
			return;
		}
		JDJSONObject jsonObject = buildCouponParams(couponEntity);
		JDMtaUtils.onClick(activity, "Productdetail_ShockCps", "", jsonObject.toJSONString());
	}

	public void trackCouponExpose(SmartCoupon couponEntity) {
		// Unlike its siblings, this method reads couponInfo without first checking couponEntity
		// for null.
		if (couponEntity.couponInfo == null) {
			return;
		}
		JDJSONObject jsonObject = buildCouponParams(couponEntity);
		JDMtaUtils.onClick(activity, "Productdetail_ShockCpsExpo", "", jsonObject.toJSONString());
	}

	/**
	 * 领取成功
	 * */
	public void trackCouponSuccess(SmartCoupon couponEntity) {
		if (couponEntity == null || couponEntity.couponInfo == null)
			return;
		JDJSONObject jsonObject = buildCouponParams(couponEntity);
		// A successful receive is marked with getType 0 and click_result 1; the failure path below
		// records the error code and click_result 0.
		jsonObject.put("getType", 0);
		jsonObject.put("click_result", 1);
		JDMtaUtils.onClick(activity, "Productdetail_ShockCpsSuccess", "", jsonObject.toJSONString());
	}

	public void trackCouponFail(SmartCoupon couponEntity, int errCode) {
		if (couponEntity == null || couponEntity.couponInfo == null)
			return;

		JDJSONObject jsonObject = buildCouponParams(couponEntity);
		jsonObject.put("code", errCode);
		jsonObject.put("click_result", 0);
		JDMtaUtils.onClick(activity, "Productdetail_ShockCpsFail", "", jsonObject.toJSONString());
	}

	public void onCouponClosed(SmartCoupon couponEntity) {
		if (couponEntity == null || couponEntity.couponInfo == null)
			return;

		JDJSONObject jsonObject = buildCouponParams(couponEntity);
		JDMtaUtils.onClick(activity, "Productdetail_ShockCpsResultClose", "", jsonObject.toJSONString());
	}

	/**
	 * Builds {"gwc_coupon": {...}} with the batch and track ids from couponInfo and fixed channel
	 * fields. skus holds the entity's sku, or -100 when it is empty, so sku "123" gives
	 * "skus":"123".
	 */
	private JDJSONObject buildCouponParams(SmartCoupon couponEntity) {
		JDJSONObject object = new JDJSONObject();
		object.put("batchId", couponEntity.couponInfo.batchId);
		object.put("couponStatus", 0);
		object.put("couponPos", 0);
		object.put("couponSource", "dataMill");
		object.put("couponSourceDetail", couponEntity.couponInfo.trackId);
		object.put("channel", "商品详情");
		object.put("subChannel", "商详弹窗");
		object.put("channelDetail", -100);
		object.put("biinfo", -100);
		if (productEntity != null && !TextUtils.isEmpty(productEntity.skuId)) {
			object.put("skus", productEntity.skuId);
		} else {
			object.put("skus", -100);
		}
		object.put("appid", "giftsoa_international");
		object.put("platformid", "giftsoa_international");

		JDJSONObject param = new JDJSONObject();
		param.put("gwc_coupon", object);
		return param;
	}

	/**
	 * Each key fixes the type of event.data, and a mismatched payload throws ClassCastException at
	 * the cast.
	 */
	public void onEventMainThread(final DataEvent event) {
	if (destroyed || event == null || event.data == null)
		return;
	if (!productEntity.mManageKey.equals(event.tag)) {
		return;
	}
	switch (event.key) {
		case "detail_biz_data_key":
			SmartCoupon couponEntity = (SmartCoupon) event.data;
			getUI().showSmartCoupon(couponEntity);
			break;
		case "get_prescription_count_key":
			PDPrescriptionListCount entity = (PDPrescriptionListCount) event.data;
			getUI().showPrescriptionCount(entity);
			break;
		case "get_ecard_count_key":
			PDECardCartNumEntity ecardCount = (PDECardCartNumEntity) event.data;
			getUI().updateECardCount(ecardCount);
			break;
		case "third_address_key":
			PDAddressEntity addressEntity = (PDAddressEntity) event.data;
			getUI().showAddress(addressEntity);
			break;
		case "detail_lucky_coupon_receive_error_key":
			// Receive errors pass the raw Object array straight to the UI.
			Object[] objs = (Object[]) event.data;
			getUI().showItems(objs);
			break;
		case "detail_lucky_coupon_receive_key":
			PDCouponReceiveEntityNew receiveEntity = (PDCouponReceiveEntityNew) event.data;
			getUI().showReceivedCoupon(receiveEntity);
			break;
		case "sku_detail_key":
			// For this key the payload is a status string, not an entity.
			String errorkey = (String) event.data;
			if ("skuDyInfo".equals(errorkey) || "skuDyInfo_change_address".equals(errorkey)) {
				this.productEntity.isLoaded = true;
				boolean isFinish = false;
				// When the store entity reports an area change for this sku, it may show a toast,
				// loads the replacement sku, and ends handling here. It also closes the address
				// dialog if the change came from an address switch.
				if (this.productEntity.mSamEntity != null && this.productEntity.mSamEntity.isChangeArea(productEntity.skuId)) {
					if (!TextUtils.isEmpty(this.productEntity.mSamEntity.areaToast)) {
						ToastUtils.showToastInCenter(this.productEntity.mSamEntity.areaToast);
					}
					loadSku(this.productEntity.mSamEntity.samNewSku);
					isFinish = true;
				}
				if (isFinish) {
					if ("skuDyInfo_change_address".equals(errorkey)) {
						getUI().dismissAddressDialog();
					}
					break;
				}
				ProductDetailEntity.BasicInfo basicInfo = productEntity.mBasicInfo;
				// A non-empty turnUrl redirects away from the page. Shareable products open a web
				// page with share info, others go through JumpHelper, and either way the activity
				// is finished 300 ms later.
				if (!TextUtils.isEmpty(basicInfo.turnUrl)) {
					isFinish = true;
					if (basicInfo.isCanShare) {
						String title = basicInfo.name; // 真实商品名称
						String nickName = context.getString(R.string.d6);
						String contentText = basicInfo.shareUrl;
						if (TextUtils.isEmpty(contentText)) {
							// With no share URL, the content text is built from a string resource
							// and the sku id.
							contentText = context.getString(R.string.d8, productEntity.skuId);
						}
						String text = context.getString(R.string.d7, title, contentText);
						String pictureURL = productEntity.shareImage;
						ShareInfo shareInfo = new ShareInfo(title, nickName, nickName, contentText, text, "from_product_detail_car", pictureURL, null);

						String jumpUrl = basicInfo.turnUrl;
						if (!TextUtils.isEmpty(jumpUrl)) {
							// The web page receives the target URL under the "to" key inside a
							// serializable map, and "to" is also named as the action.
							URLParamMap map = new URLParamMap();
							map.put("to", jumpUrl);
							Bundle bundle = new Bundle();
							SerializableContainer sc = new SerializableContainer();
							sc.setMap(map);
							bundle.putSerializable("urlParamMap", sc);
							bundle.putString("urlAction", "to");
							bundle.putBoolean("isUseRightButton", false);
							bundle.putBoolean("isNeedShare", true);
							bundle.putParcelable("shareInfo", shareInfo);
							DeepLinkCommonHelper.startWebActivity(context, bundle, true);
						}
					} else {
						JumpHelper.jumpToUrl(context, "", basicInfo.turnUrl);
					}
					if (handler != null) {
						handler.postDelayed(new FinishActivityTask(this), 300);
					}
				}
				// Normal display path: a first load shows the full page and sends one exposure
				// record, and an address change only notifies the UI.
				if (!isFinish) {
					if ("skuDyInfo".equals(errorkey)) {
						getUI().showAllProductDetail();
						if (productEntity != null) {
							try {
								JSONObject json = new JSONObject();
								json.put("skuid", productEntity.skuId);
								json.put("pageid", "Productdetail_MainPage");
								// Each flag is written as "1" or "0", except abtest, which is "b"
								// or "a".
								json.put("sharebuy", productEntity.isPinGou() ? "1" : "0");
								json.put("abtest", productEntity.mBasicInfo.buttonAdjust ? "b" : "a");
								json.put("belt_flag", TextUtils.isEmpty(productEntity.beltImage) ? "0" : "1");
								json.put("icon_flag", TextUtils.isEmpty(productEntity.markImage) ? "0" : "1");
								json.put("ar_flag", productEntity.mARparam != null && productEntity.mARparam.isAR ? "1" : "0");
								PDTracker.sendExposureData("Productdetail_MainPageAPIExpo", json.toString(), "Productdetail_MainPage");
							} catch (Exception e) {
							}
						}
					} else if ("skuDyInfo_change_address".equals(errorkey)) {
                        getUI().onAddressChanged();
                    }
					String eventParams = productEntity.mBasicInfo.eventParam;
					// The label is sku plus stock presence; for example, sku 100 with stockNum "5"
					// gives "100_1", and a missing stock entity gives "100_0".
					PDHelper.onClick("Productdetail_PVStock_Status", eventParams, CLASS_NAME, productEntity.skuId + "_" + ((productEntity.mPDStockEntity == null || TextUtils.isEmpty(productEntity.mPDStockEntity.stockNum)) ? "0" : "1"),productEntity.getSkuTag(),productEntity.getShopId());
				}
			} else if ("network_error".equals(errorkey)) {
				// A network failure switches the UI to its load-error state.
				getUI().onLoadError();
			}
			break;
		default:
			break;
	}
}

public void loadSku(String skuId){
		Log.d("ProductDetailPresenter", "String skuId -->> " + skuId);
        // Empty ids are ignored. Otherwise the entity's sku is replaced before the engine query,
        // which uses the saved launch params and source.
        if (TextUtils.isEmpty(skuId)) {
            return;
        }
        productEntity.skuId = skuId;
        engine.queryProduct(skuId, params, sourceEntity);
    }

	public void loadSkuDelayed(final String skuId, final boolean refresh) {
		if (TextUtils.isEmpty(skuId)) {
			return;
		}
		// Overwrites personas with a fixed literal before the reload.
		productEntity.personas = "personas";
		Runnable r = new Runnable() {
			@Override
			public void run() {
				// Address-based products also query details for the current address, and the
				// dynamic info query runs in every case.
				if (productEntity != null && productEntity.isO2OProduct()) {
					engine.querySkuDetailByAddress(skuId, params, sourceEntity);
				}
				engine.querySkuDyInfo(skuId, refresh);
			}
		};
		if (handler != null) {
			// The queries start 100 ms later; with no handler they never run.
			handler.postDelayed(r, 100);
		}
	}

public void onCouponInfoClicked(CouponInfoEntity couponInfoEntity){
	// The request carries this screen's manage key, so its result comes back as an event this
	// presenter accepts.
	ProductDetailProtocol couponReceiveRequest = new CouponReceiveRequest(-123, productEntity.mManageKey);
	// ruleId is turned into a string by concatenation; the last two arguments are an empty string
	// and null.
	couponReceiveRequest.setArgs(couponInfoEntity.ruleId + "", couponInfoEntity.encryptedKey, couponInfoEntity.batchId, couponInfoEntity.couponType, couponInfoEntity.couponStyle, "", null);
	((MvpBaseActivity) activity).addHttpGroupWithNPSSetting(couponReceiveRequest.buildSetting());
}



public void setHttpGroupNps(IMyActivity mActivity, String url, String host,
							  boolean getPreset) {
		// Delegates to the engine with a null second argument, so the engine must already exist.
		engine.setHttpGroupNPS(mActivity, null, url, host, getPreset);
	}

	/**
	 * Sends a praise action for one comment. A response updates that comment's praise count from
	 * "count", and an error shows the server message and resets canPraise to whether action was
	 * "1". Both paths post a refresh event for the comment adapter.
	 */
	public void praiseComment(final Context context, final String commentId, final String action) {
		HttpSetting setting = new HttpSetting();
		final String host = Configuration.getCommentHost();
		setting.setHost(host);
		setting.setFunctionId("praiseComment");
		setting.setNotifyUser(false);
		setting.setUseFastJsonParser(true);
		setting.putJsonParam("commentId", commentId);
		setting.putJsonParam("action", action);
		setting.setListener(new HttpGroup.CustomOnAllListener() {
			@Override
			public void onEnd(final HttpResponse response) {
				postToMain(new Runnable() {
					@Override
					public void run() {
						JDJSONObject jsonObject = response.getFastJsonObject();
						if (productEntity.pdCommentInfo != null && productEntity.pdCommentInfo.commentInfoList != null) {
							for (PdCommentItemInfo info : productEntity.pdCommentInfo.commentInfoList) {
								if (info != null && TextUtils.equals(commentId, info.commentId)) {
									// Only the first comment with a matching id is updated, and
									// the loop stops there.
									info.praiseCnt = jsonObject.getString("count");
									break;
								}
							}
						}
						// The refresh event is posted even when no comment matched.
						EventBusHolder.getEventBus().post(new TaggedEvent("pd_action_comment_notify_adapter_refersh", null, productEntity.mManageKey));
					}
				});
			}

			@Override
			public void onError(final HttpError error) {
				postToMain(new Runnable() {
					@Override
					public void run() {
						JDJSONObject jsonObject = error.getHttpResponse().getFastJsonObject();
						String msg = jsonObject.getString("message");
						ToastUtils.showToastInCenter(context, (byte) 1, msg, 0);

						if(productEntity.pdCommentInfo != null && productEntity.pdCommentInfo.commentInfoList != null){
							for (PdCommentItemInfo info: productEntity.pdCommentInfo.commentInfoList){
								if (info != null && TextUtils.equals(commentId, info.commentId)){
									info.setCanPraise(TextUtils.equals(action,"1"));
									break;
								}
							}
						}
						EventBusHolder.getEventBus().post(new TaggedEvent("pd_action_comment_notify_adapter_refersh", null, productEntity.mManageKey));
					}
				});
			}

			@Override
			public void onProgress(int max, int process) {

			}

			@Override
			public void onStart() {

			}
		});
		// The passed context must implement IMyActivity; any other context throws
		// ClassCastException here.
		final IMyActivity mActivity = (IMyActivity) context;
		// Queues the request on an asynchronous pool tied to that activity.
		new HttpGroupUtil().getHttpGroupaAsynPool(mActivity, null).add(setting);
	}
}
