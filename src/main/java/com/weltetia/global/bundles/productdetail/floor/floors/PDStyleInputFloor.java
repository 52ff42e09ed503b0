/*
 * Shows the product's chosen specification summary (selected property texts plus purchase
 * quantity), the stock text, the selected value-added services and a strip of at most five
 * thumbnails taken from the first filter group. showData calls bindData2View, which rebuilds
 * mSelectedProperty from mProduct.mStyleFilters by matching the current skuId, posts the style
 * data on the event bus and then redraws the text areas. Tapping the root view posts an event that
 * opens the selection layer. refreshView and a tagged event also trigger that click, after setting
 * one-shot flags that the click listener reads and then resets. The summary is also written back
 * into the shared product object as mStyleSelect and mStyleSelectShow.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.ProductFeeInfo;
import com.jd.lib.productdetail.core.entitys.style.PDStyleDataEntity;
import com.jd.lib.productdetail.core.entitys.style.PDStyleEntity;
import com.jd.lib.productdetail.core.entitys.style.PDStyleFilterEntity;
import com.jd.lib.productdetail.core.entitys.style.PDStylePropertyEntity;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.serviceplus.entity.ServicePlusCategory;
import com.weltetia.common.serviceplus.entity.ServicePlusInfo;
import com.weltetia.common.serviceplus.entity.ServicePlusProduct;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.bundles.productdetail.ProductDetailUtils;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.utils.DPIUtil;

import app.event.SimpleEvent;
import app.event.TaggedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 商品详情：颜色、尺码等套装数据（Sku选择）楼层（InputFloor）
 * 功能：展示商品规格信息，并支持用户选择相应颜色、尺寸等
 * 数据源：
 *      图片：PDStyleEntity
 *      购物车数量，选择的套装文案：商详主体通用数据、PDStyleDataEntity
 */
public class PDStyleInputFloor extends BaseFloor {

    private TextView mStyleTitle;
    private SimpleDraweeView mStyleMore;
    private ConstraintLayout mStyleLayout;
    private LinearLayout mStyleContentLayout;
    private TextView mStyleContent, mStockNumView;
    public String mSelectStyle;
    private LinearLayout mStyleContainerLayout;
    private LinearLayout mServicePlusContainerLayout;

    private int paddingJx;
    private int paddingNormal;

    private boolean hasSelect = false;
    private boolean isFromAdd2CarBtn;//是否是从加购按钮点击的样式层

    /**
     * When true, the purchase quantity is left out of the summary text built by getStyleText.
     */
    private boolean isFeeType = false;
    /**
     * Created lazily on the first root click and reused after that, so bindData2View only posts
     * refresh data once the layer has been opened at least once.
     */
    private PDStyleDataEntity pdStyleDataEntity;

    private boolean isFromBusiness = false;//是否由外部业务入口触发
    /**
     * Set or cleared by the fee-info refresh event in handlerEvent.
     */
    private ProductFeeInfo.FeeInfo mCurFeeInfo;//当前选中的费用信息
    private String mProductContract;

    public PDStyleInputFloor(Context context, ProductDetailEntity entity, int bizCode, ViewGroup parent) {
        super(context, entity, bizCode, parent);
    }

    /**
     * Properties whose skuList contains the current skuId, in filter order; rebuilt on every bind
     * and joined into the summary text.
     */
    private List<PDStylePropertyEntity> mSelectedProperty = new ArrayList<>();

