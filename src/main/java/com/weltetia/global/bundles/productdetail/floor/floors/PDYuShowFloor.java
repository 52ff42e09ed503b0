/*
 * Renders the presale floor of a product detail page. showData reads the floor's YuShouInfo; when
 * yuShouladder is 1 it fills the price, participant count and tail-payment rows, otherwise it
 * hides that block, and in both cases it builds the step row with a trailing help icon. Tapping
 * the step row logs a click and opens a dialog listing the presale rules; the list and dialog are
 * created on the first tap and reused. initView must run before showData because it binds the
 * views, and onDestroyView drops the text view references.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import app.productdetail.dialog.ActionDialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.jd.lib.productdetail.core.views.VerticalImageSpan;
import com.weltetia.common.entity.ProductDetailEntityBase;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class PDYuShowFloor extends BaseFloor implements View.OnClickListener {
    private TextView mYuShouPrice, mWeikuan, mYuShouStep, mYuShouNum;
    private View m1LadderView;
    /**
     * The same three-space gap is used to build the row strings and to compute the span offsets,
     * so changing it moves both together.
     */
    private final String marginSapce = "   ";
    private ActionDialog ruleDialog;
    private ListView ruleListView;
    /**
     * Set by showData and read by the row builders and the rule dialog, so those only work after
     * showData has run.
     */
    private ProductDetailEntity.YuShouInfo mYuShouInfo;

    public PDYuShowFloor(Context context, ProductDetailEntity entity, int floor, ViewGroup layout) {
        super(context, entity, floor, layout);
    }

    /**
     * Bold and the b2 size start at index 1, leaving the leading currency character unstyled. The
     * decimal part is shrunk whether or not the price is normal; for "¥99.50" the dot is at 3, so
     * ".50" is drawn at 0.58 size.
     */
    private SpannableString getYuShouPriceStr(String priceStr) {
        SpannableString ss = new SpannableString(priceStr);
        if (mProduct.isNormalPrice(priceStr)) {
            ss.setSpan(new StyleSpan(Typeface.BOLD), 1, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.b2)), 1, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int dot = priceStr.indexOf(".");
        if (dot != -1) {
            ss.setSpan(new RelativeSizeSpan((float) 0.58), dot, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * Sizes only the first character to 14dp, which is the length of the one-character "￥" string.
     * An empty priceStr makes setSpan throw, because the end offset 1 is past the text.
     */
    private SpannableString getPriceText(String priceStr) {

        SpannableString ss = new SpannableString(priceStr);

        ss.setSpan(new AbsoluteSizeSpan(14, true), 0, "￥".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Builds "key   value   (start-end)", with the key in color bh and the value in color bf at
     * 14dp. With a 4-character key and a value of "¥50", the value spans run from 7 to 10.
     * tailMoney must be non-null, because its length feeds the offsets.
     */
    private void setupTailMoney() {
        mWeikuan.setText(mYuShouInfo.tailMoney);
        String tailMoneyKey = mContext.getString(R.string.gm);
        String tailMoneyTime = "";
        // The time range is added only when both ends are present. Otherwise the string ends with
        // the trailing gap.
        if (!TextUtils.isEmpty(mYuShouInfo.tailMoneyStartTime) && !TextUtils.isEmpty(mYuShouInfo.tailMoneyEndTime)) {
            tailMoneyTime = "(" + mYuShouInfo.tailMoneyStartTime + "-" + mYuShouInfo.tailMoneyEndTime + ")";
        }
        String tailMoneyvalue = mYuShouInfo.tailMoney;
        String allStr = tailMoneyKey + marginSapce + tailMoneyvalue + marginSapce + tailMoneyTime;

        SpannableString ss = new SpannableString(allStr);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.bh)), 0, tailMoneyKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.bf)),
                tailMoneyKey.length() + marginSapce.length(),
                tailMoneyKey.length() + marginSapce.length() + tailMoneyvalue.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(14, true), tailMoneyKey.length() + marginSapce.length(),
                tailMoneyKey.length() + marginSapce.length() + tailMoneyvalue.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mWeikuan.setText(ss);
    }

    private void setupYuShouStep() {
        String rowToFinal = mContext.getString(R.string.gl);
        String step1 = mContext.getString(R.string.g8);
        String step2 = mContext.getString(R.string.g9);
        String step3 = mContext.getString(R.string.g_);

        // Appending "" adds nothing, so the text ends with the last space of marginSapce, and that
        // is the character the image span covers.
        String text = rowToFinal + marginSapce + step1 + " " + step2 + " " + step3 + marginSapce + "";

        Drawable rightDrawable = ContextCompat.getDrawable(mContext, R.drawable.lib_pd_ask_icon);
        // Bounds must be set before the drawable goes into the image span; with empty bounds the
        // icon would draw with no size.
        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
        SpannableString ss = new SpannableString(text);
        VerticalImageSpan imageSpan = new VerticalImageSpan(rightDrawable);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.bh)), 0, rowToFinal.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // the help icon replaces the trailing space
        ss.setSpan(imageSpan, text.length() - 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mYuShouStep.setText(ss);
    }

    private void showRuleDialog() {
        // With no rules, the tap only logs the click and no dialog opens.
        if (mYuShouInfo.yushouRule == null || mYuShouInfo.yushouRule.length <= 0) {
            return;
        }

        // The list and dialog are built once and reused; the list gets the current rules on each
        // call.
        if (ruleListView == null) {
            ruleListView = new ListView(mContext);
            ruleListView.setBackgroundColor(Color.parseColor("#ffffff"));
            ruleListView.setCacheColorHint(Color.parseColor("#00000000"));
            ruleListView.setDividerHeight(1);
            ruleListView.setSelector(com.weltetia.common.R.color.transparent);
            ruleListView.setVerticalScrollBarEnabled(false);
            ruleListView.setPadding(DPIUtil.dip2px(10), 0, 0, 0);
        }

        // A new adapter is built on every tap, so the reused list shows the rules from the most
        // recent showData.
        MyAdapter<String> adapter = new MyAdapter<>(mContext, R.layout.d5, mYuShouInfo.yushouRule);
        ruleListView.setAdapter(adapter);

        // The dialog is built once around the shared list view. Its single red button only
        // dismisses the dialog.
        if (ruleDialog == null) {
            ActionDialog.ButtonBuilder buttonBuilder = ActionDialog.ButtonBuilder.create();
            buttonBuilder.setEnabled(true);
            buttonBuilder.setStyle(ActionDialog.ButtonStyle.BUTTON_RED);
            buttonBuilder.setText(mContext.getString(R.string.ev));
            buttonBuilder.setListener(new ActionDialog.ClickListener() {
                @Override
                public void onClick(ActionDialog dialog) {
                    // Checks that the dialog exists and is showing before dismissing it.
                    if (ruleDialog != null && ruleDialog.isShowing()) {
                        ruleDialog.dismiss();
                    }
                }
            });

            ruleDialog = new ActionDialog(mContext);
            ruleDialog.setMessage(mContext.getString(R.string.gi));
            ruleDialog.setContentView(ruleListView);
            ruleDialog.addButtonView(buttonBuilder);
        }

        ruleDialog.show();
    }

    @Override
    public void onClick(View view) {
        // The click is logged with this floor's sku before the rule dialog is attempted, so it is
        // logged even when there are no rules to show.
        PDHelper.onClick("Productdetail_ReservePresaleInfo", "1", "com.weltetia.global.bundles.productdetail.ProductDetailActivity", mProduct.skuId, mProduct.getSkuTag(), null);
        showRuleDialog();
    }

    @Override
    protected void onCreatedView() {
        // Only picks the layout resource. The view lookups happen later in initView.
        mLayoutId = R.layout.az;
    }

    @Override
    protected void initView() {
        mYuShouPrice = (TextView) findViewById(R.id.oj);
        mYuShouNum = (TextView) findViewById(R.id.sc);
        mWeikuan = (TextView) findViewById(R.id.on);
        mYuShouStep = (TextView) findViewById(R.id.om);
        // The step row is the only click target, and it is wired to this floor's onClick.
        mYuShouStep.setOnClickListener(this);
        m1LadderView = findViewById(R.id.oi);
    }

    @Override
    protected void onDestroyView() {
        mYuShouPrice = null;
        mWeikuan = null;
        mYuShouStep = null;
        mYuShouNum = null;
    }

    @Override
    public void showData(FloorEntity floorEntity) {
        // mData must hold a YuShouInfo, or the cast throws ClassCastException.
        mYuShouInfo = (ProductDetailEntity.YuShouInfo) floorEntity.mData;

        if (mYuShouInfo.yuShouladder == 1) {
            m1LadderView.setVisibility(View.VISIBLE);
            // For a normal price the spans set the digit size, so the base size is a small 12dp.
            // Any other text is shown plain at 18dp.
            if (mProduct.isNormalPrice(mYuShouInfo.yuShouPrice)) {
                mYuShouPrice.setText(getYuShouPriceStr(mYuShouInfo.yuShouPrice));
                mYuShouPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            } else {
                mYuShouPrice.setText(mYuShouInfo.yuShouPrice);
                mYuShouPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            }
            // The count is hidden when it is empty or exactly "0". A value such as "00" would
            // still be shown.
            if (!TextUtils.isEmpty(mYuShouInfo.yuShouNumOfPeople) && !TextUtils.equals("0", mYuShouInfo.yuShouNumOfPeople)) {
                mYuShouNum.setText("(" + mContext.getString(R.string.gf, mYuShouInfo.yuShouNumOfPeople) + ")");
                mYuShouNum.setVisibility(View.VISIBLE);
            } else {
                mYuShouNum.setVisibility(View.GONE);
            }

            setupTailMoney();
        } else {
            m1LadderView.setVisibility(View.GONE);
        }
        // The step row is built for every ladder value, including when the ladder block is hidden.
        setupYuShouStep();
    }

    @Override
    protected int getFloorPaddingTop() {
        // 19dp is converted to pixels for the current screen density.
        return DPIUtil.dip2px(19);
    }

    @Override
    protected int getFloorPaddingBottom() {
        return DPIUtil.dip2px(16);
    }

    /**
     * Removes the top padding from the first rule row and keeps the layout's own top padding on
     * the other rows.
     */
    static class MyAdapter<T> extends ArrayAdapter<T> {
        private int mRowPaddingTop;

        public MyAdapter(@NonNull Context context, int resource, @NonNull T[] objects) {
            super(context, resource, objects);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            // The padding is captured only from a freshly inflated row. A recycled row may have
            // had its top padding zeroed while it was row 0, so reading it then would store 0.
            if (convertView == null) {
                mRowPaddingTop = view.getPaddingTop();
            }
            if (position == 0) {
                view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), view.getPaddingBottom());
            } else {
                view.setPadding(view.getPaddingLeft(), mRowPaddingTop, view.getPaddingRight(), view.getPaddingBottom());
            }
            return view;
        }
    }
}
