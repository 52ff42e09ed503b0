/*
 * Shows a product's style-selection panel: a header with image, price, cross-line price and stock,
 * then color/size, quantity and service sections, and the settings for the bottom dialog buttons.
 * bindData2View stores the product and style entity, fills the header and price views, inflates
 * sections from ViewStubs on first need, and finally resolves button text, style, enabled state
 * and click events. The panel reacts to bus events only when their tag matches the product's
 * manage key, and ignores them after destroy. Button clicks check that every color/size group has
 * a selection, then post the chosen action event on the bus.
 */
package com.weltetia.global.bundles.productdetail.view;

import app.productdetail.dialog.ActionDialog;
import app.event.TaggedEvent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.ProductFeeInfo;
import com.jd.lib.productdetail.core.entitys.priceinfo.CrossLinePriceInfo;
import com.jd.lib.productdetail.core.entitys.sharebuy.Groups;
import com.jd.lib.productdetail.core.entitys.style.PDStyleDataEntity;
import com.jd.lib.productdetail.core.entitys.style.PDStyleFilterEntity;
import com.jd.lib.productdetail.core.entitys.style.PDStylePropertyEntity;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.jd.lib.productdetail.core.utils.PDTracker;
import com.jd.lib.productdetail.core.views.PDBaseRelativeView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.entity.Image;
import com.weltetia.common.unification.uniconfig.UnIconConfigHelper;
import com.weltetia.common.utils.DecimalFormatUtils;
import com.weltetia.common.utils.EmptyUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.bundles.productdetail.ProductDetailActivity;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.FontsUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.List;

public class PDStyleInfoView  extends PDBaseRelativeView implements View.OnClickListener{

	private ImageView mProductIcon;//头部图片
	private TextView mProductPrice;//头部价格信息
	private TextView mProductStyleDetail;//头部选中的style信息

	private View mTitleContainer;//选款titleview
	private PopupWindow mCopyWindow;
	
	private boolean isDestroy;
	private JDDisplayImageOptions mDisplayImageOptions;
	private TextView crosslineText,discountText;
	private TextView mStockNum;
	private int statusBarHeight;
	//style
	private LinearLayout mStyleContainer;//选款view容器
	private PDStyleSizeView mStyleSizeView;
	private PDStyleCountView mStyleCountView;
	private PDStyleServicePlusView mStyleServicePlusView;
	public List<PDStylePropertyEntity> mSelectedProperty;
	public int from;
	
	
	private PDStyleDataEntity pdStyleDataEntity;
	private int mType = -1;
	private  TextView shareBuyLabel;
	private ActionDialog.ButtonBuilder leftBtnParam;
	private ActionDialog.ButtonBuilder rightBtnParam;
	private boolean showRightBtn = false;
	private int mTrueMeasureHeight;
	private int yellowbg,redBg;
	private Context mContext;
	private ScrollView mScrollView;
	private ProductDetailEntity mProduct;
	private static final String CLASS_NAME = ProductDetailActivity.class.getName();
	private TextView mNewUserPriceLabel;
	private LinearLayout mFinalPriceLayout;
	private TextView textFinalPrice,textForNewUsers;

	/**
	 * Both constructors give the left button a yellow style and the right one a red style; the
	 * checkAndSetStockNotice and pin-gou paths may override these later. Only the AttributeSet
	 * constructor stores mContext, which onFinishInflate and the price and label code read.
	 */
	public PDStyleInfoView(Context context) {
		super(context);
		leftBtnParam = ActionDialog.ButtonBuilder.create();
		leftBtnParam.setStyle(ActionDialog.ButtonStyle.BUTTON_YELLOW);
		rightBtnParam = ActionDialog.ButtonBuilder.create();
		rightBtnParam.setStyle(ActionDialog.ButtonStyle.BUTTON_RED);
	}
	