    @Override
    public String getActionName() {
        return "pd_PDStyleInputView";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getFloorPaddingTop() {
        // Drops the top padding to zero when the floor draws its own rounded top corner.
        if (!mFloorEntity.showTopCorner) {
            return super.getFloorPaddingTop();
        } else {
            return DPIUtil.dip2px(0);
        }
    }

    @Override
    protected int getFloorPaddingBottom() {
        // Uses a fixed 12dp bottom padding when no bottom corner is drawn, otherwise falls back to
        // the base padding.
        if (!mFloorEntity.showBottomCorner) {
            return DPIUtil.dip2px(12);
        } else {
            return super.getFloorPaddingBottom();
        }
    }

    /**
     * Handles three keys: fee-info updates, quantity refreshes (which redraw the summary) and a
     * request to open the selection layer from the add-to-cart path.
     */
    @Override
    public void handlerEvent(TaggedEvent event) {
        if (TextUtils.equals("pd_ProductDetailActivity_refreshStyleFeeInfo", event.key)) {
            if (event.data instanceof ProductFeeInfo.FeeInfo) {
                mCurFeeInfo = (ProductFeeInfo.FeeInfo) event.data;
                setStyleContent();
            } else {
                // Data that is not a FeeInfo clears the stored fee info, and the summary is not
                // redrawn in that case.
                mCurFeeInfo = null;
            }
        } else if (TextUtils.equals("pd_PDStyleInputView_refreshNum", event.key)) {
            setStyleContent();
        } else if (TextUtils.equals("pd_PDStyleInputView_toStyle", event.key)) {
            // The layer is only opened while the floor is visible. The flag makes the click
            // listener skip click tracking for this programmatic click.
            if (mRootView.getVisibility() == View.VISIBLE) {
                //标记为从加购按钮打开的样式层
                isFromAdd2CarBtn = true;
                mRootView.performClick();
            }
        }
    }

    @Override
    public void onDetachFromWindow() {

    }

    @Override
    protected void initView() {
        paddingJx = DPIUtil.dip2px(15);
        paddingNormal = DPIUtil.dip2px(10);

        mStyleTitle = (TextView) findViewById(R.id.cp);
        // Lets the title shrink uniformly from 14dip down to 5dip in 1dip steps so long titles
        // fit.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(mStyleTitle, 5, 14, 1, TypedValue.COMPLEX_UNIT_DIP);
        mStyleMore = (SimpleDraweeView) findViewById(R.id.c0);
        mStyleLayout = (ConstraintLayout) findViewById(R.id.nb);
        mStyleContentLayout = (LinearLayout) findViewById(R.id.n8);
        mStyleContent = (TextView) findViewById(R.id.c2);
        mStockNumView = (TextView) findViewById(R.id.co);

        mStyleContainerLayout = (LinearLayout) findViewById(R.id.n7);
        mServicePlusContainerLayout = (LinearLayout) findViewById(R.id.mk);
        // Single entry point for opening the selection layer, whether from a user tap or from
        // performClick in refreshView or handlerEvent.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is copied and cleared at once, so a business-triggered open affects
                // only this one click.
                boolean isFromBusiness = PDStyleInputFloor.this.isFromBusiness;
                PDStyleInputFloor.this.isFromBusiness = false;

                if (pdStyleDataEntity == null) {
                    pdStyleDataEntity = new PDStyleDataEntity();
                }
                // Opening the layer asks for no count refresh but does request an address change,
                // and records whether the open came from a business entry.
                pdStyleDataEntity.isRefreshCount = false;
                pdStyleDataEntity.isChangeAddress = true;
                pdStyleDataEntity.isBusinessInput = isFromBusiness;
                pdStyleDataEntity.type = 50;

                getEventBus().post(new SimpleEvent("action_event_layer_style", pdStyleDataEntity));

                // Click tracking is sent only for real user taps, not for business or add-to-cart
                // triggered opens.
                if (!isFromBusiness && !isFromAdd2CarBtn) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("skuid", mProduct.skuId);
                    String serviceSku = "";
                    if (mProduct != null) {
                        // 将服务sku用"_"拼接
                        StringBuilder skuBuilder = new StringBuilder();
                        ArrayList<String> serviceSkuList = ProductDetailUtils.collectSelectedSkuIds(mProduct);
                        if (serviceSkuList != null) {
                            for (String sku : serviceSkuList) {
                                skuBuilder.append("_");
                                skuBuilder.append(sku);
                            }
                        }
                        String joined = skuBuilder.toString();
                        // Each selected service sku is prefixed with "_" and then the first "_" is
                        // removed. For example, [A, B] gives "_A_B" and then "A_B"; an empty list
                        // gives "".
                        serviceSku = !TextUtils.isEmpty(joined) && joined.contains("_") ? joined.replaceFirst("_", "") : joined;
                    }
                    map.put("ServiceSku", serviceSku);
                    // The second argument packs two flags as lowestBuy_pinGou, for example "1_0"
                    // for a lowest-buy product that is not a group-buy.
                    PDHelper.onClick("Productdetail_Specification", (mProduct.lowestBuy ? "1" : "0") + "_" + (mProduct.isPinGou() ? "1" : "0"), "com.weltetia.global.bundles.productdetail.ProductDetailActivity",
                            mProduct.getSearchParam(), mProduct.getSkuTag(), mProduct.getShopId(), "", "", map);
                }
                // Cleared after every click so the next user tap is tracked again.
                isFromAdd2CarBtn = false;
            }
        });
    }

    @Override
    protected void onCreatedView() {
        // Layout resource inflated as this floor's root view.
        mLayoutId = R.layout.au;
    }

    @Override
    public void refreshView(String from, Bundle data) {
        // Marks the open as business-triggered, then reuses the same click path as a user tap.
        if ("ACTION_EVENT_CLICK".equals(from)) {
            isFromBusiness = true;
            mRootView.performClick();
        }
    }

    @Override
    public void onDestroyView() {
        // Releases view references once the floor's view is destroyed.
        mStyleTitle = null;
        mStyleMore = null;
        mStyleLayout = null;
        mStyleContentLayout = null;
        mStyleContent = null;
        mStyleContainerLayout = null;
        mServicePlusContainerLayout = null;
    }

    @Override
    public void showData(FloorEntity floorEntity) {
        isFromAdd2CarBtn = false;
        // The floor entity's mData carries the Boolean refresh flag passed on to bindData2View.
        bindData2View((Boolean) floorEntity.mData);
    }

    /**
     * initSkuInfo must run first so mSelectedProperty reflects the current sku before
     * setStyleContent builds the summary text.
     */
    public void bindData2View(boolean isRefresh) {
        initSkuInfo();

        if (pdStyleDataEntity != null) {
            pdStyleDataEntity.isRefreshCount = isRefresh;
            pdStyleDataEntity.isChangeAddress = isRefresh;

            // Posted with this floor's manager key, and only if the style data already exists from
            // an earlier click.
            getEventBus().post(new TaggedEvent("pd_ProductDetailActivity_refreshStyleData", pdStyleDataEntity, getManagerKey()));
        }

        if (isRefresh) {
            // A refresh drops any earlier selection marker.
            hasSelect = false;
        }
        setStyleContent();
        setStockNum();
        setServicePlusContent();
    }

    private void initSkuInfo() {
        resetStyleData();
        PDStyleEntity styleEntity = mProduct.mStyleFilters;
        if (styleEntity != null) {
            List<PDStyleFilterEntity> filters = styleEntity.colorSize;
            // With no colorSize groups the method returns early and leaves the thumbnail strip's
            // visibility as it was before.
            if (filters == null || filters.isEmpty()) {
                return;
            }
            LinkedList<PDStylePropertyEntity> styleEntities = new LinkedList<>();
            resetStyleData();

            for (int i = 0; i < filters.size(); i++) {
                PDStyleFilterEntity filterEntity = filters.get(i);
                List<PDStylePropertyEntity> properties = filterEntity.buttons;
                for (int k = 0; k < properties.size(); k++) {
                    PDStylePropertyEntity property = properties.get(k);
                    // Marks every property whose skus include the current sku as selected. This
                    // changes the shared filter entities and fills the summary list.
                    if (property.skuList != null && property.skuList.contains(mProduct.skuId)) {
                        property.isSelect = true;
                        property.status = 1;
                        mSelectedProperty.add(property);
                    }
                    List<String> list = property.skuList;
                    // Only properties that have skus and an image, and only those in the first
                    // filter group (i == 0), become thumbnail candidates.
                    if (list != null && !list.isEmpty() && !TextUtils.isEmpty(property.image)) {
                        if (i == 0) {
                            // When the group has more than five buttons, the selected one is moved
                            // to the front so it falls within the five thumbnails shown. For
                            // example, with eight colours and the seventh selected, that colour
                            // becomes the first thumbnail.
                            if (property.isSelect && properties.size() > 5) {
                                styleEntities.addFirst(property);
                            } else {
                                styleEntities.add(property);
                            }
                        }
                    }
                }
            }
            // The strip is shown only when there are at least two candidates and the product is
            // not a clothing item.
            if (styleEntities.size() > 1 && !mProduct.isCloth) {
                createStyleView(styleEntities);
                mStyleContainerLayout.setVisibility(View.VISIBLE);
            } else {
                mStyleContainerLayout.setVisibility(View.GONE);
            }
        }
    }

    private boolean isContainsCurFeeinfo() {
        if (mCurFeeInfo == null || mProduct.productFeeInfo == null || mProduct.productFeeInfo.getFeeInfos() == null) {
            return false;
        }
        for (ProductFeeInfo.FeeInfo feeInfo : mProduct.productFeeInfo.getFeeInfos()) {
            if (feeInfo != null && TextUtils.equals(feeInfo.getSkuId(), mCurFeeInfo.getSkuId())
                    && TextUtils.equals(feeInfo.getFt(), mCurFeeInfo.getFt())) {
                return true;
            }
        }
        // 没有完全匹配时，按skuId匹配并更新当前选中的费用信息
        for (ProductFeeInfo.FeeInfo feeInfo : mProduct.productFeeInfo.getFeeInfos()) {
            if (feeInfo != null && TextUtils.equals(feeInfo.getSkuId(), mCurFeeInfo.getSkuId())) {
                mCurFeeInfo = feeInfo;
                return true;
            }
        }
        return false;
    }

    private void resetStyleData() {
        if (!mSelectedProperty.isEmpty()) {
            mSelectedProperty.clear();
        }
    }

    public void setStyleContent() {
        // An empty summary hides the text view entirely.
        String gene = getStyleText();
        if (!TextUtils.isEmpty(gene)) {
            mStyleContent.setVisibility(View.VISIBLE);
            mStyleContent.setText(gene);
        } else {
            mStyleContent.setVisibility(View.GONE);
        }
    }

    private String getStyleText() {
        // Joins the property texts with the R.string.ew separator padded by spaces. For example,
        // "Red", "XL" and number 2 give "Red ew XL ew 2 cm", where ew and cm are the string
        // resources.
        StringBuilder styleBuilder = new StringBuilder();
        for (int i = 0; i < mSelectedProperty.size(); i++) {
            PDStylePropertyEntity property = mSelectedProperty.get(i);
            if (property != null) {
                String text = property.text;
                if (!TextUtils.isEmpty(text)) {
                    if (styleBuilder.length() > 0) {
                        styleBuilder.append(" ").append(mContext.getString(R.string.ew)).append(" ");
                    }
                    styleBuilder.append(text);
                }
                // Rewritten on each pass of the loop, so the final value covers every property.
                // Removing the separator leaves the padding spaces, e.g. "Red  XL".
                mProduct.mStyleSelect = styleBuilder.toString().replace(mContext.getString(R.string.ew), "");
            }
        }

        // Holds the property part only, taken before the quantity is appended.
        mProduct.mStyleSelectShow = styleBuilder.toString();

        //添加购买数量显示
        if (!this.mProduct.isNumHide && mProduct.number > 0 && !isFeeType) {
            if (styleBuilder.length() > 0) {
                styleBuilder.append(" ").append(mContext.getString(R.string.ew)).append(" ");
            }
            styleBuilder.append(mProduct.number + " ").append(mContext.getString(R.string.cm));
        }

        return styleBuilder.toString();
    }

    private void setStockNum() {
        // The stock row is visible only when the nested stock text is present and non-empty.
        if (mProduct.stockInfo != null && mProduct.stockInfo.stockNode != null && !TextUtils.isEmpty(mProduct.stockInfo.stockNode.stockNum)) {
            mStockNumView.setVisibility(View.VISIBLE);
            mStockNumView.setText(mProduct.stockInfo.stockNode.stockNum);
            resetTextViewColor(mStockNumView);
        } else {
            mStockNumView.setVisibility(View.GONE);
        }
    }

    private void setServicePlusContent() {
        if (mServicePlusContainerLayout == null) {
            return;
        }
        // The list is rebuilt from scratch on every call.
        mServicePlusContainerLayout.removeAllViews();
        if (mProduct.servicePlusCategoryList != null && mProduct.servicePlusCategoryList.size() > 0) {
            mStyleMore.setVisibility(View.VISIBLE);
            mServicePlusContainerLayout.setVisibility(View.VISIBLE);
            ArrayList<ServicePlusProduct> servicePlusProductList = new ArrayList<>();
            String firstImgUrl = "";
            for (ServicePlusCategory servicePlusCategory : mProduct.servicePlusCategoryList){
                if(servicePlusCategory.fuWuItem!=null) {

                    if (servicePlusCategory.fuWuItem.bindSkuInfoList != null && servicePlusCategory.fuWuItem.bindSkuInfoList.size() > 0) {
                        // The double cast through List<?> reads the bound list as ServicePlusInfo
                        // items without a checked conversion.
                        for (ServicePlusInfo servicePlusInfo : (List<ServicePlusInfo>) (List<?>) servicePlusCategory.fuWuItem.bindSkuInfoList) {
                            // Keeps taking image urls until one is non-empty, so the first
                            // non-empty image is kept as the fallback for the placeholder row.
                            if (TextUtils.isEmpty(firstImgUrl)) {
                                firstImgUrl = servicePlusInfo.imgUrl;
                            }
                            if (servicePlusInfo.serviceSkuDetailList != null && servicePlusInfo.serviceSkuDetailList.size() > 0) {
                                for (ServicePlusProduct product : (List<ServicePlusProduct>) (List<?>) servicePlusInfo.serviceSkuDetailList) {
                                    // Only the first selected product of each service is listed.
                                    // It borrows its parent service's image for its row.
                                    if (product.isSelected) {
                                        product.imgUrl = servicePlusInfo.imgUrl;
                                        servicePlusProductList.add(product);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
              }
             if (servicePlusProductList.isEmpty()) {
                // 没有选中的服务时展示默认文案
                addServiceProductItem(getContext().getString(com.weltetia.common.R.string.lib_service_plus_select), firstImgUrl);
            } else {
                for (ServicePlusProduct product : servicePlusProductList) {
                    addServiceProductItem(product.bindSkuName, product.imgUrl);
                }
            }

        } else {
            mServicePlusContainerLayout.setVisibility(View.GONE);
            // The more icon stays visible in both branches; only the service list is hidden here.
            mStyleMore.setVisibility(View.VISIBLE);
        }
    }

    private void addServiceProductItem(String title, String imgUrl) {
        // Each row is inflated without a parent and then appended to the service container.
        View viewItem = ImageUtil.inflate(getContext(), R.layout.av, null);
        TextView viewTitle = viewItem.findViewById(R.id.s6);
        SimpleDraweeView viewImg = viewItem.findViewById(R.id.dp);
        viewTitle.setText(title);
        JDImageUtils.displayImage(imgUrl, viewImg);
        mServicePlusContainerLayout.addView(viewItem);
    }

    private void createStyleView(LinkedList<PDStylePropertyEntity> hotStyles) {
        if (hotStyles == null || hotStyles.size() < 1) {
            return;
        }
        mStyleContainerLayout.removeAllViews();

        final int size = hotStyles.size();

        // The width shrink and the "+N" marker both depend on having at least five candidates.
        boolean needAddMoreTag = size >= 5;

        int styleImgWidth = DPIUtil.dip2px(44);
        if (needAddMoreTag) {// 需要加入更多标示
            int leftPadding = DPIUtil.dip2px(40);
            int spacing = DPIUtil.dip2px(10);
            int styleItemCount = 5;
            // Fits five thumbnails plus spacing into the screen width, capped at 44dp. For
            // example, a 1080px screen at density 3 gives 1080 - 120 - 150 = 810, 810 / 5 = 162,
            // and min(162, 132) = 132, so the 44dp size holds; narrower screens shrink it.
            int itemWidth = DPIUtil.getWidth() - leftPadding - (styleItemCount * spacing);
            styleImgWidth = Math.min(itemWidth / styleItemCount, styleImgWidth);
        }
        View itemView = null;

        int len = hotStyles.size();

        for (int i = 0; i < len; i++) {
            final PDStylePropertyEntity entity = hotStyles.get(i);
            itemView = ImageUtil.inflate(R.layout.cm, null);
            final SimpleDraweeView mImageView = itemView
                    .findViewById(R.id.q8);
            final RelativeLayout selectLayout = itemView.findViewById(R.id.q_);
            final RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) selectLayout.getLayoutParams();
            layoutParam.width = styleImgWidth;
            layoutParam.height = styleImgWidth;
            // Stops after five thumbnails. The sixth item's view is inflated but never added.
            if (i > 4) {
                // 防止颜色配置太多
                return;
            }

            // On the fifth thumbnail, when there are more than five candidates, an overlay shows
            // how many were not shown as their own thumbnail. For example, eight candidates give
            // "4+" (8 - 4); the text is capped at "99+" once size - 5 exceeds 99.
            if (i == 4 && needAddMoreTag && size != 5) {
                TextView morePerson = itemView.findViewById(R.id.q9);
                morePerson.setVisibility(View.VISIBLE);
                int count = size - 5;
                // 多于99件时，显示99+
                if (count > 99) {
                    count = 99;
                    morePerson.setText(count + "+");
                } else {
                    morePerson.setText((size - 4) + "+");
                }
            }
            JDImageUtils.displayImage(entity.image, mImageView);

            if (entity.isSelect) {
                selectLayout.setBackgroundResource(R.drawable.lib_pd_style_img_dash_no_02);
            } else {
                selectLayout.setBackgroundResource(R.drawable.lib_pd_style_img_dash_no_out);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With more than five candidates, a tap opens the selection layer. Otherwise
                    // it switches directly to the property's first sku, and does nothing if that
                    // sku is already current.
                    if (size > 5) {
                        mRootView.performClick();
                    } else {//直接切换sku
                        if (TextUtils.equals(entity.skuList.get(0), mProduct.skuId)) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("key", entity.skuList.get(0));
                        // Asks the product detail page with this manage key to reload for the
                        // tapped sku.
                        EventBusHolder.getInstance().post(new TaggedEvent("pd_ProductDetailActivity_refreshPage", bundle, mProduct.mManageKey));
                    }
                }
            });

            // Detaches the item from any earlier parent before adding it, since a view can only
            // have one parent.
            if (itemView.getParent() != null) {
                ViewGroup vg = (ViewGroup) itemView.getParent();
                vg.removeView(itemView);
            }
            mStyleContainerLayout.addView(itemView);
            // The 8dp right margin spaces the thumbnails. It is set after addView, once the item
            // holds the container's layout params.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            marginLayoutParams.rightMargin = DPIUtil.dip2px(8);
        }
    }
}
