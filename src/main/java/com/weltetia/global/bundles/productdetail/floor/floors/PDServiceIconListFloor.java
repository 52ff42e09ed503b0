/*
 * Renders a product's service icons as a wrapping row of labelled icons and, on tap, opens a
 * scrolling overlay that lists every service entry. showData takes the floor's entity list,
 * removes strong-guarantee entries when a separate guarantee floor is shown, and then calls
 * bindTipData2View. bindTipData2View rebuilds the row, builds the click id, and refreshes the
 * overlay adapter if one exists. The list in tipInfos is shared by the row, the lazily built
 * overlay adapter and the click id in servIconName. Binding relies on onCreatedView having already
 * created mTipView.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.serviceIconList.PDServiceIconEntity;
import com.jd.lib.productdetail.core.entitys.skin.PDLargePromotionSkinsEntity;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.jd.lib.productdetail.core.views.PDFlowLayout;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.unification.uniconfig.UnIconConfigHelper;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.bundles.productdetail.ProductDetailUtils;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.presenter.adapter.ServiceIconAdapter;
import com.weltetia.jdsdk.utils.DPIUtil;

import app.event.SimpleEvent;
import app.event.TaggedEvent;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *图标提示
 */
public class PDServiceIconListFloor extends BaseFloor {

    /**
     * Holds the same list object as floorData.mData, so the removals in showData change the floor
     * data itself, and the overlay adapter is built from and updated with this list.
     */
    List<PDServiceIconEntity> tipInfos;
    private PDFlowLayout mTipView;
    private ListView mServiceListView;
    /**
     * Collects the text of each drawn entry that has a jumpUrl, each followed by "_"; it is reused
     * across binds and cleared at the start of each one.
     */
    private StringBuilder servIconName;
    private ServiceIconAdapter serviceIconAdapter;

    public PDServiceIconListFloor(Context context, ProductDetailEntity productDetail, int PDFloorId, ViewGroup rootView) {
        super(context, productDetail, PDFloorId, rootView);
    }

