/*
 * Renders a product's spec rows, such as color and size, as rows of selectable buttons and keeps
 * one chosen value per row. It greys out values that cannot combine with the other rows' choices,
 * and asks the page to reload when the choices narrow to one SKU. Row lists come from
 * bindData2View or a pack-style DataEvent and pass through processStyleFilterData, which marks the
 * current SKU's values and fills mSelectedProperty. showFilterView then builds the button views,
 * and restDashProperty syncs their grey and selected states. A button click updates
 * mSelectedProperty and intersects the chosen values' SKU lists, then either posts a refresh for
 * the resulting SKU or resets the other rows.
 */
package com.weltetia.global.bundles.productdetail.view;

import app.event.DataEvent;
import app.event.TaggedEvent;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.productdetail.core.entitys.caro2o.PDCarItemEntity;
import com.jd.lib.productdetail.core.entitys.sopsku.PDSopSkuInfoEntity;
import com.jd.lib.productdetail.core.entitys.stock.PDSonSkuStockInfo;
import com.jd.lib.productdetail.core.entitys.style.PDStyleFilterEntity;
import com.jd.lib.productdetail.core.entitys.style.PDStylePropertyEntity;
import com.jd.lib.productdetail.core.entitys.suitstyle.PDPackStyleWareEntity;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.jd.lib.productdetail.core.utils.PDTracker;
import com.jd.lib.productdetail.core.views.PDBaseLinearView;
import com.jd.lib.productdetail.core.views.PDFlowLayout;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * PDStyleSizeView
 * @desc 商详规格尺寸模块
 * */
public class PDStyleSizeView extends PDBaseLinearView {
    /**
     * 规格尺寸rlayout
     */
    private LinearLayout mFilterLayout;
    /**
     * 分割线
     */
    private View mDivider;
    /**
     * 过滤数据list
     */
    private List<PDStyleFilterEntity> mFilterList = new ArrayList<>();
    /**
     * 按钮存储二维列表
     */
    private List<List<PDStyleItemView>> mFilterTextViews = new ArrayList<>();
    /**
     * 存储尺码的按钮(单选)
     */
    public PDStyleItemView[] mSelectItemViews;
    /**
     * 尺码提示的view
     */
    public TextView[] mFilterTipViews;
    /**
     * One entry per row, kept at the row's index: either the chosen value with status 1 or a
     * placeholder with status 0 for a row with nothing chosen; getFinalFilterSkuid and
     * getRetainList intersect the SKU lists of these entries.
     */
    public List<PDStylePropertyEntity> mSelectedProperty = new ArrayList<>();
    private ColorStateList mTextColor;
    private int mItemBgDrawable;
    private int mCarBgDrawable;
    private Context mContext;
    /**
     * SKU ids of the product's SOP entries, emptied when the current SKU is not one of them; when
     * non-empty, each button's SKU list is cut down to these ids.
     */
    private List<String> mSopSkuList;
    private PDCarItemEntity mCurCarEntity;
    private LinearLayout mStyleCaro2oView;
    private TextView mCurCarView;
    private String mCurCarModelId;
    /**
     * Set by destroy so that both event handlers return without acting.
     */
    private boolean isDestroy;

