/*
 * Shows a price-feedback row on the product detail page, driven by a Pair of a Boolean flag and a
 * String carried in FloorEntity.mData. showData unpacks the pair and hands it to showFloor, which
 * works on the views bound in initView. With the flag true the row can be acted on: a fixed title,
 * an optional content line, an arrow, and a click that builds a SimpleProductInfo from the product
 * and opens PDPriceFeedbackActivity through the login helper. With the flag false the string
 * becomes the title and the click is removed.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.global.bundles.productdetail.PDPriceFeedbackActivity;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.util.SimpleProductInfo;

public class PDPriceFeedbackFloor extends BaseFloor {

    private ImageView iconView;
    private TextView title;
    private TextView content;
    private View arrowIcon;

    public PDPriceFeedbackFloor(Context context, ProductDetailEntity product, int floorIndex, ViewGroup parent) {
        super(context, product, floorIndex, parent);
    }

    @Override
    protected void onCreatedView() {
        mLayoutId = R.layout.ak;
    }

    @Override
    protected void initView() {
        iconView = (ImageView) mRootView.findViewById(R.id.l4);
        title = (TextView) mRootView.findViewById(R.id.lc);
        content = (TextView) mRootView.findViewById(R.id.l1);
        arrowIcon = mRootView.findViewById(R.id.ha);
    }

    /**
     * Both branches set every view they touch, so a later call fully replaces an earlier state;
     * clearing the listener in the false branch stops a row that was once actionable from still
     * opening the feedback screen.
     */
    private void showFloor(boolean hasAlert, String resultInfo) {
        if (hasAlert) {
            iconView.setImageResource(R.drawable.lib_pd_price_feedback_action_icon);
            title.setText(getResources().getString(R.string.by));
            title.setTextColor(getResources().getColor(R.color.bf));
            // An empty or null resultInfo hides the content line; setText still runs below, so no
            // earlier text is left in it.
            if (TextUtils.isEmpty(resultInfo)) {
                content.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.VISIBLE);
            }
            content.setText(resultInfo);

            arrowIcon.setVisibility(View.VISIBLE);
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The product info is read when the row is clicked, not when it is bound, so
                    // it reflects the product at click time.
                    SimpleProductInfo simpleProductInfo = new SimpleProductInfo();
                    simpleProductInfo.setSkuId(mProduct.skuId);
                    // Only the small URL of the first image is used; an empty list or a null first
                    // image leaves the image URL unset.
                    if(mProduct.imageList!=null && mProduct.imageList.size()>0 && mProduct.imageList.get(0)!=null){
                        simpleProductInfo.setImageUrl(mProduct.imageList.get(0).small);
                    }
                    // Subtitle and crossed-out price are set only when a current price exists.
                    // Off-sale items get a fixed string as subtitle; otherwise label and value are
                    // joined, e.g. priceLabel "$" with value "9.90" gives "$9.90".
                    if(mProduct.mPriceInfo!=null && mProduct.mPriceInfo.jdPrice!=null){
                        if(mProduct.isOffSale()) {
                            simpleProductInfo.setSubtitle(mContext.getString(R.string.c_));
                        }else {
                            simpleProductInfo.setSubtitle(mProduct.priceLabel+mProduct.mPriceInfo.jdPrice.value);
                        }

                        if(mProduct.mPriceInfo.crossLinePriceInfo!=null) {
                            //设置原价格
                            simpleProductInfo.setPrice(mProduct.mPriceInfo.priceLabel + mProduct.mPriceInfo.crossLinePriceInfo.crossLinePrice);
                        }
                    }
                    if(mProduct.mBasicInfo!=null){
                        simpleProductInfo.setTitle(mProduct.mBasicInfo.name);
                    }
                    // mContext must be an IMyActivity or this cast throws on click; the Runnable
                    // that starts the feedback screen is handed to the login helper to run.
                    LoginUserHelper.getInstance().executeLoginRunnable((IMyActivity) mContext, new Runnable() {
                        @Override
                        public void run() {
                            Context context = mContext;
                            Intent intent = new Intent(context, PDPriceFeedbackActivity.class);
                            // PDPriceFeedbackActivity has to read the extra under this same key.
                            intent.putExtra("SimpleProductInfo", simpleProductInfo);
                            context.startActivity(intent);
                        }
                    });
                }
            });
        } else {
            iconView.setImageResource(R.drawable.lib_pd_price_feedback_success_icon);
            title.setTextColor(getResources().getColor(R.color.r));
            title.setText(resultInfo);
            content.setVisibility(View.GONE);
            arrowIcon.setVisibility(View.GONE);
            mRootView.setOnClickListener(null);
        }
    }

    @Override
    protected void onDestroyView() {

    }

    @Override
    public void showData(FloorEntity entity) {
        // A null entity or data that is not a Pair hides the floor instead of showing defaults.
        if (entity != null && entity.mData instanceof Pair<?, ?>) {
            // Defaults apply when a cast fails: a null or non-Boolean first element throws, the
            // exception is swallowed and true with empty text remain, so Pair(null, x) shows the
            // actionable state with no content line, while Pair(false, "Thanks") shows "Thanks" as
            // the title with no click.
            boolean hasAlert = true;
            String result = "";
            try {
                hasAlert = (boolean)((Pair) entity.mData).first;
                result = (String)((Pair) entity.mData).second;
            } catch (Exception e) {
            }
            showFloor(hasAlert,result);
        } else {
            hideFloor();
        }
    }
}
