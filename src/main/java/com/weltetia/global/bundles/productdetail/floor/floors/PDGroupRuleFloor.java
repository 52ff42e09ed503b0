/*
 * Renders the share-buy rules floor: up to four step images with captions, taken from the
 * PlayMethod carried in the floor entity's data, and tapping anywhere on the floor opens
 * playMethod.staticUrl. onCreatedView creates or clears the two view lists, initView fills them
 * with the four image and text views in order, and showPlayMethod fills those slots by index, so
 * the calls must run in that order. Data that is not a PlayMethod hides the floor.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.sharebuy.PlayMethod;
import com.jd.lib.productdetail.core.entitys.sharebuy.Step;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

import app.constants.JumpHelper;

public class PDGroupRuleFloor extends BaseFloor {
    /**
     * Set in showData; the root click listener reads it at tap time, so it points at the latest
     * data shown.
     */
    private PlayMethod playMethod;
    /**
     * Parallel lists whose index i holds the views for step i (0 to 3).
     */
    private List<TextView> textViewList;
    private List<SimpleDraweeView> imageList;
    private SimpleDraweeView image1;
    private SimpleDraweeView image2;
    private SimpleDraweeView image3;
    private SimpleDraweeView image4;
    private TextView text1;
    private TextView text2;
    private TextView text3;
    private TextView text4;

    public PDGroupRuleFloor(Context context, ProductDetailEntity productEntity, int position, ViewGroup typeParent) {
        super(context, productEntity, position, typeParent);
    }

    private void cleanList() {
        if (imageList != null) {
            imageList.clear();
        }
        if (textViewList != null) {
            textViewList.clear();
        }
    }

    /**
     * Fills min(size, 4) slots in step order. With 2 steps, slots 0 and 1 get an image and text,
     * and slots 2 and 3 keep whatever they already held. Extra steps beyond four are ignored.
     */
    private void showPlayMethod() {
        List<Step> stepList = playMethod.stepList;
        if (stepList == null || stepList.size() <= 0) {
            return;
        }
        for (int i = 0; i < 4; i++) {
            if (stepList.size() < i + 1) {
                break;
            }
            Step step = stepList.get(i);
            JDImageUtils.displayImage(step.imageUrl, imageList.get(i), null);
            textViewList.get(i).setText(step.text);
        }

    }

    @Override
    protected int getFloorPaddingBottom() {
        // Uses the base padding when a bottom corner is shown, and 8dp otherwise.
        if(mFloorEntity.showBottomCorner){
            return super.getFloorPaddingBottom();
        }
        return DPIUtil.dip2px(8);
    }

    @Override
    protected void initView() {
        image1 = (SimpleDraweeView) findViewById(R.id.lib_pd_group_rule_image1);
        image2 = (SimpleDraweeView) findViewById(R.id.lib_pd_group_rule_image2);
        image3 = (SimpleDraweeView) findViewById(R.id.lib_pd_group_rule_image3);
        image4 = (SimpleDraweeView) findViewById(R.id.lib_pd_group_rule_image4);
        imageList.add(image1);
        imageList.add(image2);
        imageList.add(image3);
        imageList.add(image4);
        text1 = (TextView) findViewById(R.id.lib_pd_group_rule_text1);
        text2 = (TextView) findViewById(R.id.lib_pd_group_rule_text2);
        text3 = (TextView) findViewById(R.id.lib_pd_group_rule_text3);
        text4 = (TextView) findViewById(R.id.lib_pd_group_rule_text4);
        textViewList.add(text1);
        textViewList.add(text2);
        textViewList.add(text3);
        textViewList.add(text4);
        // The listener reads playMethod when tapped rather than when it is set, so later showData
        // calls change the target URL.
        mRootView.setOnClickListener(v ->
                JumpHelper.jump(mContext, null, playMethod.staticUrl));
    }

    @Override
    protected void onCreatedView() {
        mLayoutId = R.layout.lib_pd_group_rule_floor;
        // The lists are created once and then cleared, so a re-created view does not leave stale
        // views at indices 0 to 3 ahead of the newly found ones.
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        if (textViewList == null) {
            textViewList = new ArrayList<>();
        }
        cleanList();
    }

    @Override
    protected void onDestroyView() {
        cleanList();
    }


    @Override
    public void showData(FloorEntity floorEntity) {
        Object data = null;
        if (floorEntity != null) {
            data = floorEntity.mData;
        }
        // Null entities, null data and any other data type all hide the floor.
        if (data != null && data instanceof PlayMethod) {
            // 数据Bean
            playMethod = (PlayMethod) data;
        } else {
            hideFloor();
            return;
        }
        showPlayMethod();
    }

}
