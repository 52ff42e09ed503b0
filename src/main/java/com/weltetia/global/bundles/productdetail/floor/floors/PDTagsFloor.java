/*
 * Shows a product's promotion tags in a single row, together with an optional installment line,
 * and opens a tags layer when the floor is tapped. initView must run first, because it looks up
 * the container and installment views and sets the click handler. showData then stores the tag
 * list, builds each tag view through createMarkView and adds tags until the row width runs out.
 * onDestroyView clears the cached layer and the view fields, and the null checks in showTags and
 * showInstallmentText then turn later calls into no-ops.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.tags.PDTagsEntry;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.weltetia.common.unification.uniconfig.UnIconConfigHelper;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.ProductDetailUtils;
import com.weltetia.global.bundles.productdetail.view.CompleteShowTextView;
import com.weltetia.global.bundles.productdetail.view.PDTagsLayerView;
import com.weltetia.global.sdk.ui.helper.TagHelper;
import com.weltetia.global.sdk.ui.helper.tag.AbstractTagResourceProvider;
import com.weltetia.global.sdk.ui.view.drawable.BoundScaleDrawable;
import com.weltetia.global.sdk.ui.view.drawable.PriorityDrawable;
import com.weltetia.jdsdk.utils.DPIUtil;
import app.event.SimpleEvent;

import java.util.List;

/**
 * PDTagsFloor
 * 展示商品的促销标签和分期信息，点击后弹出标签浮层
 */
public class PDTagsFloor extends BaseFloor {

    public static final int TEXT = 1;
    public static final int IMAGE = 2;
    public static final int TEXT_IMAGE = 3;

    private LinearLayout pdTagsContainer;
    private TextView pdTagsInstallmentText;

    private PDTagsLayerView pdTagsLayerView;

    /**
     * Set in showData before showTags reads it, so showTags relies on showData having run first.
     */
    private List<PDTagsEntry> promotionTags;

    public PDTagsFloor(Context context, ProductDetailEntity entity, int index, ViewGroup parentContainer) {
        super(context, entity, index, parentContainer);
    }

    @Override
    protected void onCreatedView() {
        mLayoutId = R.layout.aw;
    }

    /**
     * 创建标签View
     *
     * @param tag 标签信息
     * @return 京豆标签为图标加文字，其他标签为使用TagHelper构造的Drawable
     */
    private View createMarkView(PDTagsEntry tag, TagHelper helper) {
        // The jdBean branch and the TagHelper branch each produce a new view, so the null check in
        // showTags never sees null from this method.
        View markView = null;
        // if it is JdBean mark tag, use TextView to create the label view
        if (!TextUtils.isEmpty(tag.tagId) && tag.tagId.equals("jdBean")) {
            markView = createJdBeanMarkView(tag);
        } else {
            // Other tags go through TagHelper, which turns the JSON from markViewAdapter into a
            // drawable shown in a plain ImageView.
            PriorityDrawable drawble = helper.parseTagAsDrawable(markViewAdapter(tag));
            ImageView imgView = new ImageView(mContext);
            imgView.setImageDrawable(drawble);
            markView = imgView;
        }
        return markView;
    }