    @Override
    protected void onCreatedView() {
        // Inflated with no parent; the flow layout is added into R.id.pl, and mRootView is then
        // replaced by R.id.pm from the same tree.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.ce,null,false);
        RelativeLayout mTipLayout = rootView.findViewById(R.id.pl);

        //初始化排版器
        mTipView = new PDFlowLayout(mContext);
        // A single handler serves both the row and the whole floor; the overlay list is built on
        // the first tap and reused afterwards.
        mTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //展示弹层
                if(mServiceListView==null){
                    mServiceListView = showLayerService();
                }

                getEventBus().post(new SimpleEvent("action_event_layer_service", mServiceListView));

                // Falls back to "-100" when no entry had a jumpUrl. Example: entries "A" and "B"
                // with jumpUrls give "A_B_", and cutting the last character yields "A_B".
                String id = "-100";
                if (servIconName != null && servIconName.length() > 0) {
                    id = servIconName.toString().substring(0, servIconName.length() - 1);
                }
                PDHelper.onClick("Productdetail_Service",id,"com.weltetia.global.bundles.productdetail.ProductDetailActivity",mProduct .getSearchParam(),mProduct.getSkuTag(),mProduct.getShopId());
            }
        });
        // The row starts hidden and becomes visible only when bindTipData2View finds a non-empty
        // list.
        mTipView.setSpace(DPIUtil.dip2px(13), DPIUtil.dip2px(3));
        mTipView.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mTipView.setLayoutParams(layoutParams);
        mTipLayout.addView(mTipView);

        mRootView = rootView.findViewById(R.id.pm);
        // Forwards taps on the outer view to the flow layout through performClick, so both paths
        // post the same event and report the same click.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipView.performClick();
            }
        });

    }

    /**
     * 绘制服务图标
     */
    private void bindTipData2View(Bitmap bitmap) {
        if (mTipView != null) {
            // Clears the old children first, so a repeated bind does not duplicate icons.
            mTipView.removeAllViews();
            mTipView.setVisibility(tipInfos.isEmpty() ? View.GONE : View.VISIBLE);
        }

        if (tipInfos == null) {
            return;
        }

        int count = tipInfos.size();
        if (servIconName == null) {
            servIconName = new StringBuilder();
        }
        if (servIconName.length() > 0) {
            servIconName.delete(0, servIconName.length());
        }
        // Full-width params put an entry that has a tip line, and the tip itself, on rows of their
        // own; wrap-content params let plain icons flow side by side.
        ViewGroup.MarginLayoutParams textParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        ViewGroup.MarginLayoutParams tipParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        for (int i = 0; i < count; i++)
        {
            PDServiceIconEntity tipInfo = tipInfos.get(i);
            // Entries missing tip or text are neither drawn nor counted in the click id. The
            // overlay adapter still receives the whole list.
            if (tipInfo == null || TextUtils.isEmpty(tipInfo.tip) || TextUtils.isEmpty(tipInfo.text)) {
                continue;
            }
            if (!TextUtils.isEmpty(tipInfo.jumpUrl)){
                servIconName.append(tipInfo.text).append("_");
            }
            // Only entries flagged both show and showHome appear in the row. An entry with showTip
            // gets a second view that holds its tip text.
            if (tipInfo.show && tipInfo.showHome) {
                TextView textView = getServiceIconView(tipInfo, true);
                mTipView.addView(textView, tipInfo.showTip ? tipParams : textParams);
                if (tipInfo.showTip) {
                    TextView tipTextView = getServiceIconView(tipInfo, false);
                    mTipView.addView(tipTextView, tipParams);
                }
            }
        }
        // The adapter exists only after the first tap, so before that the overlay builds from
        // tipInfos when it is created.
        if(serviceIconAdapter!=null){
            serviceIconAdapter.updateIcons(tipInfos);
        }
    }

    /**
     * 加载活动皮肤中的服务图标，成功后重新绘制服务图标
     */
    private void changeIcon(PDLargePromotionSkinsEntity promotionSkinEntity) {
        String supportIconUrl = "";
        // Nothing is loaded unless the skin carries a non-empty service supportIconUrl. On
        // completion the rebind is posted, then skipped if the floor is destroyed or the bitmap is
        // null or recycled.
        if (promotionSkinEntity != null && promotionSkinEntity.mService != null && !TextUtils.isEmpty(promotionSkinEntity.mService.supportIconUrl)) {
            supportIconUrl = promotionSkinEntity.mService.supportIconUrl;
            JDImageUtils.loadImage(supportIconUrl, new JDSimpleImageLoadingListener() {

                @Override
                public void onLoadingComplete(String url, View view, Bitmap bitmap) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if(mIsDestroy){
                                return;
                            }
                            if (bitmap != null && !bitmap.isRecycled()) {
                                bindTipData2View(bitmap);
                            }
                        }
                    });

                }
            });
        }
    }

    /**
     * 绘制单个服务图标
     *
     * @param tipInfo 服务图标数据
     * @param hasImg 是否绘制左侧图标，否则展示提示文案
     * @return 服务图标视图
     */
    private TextView getServiceIconView(PDServiceIconEntity tipInfo, boolean hasImg) {
        // The text starts as floorText. With hasImg and a non-null icon-type map, a left icon is
        // added when the mapped code resolves to a drawable. Otherwise the text is replaced by the
        // tip and indented 17dp, including when hasImg is true but mServiceIconType is null.
        TextView textView = new TextView(mContext);
        textView.setText(tipInfo.floorText);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(getResources().getColor(R.color.w));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        if (mProduct.mServiceIconType != null && hasImg) {
            String iconCode = mProduct.mServiceIconType.get(tipInfo.iconType);
            Drawable leftDrawable = UnIconConfigHelper.getDrawable(iconCode);
            if (leftDrawable != null) {
                //绑定图标
                int dipSize = DPIUtil.dip2px(11);
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be
                // set to the 11dp square first.
                leftDrawable.setBounds(0, 0, dipSize, dipSize);
                textView.setCompoundDrawables(leftDrawable, null, null, null);
                textView.setCompoundDrawablePadding(DPIUtil.dip2px(4));
            }
        } else {
            //冒号+文案
            textView.setText(tipInfo.tip);
            textView.setTextColor(getResources().getColor(R.color.w));
            textView.setPadding(DPIUtil.dip2px(17F), 0, 0, 0);
        }
        return textView;
    }

    @Override
    protected void onDestroyView() {
        mTipView = null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registers with the event bus, but handlerEvent ignores every event.
        return true;
    }

    @Override
    protected int getFloorPaddingTop() {
        return DPIUtil.dip2px(12);
    }

    @Override
    protected int getFloorPaddingBottom() {
        return DPIUtil.dip2px(16);
    }

    @Override
    protected int getBackGroundColor() {
        return mContext.getResources().getColor(R.color.a1);
    }

    @Override
    public void handlerEvent(TaggedEvent taggedEvent) {
    }

    @Override
    public void showData(FloorEntity floorData) {
        // Unchecked cast of the floor payload; a null or empty list hides the whole floor.
        tipInfos = (List<PDServiceIconEntity>)floorData.mData;
        if (tipInfos == null || tipInfos.isEmpty()) {
            hideFloor();
            return;
        }

        // 展示强担保楼层时，从列表中移除强担保图标
        try {
            // Removal runs only when the basic info asks for the strong guarantee floor and the
            // helper reports a strong-guarantee entry. It drops entries with sortId 0 or 5 that
            // are shown on home and carry both a strongGuaranteeIcon and a strongGuaranteeText.
            // Iterator.remove keeps the loop valid while removing. An exception stops the removal
            // but not the binding below.
            boolean isGuarantee = mProduct != null && mProduct.mBasicInfo != null && mProduct.mBasicInfo.showStrongGuaranteeFloor;
            if (isGuarantee && ProductDetailUtils.hasStrongGuarantee(tipInfos)) {
                if (tipInfos != null && !tipInfos.isEmpty()) {
                    try {
                        Iterator<PDServiceIconEntity> iterator = tipInfos.iterator();
                        while (iterator.hasNext()) {
                            PDServiceIconEntity entity = iterator.next();
                            if (entity == null) {
                                continue;
                            }
                            if ((entity.sortId == 0 || 5 == entity.sortId) && (entity.show && entity.showHome)) {
                                if (!TextUtils.isEmpty(entity.strongGuaranteeIcon) && !TextUtils.isEmpty(entity.strongGuaranteeText)) {
                                    iterator.remove();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Binds with no skin bitmap.
        bindTipData2View(null);
    }

    /**
     * 显示服务浮层
     * @return 服务浮层列表
     */
    protected ListView showLayerService() {
        //展示服务弹层
        this.mServiceListView = new ListView(mContext);
        // White background with a transparent cache hint, no dividers or selector, and 18dp side
        // padding. The adapter is kept in a field so later binds can push new icons into it.
        mServiceListView.setBackgroundColor(Color.parseColor("#ffffff"));
        mServiceListView.setCacheColorHint(Color.parseColor("#00000000"));
        // 内容去掉分割线
        mServiceListView.setDividerHeight(0);
        mServiceListView.setSelector(com.weltetia.common.R.color.transparent);
        mServiceListView.setVerticalScrollBarEnabled(false);
        mServiceListView.setPadding(DPIUtil.dip2px(18),0,DPIUtil.dip2px(18),0);
        serviceIconAdapter = new ServiceIconAdapter(mContext,tipInfos);
        serviceIconAdapter.setProductDetail(mProduct);
        mServiceListView.setAdapter(serviceIconAdapter);
        return mServiceListView;
    }

}
