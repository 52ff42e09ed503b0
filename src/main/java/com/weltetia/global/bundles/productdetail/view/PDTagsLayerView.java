/*
 * Assembles a scrollable panel of product offers for a product-detail page. At construction the
 * build methods append promotion, coupon, hand-price and installment segments to mSelection in
 * that order, and initView wraps them in one ConcatAdapter inside a ListView, so the order of
 * appends is the display order. A CouponPresenter is attached only after the views exist; it
 * answers through bindData2LayerView, refreshCurItemView and showToast, which fill the coupon
 * list, mark a claimed coupon and show messages. Coupon taps flow from CouponAdapter through
 * itemClickListener to the presenter, with click tracking and AppsFlyer tracking on success, and
 * onDestroyView detaches the presenter.
 */
package com.weltetia.global.bundles.productdetail.view;

import app.event.TaggedEvent;
import app.productdetail.view.CouponLayerView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.coupon.PdCouponEntity;
import com.jd.lib.productdetail.core.entitys.jdbean.JDBean;
import com.jd.lib.productdetail.core.entitys.priceinfo.PreferentialGuide;
import com.jd.lib.productdetail.core.entitys.promotion.GiftPools3C;
import com.jd.lib.productdetail.core.entitys.promotion.PdPromotionEntry;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.utils.AppsFlyerTrackUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.global.bundles.productdetail.ProductDetailActivity;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.presenter.adapter.BankAdapter;
import com.weltetia.global.bundles.productdetail.presenter.adapter.ConcatAdapter;
import com.weltetia.global.bundles.productdetail.presenter.adapter.CouponAdapter;
import com.weltetia.global.bundles.productdetail.presenter.adapter.IconAdapter;
import com.weltetia.global.bundles.productdetail.presenter.adapter.TipTextAdapter;
import com.weltetia.global.bundles.productdetail.presenter.widget.CouponPresenter;
import com.weltetia.global.bundles.productdetail.util.ProductDetailRouter;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PDTagsLayerView extends FrameLayout implements CouponLayerView {
	private static final String TAG = "PDTagsLayerView";
	private Context                          mContext;
	private ConcatAdapter                    mConcatAdapter;
	private CouponAdapter                    mCouponAdapter;
	private BankAdapter                      mInstallmentAdapter;
	private IconAdapter                      mJdBeanAdapter;
	private ProductDetailEntity              mProduct;
	private CouponPresenter                  mPresenter;
	/**
	 * Set only by bindData2LayerView; until then isNoData treats every position as empty, so
	 * coupon taps and refreshes are ignored even when buildCoupon has already shown coupons taken
	 * from the product.
	 */
	private List<PdCouponEntity>             mCouponList;//优惠券数据源
	private PromotionAdapter                 mPromotionAdapter;
	/**
	 * Ordered segments handed to the ConcatAdapter in initView, so the build methods must add to
	 * it before initView runs.
	 */
	private ArrayList<ConcatAdapter.ConcatSegment> mSelection = new ArrayList<>();
	private TipTextAdapter                   handPriceAdapter;

	/**
	 * The context is cast to Activity and to ProductDetailActivity in the click handlers, so it
	 * must be a ProductDetailActivity. initData runs before initView because the adapter is built
	 * from mSelection.
	 */
	public PDTagsLayerView(Context context, ProductDetailEntity product) {
		super(context);
		this.mContext = context;
		this.mProduct = product;
		initData();
		initView();
		mPresenter = new CouponPresenter(mContext, product);
		mPresenter.attachUI(this);
	}

	/**
	 * The coupon segment is added even when the product has no coupons, so coupons delivered later
	 * through bindData2LayerView have a place in the list.
	 */
	private void buildCoupon() {
		mCouponAdapter = new CouponAdapter(mContext,mProduct.priceLabel);
		mCouponAdapter.setOnItemClickListener(itemClickListener);
		mSelection.add(new ConcatAdapter.ConcatSegment("", mCouponAdapter));
		if (mProduct.couponInfo != null && !mProduct.couponInfo.isEmpty()) {
			mCouponAdapter.setCoupons(mProduct.couponInfo);
		}
	}

	private void buildHandPrice() {
		// Needs the purchase-price flag, a guide and a non-empty explanation; otherwise no segment
		// is added and handPriceAdapter stays null.
		if (mProduct.isHasPurchasePrice && mProduct.mPreferentialGuide != null && !TextUtils.isEmpty(mProduct.mPreferentialGuide.purchasePriceExplain)) {
			handPriceAdapter = new TipTextAdapter(mContext, mProduct.mPreferentialGuide.purchasePriceExplain);
			mSelection.add(new ConcatAdapter.ConcatSegment("", handPriceAdapter));
		}
	}

	private void buildInstallment() {
		if (mProduct.hasInstallment()) {
			mInstallmentAdapter = new BankAdapter(mContext, mProduct.installment.banks);
			// Unlike the other segments, this one gets a header title taken from a string
			// resource.
			mSelection.add(new ConcatAdapter.ConcatSegment(mContext.getString(R.string.er), mInstallmentAdapter));
		}
	}

	private void buildJdBean() {
		if (mProduct.jdBeans != null && !TextUtils.isEmpty(mProduct.jdBeans.title) && !TextUtils.isEmpty(mProduct.jdBeans.msg) && mProduct.jdBeans.icons != null) {
			mJdBeanAdapter = new IconAdapter(mContext, mProduct.jdBeans.icons);
			mSelection.add(new ConcatAdapter.ConcatSegment("京豆", mJdBeanAdapter));
		}
	}

	private void buildPromotion() {
		// Gift-pool data from an earlier build is cleared; PromotionAdapter.getView fills
		// giftPoolsList again from the promotion JSON when it draws the row.
		mProduct.giftPoolsList = null;
		mProduct.giftPoolIdsSelect = null;
		boolean hasPromotion = mProduct.hasPromotion();
		boolean hasWhiteBarInfo = mProduct.hasWhiteBarInfo();
		boolean hasJdBeans = mProduct.hasJdBeans();
		// Regular promotions are skipped for presale items, but white-bar or bean info still adds
		// the segment; for example a presale item with promotions and neither extra gets no
		// promotion row. mYuShouInfo must not be null here.
		if ((!mProduct.mYuShouInfo.isYuShou && hasPromotion) || hasWhiteBarInfo || hasJdBeans) {
			mPromotionAdapter = new PromotionAdapter();
			mSelection.add(new ConcatAdapter.ConcatSegment("",mPromotionAdapter));
		}
	}

	private void initData() {
		buildPromotion();
	    buildCoupon();
	    buildHandPrice();
	    buildInstallment();
	}

	private void initView() {
		ListView listView = new ListView(mContext);
		mConcatAdapter = new ConcatAdapter(mContext, mSelection);
		listView.setCacheColorHint(Color.parseColor("#00000000"));
		listView.setDividerHeight(0);
		listView.setSelector(R.color.bv);
		listView.setVerticalScrollBarEnabled(false);
		listView.setAdapter(mConcatAdapter);
		listView.setPadding(DPIUtil.dip2px(8), 0, DPIUtil.dip2px(8), 0);
		addInstallmentFooter(listView);
		addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public boolean isRetain() {
		return false;
	}

	private boolean isNoData(int position) {
		// True for a missing or empty list, an index outside it or a null entry; for example with
		// three coupons, position 3 or -1 returns true.
		return mCouponList == null || mCouponList.isEmpty() || position < 0 || position >= mCouponList.size() || mCouponList.get(position) == null;
	}

	private void takeCouponSuccessMta(PdCouponEntity pdCouponEntity) {
		//领券成功埋点
		HashMap<String, String> params = new HashMap<>();
		// An exception while filling the map, such as from a null entity, is only printed when
		// Log.D is set; the event below is still sent with whichever parameters were added before
		// it.
		try {
			params.put("coupon_id", String.valueOf(pdCouponEntity.batchId));
			params.put("coupon_type", String.valueOf(pdCouponEntity.type));
			params.put("amount", String.valueOf(pdCouponEntity.discount));
			params.put("coupon_end_date", pdCouponEntity.endTime);
		} catch (Exception e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
		AppsFlyerTrackUtil.appsflyerTrack(JdSdk.getInstance().getApplication().getApplicationContext(), "Collect coupon", params);
	}

	public void addInstallmentFooter(ListView listView) {
		// Added as a ListView footer so the description sits after all segments; it needs both an
		// installment and a non-empty description.
		if (mProduct != null && mProduct.hasInstallment() && !TextUtils.isEmpty(mProduct.installment.installmentDesc)) {
			TextView textView = new TextView(mContext);
			textView.setText(mProduct.installment.installmentDesc);
			textView.setTextSize(13);
			textView.setWidth(DPIUtil.getWidth());
			// 10dp doubled gives 20dp of padding on every side.
			int dip = DPIUtil.dip2px(10) * 2;
			textView.setPadding(dip,dip,dip,dip);
			textView.setTextColor(ContextCompat.getColor(mContext,R.color.bh));
			listView.addFooterView(textView);
		}
	}

//*******************************************************自定义adapter ********************************************************************

	/**
	 * 促销信息适配器
	 */
	class PromotionAdapter extends BaseAdapter {
		/**
		 * Kept across getView calls, so when the product has no promotion JSON the last parsed
		 * pool, initially null, is passed again.
		 */
		private GiftPools3C giftPool3C = null;

		@Override
		public int getCount() {
			// The whole promotion block is a single row drawn by PDPromotionLayerView.
			return 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		protected View getEmptyView(View convertView) {
			return convertView == null ? new View(mContext) : convertView;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PDPromotionLayerView view;
			if (convertView == null) {
				view = new PDPromotionLayerView(mContext);
			} else {
				// The recycled view is reused and rebound below from the current product state.
				view = (PDPromotionLayerView) convertView;
			}
			PdPromotionEntry mPdPromotionEntry = mProduct.mPdPromotionEntry;
			if (mPdPromotionEntry != null && mPdPromotionEntry.promotionJson != null) {
				// Each draw parses the pools again from the "giftPool3C" object and stores them on
				// the product before dealData processes the entry.
				giftPool3C = new GiftPools3C(mPdPromotionEntry.promotionJson.optJSONObject("giftPool3C"));
				mProduct.giftPoolsList = giftPool3C.giftPools;
				mPdPromotionEntry.dealData();
			}
			view.bindData2View(mProduct.mSourceEntity, mProduct, mProduct.mPdPromotionEntry, giftPool3C, "");
			view.setOnWhiteBarActiveListener(new OnClickListener() {
				@Override public void onClick(View v) {
					// The login-and-refresh event is posted only once the activity is resumed,
					// tagged with the product's manage key.
					ProductDetailRouter.runOnActivityResumed((Activity) mContext,new Runnable() {
						@Override
						public void run() {
							EventBusHolder.getInstance().post(new TaggedEvent("pd_action_login_and_refresh", new Object(), mProduct.mManageKey));
						}
					});
				}
			});
			return view;
		}
	}

	/******************************************************************************************************************************
	 *                                                   优惠券点击事件
	 ******************************************************************************************************************************/
	/**
	 * 优惠券的点击事件
	 */
	private CouponAdapter.OnItemClickListener itemClickListener = new CouponAdapter.OnItemClickListener() {
		// Position indexes mCouponList, the same list bindData2LayerView gives to the coupon
		// adapter.
		@Override public void onItemClick(int position) {
			if (isNoData(position)) {
				return;
			}
			PdCouponEntity pdCouponEntity = mCouponList.get(position);
			// Also returns early when PDHelper.canClick() reports false, so neither an action nor
			// tracking happens.
			if (pdCouponEntity == null || !PDHelper.canClick()) {
				return;
			}
			String optionType = "";
			//1.点击优惠券
			if (pdCouponEntity.applicability) {//可领取状态，点击领取优惠券
				// A logged-in user claims the coupon directly; otherwise login runs first and then
				// the whole coupon list is requested again instead of claiming this coupon.
				if (LoginUserBase.hasLogin()) {
					mPresenter.receiveCoupon(pdCouponEntity,position);
				} else {
					//跳转登陆页面
					LoginUserHelper.getInstance().executeLoginRunnable((ProductDetailActivity)mContext,new Runnable() {
						@Override
						public void run() {
							mPresenter.requestCoupons();
						}
					});
				}
				optionType = "0";
			} else {//不可领取状态，弹出优惠券适用范围弹框
				// Unclaimable coupons of any other kind do nothing beyond click tracking, and
				// optionType stays empty.
				if (pdCouponEntity.couponKind == 1) {//只有couponKind==1时显示可用商品
					mPresenter.showCouponDialog(pdCouponEntity);
					optionType = "1";
				}
			}
			// The tracking value is the batch id plus a suffix: batch 123 becomes "123_0" when
			// claimed, "123_1" when its scope dialog opens, and plain "123" otherwise.
			if(!TextUtils.isEmpty(optionType)) {
				optionType = "_" + optionType;
			}
			PDHelper.onClick("Productdetail_Coupon",String.valueOf(pdCouponEntity.batchId) + optionType,
							 "com.weltetia.global.bundles.productdetail.ProductDetailActivity",
							 mProduct.skuId,mProduct.getSkuTag(),mProduct.getShopId());
		}
	};

	/******************************************************************************************************************************
	 *                                                   Mvp接口回调
	 ******************************************************************************************************************************/
	@Override
	public void showProgress() {
	}

	@Override
	public void hideProgress() {
	}

	public void showToast(String message) {
		if(!TextUtils.isEmpty(message)) {
			// Passes type 1 to the two-argument overload; empty messages show nothing.
			showToast(message,(byte) 1);
		}
	}

	@Override
	public void bindData2LayerView(List<PdCouponEntity> couponEntities) {
		// Null or empty results keep the previous list, and nothing is bound before buildCoupon
		// has created the adapter.
		if (couponEntities == null || couponEntities.isEmpty() || mCouponAdapter == null) {
			return;
		}
		this.mCouponList = couponEntities;
		mCouponAdapter.setCoupons(couponEntities);
		// The concat adapter is notified because it is the only adapter the ListView holds.
		mConcatAdapter.notifyDataSetChanged();
	}

	/**
	 * Call when the panel is removed so the presenter stops calling back into this view.
	 */
	public void onDestroyView() {
		if (mPresenter != null) {
			mPresenter.detachUI(this);
		}
	}

	@Override
	public void showToast(final String message, final byte type) {
		if(!TextUtils.isEmpty(message)) {
			ToastUtils.showToastInCenter(mContext, type, message, 0);
		}
	}

	@Override
	public void refreshCurItemView(int position) {
		if (isNoData(position)) {
			return;
		}
		if (mCouponAdapter != null) {
			PdCouponEntity pdCouponEntity = mCouponList.get(position);
			if (pdCouponEntity != null) {
				pdCouponEntity.applicability = false;
				pdCouponEntity.isSetTakenIcon = true;
				mConcatAdapter.notifyDataSetChanged();
				PDHelper.onClick("Productdetail_CouponSuccess",String.valueOf(pdCouponEntity.batchId),
								 "com.weltetia.global.bundles.productdetail.ProductDetailActivity",
								 mProduct.skuId,mProduct.getSkuTag(),mProduct.getShopId());
				takeCouponSuccessMta(pdCouponEntity);
			}
		}
	}
}
