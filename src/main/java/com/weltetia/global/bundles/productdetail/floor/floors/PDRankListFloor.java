/*
 * A ranking floor shows a badge and text from mProduct.mRankListEntity, styled for either a
 * top-selling ranking or a top-reviews ranking. showData copies rankType into rank_type. That
 * field then decides the icons, text colour, arrow, background colour and the label sent in
 * tracking. The floor registers itself on the global event bus when it is created and unregisters
 * when it is destroyed. An exposure event is sent once per floor entity when the view is attached,
 * and a tap sends a click event before opening rankJump.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.jump.OpenAppJumpController;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.utils.DPIUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PDRankListFloor extends BaseFloor {
    /**
     * Any rankType other than these two is styled like top reviews but is tracked with an empty
     * rank_type.
     */
    public static final int TYPE_TOP_SELL = 1;
    public static final int TYPE_TOP_REVIEWS = 2;

    private ImageButton rank_arrow;
    private TextView rank_icon;
    private TextView rank_content;

    /**
     * This stays 0 until showData runs, so getBackGroundColor called earlier returns colour af,
     * and rankTrack sends an empty type.
     */
    private int rank_type;

    public PDRankListFloor(Context context, ProductDetailEntity productEntity, int key, ViewGroup parent) {
        super(context, productEntity, key, parent);
    }

    @Override
    protected void initView() {
        rank_icon = (TextView) mRootView.findViewById(R.id.fh);
        rank_content = (TextView) mRootView.findViewById(R.id.fg);
        rank_arrow = (ImageButton) mRootView.findViewById(R.id.ff);
    }

    @Override
    protected void onCreatedView() {
        mLayoutId = R.layout.an;
        // This registration is matched by the unregister in onDestroyView.
        EventBusHolder.getEventBus().register(this);
    }

    @Override
    public void onAttachToWindow() {
        super.onAttachToWindow();
        // isExpo is stored on the entity, so detaching and reattaching the same entity does not
        // send the exposure event again.
        if (isAttachToWindow() && !mFloorEntity.isExpo) {
            mFloorEntity.isExpo = true;
            rankTrack("Productdetail_ToprankFloorExpo");
        }
    }

    @Override
    protected void onDestroyView() {
        EventBusHolder.getEventBus().unregister(this);
    }

    @Override
    protected int getBackGroundColor() {
        // Only TYPE_TOP_SELL gets colour ap; every other value, including the unset 0, gets af.
        if (rank_type == TYPE_TOP_SELL) {
            return getResources().getColor(R.color.ap);
        } else {
            return getResources().getColor(R.color.af);
        }
    }

    @Override
    public void showData(FloorEntity data) {
        // Values come from mProduct rather than from the data argument, and mRankListEntity must
        // be non-null here.
        rank_type = mProduct.mRankListEntity.rankType;

        if (rank_type == TYPE_TOP_SELL) {
            Drawable drawable = getResources().getDrawable(R.drawable.lib_pd_rank_hot_icon);
            // setCompoundDrawables draws using the drawable's own bounds, so a 14 by 12 dp size is
            // converted to pixels and set first.
            drawable.setBounds(0, 0, DPIUtil.dip2px(14), DPIUtil.dip2px(12));
            rank_icon.setBackgroundResource(R.drawable.lib_pd_rank_hot_icon_bg);
            rank_icon.setCompoundDrawables(drawable, null, null, null);

            rank_content.setTextColor(getResources().getColor(R.color.ai));
            rank_arrow.setBackground(getResources().getDrawable(R.drawable.lib_pd_rank_hot_arrow));
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.lib_pd_rank_reputation_icon);
            drawable.setBounds(0, 0, DPIUtil.dip2px(14), DPIUtil.dip2px(12));
            rank_icon.setBackgroundResource(R.drawable.lib_pd_rank_reputation_icon_bg);
            rank_icon.setCompoundDrawables(drawable, null, null, null);

            rank_content.setTextColor(getResources().getColor(R.color.aa));
            rank_arrow.setBackground(getResources().getDrawable(R.drawable.lib_pd_rank_reputation_arrow));
        }

        rank_icon.setText(mProduct.mRankListEntity.rankTypeName);
        rank_content.setText(mProduct.mRankListEntity.rankContent);


        // Each showData call replaces the listener, so a tap uses the latest product data.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is tracked before the URL check, so it is reported even when there is
                // no jump target.
                rankTrack("Productdetail_RankPageFloorClk");
                Activity activity = (Activity) getContext();
                // The URL is read when the tap happens; an empty or null rankJump does nothing
                // more.
                String jumpUrl = mProduct.mRankListEntity.rankJump;
                if (!TextUtils.isEmpty(jumpUrl)) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(jumpUrl));
                    OpenAppJumpController.dispatchJumpRequest(activity, intent);
                }
            }
        });
    }

    private void rankTrack(String eventId) {
        String type = "";
        // This maps 1 to "topsellings" and 2 to "topreviews"; any other value stays "".
        switch (rank_type) {
            case TYPE_TOP_SELL:
                type = "topsellings";
                break;
            case TYPE_TOP_REVIEWS:
                type = "topreviews";
                break;
        }
        JSONObject object = new JSONObject();
        JSONObject param = new JSONObject();
        try {
            object.put("sku_id", mProduct.skuId);
            object.put("page_id", "Productdetail_MainPage");
            object.put("store_id", mProduct.o2oStoreID);

            param.put("rank_type", type);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The rank label goes in the param JSON, while sku, page and store ids go in the separate
        // page-level object.
        PDHelper.onClick(eventId, param.toString(), "Productdetail_MainPage", object.toString());
    }
}
