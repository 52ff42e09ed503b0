/*
 * Quantity picker with plus and minus buttons and an editable count field kept between 1 and
 * maxBuyNum. Every text change, typed or set by code, goes through onTextChanged into
 * addOnReleaseOne, which either writes back an out-of-range value (re-entering the watcher) or
 * calls requestStock. Only the stock response, run via post, sets the buttons, stores the count in
 * mProductCount and mProduct, shows the stock tip and posts tagged events keyed by mManagerKey.
 * initView must run before bindData2View, which seeds the count and limit from mProduct.
 */
package com.weltetia.global.bundles.productdetail.view;

import app.event.TaggedEvent;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.productdetail.core.entitys.stock.PDStockInfo;
import com.jd.lib.productdetail.core.utils.PDTracker;
import com.jd.lib.productdetail.core.views.PDBaseRelativeView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.global.bundles.productdetail.ProductDetailActivity;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.ProductDetailUtils;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.widget.ToastUtils;

public class PDStyleCountView extends PDBaseRelativeView implements
		View.OnClickListener, TextWatcher {
	private ImageView mAddBtn;
	private EditText mCountView;
	private ImageView mReduceBtn;
	private TextView mCountTip;
	private int mProductCount = 1;
	private TextView mLowStockTip;
	/**
	 * Upper bound for the count: 200 until bindData2View sets mProduct.buyMaxNum, or 1 in the
	 * onlyOneLimit case.
	 */
	private int maxBuyNum = 200;
    //mCountView输入框下的提示
	private TextView mOnlyOneCanBuy;


	public PDStyleCountView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Adds a delta of +1, -1, or 0 (revalidate only) to the field's value. Empty text is ignored
	 * and unparsable text counts as 0. An out-of-range result is written back as the nearest bound
	 * and the method returns, since that rewrite re-enters it with 0 and then reaches
	 * requestStock. Example: field "200", max 200, plus: 201 is written as "200", then the
	 * re-entry requests stock for 200.
	 */
	private void addOnReleaseOne(int count) {

		String tempCount = mCountView.getText().toString();

		if (TextUtils.isEmpty(tempCount)) {

			return;
		}

		int mCountNum = 0;

		try {
			mCountNum = Integer.parseInt(tempCount);
		} catch (NumberFormatException e) {

			if (Log.D) {
				e.printStackTrace();
			}
		}

		// needRefresh is true only when the delta moved the value, i.e. for button clicks, not for
		// typed text.
		final int parsedNum = mCountNum;

		mCountNum += count;

		if (mCountNum > maxBuyNum) {

			setCountText(maxBuyNum);

			return;
		} else if (mCountNum < 1) {

			setCountText(1);

			return;
		}

		requestStock(mCountNum, (mCountNum != parsedNum));

	}

    /**
     * 查看库存
     */
	private void requestStock(final int requestCount, final boolean needRefresh) {

		// Asks the realtimeStock endpoint about requestCount units of the SKU, with the store id
		// for O2O products. onError is empty, so a failed request leaves buttons and text
		// unchanged; needRefresh forces the field to be rewritten from the response.
		HttpSetting httpSetting = new HttpSetting();

		// 库存
		httpSetting.setFunctionId("realtimeStock");

		httpSetting.putJsonParam("skuId",
				mProduct.skuId);
		httpSetting.putJsonParam("skuNum", "" + requestCount);
		if (mProduct.isO2OProduct() && mProduct.mO2oStoreInfo != null) {
			httpSetting.putJsonParam("storeId",
					"" + mProduct.mO2oStoreInfo.storeId);
		}

		httpSetting.setHost(Configuration.getWareHost());
		httpSetting.setCacheMode(2);
		httpSetting.setEffect(1);
		httpSetting.setNotifyUser(false);
		httpSetting.setUseFastJsonParser(true);

		httpSetting.setListener(new HttpGroup.OnCommonListener() {

			@Override
			public void onError(HttpError error) {
			}

			@Override
			public void onReady(HttpGroup.HttpSettingParams settingParams) {
			}

			@Override
			public void onEnd(HttpResponse response) {

				JDJSONObject data = response.getFastJsonObject();

				// Any code other than "0" shows the server msg as a toast and skips every update
				// below.
				if (!"0".equals(data.optString("code"))) {

					ToastUtils.showToastInCenter(data.optString("msg"));
					return;
				}

				final PDStockInfo info = JDJSON.parseObject(
						String.valueOf(data.optJSONObject("stockInfo")),
						PDStockInfo.class);

				if (ProductDetailUtils.isEmptyValue(info)) {

					return;
				}

				// A count of 0 or less, e.g. a product number of 0 from bindData2View, is shown
				// and stored as 1.
				final String strShow = (requestCount <= 0) ? "1" : ""+requestCount;

				final int finalBuyNum = requestCount <= 0 ? 1 : requestCount;

				post(new Runnable() {

					@Override
					public void run() {

						try {
							// 按钮状态判断
							boolean hasStock = (info.stockNode != null && !TextUtils
									.isEmpty(info.stockNode.stockNum)) ? true
									: false;

							// With a stock node, plus stays enabled only while the count is below
							// availableNum (availableNum 5, count 5: disabled); without one, plus
							// is disabled only for stockStatus "34".
							if (hasStock) {
								if (requestCount < info.availableNum) {
									updateBtnStatus(finalBuyNum, true);

								} else {
									updateBtnStatus(finalBuyNum, false);
								}
							} else {

								// 无货,缺货
								if (!TextUtils.equals(info.stockStatus, "34")) {
									updateBtnStatus(finalBuyNum, true);
								} else {
									updateBtnStatus(finalBuyNum, false);
								}
							}

							Boolean stockInfo = TextUtils.equals(
									info.stockStatus, "34") ? false : true;
							getEventBus().post(
									new TaggedEvent(
											"pd_PDStyleInputView_refresh_Stock",
											stockInfo, mManagerKey));

							// Rewrites the field only when the count was raised to 1 or a refresh
							// was asked. The rewrite fires onTextChanged, which requests stock
							// again with needRefresh false; that reply matches and does not
							// rewrite, so the loop ends after one extra round.
							if (mCountView != null
									&& (finalBuyNum != requestCount || needRefresh)) {
								mCountView.setText(strShow);

								if (!TextUtils.isEmpty(mCountView.getText())) {
									mCountView.selectAll();
								}
							}
							mProductCount = finalBuyNum;
							mProduct.setNumber(mProductCount);
							getEventBus().post(
									new TaggedEvent(
											"pd_PDStyleInputView_refreshNum",
											mProductCount, mManagerKey));
							
							// 显示低库存文字
							if (mLowStockTip != null && info.stockNode != null) {
								if (TextUtils.isEmpty(info.stockNode.stockNum)) {
									mLowStockTip.setVisibility(View.GONE);
								} else {
									mLowStockTip.setText(info.stockNode.stockNum);
									mLowStockTip.setVisibility(View.VISIBLE);

									// The flag on mProduct sends the low-stock exposure event once
									// per product, not once per stock reply.
									if (!mProduct.hasLoadLowStockMta) {
										PDTracker.sendExposureData("ProductSpec_LowStockExpo", mProduct.skuId + "_" + mProduct.getSearchParam() + "_" + mProduct.getThirdCategory());
										mProduct.hasLoadLowStockMta = true;
									}
								}
							} else if (mLowStockTip != null) {
								// Without a stock node the tip shows stockEmptyText, unless it is
								// empty or the product has recommendations and cannot be bought.
								if((mProduct.hasRecommend && !mProduct.isCanBuy()) || TextUtils.isEmpty(info.stockEmptyText)){
									mLowStockTip.setVisibility(View.GONE);
								}else if(!TextUtils.isEmpty(info.stockEmptyText)){
									mLowStockTip.setText(info.stockEmptyText);
									mLowStockTip.setVisibility(View.VISIBLE);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

			}
		});

		((BaseActivity) mContext).getHttpGroupaAsynPool().add(httpSetting);
	}

	private void setCountText(int num) {

		mCountView.setText("" + num);

		if (!TextUtils.isEmpty(mCountView.getText())) {
			mCountView.selectAll();
		}
	}

	/**
	 * Minus is disabled at 1 or below, and also at or below lowestBuyNum when lowestBuy is set
	 * (lowestBuyNum 3, count 3: disabled); plus needs both a count below maxBuyNum and stock.
	 */
	private void updateBtnStatus(int productCount, boolean hasStock) {

		// 增减按钮控制
		if (mReduceBtn != null) {
			if (mProduct.lowestBuy && productCount <= mProduct.lowestBuyNum) {
				mReduceBtn.setEnabled(false);

			} else if (productCount <= 1) {
				mReduceBtn.setEnabled(false);
			} else {
				mReduceBtn.setEnabled(true);
			}
		}

		if (mAddBtn != null) {
			mAddBtn.setEnabled((productCount < maxBuyNum) && hasStock);
		}

	}

	@Override
	protected void initView() {

		mCountTip = (TextView) findViewById(R.id.c4);
		mLowStockTip = (TextView) findViewById(R.id.ce);

		mAddBtn = (ImageView) findViewById(R.id.n9);
		mAddBtn.setOnClickListener(this);

		mReduceBtn = (ImageView) findViewById(R.id.na);
		mReduceBtn.setOnClickListener(this);

		mCountView = (EditText) findViewById(R.id.n_);
		mCountView.addTextChangedListener(this);

		mOnlyOneCanBuy = (TextView)findViewById(R.id.qz);
	}

	/**
	 * Disables typing, shows mProduct.number and sets the limit. When isPinGou() and onlyOneLimit
	 * hold and from is not 4, the limit and field become 1 with an explaining tip; otherwise a
	 * lowestBuyNum above 1 is shown in the tip. Ends with a stock request that forces the field to
	 * refresh.
	 */
	public void bindData2View(int from) {

		// 默认不可输入
		setEditFocusable(false);

		// 初始显示
		mProductCount = mProduct.number;

		if (mProductCount <= 1) {
			mReduceBtn.setEnabled(false);
		}

		mCountView.setText(new StringBuilder("").append(mProductCount).toString());

		maxBuyNum = mProduct.buyMaxNum;

		if (mProduct.isPinGou() && mProduct.shareBuyInfo.onlyOneLimit
				&& from != 4) {
			mCountTip.setVisibility(View.VISIBLE);
			maxBuyNum = 1;
			mCountView.setText("1");
			mCountTip.setText(mContext
					.getString(R.string.ej));
		} else if (mProduct.lowestBuy && (mProduct.lowestBuyNum > 1)) {
			mCountTip.setVisibility(View.VISIBLE);
			mCountTip.setText(mContext
					.getString(R.string.fp,
							"" + mProduct.lowestBuyNum));
		} else {
			mCountTip.setVisibility(View.GONE);
		}

		requestStock(mProductCount, true);
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();

		if (R.id.na == id) {

			addOnReleaseOne(-1);
			PDHelper.onClick("ProductSpec_QuantityMinus", !mProduct.lowestBuy ? "0" : "1", ProductDetailActivity.className, mProduct.skuId);

		} else if (R.id.n9 == id) {

			addOnReleaseOne(1);
			PDHelper.onClick("ProductSpec_QuantityPlus", !mProduct.lowestBuy ? "0" : "1", ProductDetailActivity.className, mProduct.skuId);
		}
	}

	/**
	 * updateBtnStatus, setEditFocusable and the stock reply's field rewrite check these for null,
	 * so they skip the widgets after teardown.
	 */
	@Override
	public void onDestoryView() {
		super.onDestoryView();

		mCountTip = null;
		mAddBtn = null;
		mReduceBtn = null;
		mCountView = null;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * Each edit is revalidated and stock-checked via addOnReleaseOne(0). When the product has a
	 * new-user price value, the text is broadcast and the mOnlyOneCanBuy hint shows only while the
	 * field reads exactly "1"; otherwise, and on any exception, the hint is hidden.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		addOnReleaseOne(0);

		try{
			if(mProduct != null && mProduct.mPriceInfo != null &&
					mProduct.mPriceInfo.newUserPrice != null && !TextUtils.isEmpty(mProduct.mPriceInfo.newUserPrice.value)){
				getEventBus().post(
						new TaggedEvent(
								"action_event_count_number_change",
								mCountView.getText().toString(), mManagerKey));

				if(TextUtils.equals("1",mCountView.getText().toString())){
					mOnlyOneCanBuy.setVisibility(View.VISIBLE);
				}else{
					mOnlyOneCanBuy.setVisibility(View.GONE);
				}
			}else{
				mOnlyOneCanBuy.setVisibility(View.GONE);
			}
		}catch(Exception e){
			mOnlyOneCanBuy.setVisibility(View.GONE);
		}
	}

	public void resetLowestCount() {
		mCountView.setText(""+mProduct.number);
	}

	public void setEditFocusable(boolean focusable) {
		if (mCountView != null){
			mCountView.setFocusable(focusable);
			mCountView.setFocusableInTouchMode(focusable);
		}
	}
}