    public PDStyleSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

    }

    @Override
    protected void initView() {
        mFilterLayout = (LinearLayout) findViewById(R.id.c8);
        mDivider = findViewById(R.id.cn);
    }

    /**
     * 筛选数据进行渲染
     * **/
    public void bindData2View(List<PDStyleFilterEntity> list) {
        // The SOP list must be rebuilt before showAllFilter, because handlePropertyData intersects
        // each button's SKUs with it.
        setupStyle();
        getSopSkuList();
        showAllFilter(list);//展示尺码颜色
    }

    /**
     * 获取某行规格的标题
     * */
    private String getCurRowTypeForPoint(int position) {
        if (mFilterList != null) {
            return mFilterList.get(position).title;
        }
        return null;
    }

    /**
     * Intersects the SKU lists of every chosen row value and returns the first common id, or null
     * when any row is still unchosen (status 0) or nothing is common. Each list is copied before
     * retainAll so the entity's own list keeps its contents. Example: Red with [A, B] and size L
     * with [B, D] give [B], so B is returned.
     */
    private String getFinalFilterSkuid() {
        boolean flag = false;
        List<String> re = null;
        for (int i = 0; i < mSelectedProperty.size(); i++) {
            PDStylePropertyEntity curProperty = mSelectedProperty.get(i);
            if(curProperty != null) {
                if(curProperty.status != 0) {
                    List<String> skuList = curProperty.skuList != null ? new ArrayList<>(curProperty.skuList) : new ArrayList<>();
                    if(re != null) {
                        re.retainAll(skuList);
                    } else {
                        re = skuList;
                    }
                }else {
                    flag = true;
                }
            }
        }
        if(!flag && re != null && !re.isEmpty()) {
            return re.get(0);
        }
        return null;
    }

    /**
     * The click listener is attached here, so every button built by getStyleRowView reacts to
     * taps.
     */
    private PDStyleItemView getPropertyItemView() {
        PDStyleItemView result = new PDStyleItemView(mContext);
        styleItemSetListener(result);
        return result;
    }

    /**
     * 获取亮色列表
     * */
    private List<String> getRetainList(int prePosition) {
        // Intersects the chosen values' SKU lists of every row except prePosition, giving the SKUs
        // still reachable from the other rows. Null means a single entry, so nothing can grey the
        // row. Rows with status 0 are skipped, so the result is empty when no other row has a
        // choice.
        List<String> re = null;
        if(mSelectedProperty == null || mSelectedProperty.size() == 1) {
            return re;
        }
        re = new ArrayList<>();
        for(int i = 0; i< mSelectedProperty.size(); i++) {
            PDStylePropertyEntity curProperty = mSelectedProperty.get(i);
            if(prePosition != i && curProperty != null && curProperty.status != 0) {
                List<String> skuList = curProperty.skuList;
                if(re.isEmpty()) {
                    re.addAll(skuList);
                }else {
                    re.retainAll(skuList);
                }
            }
        }
        return re;
    }

    /**
     * Returns the ids of skuList that are also SOP SKUs, or null when there is no SOP list, which
     * makes handlePropertyData leave the button's list as it is.
     */
    private List<String> getRetainSopSku(List<String> skuList){
        List<String> re = null;
        if (mSopSkuList == null || mSopSkuList.isEmpty()){
            return re;
        }
        re = new ArrayList<>(mSopSkuList);
        re.retainAll(skuList);
        return re;
    }

    private void getSopSkuList() {
        // Keeps mSopSkuList as it was when the product is not SOP or has no SOP entries.
        if (!mProduct.isSop || mProduct.mSopSkuList == null || mProduct.mSopSkuList.isEmpty()){
            return;
        }
        if (mSopSkuList == null){
            mSopSkuList = new ArrayList<>();

        } else {
            mSopSkuList.clear();
        }
        boolean isCurrentSku = false;
        for (PDSopSkuInfoEntity sopSkuInfo : mProduct.mSopSkuList){
            if (sopSkuInfo != null && sopSkuInfo.isSop){
                if (TextUtils.equals(sopSkuInfo.skuId, mProduct.skuId)){
                    isCurrentSku = true;
                }
                mSopSkuList.add(sopSkuInfo.skuId);
            }
        }
        // Without the current SKU among them, the SOP ids are discarded, so no button list is
        // narrowed.
        if (!isCurrentSku){
            mSopSkuList.clear();
        }
    }

    /**
     * Inflates one row: a title, a hidden select-this-row tip stored in mFilterTipViews, and a
     * flow layout with one PDStyleItemView per button whose isContainsSopSku is set. Buttons
     * without that flag get no view, so a row's view list can be shorter than its button list.
     */
    private LinearLayout getStyleRowView(final int position, PDStyleFilterEntity entity) {
        LinearLayout filterRowView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.cr, null);
        TextView filterNameTV = (TextView) filterRowView.findViewById(R.id.cc);
        filterNameTV.setText(entity.title);
        TextView filterTip = (TextView) filterRowView.findViewById(R.id.cb);
        filterTip.setText(String.format(getResources().getString(R.string.fs), entity.title));
        mFilterTipViews[position] = filterTip;
        if (mFilterTipViews[position].getVisibility() == View.VISIBLE) {//设置选择尺码的浮层
            mFilterTipViews[position].setVisibility(View.GONE);
        }
        PDFlowLayout flowLayout = (PDFlowLayout) filterRowView.getChildAt(1);
        if(flowLayout != null){
            flowLayout.setSpace(DPIUtil.dip2px(9), DPIUtil.dip2px(15));//横向间距
        }
        if (flowLayout != null && flowLayout.getChildCount() != 0) {
            flowLayout.removeAllViews();
        }
        float itemTextSize = getResources().getDimension(R.dimen.a3);
        int imageViewPadding = DPIUtil.dip2px(4);
        // Image buttons are a third of the screen width less 55 dp wide, and that width plus
        // width/3.9 high; on a 1080 px screen where 55 dp is 165 px, width is (1080 - 165) / 3 =
        // 305 and height is 305 + 78 = 383.
        int defaultMargin = ( DPIUtil.getWidth()- DPIUtil.dip2px(55))/3;
        Double height = defaultMargin/3.9;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(defaultMargin,defaultMargin+height.intValue());
        LinearLayout.LayoutParams layoutParams_wrap_content = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        int itemCount = entity.buttons.size();
        List<PDStyleItemView> stylePropertyList = new ArrayList<>(itemCount);
        for (int i = 0; i < itemCount; i++) {
            PDStylePropertyEntity property = entity.buttons.get(i);
            if (property.isContainsSopSku) {
                // The image style applies only to the first row when it has more than one button
                // and the product is not flagged isCloth; its mode is 2, or 3 with wrap-content
                // size when there are more than six buttons.
                boolean isCloth = position==0 && entity.buttons.size() > 1 && !mProduct.isCloth;
                PDStyleItemView itemView =  getPropertyItemView();
                if (itemView != null) {
                    stylePropertyList.add(itemView);
                    int styleMode = 1;
                    if (isCloth) {
                        styleMode = itemCount > 6 ? 3 : 2;
                    }
                    itemView.setMode(styleMode);
                    itemView.setIsDash(property.isDash);
                    if(isCloth && !TextUtils.isEmpty(property.image)){
                        itemView.getStyleText().setText("");
                        if(itemCount > 6){//数量大于6个图标变小

                            flowLayout.addView(itemView, layoutParams_wrap_content);
                        }else {

                            flowLayout.addView(itemView, layoutParams);
                        }
                    } else {
                        itemView.getStyleText().setText(property.text);
                        itemView.setTextColor(property.isDash);
                        flowLayout.addView(itemView, layoutParams_wrap_content);
                    }
                    // A value preselected by handlePropertyData shows as chosen and becomes the
                    // row's current view in mSelectItemViews.
                    if (property.isSelect) {//设置默认的尺码颜色
                        itemView.setIsDash(false);
                        itemView.setSelected(true);
                        mSelectItemViews[position] = itemView;
                    }
                    // The tag carries the entity with its row index, which the click listener
                    // reads back.
                    property.position = position;
                    itemView.setTag(property);
                    if (isCloth && !TextUtils.isEmpty(property.image)) {
                        itemView.setImageUrl(property.image);
                    }
                    if(isCloth && !TextUtils.isEmpty(property.text)){
                        itemView.setButtonText(property.text);
                    }
                }
            }
        }
        // Row view lists are appended in build order, and restDashProperty looks them up by the
        // same index as mFilterList.
        mFilterTextViews.add(stylePropertyList);
        return filterRowView;
    }


    /**
     * Narrows the button's SKU list to SOP SKUs when a SOP list exists, recording whether any
     * remain. If the list holds the current SKU, marks the button as chosen and appends it to
     * mSelectedProperty for this row.
     */
    private void handlePropertyData(String title, PDStylePropertyEntity property){
        if (property == null || property.skuList == null){
            return;
        }
        List<String> interSecList = getRetainSopSku(property.skuList);
        if (interSecList != null){
            property.isContainsSopSku = !interSecList.isEmpty();
            property.skuList = interSecList;
        }
        property.title = title;
        if(property.skuList.contains(mProduct.skuId)) {
            property.isSelect = true;
            property.status = 1;
            mSelectedProperty.add(property);
        }
    }

    /**
     * 判断当前skuid在全局库存中是否有货
     * @param skuid
     */
    private boolean hashStockBySku(String skuid) {
        // Counts as in stock when there is no stock map or no entry for this SKU.
        boolean res = true;
        if(mProduct != null && mProduct.sonSkuStockInfo != null) {
            PDSonSkuStockInfo sonSkuStockInfo = mProduct.sonSkuStockInfo.get(skuid);
            if(sonSkuStockInfo != null) {
                res = sonSkuStockInfo.hasStock;
            }
        }
        return res;
    }


    private void processStyleFilterData(List<PDStyleFilterEntity> list){
        if(!mSelectedProperty.isEmpty()) {
            mSelectedProperty.clear();
        }
        int size = list.size();
        for(int i = 0; i < size; i++) {
            PDStyleFilterEntity entity = list.get(i);
            List<PDStylePropertyEntity> buttons = entity.buttons;
            for(int j = 0; j < buttons.size(); j++) {
                PDStylePropertyEntity property = buttons.get(j);
                handlePropertyData(entity.title, property);
            }
            // Keeps row i at index i of mSelectedProperty when none of its buttons held the
            // current SKU.
            if(i > mSelectedProperty.size() - 1) {//说明当前filterList没有属性找到,则new一个属性
                PDStylePropertyEntity property = new PDStylePropertyEntity();
                property.status = 0;//0未选择
                property.isSelect = false;
                property.title = entity.title;
                mSelectedProperty.add(property);
            }
        }
        // Each button's SKUs are intersected with those reachable from the other rows' choices,
        // and an empty result greys it. Example: the other row chose Red with [A, B]; size L with
        // [B, D] keeps [B] and stays active, while XL with [D] is greyed.
        if(size > 1) { //如果只有一列不用考虑是否灰色,处理灰色逻辑
            for (int i = 0; i < list.size(); i++) {
                List<PDStylePropertyEntity> buttons = list.get(i).buttons;
                for (int j = 0; j < buttons.size(); j++) {
                    PDStylePropertyEntity property = buttons.get(j);
                    List<String> re = getRetainList(i);
                    if(re != null) {
                        re.retainAll(property.skuList);
                        property.isDash = re.isEmpty();
                    } else {//re等于null，说明selectedProperty里没有值被选中(此处不适用mProperty的状态值,此时不管property的status是否等等于0(未选择) 都要判断自身的库存，如果无货置灰)
                        List<String> skuList = property.skuList;
                        if(skuList != null && skuList.size() == 1) {
                            property.isDash = !hashStockBySku(property.skuList.get(0));
                        }
                    }
                }
            }
        }
    }

    /**
     * 通知页面按新的sku刷新
     */
    private void requestNewProduct(String skuid) {
        // Posts the SKU under the bundle key "key" on the view's event bus, tagged with
        // mManagerKey.
        Bundle b = new Bundle();
        b.putString("key", skuid);
        getEventBus().post(new TaggedEvent("pd_ProductDetailActivity_refreshPage", b, mManagerKey));
    }

    /**
     * 重置规格尺码灰色属性
     */
    private void restDashProperty(String skuid) {
        // Marks every button whose SKU list holds skuid as chosen and recomputes the grey state of
        // the others against the other rows' choices. With a null retain list nothing is greyed,
        // and canSelected is kept opposite to the grey flag for the click listener.
        for(int i = 0; i < mFilterList.size(); i++) {
            PDStyleFilterEntity entity = mFilterList.get(i);
            List<PDStylePropertyEntity> buttons = entity.buttons;
            List<PDStyleItemView> mStyleViewList = mFilterTextViews.get(i);
            if (buttons == null){
                continue;
            }
            // Counts only buttons that received a view, matching that view's position in the row's
            // list.
            int buttonIndex = -1;
            for(int j = 0; j < buttons.size(); j++) {
                PDStylePropertyEntity property = buttons.get(j);
                if (!property.isContainsSopSku){
                    continue;
                }
                buttonIndex++;
                if(property.skuList != null && property.skuList.contains(skuid)) {
                    property.isSelect = true;//被选中的就去选中
                } else {
                    property.isSelect = false;
                    List<String> re = getRetainList(property.position);
                    if(re != null && property.skuList != null){//判断是否需要置灰
                        re.retainAll(property.skuList);
                        property.isDash = re.isEmpty();
                        property.canSelected = !re.isEmpty();
                    }
                    if(re == null && property.skuList != null) {
                        property.isDash = false;
                        property.canSelected = true;
                    }
                }
                if (mStyleViewList != null && !mStyleViewList.isEmpty()){//重置属性置灰状态
                    PDStyleItemView stylePropertyView = mStyleViewList.get(buttonIndex);
                    stylePropertyView.setIsDash(property.isDash);
                    if(property.isSelect) {//设置选中按钮
                        stylePropertyView.setIsDash(false);
                        stylePropertyView.setSelected(true);
                    }
                }
            }
        }
    }

    /**
     * Runs when the new choice leaves no single SKU. Every other row returns to unchosen,
     * deselects its view and shows its tip again, and every button in every row loses its grey and
     * selected flags so all values can be picked anew.
     */
    private void restSelectFilter(PDStylePropertyEntity clickpro) {
        for(int i = 0; i < mFilterList.size(); i++) {
            PDStylePropertyEntity p = mSelectedProperty.get(i);
            if(p != null) {
                if (clickpro.position != i){//非当前状态规格恢复至默认未选中状态
                    p.status = 0;
                    if(mSelectItemViews[i] != null) {
                        mSelectItemViews[i].setSelected(false);
                    }
                    if (mFilterTipViews[i] != null) {
                        mFilterTipViews[i].setVisibility(View.VISIBLE);
                    }
                }
            }
            PDStyleFilterEntity entity = mFilterList.get(i);
            List<PDStylePropertyEntity> buttons = entity.buttons;
            for(int j = 0; j < buttons.size(); j++) {
                PDStylePropertyEntity buttonProperty = buttons.get(j);
                buttonProperty.isDash = false;
                buttonProperty.isSelect = false;
            }
        }
    }

    private void showAllFilter(List<PDStyleFilterEntity> list) {
        if(list == null || list.isEmpty()) {
            return;
        }

        if (!mFilterList.isEmpty()) {
            mFilterList.clear();
        }
        processStyleFilterData(list);

        mFilterList.addAll(list);

        // The view hides only when no row produced an entry in mSelectedProperty.
        if(mSelectedProperty == null || mSelectedProperty.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);
        mDivider.setVisibility(View.GONE);
        showFilterView();
    }

    private void showPartFilter(List<PDStyleFilterEntity> list , String o2oSkuid) {
        // A pack style that already names a new SKU reloads the page with it instead of redrawing
        // rows.
        if(!TextUtils.isEmpty(o2oSkuid)) {
            requestNewProduct(o2oSkuid);
            return;
        }

        if (!mFilterList.isEmpty()) {
            mFilterList.clear();
        }
        processStyleFilterData(list);

        mFilterList.addAll(list);
        showFilterView();
    }

    private void styleItemSetListener(final PDStyleItemView stylePropertyView) {
        stylePropertyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PDStylePropertyEntity p = (PDStylePropertyEntity) view.getTag();
                PDStyleItemView currentProperty = (PDStyleItemView) view;
                if (p != null) {
                    // Greyed buttons not marked selectable, and the value already chosen, ignore
                    // taps.
                    if((p.isDash && !p.canSelected)) {
                        return;
                    }
                    if (p.isSelect) {
                        return;
                    }
                    int position = p.position;
                    // The row's previous view is deselected and its entity reset to unchosen
                    // before the tapped one takes its place.
                    PDStyleItemView oldProperty = mSelectItemViews[position];
                    if (oldProperty != null) {
                        PDStylePropertyEntity oldlistener = (PDStylePropertyEntity) oldProperty.getTag();
                        oldlistener.status = 0;
                        oldProperty.setSelected(false);
                    }
                    currentProperty.setSelected(true);
                    mFilterTipViews[p.position].setVisibility(View.GONE);
                    mSelectItemViews[p.position] = currentProperty;
                    p.status = 1;
                    p.isSelect = true;
                    // Replaces the row's entry, placeholder included, so getFinalFilterSkuid sees
                    // the new choice.
                    mSelectedProperty.set(position, p);//把mPorperty中选中的值设置到selectProperty中

                    // When all rows resolve to one SKU, the fee info and the page are asked to
                    // refresh, grey states are recomputed for that SKU, and the click is logged
                    // with the row title plus the value text; otherwise the other rows are reset.
                    final String skuid = getFinalFilterSkuid();
                    if (!TextUtils.isEmpty(skuid)) {
                        getEventBus().post(new TaggedEvent("pd_ProductDetailActivity_refreshStyleFeeInfo", null, mManagerKey));
                        requestNewProduct(skuid);
                        restDashProperty(skuid);
                        PDHelper.onClick("ProductSpec_Specification",
                                getCurRowTypeForPoint(p.position) + p.text,
                                "com.weltetia.global.bundles.productdetail.ProductDetailActivity",
                                mProduct.skuId, mProduct.getSkuTag(), mProduct.getShopId());
                    } else {
                        restSelectFilter(p);
                    }

                    /**
                     * 图片规格点击埋点
                     * */
                    if (2 == stylePropertyView.getMode()) {
                        // Only mode 2, image buttons in a row of at most six, logs the picture
                        // click.
                        PDTracker.onClick("Productdetail_SpecificationpictureClick", mProduct.skuId);
                    }
                }
            }
        });
    }

    /*************
     * 展示过滤项
     ******************/
    public void showFilterView() {
        // Both arrays are recreated at the row count, dropping references to views from an earlier
        // build.
        int filtersize = mFilterList.size();
        mSelectItemViews = new PDStyleItemView[filtersize];
        mFilterTipViews = new TextView[filtersize];

        if (mFilterLayout.getChildCount() != 0) {
            mFilterLayout.removeAllViews();
            mFilterTextViews.clear();
        }

        //记录规格

        for (int i = 0; i < filtersize; i++) {
            PDStyleFilterEntity entity = mFilterList.get(i);
            if (entity != null) {
                mFilterLayout.addView(getStyleRowView(i,entity));
            }
        }

        // Syncs the views with the current choices; skuid is null while any row is unchosen.
        final String skuid = getFinalFilterSkuid();
        restDashProperty(skuid);
    }

    /**************
     * 获取文字颜色
     * *******************/
    public void setupStyle() {
        // Caches the text color list and two background resource ids in fields.
        mTextColor = getResources().getColorStateList(R.color.c);
        mItemBgDrawable = com.weltetia.common.R.drawable.button_g;
        mCarBgDrawable = R.drawable.lib_pd_style_car_selector;
    }

    public String getNeedSelectTitle() {
        // Falls back to the unformatted tip string when no row shows a tip or reading a row
        // throws.
        String str = getResources().getString(R.string.fs);
        if (mFilterLayout != null && mFilterLayout.getChildCount() != 0) {
            try {
                for (int i = 0; i < mFilterLayout.getChildCount(); i++){
                    ViewGroup rowLayoutView = (ViewGroup) mFilterLayout.getChildAt(i);
                    TextView tipView = (TextView)rowLayoutView.findViewById(R.id.cb);
                    // A visible tip marks a row without a choice, so the first one found names the
                    // row still to be picked.
                    if (tipView.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(tipView.getText())){
                        return tipView.getText().toString();
                    }
                }
            } catch (Exception e) {
            }
        }
        return str;
    }


    public void registerEventBus() {
        // Checked first so that a second call does not register the view twice.
        if (!EventBusHolder.getInstance().isRegistered(this)) {
            EventBusHolder.getInstance().register(this);
        }
    }

    public void unregisterEventBus() {
        EventBusHolder.getInstance().unregister(this);
    }

    public void destroy()
    {
        // Only flags the view; the event bus registration stays until unregisterEventBus is
        // called.
        isDestroy = true;
        mCurCarModelId = null;
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(TaggedEvent event) {
        // Events tagged with a different manage key are ignored.
        if (isDestroy || event == null || !TextUtils.equals(event.tag, mProduct.mManageKey)) {
            return;
        }

        if(TextUtils.equals("pd_action_event_to_hideline_below_colorsize", event.key)) {
            if (getVisibility() == View.VISIBLE && mDivider != null && mDivider.getVisibility() == View.VISIBLE) {
                mDivider.setVisibility(GONE);
            }
        }

    }

    public void onEventMainThread(DataEvent event){
        if (isDestroy || event == null|| !TextUtils.equals(event.tag, mProduct.mManageKey)) {
            return;
        }
        if (TextUtils.equals("detail_pack_style_key", event.key)) {
            // The rows and an optional new o2o SKU come from the entity's colorSizeInfo.
            PDPackStyleWareEntity packStyleWareEntity = (PDPackStyleWareEntity)event.data;
            if (packStyleWareEntity == null || packStyleWareEntity.colorSizeInfo == null) {
                return;
            }
            List<PDStyleFilterEntity> colorSizeList = packStyleWareEntity.colorSizeInfo.colorSize;
            if (colorSizeList == null || colorSizeList.isEmpty()) {
                return;
            }
            //展示规格列表
            showPartFilter(packStyleWareEntity.colorSizeInfo.colorSize, packStyleWareEntity.colorSizeInfo.o2oNewSkuId);
        }
    }
}