    // JdBean tag: bean icon followed by the tag text
    private View createJdBeanMarkView(PDTagsEntry pdTag) {
        LinearLayout llContanier = new LinearLayout(mContext);
        llContanier.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.lib_pd_tag_bg));
        llContanier.setGravity(Gravity.CENTER);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.lib_pd_tags_jdbean);
        ImageView jdBeanIconView = new ImageView(mContext);
        // The icon has 4dp on its left and the text below has 4dp on its right, so the pill has
        // equal 4dp outer edges.
        jdBeanIconView.setPadding(DPIUtil.dip2px(4), 0, DPIUtil.dip2px(2), 0);
        jdBeanIconView.setImageDrawable(drawable);
        TextView textView = getTextView();
        textView.setPadding(0, 0, DPIUtil.dip2px(4), 0);
        textView.setText(pdTag.modelTag);
        llContanier.addView(jdBeanIconView);
        llContanier.addView(textView);
        return llContanier;
    }

    private View createTextImageView(PDTagsEntry pdTag) {
        String img = pdTag.bgImg;
        Drawable drawable = UnIconConfigHelper.getDrawable(img);
        if (drawable == null || TextUtils.isEmpty(pdTag.modelTag)) {
            return new View(mContext);
        }
        LinearLayout llContanier = new LinearLayout(mContext);
        llContanier.setPadding(DPIUtil.dip2px(5), 0, DPIUtil.dip2px(5), 0);
        llContanier.setBackgroundDrawable(drawable);
        TextView textView = getTextView();
        textView.setText(pdTag.modelTag);
        llContanier.setGravity(Gravity.CENTER);
        llContanier.addView(textView);
        return llContanier;
    }

    private TextView getTextView() {
        TextView textView = new CompleteShowTextView(getContext());
        // Uses 13 to match getLabelTextSize in the TagHelper provider, so bean tags and drawable
        // tags share one text size.
        textView.setTextSize(13);
        textView.setSingleLine();
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.b4));
        // The fixed 20dp height keeps the bean tag the same height as its row, whatever the font
        // metrics.
        textView.setHeight(DPIUtil.dip2px(20));
        return textView;
    }

    private JDJSONObject markViewAdapter(PDTagsEntry tag) {
        // Maps entry fields onto the keys TagHelper reads: modelTag becomes "bigImgModelTag" and
        // tagSort becomes "priority".
        JDJSONObject jsonObject = new JDJSONObject();
        jsonObject.put("bigImgModelTag", tag.modelTag);
        jsonObject.put("tagType", tag.tagType);
        jsonObject.put("tagId", tag.tagId);
        jsonObject.put("priority", tag.tagSort);
        jsonObject.put("bgImg", tag.bgImg);
        return jsonObject;
    }

    /**
     * 显示分期标签
     */
    private void showInstallmentText() {
        if (pdTagsInstallmentText == null) {
            return;
        }
        // Hides the line with GONE in every other case, so text left from an earlier bind does not
        // stay on screen.
        if (mProduct != null && mProduct.hasInstallment() && !TextUtils.isEmpty(mProduct.installment.text)) {
            pdTagsInstallmentText.setText(mProduct.installment.text);
            pdTagsInstallmentText.setVisibility(View.VISIBLE);
        } else {
            pdTagsInstallmentText.setVisibility(View.GONE);
        }
    }

    /**
     * 显示标签，一行内放不下的标签不再显示
     */
    private void showTags() {

        if (pdTagsContainer == null) {
            return;
        }

        // Clears the previous tags so that repeated showData calls rebuild the row instead of
        // appending to it.
        pdTagsContainer.removeAllViews();

        // The row width is the screen width minus 28dp and 54dp. For example, at 1080px and
        // density 3 this is 1080 - 84 - 162 = 834px.
        int limitWidth = (DPIUtil.getWidth() - DPIUtil.dip2px(28) - DPIUtil.dip2px(54));

        // 用于限制是否超过最大可展示宽度limitWidth
        int usedWidth = 0;

        TagHelper tagHelper = getTagHelper();

        for (int i = 0; i < promotionTags.size(); i++) {
            PDTagsEntry lable = promotionTags.get(i);
            if (lable != null) {
                View labelView = createMarkView(lable, tagHelper);
                if (labelView != null) {
                    // 测标签的长度
                    int labelWidth = ProductDetailUtils.measureWidth(labelView);
                    // Every tag is charged its own width plus a 4dp right margin, including the
                    // last tag in the row.
                    int labelMargin = DPIUtil.dip2px(4);

                    // Returns at the first tag that does not fit, so later tags are dropped even
                    // if they are narrower. With a limit of 834px and tags of 400px each at
                    // density 3, the first uses 412px and the second reaches 824px. A third would
                    // need 1236px, so it stops there.
                    if (usedWidth + labelWidth + labelMargin > limitWidth) {
                        return;
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = labelMargin;
                    pdTagsContainer.addView(labelView, params);
                    usedWidth = usedWidth + labelWidth + labelMargin;
                }

            }
        }
    }

    /**
     * 显示标签浮层
     */
    private void showTagsLayer() {
        // Builds the layer lazily on the first tap and reuses it afterwards. If mProduct is null
        // and no layer exists, the event still carries a null payload.
        if (pdTagsLayerView == null && mProduct != null) {
            pdTagsLayerView = new PDTagsLayerView(mContext, mProduct);
            pdTagsLayerView.bindData2LayerView(mProduct.couponInfo);
        }
        getEventBus().post(new SimpleEvent("action_event_layer_tags", pdTagsLayerView));
    }

    /**
     * TagHelper 负责解析json，转化为标签
     */
    public TagHelper getTagHelper() {
        // Returns a new helper on each call, and showTags asks for one per rebuild.
        TagHelper tagHelper = new TagHelper(mContext, new AbstractTagResourceProvider() {
            @Override
            public Drawable getDefaultBackground(Context context) {
                return ContextCompat.getDrawable(mContext, R.drawable.lib_pd_tag_bg);
            }

            @Override
            public Drawable getTagBackground(String tagId, String imgUrl) {
                // Uses the server image as the tag background when UnIconConfigHelper can supply
                // it, scaled to 20dp high. Otherwise it falls back to the default tag background.
                Drawable drawable = UnIconConfigHelper.getDrawable(imgUrl);
                if (drawable == null) {
                    return ContextCompat.getDrawable(mContext, R.drawable.lib_pd_tag_bg);
                }
                return new BoundScaleDrawable(drawable, true, DPIUtil.dip2px(20));
            }

            @Override
            public Rect getLabelTextPadding(Context context) {
                // Adds 5dp on each side and 2.5dp above and below. With the 20dp fixed height this
                // leaves 15dp for the 13sp text.
                return new Rect(DPIUtil.dip2px(5), DPIUtil.dip2px(2.5f), DPIUtil.dip2px(5), DPIUtil.dip2px(2.5f));
            }

            @Override
            public float getFixedHeight(Context context) {
                return DPIUtil.dip2px(20);
            }

            @Override
            public int getLabelTextSize() {
                return 13;
            }
        });
        return tagHelper;

    }

    @Override
    protected void onDestroyView() {
        // Lets the layer release its own resources before the reference is dropped.
        if (pdTagsLayerView != null) {
            pdTagsLayerView.onDestroyView();
        }
        pdTagsLayerView = null;
        pdTagsContainer = null;
        pdTagsInstallmentText = null;
    }

    @Override
    public void showData(FloorEntity dataEntity) {
        if (dataEntity == null || dataEntity.mData == null) {
            hideFloor();
            return;
        }
        // Unchecked cast, because mData is expected to hold the list of tag entries for this
        // floor.
        promotionTags = (List<PDTagsEntry>) dataEntity.mData;
        // An empty list hides the floor, the same as missing data.
        if (promotionTags == null || promotionTags.isEmpty()) {
            hideFloor();
            return;
        }
        // Rebinds coupon data on an existing layer, and the next line drops the reference, so the
        // next tap builds a new layer from the current mProduct.
        if (pdTagsLayerView != null && mProduct != null && mProduct.couponInfo != null) {
            pdTagsLayerView.bindData2LayerView(mProduct.couponInfo);
        }
        pdTagsLayerView = null;
        // 显示标签
        showTags();
        // 显示分期
        showInstallmentText();
    }

    @Override
    protected void initView() {
        pdTagsContainer = (LinearLayout) findViewById(R.id.nl);
        pdTagsInstallmentText = (TextView) findViewById(R.id.nm);
        // The whole floor is the tap target for opening the tags layer, not only the tag row.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTagsLayer();
            }
        });
    }
}