	public PDStyleInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		leftBtnParam = ActionDialog.ButtonBuilder.create();
		leftBtnParam.setStyle(ActionDialog.ButtonStyle.BUTTON_YELLOW);
		rightBtnParam = ActionDialog.ButtonBuilder.create();
		rightBtnParam.setStyle(ActionDialog.ButtonStyle.BUTTON_RED);
		mContext = context;
	}

	/**
	 * Rebinds with a new product using the style entity kept from an earlier bindData2View call.
	 * Nothing happens until that call has supplied a non-null entity.
	 */
	public void refresh(ProductDetailEntity product){
		if(pdStyleDataEntity != null && product != null) {
			bindData2View(product, pdStyleDataEntity);
		}
	}
	
	/**
	 * bind data 2 view
	 * @param product
	 * @param dataEntity
	 */
	public void bindData2View(ProductDetailEntity product,PDStyleDataEntity dataEntity){
		this.mProduct = product;
		initParamData(product);
		if(dataEntity != null){
			mType = dataEntity.type;
			this.pdStyleDataEntity = dataEntity;
		}
		bindTopData2View();
		showPrice(true);
		
		if(null != dataEntity) {
			String type = "";
			// Maps the entry type to the style-entrance string stored on the product's bus holder:
			// 1 gives "cart", 10 "buy", 50 "spec", and any other type an empty string.
			switch (dataEntity.type) {
			case 1:
				type = "cart";
				break;
			case 10:
				type = "buy";
				break;
			case 50:
				type = "spec";
				break;
			default:
				type = "";
				break;
			}
			EventBusHolder.forKey(mProduct.mManageKey).styleEntrance=type;
		}
		
		// Type 4 is treated as a normal purchase of a pin-gou product, so the share-buy
		// member-count label is hidden for it. The same check appears in the price and button
		// code.
		if(mProduct.isPinGou() && mType != 4){
			shareBuyLabel.setText(String.format(mContext.getResources().getString(R.string.ek),mProduct.shareBuyInfo.requiredMembers));
			shareBuyLabel.setVisibility(View.VISIBLE);
		}else{
			shareBuyLabel.setVisibility(View.GONE);
		}
		
		// Color/size choices come from the share-buy list for type 55 pin-gou products, or from
		// the product's style filters when the entity has isChangeAddress set. Otherwise the size
		// section is left as it was.
		if(mType == 55 && mProduct.isPinGou()){
			showColorSize(mProduct.shareBuyInfo.colorSizeList);
		}else if(dataEntity != null && dataEntity.isChangeAddress && null != mProduct.mStyleFilters){
			showColorSize(mProduct.mStyleFilters.colorSize);
		}
		
		showCountView();
		
		showServicePlusView();
		
		showNewUserPriceLabel(true);
		
		showFinalPrice();
		
		// Makes the quantity editor focusable 50 ms later, after this pass has finished laying out
		// the panel.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mStyleCountView != null) {
					mStyleCountView.setEditFocusable(true);
				}
			}
		}, 50);
		// resolveButtons runs last because its click handlers and stock checks read the state set
		// by the steps above.
		hideLineBelowColorSize(mProduct.productFeeInfo);
		resolveButtons();
	}

	/**
	 * 单品页绑定数据
	 */
	private void bindTopData2View(){
		List<Image> imageList = mProduct.imageList;
		if(imageList != null && !imageList.isEmpty()){
			Image image = imageList.get(0);
			if(image != null && !TextUtils.isEmpty(image.small)){
				JDImageUtils.displayImage(image.small,mProductIcon);
			}
		}
		post(new Runnable() {
			@Override
			public void run() {
				setStyleContent();
			}
		});
	}
	/**
	 * 拼购埋点参数
	 */
	private String buildPinGouMtaParam() {

		StringBuilder builder = new StringBuilder(mProduct.skuId);

		builder.append("_");

		if (TextUtils.isEmpty(mProduct.beltImage)) {
			builder.append("0");
		} else {
			builder.append("1");
		}
		builder.append("_");
		if (TextUtils.isEmpty(mProduct.markImage)) {
			builder.append("0");
		} else {
			builder.append("1");
		}
		builder.append("_");
		if (mProduct.isShowAR()) {
			builder.append("1");
		} else {
			builder.append("0");
		}
		return builder.toString();

	}
	/**
	 * 每组规格都已选中时按钮才可点
	 * @param colorSizeList
	 */
	private boolean canHandle(List<PDStyleFilterEntity> colorSizeList) {
		if (colorSizeList == null) {
			return true;
		}
		int filterSize = colorSizeList.size();
		for (int i = 0;i < filterSize;i++){
			PDStyleFilterEntity filter = colorSizeList.get(i);
			List<PDStylePropertyEntity> filterList = filter.buttons;
			int btnSize = filterList.size();
			for (int j = 0;j < btnSize;j++){
				PDStylePropertyEntity property = filterList.get(j);
				if(property.isSelect){
					break;
				}
				// This line is reached only when no earlier button in the group was selected,
				// because the loop breaks on the first selected one.
				if(j == btnSize-1){
					return false;
				}
			}
		}
		return true;
	}
	@Override
	public void onClick(View v) {
		// Only the header image registers this listener. Tapping it asks the detail screen to jump
		// to the top image, keyed by this product.
		if(R.id.c9 == v.getId()){
			EventBusHolder.getDefault().post(new TaggedEvent("pd_ProductDetailActivity_toTopImage", "none", mProduct.mManageKey));
		}
	}

	public void setStyleContent() {
		// Hides the summary line when the product has no selected-style text, so no blank row is
		// shown.
		String info = mProduct.mStyleSelectShow;
		if(!TextUtils.isEmpty(info)){
			mProductStyleDetail.setVisibility(VISIBLE);
			mProductStyleDetail.setText(info);
		}else{
			mProductStyleDetail.setVisibility(GONE);
		}
	}

	/**
	 * Binds the fixed child views; the color/size, quantity and service sections stay unresolved
	 * ViewStubs until used. mTrueMeasureHeight is the screen height that setStyleContainerHeight
	 * scales.
	 */
	@Override
	protected void initView() {
		mScrollView = (ScrollView) findViewById(R.id.ci);
		mProductIcon = (ImageView) findViewById(R.id.c9);
		shareBuyLabel = (TextView) findViewById(R.id.cl);
		mTitleContainer = findViewById(R.id.cq);
		mProductIcon.setOnClickListener(this);
		mProductPrice = (TextView) findViewById(R.id.cg);
		crosslineText = (TextView) findViewById(R.id.a_);
		discountText = (TextView) findViewById(R.id.d0);
		mProductStyleDetail = (TextView) findViewById(R.id.c7);
		mStockNum = (TextView) findViewById(R.id.co);

		mStyleContainer = (LinearLayout) findViewById(R.id.c1);

		rightBtnParam.setText(getResources().getString(R.string.eo));
		mTrueMeasureHeight = PDTracker.getScreenHeight();
		yellowbg = R.drawable.lib_pd_add_to_cart_bg;
		redBg = R.drawable.lib_pd_buy_now_bg;
		mNewUserPriceLabel = (TextView) findViewById(R.id.cf);
		mFinalPriceLayout = (LinearLayout) findViewById(R.id.dx);
		textFinalPrice = (TextView) mFinalPriceLayout.findViewById(R.id.qt);
		textForNewUsers = (TextView) mFinalPriceLayout.findViewById(R.id.qu);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mDisplayImageOptions = new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(4)));
		Rect rect= new Rect();
		// Reads the visible display frame of the activity window; its top offset is kept as the
		// status bar height. The cast requires the context to be a ProductDetailActivity.
		Window window =((ProductDetailActivity)mContext).getWindow();
		if (window != null && window.getDecorView() != null) {
			window.getDecorView().getWindowVisibleDisplayFrame(rect);
		}
		statusBarHeight = rect.top;
		// initView runs last, after the image options and status bar height are ready.
		initView();
	}

	// catch events发生通信
	public void onEventMainThread(TaggedEvent event) {
		// After destroy, and before any product is bound, every event is dropped. Events whose tag
		// is another product's manage key are ignored as well.
		if(isDestroy){
			return;
		}
		if(event == null || mProduct == null){
			return;
		}
		if(!TextUtils.equals(event.tag, mProduct.mManageKey)){
			return;
		}
		if(TextUtils.equals("pd_ProductDetailActivity_hidden_count",event.key)){
			Bundle bundle = (Bundle) event.data;
			boolean isHiddenCount = bundle.getBoolean("isHiddenCount");
			if(mStyleCountView != null){
				mStyleCountView.setVisibility(isHiddenCount ? View.GONE : View.VISIBLE);
			}
			// When the quantity view is hidden, the bottom padding grows from 50 dp to 65 dp.
			mStyleContainer.setPadding(0,0,0, DPIUtil.dip2px(isHiddenCount ? 65  : 50));
		}else if(TextUtils.equals("pd_PDInfomationView_refreshPrice", event.key)){
			Object data = event.data;
			if(mProductPrice != null){
				// A Boolean payload restores the JD price; a String payload is shown as the price
				// text itself.
				if(data instanceof Boolean){
					mProductPrice.setText(PDTracker.buildPriceText(mProduct.priceLabel,mProduct.mPriceInfo.jdPrice.value,false));		
				}else if(data instanceof String){
					mProductPrice.setText(PDTracker.buildPriceText(mProduct.priceLabel, (String)data,false));
				}
			}
		}else if(TextUtils.equals("pd_PDStyleInputView_refresh_Stock",event.key)){
			// Enabling rules in priority order: pre-sale products follow stock on both buttons;
			// O2O products that cannot be bought stay disabled; stock-notice or see-similar modes
			// stay enabled; otherwise the left button follows stock. The bottom dialog is then
			// told to redraw its buttons.
			boolean isHasStock = (boolean) event.data;
			if(mProduct.isYuShow()){
				leftBtnParam.setEnabled(isHasStock);
				rightBtnParam.setEnabled(isHasStock);
			}else if(mProduct.isO2OProduct() && !mProduct.isCanBuy()){
				leftBtnParam.setEnabled(false);
			}else if(canShowStockNotice() || canShowSeeSimilar()){
				leftBtnParam.setEnabled(true);
			}else {
				leftBtnParam.setEnabled(isHasStock);
			}
			getEventBus().post(new TaggedEvent("pd_action_event_refresh_style_bottom_dialog_buttons",new Object(),mManagerKey));
		}else if(TextUtils.equals("action_event_count_number_change",event.key)){
			String changeAlt = (String) event.data;
			// A payload of "1" brings back the new-user (stair) price and its label; any other
			// value, including null, shows the regular price without the label.
			if(!TextUtils.isEmpty(changeAlt) && TextUtils.equals("1",changeAlt)){
				showPrice(true);
				showNewUserPriceLabel(true);
			}else{
				showPrice(false);
				showNewUserPriceLabel(false);
			}
			showFinalPrice();
		}
	}

	/**
	 * 显示阶梯价或拼购价格
	 * @param showStairPrice
	 */
	private void showPrice(boolean showStairPrice) {
		showCrossLinePrice();
		if(showStairPrice && mProduct.mPriceInfo != null && mProduct.mPriceInfo.newUserPrice != null && !TextUtils.isEmpty(mProduct.mPriceInfo.newUserPrice.value)){
			String price = DecimalFormatUtils.formatPrice(mProduct.mPriceInfo.newUserPrice.value);
			CharSequence charSequence = PDTracker.formatPriceWithLabel(mProduct.priceLabel, price, 12);
			mProductPrice.setText(charSequence);
			if(!mProduct.isPinGou() || mType == 4){
				if(!mProduct.mYuShouInfo.isYuShou){
					EventBusHolder.forKey(mManagerKey).getThemeHelper().setPriceTextColor(mContext, mProduct.getFloorTheme(), mProductPrice);
				}
			}
		}else if(mProduct.isPinGou() && mType != 4){
			String price = DecimalFormatUtils.formatPrice(mProduct.shareBuyInfo.shareBuyPrice);
			CharSequence charSequence = PDTracker.formatPriceWithLabel(mProduct.priceLabel, price, 12);
			mProductPrice.setText(charSequence);
		}else{
			ProductDetailEntity.YuShouInfo yuShouInfo = mProduct.mYuShouInfo;
			if (yuShouInfo.isYuShou) {
				String price = DecimalFormatUtils.formatPrice(yuShouInfo.yuShouPrice);
				mProductPrice.setText(price);
			} else {
				if(mProduct.isOffSale()){
					mProductPrice.setText(mContext.getString(R.string.c_));
				}else {
					String price = DecimalFormatUtils.formatPrice(mProduct.mPriceInfo.jdPrice.value);
					CharSequence charSequence = PDTracker.formatPriceWithLabel(mProduct.priceLabel, price, 12);
					mProductPrice.setText(charSequence);
				}
				EventBusHolder.forKey(mManagerKey).getThemeHelper().setPriceTextColor(mContext, mProduct.getFloorTheme(), mProductPrice);
			}
		}
		// The stock line is shown only when the stock entity has non-empty text; otherwise it is
		// removed from the layout.
		if (mProduct.mPDStockEntity != null && !TextUtils.isEmpty(mProduct.mPDStockEntity.stockNum)) {
			mStockNum.setVisibility(View.VISIBLE);
			mStockNum.setText(mProduct.mPDStockEntity.stockNum);
			EventBusHolder.forKey(mManagerKey).getThemeHelper().setTextViewColor(mContext, mProduct.getFloorTheme(), mStockNum);
		} else {
			mStockNum.setVisibility(View.GONE);
		}
	}

	public void registerEventBus() {
		// Checks isRegistered first so that repeated calls register this view only once.
		if (!EventBusHolder.getDefault().isRegistered(this)) {
            EventBusHolder.getDefault().register(this);
        }
	}

	public void unregisterEventBus() {
		EventBusHolder.getDefault().unregister(this);
		if(mStyleSizeView != null){
			mStyleSizeView.unregisterEventBus();
		}
	}

	/**
	 * Sets isDestroy first so that event delivery stops straight away, then releases the child
	 * sections and unregisters from the bus.
	 */
	public void destroy() {
		isDestroy = true;
		if(mTitleContainer != null){
			mTitleContainer.setBackgroundDrawable(null);
			mTitleContainer = null;
		}
		if(mStyleSizeView != null){
			mStyleSizeView.onDestoryView();
		}
		if(mStyleCountView != null){
			mStyleCountView.onDestoryView();
		}
		unregisterEventBus();
	}

	private void hideLineBelowColorSize(ProductFeeInfo info) {
		if(mStyleSizeView != null){
			// Asks for the divider under the color/size section to be hidden when there are no fee
			// entries and the quantity row is hidden too.
			if((info == null ||
					(info.getFeeInfos() == null || info.getFeeInfos().isEmpty()))
					&& mProduct.isNumHide){
				EventBusHolder.getDefault().post(new TaggedEvent("pd_action_event_to_hideline_below_colorsize", "", mProduct.mManageKey));
			}
		}
	}

	/**
	 * Scrolls so that the bottom of the quantity view sits at screenMargin of the scroll view's
	 * height, plus 15 dp. For example, bottom 1200 px, height 1000 px and margin 0.5 give 1200 −
	 * 500 = 700 px plus 15 dp. The scroll runs after 100 ms and only for a positive offset.
	 */
	public void styleScrollTo(final double screenMargin) {
		if(mScrollView != null){
			int remarkViewHeight = mStyleCountView != null ? mStyleCountView.getBottom() : 0;
			int scrollHeight = (int) (mScrollView.getHeight() * screenMargin);
			final int realMoveHeight = remarkViewHeight - scrollHeight;
			final int paddingTop = DPIUtil.dip2px(15);
			final int offset = realMoveHeight + paddingTop;
			postDelayed(new Runnable() {
				@Override
				public void run() {
					if(offset > 0){
						mScrollView.scrollTo(0,offset);
					}
				}
			},100);
		}
	}

	public void dismissPopupWindow() {
		if(mCopyWindow != null && mCopyWindow.isShowing()){
			mCopyWindow.dismiss();
		}
	}

	private void showCountView() {
		if(mProduct.isNumHide){
			if(mStyleCountView != null){
				mStyleCountView.setVisibility(View.GONE);
			}
		}else{
			// A ViewStub leaves the hierarchy once it is inflated, so the null check makes
			// inflation happen only once; later binds reuse the inflated view.
			if(mStyleCountView == null){
				mStyleCountView = (PDStyleCountView) ((ViewStub)findViewById(R.id.c3)).inflate();
			}
			mStyleCountView.setVisibility(View.VISIBLE);
			mStyleCountView.initParamData(mProduct);
			mStyleCountView.bindData2View(mType);
		}
	}

	private void showServicePlusView() {
		if(mProduct.servicePlusCategoryList == null || mProduct.servicePlusCategoryList.size() == 0 ){
			if(mStyleServicePlusView != null){
				mStyleServicePlusView.setVisibility(View.GONE);
			}
		}else{
			// Inflated only on the first product that has service-plus categories; an empty or
			// null list just hides the section.
			if(mStyleServicePlusView == null){
				mStyleServicePlusView = (PDStyleServicePlusView) ((ViewStub)findViewById(R.id.ck))
						.inflate();
			}
			mStyleServicePlusView.setVisibility(View.VISIBLE);
			mStyleServicePlusView.initParamData(mProduct);
			mStyleServicePlusView.bindData2View();
		}
	}

	private void showColorSize(List<PDStyleFilterEntity> colorSizeList) {
		if(colorSizeList == null || colorSizeList.isEmpty()){
			if(mStyleSizeView != null){
				mStyleSizeView.setVisibility(GONE);
			}
		}else{
			// The size view is inflated and given the product only once. Later calls only rebind
			// the list and re-register it on the bus, so it keeps the first product's params.
			if(mStyleSizeView == null){
				ViewStub viewStub = (ViewStub) findViewById(R.id.cm);
				mStyleSizeView = (PDStyleSizeView) viewStub.inflate();
				mStyleSizeView.initParamData(mProduct);
			}
			mStyleSizeView.setVisibility(View.VISIBLE);
			mStyleSizeView.bindData2View(colorSizeList);
			mStyleSizeView.registerEventBus();
			// Exposes the size view's selection list to callers of this panel.
			mSelectedProperty = mStyleSizeView.mSelectedProperty;
		}
	}

	public void resetLowestCount(){
		if(mStyleCountView != null){
			mStyleCountView.resetLowestCount();
		}
	}

	/**
	 * height is a fraction of the screen height, e.g. 0.7 of 2000 px gives 1400 px. The cast
	 * assumes the parent is a FrameLayout.
	 */
	public void setStyleContainerHeight(double height) {
		FrameLayout.LayoutParams parentLayoutParams = (FrameLayout.LayoutParams) getLayoutParams();
		int styleHeight = (int) (mTrueMeasureHeight * height);
		parentLayoutParams.height = styleHeight;
		setLayoutParams(parentLayoutParams);
	}
	
	private void showCrossLinePrice(){
		boolean isHasPurchasePrice = mProduct.isHasPurchasePrice;
		// A non-pin-gou product with a purchase price shows that price through the final-price row
		// instead, so the cross-line views are removed from the layout.
		if(!mProduct.isPinGou() && isHasPurchasePrice){
			crosslineText.setVisibility(View.GONE);
			discountText.setVisibility(View.GONE);
			return;
		}
		if(mProduct.isPinGou() && mType != 4){
			// ORs in the strike-through flag so the view's other paint flags are kept.
			crosslineText.getPaint().setFlags(crosslineText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			String originalPrice = DecimalFormatUtils.formatPrice(mProduct.shareBuyInfo.originalPrice);
			crosslineText.setText(mProduct.mPriceInfo.priceLabel + originalPrice);
			crosslineText.setVisibility(View.VISIBLE);
			discountText.setText(mProduct.shareBuyInfo.discountPercent);
			discountText.setTextColor(Color.parseColor("#2E2D2D"));
			discountText.setBackgroundDrawable(null);
			discountText.setVisibility(View.VISIBLE);
			return;
		}
		if (mProduct.mPriceInfo != null && mProduct.mPriceInfo.crossLinePriceInfo != null && mProduct.mPriceInfo.jdPrice != null) {
			CrossLinePriceInfo crossLinePriceInfo = mProduct.mPriceInfo.crossLinePriceInfo;
			crosslineText.getPaint().setFlags(crosslineText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			String crossLineprice = DecimalFormatUtils.formatPrice(crossLinePriceInfo.crossLinePrice);
			crosslineText.setText(mProduct.mPriceInfo.priceLabel + crossLineprice);
			discountText.setText(crossLinePriceInfo.discount);
			crosslineText.setVisibility(View.VISIBLE);
			discountText.setVisibility(View.VISIBLE);
			// crossMark shows the discount as white text on a badge background; otherwise it is
			// plain dark text with no background.
			if(mProduct.mPriceInfo.crossLinePriceInfo.crossMark) {
				discountText.setTextColor(Color.WHITE);
				discountText.setBackgroundResource(R.drawable.lib_pd_discount_percent_bg);
			} else {
				discountText.setTextColor(Color.parseColor("#2E2D2D"));
				discountText.setBackgroundDrawable(null);
			}
		} else {
			// INVISIBLE rather than GONE, so the header keeps its height when there is no
			// cross-line price.
			crosslineText.setVisibility(View.INVISIBLE);
			discountText.setVisibility(View.INVISIBLE);
		}
	}
	
	private void showFinalPrice() {
		// The final-price row is shown only for non-pin-gou products that have price info and a
		// purchase price, the same case in which showCrossLinePrice hides the cross-line views.
		if(!mProduct.isPinGou() && mProduct.mPriceInfo != null && mProduct.isHasPurchasePrice){
			mFinalPriceLayout.setVisibility(View.VISIBLE);
		} else {
			mFinalPriceLayout.setVisibility(View.GONE);
			return;
		}
		FontsUtil.changeTextFont(textFinalPrice,4099);
		if(!TextUtils.isEmpty(mProduct.mPreferentialGuide.purchasePrice)){
			// Uses the product's price label as the prefix, or a resource string when that label
			// is empty.
			String prefix = !EmptyUtil.isEmpty(mProduct.priceLabel)?mProduct.priceLabel:mContext.getResources().getString(R.string.go);
			textFinalPrice.setText(prefix + mProduct.mPreferentialGuide.purchasePrice);
		}
		boolean flag = mProduct.mPriceInfo.newUserPrice != null && !TextUtils.isEmpty(mProduct.mPriceInfo.newUserPrice.value);
		if(flag && !TextUtils.isEmpty(mProduct.mPreferentialGuide.newPurchasePriceTxt)){
			textForNewUsers.setText(mProduct.mPreferentialGuide.newPurchasePriceTxt);
			textForNewUsers.setVisibility(View.VISIBLE);
		}else{
			textForNewUsers.setVisibility(View.GONE);
		}
	}
	
	
	
	private void showNewUserPriceLabel(boolean showStairPrice) {
		boolean isHasPurchasePrice = mProduct.isHasPurchasePrice;
		// The label appears only for non-pin-gou products that have no purchase price, when stair
		// prices are requested and the new-user price has an icon key.
		if(mProduct.isPinGou() || !showStairPrice
				|| mProduct.mPriceInfo == null || isHasPurchasePrice || mProduct.mPriceInfo.newUserPrice == null || TextUtils.isEmpty(mProduct.mPriceInfo.newUserPrice.priceIcon)) {
			mNewUserPriceLabel.setVisibility(View.GONE);
			return;
		}
		// If the icon bitmap is missing or loading it throws, the label is hidden or left as it
		// was. The exception is only printed, so binding continues.
		try {
			Bitmap bitmap = UnIconConfigHelper.getBitmap(mProduct.mPriceInfo.newUserPrice.priceIcon);
			if(bitmap == null) {
				mNewUserPriceLabel.setVisibility(View.GONE);
				return;
			}
			mNewUserPriceLabel.setVisibility(View.VISIBLE);
			mNewUserPriceLabel.setBackgroundDrawable(new BitmapDrawable(bitmap));
			PDTracker.fitViewToBitmap(mNewUserPriceLabel, bitmap);
		}catch (Exception e){e.printStackTrace();}
	}
	/////////////////////////////////////////////////////////关于底部button data
	public ActionDialog.ButtonBuilder getLeftBtnParam() {
		return leftBtnParam;
	}

	/**
	 * Returns null when the current mode has no right button, which callers use to show a single
	 * button.
	 */
	public ActionDialog.ButtonBuilder getRightBtnParam() {
		return showRightBtn ? rightBtnParam : null;
	}

	/**
	 * Resets the enabled flags, listeners and the right-button switch before each resolve, so
	 * state from the previous binding does not carry over. Texts and styles are not reset here.
	 */
	private void clearButtonParam() {
		leftBtnParam.setEnabled(true);
		leftBtnParam.setListener(null);
		showRightBtn = false;
		rightBtnParam.setEnabled(true);
		rightBtnParam.setListener(null);
	}

	private void setButtonsClickListener(final String leftClickEvent, final String rightClickEvent) {
		leftBtnParam.setListener(new ActionDialog.ClickListener() {
			@Override
			public void onClick(ActionDialog dialog) {
				onButtonClick(leftClickEvent);
			}
		});

		rightBtnParam.setListener(new ActionDialog.ClickListener() {
			@Override
			public void onClick(ActionDialog dialog) {
				onButtonClick(rightClickEvent);
			}
		});
	}

	/**
	 * canHandle starts false and becomes true only when a color/size source exists and every group
	 * has a selection. Without a source, the click is blocked only if a size view was inflated
	 * earlier; in that case a toast names the group still to choose.
	 */
	private void onButtonClick(String actionEvent) {
		if(TextUtils.isEmpty(actionEvent)){
			return;
		}
		boolean canHandle = false;
		if(mType == 55 && mProduct.isPinGou()){
			canHandle = canHandle(mProduct.shareBuyInfo.colorSizeList);
		}else if (pdStyleDataEntity != null && pdStyleDataEntity.isChangeAddress && null != mProduct.mStyleFilters) {
			canHandle = canHandle(mProduct.mStyleFilters.colorSize);
		}
		if(!canHandle && mStyleSizeView != null){
			ToastUtils.showToastInCenter(mContext,(byte) 1,mStyleSizeView.getNeedSelectTitle(),1000);
			return;
		}
		// Only the two pin-gou actions send a tracking click before the action event is posted.
		switch (actionEvent) {
			case "pd_action_style_pingou_original_buy"://原价购买
				PDTracker.sendClickEvent("Sharebuy_Specbuynow",buildPinGouMtaParam());
				break;
			case "pd_action_style_pingou"://发起拼购
				PDTracker.sendClickEvent("Sharebuy_SpecStart",buildPinGouMtaParam());
				break;
		}
		// The action event carries the entity's groups, or an empty Groups when there are none, so
		// receivers always get a non-null payload.
		getEventBus().post(new TaggedEvent(actionEvent,pdStyleDataEntity != null && pdStyleDataEntity.groups != null ? pdStyleDataEntity.groups : new Groups(),mProduct.mManageKey));
	}

	public int getType() {
		return mType;
	}

	/**
	 * Pin-gou takes precedence over pre-sale, and pre-sale over normal. The bottom dialog is then
	 * told to redraw from the updated builders.
	 */
	private void resolveButtons() {
		clearButtonParam();
		if (mProduct.isPinGou()) {
			handlePinGouProductButtons();
		} else if (mProduct.isYuShow()) {
			handleYuShowProductButtons();
		} else {
			handleNormalProductButtons();
		}
		getEventBus().post(new TaggedEvent("pd_action_event_refresh_style_bottom_dialog_buttons",new Object(),mManagerKey));
	}

	private void handlePinGouProductButtons() {
		String leftClickEvent = "pd_action_style_add2cart";
		String rightClickEvent = null;
		// Type 50 is the only pin-gou mode with two buttons: original-price buy on the left and
		// start group buy on the right. Type 4 buys at original price, and 5, 10 and 55 start a
		// group buy.
		switch (mType) {
			case 4:
				leftBtnParam.setText(getResources().getString(R.string.f6));
				leftClickEvent = "pd_action_style_pingou_original_buy";
				break;
			case 5:
			case 10:
			case 55:
				leftBtnParam.setText(getResources().getString(R.string.f6));
				leftClickEvent = "pd_action_style_pingou";
				break;
			case 50:
				showRightBtn = true;
				leftBtnParam.setText(getResources().getString(R.string.em));
				leftClickEvent = "pd_action_style_pingou_original_buy";
				rightBtnParam.setText(getResources().getString(R.string.eo));
				rightClickEvent = "pd_action_style_pingou";
				break;
			default:
				leftBtnParam.setText(getResources().getString(R.string.f6));
				break;
		}
		// Runs after the type switch because it reads showRightBtn. A non-null tag replaces the
		// left click event with the stock-notice or see-similar action.
		String tag = checkAndSetStockNotice();
		if(tag != null){
			leftClickEvent = tag;
		}
		setButtonsClickListener(leftClickEvent, rightClickEvent);
	}

	private void handleNormalProductButtons() {
		String leftClickEvent = "pd_action_style_add2cart";
		// Types 1, 4 and 5 add to cart. Type 10 goes to order filling, and so does type 50 for
		// contract phones, using the bottom-bar buy name when one exists. Other types keep the
		// add-to-cart event and the current text.
		switch (mType) {
			case 1:
			case 4:
			case 5:
				leftBtnParam.setText(getResources().getString(R.string.da));
				break;
			case 50:
				leftBtnParam.setText(getResources().getString(R.string.da));
				if (mProduct != null && mProduct.isContractPhone) {
					if(mProduct.pdBottomInfo != null && mProduct.pdBottomInfo.immdBuy != null && !TextUtils.isEmpty(mProduct.pdBottomInfo.immdBuy.name)){
						leftBtnParam.setText(mProduct.pdBottomInfo.immdBuy.name);
					}else{
						leftBtnParam.setText(getResources().getString(R.string.f5));
					}
					leftClickEvent = "pd_action_style_go_to_fillorder";
				}
				break;
			case 10:
				leftBtnParam.setText(getResources().getString(R.string.f5));
				leftClickEvent = "pd_action_style_go_to_fillorder";
				break;
		}
		String tag = checkAndSetStockNotice();
		if(tag != null){
			leftClickEvent = tag;
		}
		setButtonsClickListener(leftClickEvent, null);
	}

	/**
	 * Pre-sale mode always uses a red left button and no right button. yuShouType 1 enables the
	 * pre-sale action, types 0 and 2 disable it, and a product that cannot be bought is disabled
	 * regardless.
	 */
	private void handleYuShowProductButtons() {
		leftBtnParam.setStyle(ActionDialog.ButtonStyle.BUTTON_RED);
		switch (mProduct.mYuShouInfo.yuShouType) {
			case 1:
				leftBtnParam.setEnabled(true);
				leftBtnParam.setText(getResources().getString(R.string.gk));
				leftBtnParam.setListener(new ActionDialog.ClickListener() {
					@Override
					public void onClick(ActionDialog dialog) {
						onButtonClick("pd_action_style_yushou");
					}
				});
				break;
			case 0:
				leftBtnParam.setEnabled(false);
				leftBtnParam.setText(getResources().getString(R.string.ge));
				break;
			case 2:
				leftBtnParam.setEnabled(false);
				leftBtnParam.setText(getResources().getString(R.string.da));
				break;
		}
		if (!mProduct.isCanBuy()) {
			leftBtnParam.setEnabled(false);
		}
	}
	
	/**
	 * Returns the replacement left-button event, or null to keep the caller's event. Buyable
	 * products only get styles set (yellow and red when two buttons show). Non-buyable ones become
	 * a disabled O2O button, a stock-notice button, a see-similar button, or two disabled buttons.
	 */
	private String checkAndSetStockNotice() {
		String tag = null;
		ActionDialog.ButtonStyle bgRed = ActionDialog.ButtonStyle.BUTTON_RED;
		ActionDialog.ButtonStyle bgYellow = ActionDialog.ButtonStyle.BUTTON_YELLOW;
		if (mProduct.isCanBuy()) {
			if (showRightBtn) {
				leftBtnParam.setStyle(bgYellow);
				rightBtnParam.setStyle(bgRed);
			} else {
				leftBtnParam.setStyle(bgRed);
			}
		} else {
			leftBtnParam.setStyle(bgYellow);
			if (mProduct.isO2OProduct()) {
				leftBtnParam.setText(getResources().getString(R.string.da));
				leftBtnParam.setEnabled(false);
				showRightBtn = false;
			} else if (canShowStockNotice()) {
				leftBtnParam.setText(getResources().getString(R.string.f8));
				tag =  "pd_action_style_stock_notice";
				leftBtnParam.setEnabled(true);
				showRightBtn = false;
			} else if(canShowSeeSimilar()) {
				leftBtnParam.setText(getResources().getString(R.string.f7));
				tag =  "pd_action_style_view_similar";
				leftBtnParam.setEnabled(true);
				showRightBtn = false;
			}else{
				leftBtnParam.setEnabled(false);
				rightBtnParam.setEnabled(false);
			}
		}
		return tag;
	}
	
	private boolean canShowSeeSimilar() {
		return !mProduct.isCanBuy() && mProduct.hasRecommend;
	}
	
	private boolean canShowStockNotice() {
		// Arrival notice needs the switch on, the product not buyable and not off the shelf, and
		// stock info that reports no stock; a null stock info gives false.
		if(!mProduct.priceSubSwitch){// 如果开关为关，就不显示到货通知
			return false;
		}
		return !mProduct.isCanBuy()
				&& !mProduct.isOffShelf()
				&& mProduct.stockInfo != null
				&& mProduct.stockInfo.isNoStock();
	}
}
