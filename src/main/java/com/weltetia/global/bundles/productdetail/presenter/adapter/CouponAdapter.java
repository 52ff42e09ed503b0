/*
 * Renders coupon entities in a ListView and picks each row's layout from the entity's itemType.
 * Types 0 and 1 are heading rows, 2 and 4 are two coupon card layouts, and 3 is a fixed tip panel
 * with one text and one image. setCoupons swaps the backing list and triggers a rebind. getView
 * then inflates or reuses a row, fills it from the entity and attaches a click listener that
 * reports the row's position. Coupon names are text preceded by one or two label images:
 * createCouponBitmap renders a small label layout offscreen, and buildSpannedText places the
 * result as image spans.
 */
package com.weltetia.global.bundles.productdetail.presenter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.constants.JumpHelper;

import com.jd.lib.productdetail.core.entitys.coupon.PdCouponEntity;
import com.jd.lib.productdetail.core.views.VerticalImageSpan;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.FontsUtil;
import com.weltetia.sdk.language.LanguageController;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends BaseAdapter {
    /**
     * Holds the list setCoupons last passed, by reference and not a copy. Every method indexes it
     * by position.
     */
    private List<PdCouponEntity> coupons = new ArrayList<>();
    private Context context;
    /**
     * Written unchanged into the footer view of every itemType 2 card.
     */
    private String footerText = "";
    public CouponAdapter(Context context,String footerText){
        this.context = context;
        this.footerText = footerText;
    }

    /**
     * The caller's list itself is kept, so later edits to it appear at the next notify.
     * notifyDataSetChanged makes the ListView ask for counts and views again.
     */
    public void setCoupons(List<PdCouponEntity> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    /**
     * Receives the position of a tapped row. One listener serves all rows.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView recycles views by type, so every entity's itemType must lie between 0 and 5.
        // getView binds values 0 to 4.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        // Because the type comes straight from the entity, a recycled convertView only ever comes
        // from a row of the same itemType. Each case can therefore reuse the layout it inflated.
        return coupons.get(position).itemType;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only the two card types can be selected as list items; heading rows and the tip panel
        // cannot. This is why areAllItemsEnabled returns false.
        return coupons.get(position).itemType == 2 || coupons.get(position).itemType == 4;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        // Each case reuses convertView when present, relying on getItemViewType to guarantee the
        // same layout. It then rebinds the fields that vary from row to row.
        switch (coupons.get(position).itemType) {
            case 0:
            case 1:
                if (convertView == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.z, parent, false);
                } else {
                    view = convertView;
                }

                if(position == 0){
                    view.findViewById(R.id.re);
                }

                TextView tvTitle = JumpHelper.findView(view, R.id.re);
                TextView tvMore = JumpHelper.findView(view, R.id.ri);
                View divider = JumpHelper.findView(view, R.id.rf);
                // Type 0 shows one title string with the more-link and divider hidden. Type 1
                // shows another title with the more-link visible and a divider above it, unless
                // the row is first in the list.
                if (coupons.get(position).itemType == 0) {
                    tvTitle.setText(context.getString(R.string.dp));
                    tvMore.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                } else {
                    tvTitle.setText(context.getString(R.string.dq));
                    tvMore.setVisibility(View.VISIBLE);
                    if(position == 0){
                        divider.setVisibility(View.GONE);
                    } else {
                        divider.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 2:
                PdCouponEntity entity = coupons.get(position);
                if (convertView == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.w, parent, false);
                } else {
                    view = convertView;
                }

                if (entity != null) {
                    TextView tvDiscount = JumpHelper.findView(view, R.id.em);
                    FontsUtil.changeTextFont(tvDiscount, 4099);
                    TextView tvQuota = JumpHelper.findView(view, R.id.en);
                    TextView tvName = JumpHelper.findView(view, R.id.er);
                    TextView tvTimeTip = JumpHelper.findView(view, R.id.e_);
                    TextView tvTimeLable = JumpHelper.findView(view, R.id.el);
                    TextView tvTimeEnd = JumpHelper.findView(view, R.id.ei);
                    ImageView ivTakenIcon = JumpHelper.findView(view, R.id.ej);
                    TextView tvTaken = JumpHelper.findView(view, R.id.eb);
                    RelativeLayout layout = JumpHelper.findView(view, R.id.ek);
                    TextView tvFooter = JumpHelper.findView(view, R.id.eq);
                    TextView tvPlatform = JumpHelper.findView(view, R.id.e9);

                    tvFooter.setText(footerText);

                    tvDiscount.setText(entity.getDiscount());
                    // The size comes from the entity, so the discount amount can differ in size
                    // from coupon to coupon.
                    tvDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, entity.discountTextSize());
                    // 优惠券生效时间
                    if (entity.isShowTime()) {
                        // With a time range, the tip view shows the begin time and the end view
                        // shows the end time. Otherwise the label and end views are hidden and the
                        // tip shows timeDesc alone.
                        tvTimeLable.setVisibility(View.VISIBLE);
                        tvTimeEnd.setVisibility(View.VISIBLE);
                        tvTimeTip.setText(entity.strBeginTime);
                        tvTimeEnd.setText(entity.strEndTime);
                    } else {
                        tvTimeLable.setVisibility(View.GONE);
                        tvTimeEnd.setVisibility(View.GONE);
                        tvTimeTip.setText(entity.timeDesc);
                    }

                    int takenBackground, takenFontColor, couponBg;

                    // Dong coupons show a quota line and use the dong card and button backgrounds;
                    // other coupons hide the quota. Within each kind, applicability picks the _all
                    // button background with color bw, or the plain one with a color specific to
                    // the kind.
                    if (entity.isDongCoupon()) {
                        tvQuota.setVisibility(View.VISIBLE);
                        tvQuota.setText(entity.getQuota(context.getString(R.string.e5)));
                        if (entity.applicability) {
                            takenBackground = R.drawable.lib_pd_coupon_bg_take_dong_all;
                            takenFontColor = R.color.bw;
                        } else {
                            takenBackground = R.drawable.lib_pd_coupon_bg_take_dong;
                            takenFontColor = R.color.b9;
                        }
                        couponBg = R.drawable.lib_pd_coupon_bg_dong;
                    } else {
                        tvQuota.setVisibility(View.GONE);
                        if (entity.applicability) {
                            takenBackground = R.drawable.lib_pd_coupon_bg_take_jing_all;
                            takenFontColor = R.color.bw;
                        } else {
                            takenBackground = R.drawable.lib_pd_coupon_bg_take_jing;
                            takenFontColor = R.color.ba;
                        }
                        couponBg = R.drawable.lib_pd_coupon_bg_jing;
                    }

                    // Every card gets the kind label, and a second new-user label is added only
                    // when newuser is set. This card uses VerticalImageSpan, while the type 4 card
                    // uses baseline-aligned ImageSpan.
                    Bitmap bitmap = createCouponBitmap(entity.isDongCoupon(), false);
                    //设置对齐方式
                    VerticalImageSpan imgSpan = new VerticalImageSpan(context, bitmap);
                    VerticalImageSpan imgNewSpan = null;
                    if(entity.newuser) {
                        imgNewSpan = new VerticalImageSpan(context, createCouponBitmap(entity.isDongCoupon(), entity.newuser));
                    }

                    SpannableString spannableString = buildSpannedText(imgSpan, imgNewSpan, entity.name);
                    tvName.setText(spannableString);

                    layout.setBackgroundResource(couponBg);
                    tvTaken.setBackgroundResource(takenBackground);
                    // getColor resolves the color resource id to an ARGB value. Passing the id to
                    // setTextColor directly would be read as a color value.
                    tvTaken.setTextColor(context.getResources().getColor(takenFontColor));

                    //可使用优惠券
                    if (entity.applicability) {
                        // Applicable coupons show the take button with text e3 and hide the icon.
                        // Otherwise the icon follows isSetTakenIcon, and the button stays hidden
                        // except for couponKind 1, which shows it with e4.
                        ivTakenIcon.setVisibility(View.GONE);
                        tvTaken.setVisibility(View.VISIBLE);
                        tvTaken.setText(context.getResources().getString(R.string.e3));
                    } else {
                        ivTakenIcon.setVisibility(View.GONE);
                        if (entity.isSetTakenIcon) {
                            ivTakenIcon.setVisibility(View.VISIBLE);
                        }
                        tvTaken.setVisibility(View.GONE);

                        //不可使用优惠券
                        if (entity.couponKind == 1) {
                            tvTaken.setVisibility(View.VISIBLE);
                            tvTaken.setText(context.getResources().getString(R.string.e4));
                        }
                    }

                    // The platform tag is reset to its default text and dark color on every bind,
                    // because a recycled view may still carry the blue guide text of an earlier
                    // coupon. It is shown only for platform 1.
                    tvPlatform.setEnabled(true);
                    tvPlatform.setText(context.getResources().getString(R.string.bh));
                    tvPlatform.setTextColor(Color.parseColor("#262626"));
                    if (entity.platform == 1) {
                        tvPlatform.setVisibility(View.VISIBLE);
                    } else {
                        tvPlatform.setVisibility(View.GONE);
                    }

                    //优惠导航接口数据判断
                    if (entity.applicability) {
                        // For applicable coupons, non-empty guide icon text replaces the platform
                        // tag's text and turns it visible and blue, even when platform is not 1.
                        if (!TextUtils.isEmpty(entity.preferentialGuideCouponIcon)) {
                            tvPlatform.setVisibility(View.VISIBLE);
                            tvPlatform.setTextColor(Color.parseColor("#678FE3"));
                            tvPlatform.setText(entity.preferentialGuideCouponIcon);
                        }

                    }
                } else {
                    // A null entity leaves the reused or freshly inflated layout unbound.
                    break;
                }
                break;
            case 3:
                if (convertView == null) {
                    // A new panel gets list row params of full width and 160dp height; a reused
                    // one keeps the params it already has.
                    view = LayoutInflater.from(context).inflate(com.weltetia.common.R.layout.jd_common_state_page_05, parent, false);
                    view.setLayoutParams(new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT,
                            DPIUtil.dip2px(160))
                    );
                } else {
                    view = convertView;
                }
                // Three tip elements are hidden and the remaining text and image are set on each
                // bind, so the panel looks the same for any entity.
                JumpHelper.findView(view, com.weltetia.common.R.id.jd_tip_tv1).setVisibility(View.GONE);
                JumpHelper.findView(view, com.weltetia.common.R.id.jd_tip_tv3).setVisibility(View.GONE);
                JumpHelper.findView(view, com.weltetia.common.R.id.jd_tip_button).setVisibility(View.GONE);
                ((TextView) JumpHelper.findView(view, com.weltetia.common.R.id.jd_tip_tv2)).setText(context.getString(R.string.e0));
                ((ImageView) JumpHelper.findView(view, com.weltetia.common.R.id.jd_tip_image)).setImageResource(com.weltetia.common.R.drawable.y_07);
                break;

            case 4:
                if (convertView == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.v, parent, false);
                } else {
                    view = convertView;
                }

                // This is the variable declared in case 2, since all cases of a Java switch share
                // one scope; here it is only assigned.
                entity = coupons.get(position);
                if (entity != null) {
                    TextView tvDiscount = JumpHelper.findView(view, R.id.em);
                    TextView tvDiscountDesc = JumpHelper.findView(view, R.id.en);
                    TextView tvName = JumpHelper.findView(view, R.id.er);
                    TextView tvTimeTip = JumpHelper.findView(view, R.id.e_);
                    TextView tvTimeLable = JumpHelper.findView(view, R.id.el);
                    TextView tvTimeEnd = JumpHelper.findView(view, R.id.ei);
                    ImageView ivTakenIcon = JumpHelper.findView(view, R.id.ej);
                    TextView tvTaken = JumpHelper.findView(view, R.id.eb);
                    RelativeLayout layout = JumpHelper.findView(view, R.id.ek);

                        TextView tvPlatform = JumpHelper.findView(view, R.id.ev);
                        TextView tvExpand = JumpHelper.findView(view, R.id.ea);
                        TextView tvFlod = JumpHelper.findView(view, R.id.ec);
                        LinearLayout layoutFlod = JumpHelper.findView(view, R.id.ef);
                        RelativeLayout layoutClickExpand = JumpHelper.findView(view, R.id.ed);
                        RelativeLayout layoutFlodTop = JumpHelper.findView(view, R.id.ew);
                        TextView tvFlodDesc = JumpHelper.findView(view, R.id.eg);
                        tvDiscountDesc.setText(entity.discountValueDesc);

                        tvFlodDesc.setText(entity.discountDetailDesc);

                        // The expanded state lives on the entity, not the view, so a recycled row
                        // shows the state of the coupon now bound. Expanded shows the detail
                        // layout with up arrows; collapsed hides it and shows down arrows.
                        if (entity.openDiscountDetail) {
                            layoutFlod.setVisibility(View.VISIBLE);
                            tvExpand.setBackgroundResource(R.drawable.lib_pd_coupon_detail_arrow_up_gray);
                            tvFlod.setBackgroundResource(R.drawable.lib_pd_coupon_detail_arrow_up_white);
                        } else {
                            layoutFlod.setVisibility(View.GONE);
                            tvExpand.setBackgroundResource(R.drawable.lib_pd_coupon_detail_arrow_down_gray);
                            tvFlod.setBackgroundResource(R.drawable.lib_pd_coupon_detail_arrow_down_white);
                        }
                        // Both branches set the same discount text; only the visibility of tvFlod
                        // depends on isMultipleDiscount.
                        if (entity.isMultipleDiscount) {
                            tvDiscount.setText(entity.discountValue);
                            tvFlod.setVisibility(View.VISIBLE);
                        } else {
                            tvDiscount.setText(entity.discountValue);
                            tvFlod.setVisibility(View.GONE);
                        }

                        boolean multipleDiscount = entity.isMultipleDiscount;
                        // Sizes are in sp and depend on the app language. en_US and th_TH use 23
                        // and 11 for multiple discounts and 32 and 13 otherwise; zh_CN and every
                        // other code use 22 and 11, or 44 and 13.
                        switch (LanguageController.getAppLanguageCode()) {
                            case "en_US":
                            case "th_TH":
                                if (multipleDiscount) {
                                    tvDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                                    tvDiscountDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                                } else {
                                    tvDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                                    tvDiscountDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                                }
                                break;
                            case "zh_CN":
                                if (multipleDiscount) {
                                    tvDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                                    tvDiscountDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                                } else {
                                    tvDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 44);
                                    tvDiscountDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                                }
                                break;
                            default:
                                if (multipleDiscount) {
                                    tvDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                                    tvDiscountDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                                } else {
                                    tvDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 44);
                                    tvDiscountDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                                }
                                break;
                        }

                        // One listener, given this adapter and the entity, serves every tap target
                        // in the row. A new one is made on each bind so it refers to the entity
                        // now bound, not the one the recycled row showed before.
                        CouponToggleListener toggleListener = new CouponToggleListener(this, entity, layoutFlod, tvExpand, tvFlod);
                        tvFlod.setOnClickListener(toggleListener);
                        layoutClickExpand.setOnClickListener(toggleListener);
                        layoutFlodTop.setOnClickListener(toggleListener);
                        layoutFlod.setOnClickListener(toggleListener);

                        // layoutFlodTop was given the listener just above. This check removes it
                        // again for single-discount coupons, so that area toggles only when there
                        // are several discounts.
                        if (entity.isMultipleDiscount) {
                            layoutFlodTop.setOnClickListener(toggleListener);
                        } else {
                            layoutFlodTop.setOnClickListener(null);
                        }
                        // tvFlod is visible only for multiple discounts, so the discount
                        // description toggles only then. Setting null otherwise clears a listener
                        // left over from a recycled row.
                        if (tvFlod.getVisibility() == View.VISIBLE) {
                            tvDiscountDesc.setOnClickListener(toggleListener);
                        } else {
                            tvDiscountDesc.setOnClickListener(null);
                        }


                    // 优惠券生效时间
                    if (entity.isShowTime()) {
                        tvTimeLable.setVisibility(View.VISIBLE);
                        tvTimeEnd.setVisibility(View.VISIBLE);
                        tvTimeTip.setText(entity.strBeginTime);
                        tvTimeEnd.setText(entity.strEndTime);
                    } else {
                        tvTimeLable.setVisibility(View.GONE);
                        tvTimeEnd.setVisibility(View.GONE);
                        tvTimeTip.setText(entity.timeDesc);
                    }

                    int takenBackground, takenFontColor, couponBg;

                    if (entity.isDongCoupon()) {
                        if (entity.applicability) {
                            takenBackground = R.drawable.lib_pd_coupon_bg_take_dong_all;
                            takenFontColor = R.color.bw;
                        } else {
                            takenBackground = R.drawable.lib_pd_coupon_bg_take_dong;
                            takenFontColor = R.color.b9;
                        }
                        couponBg = R.drawable.lib_pd_coupon_bg_dong;
                    } else {
                        if (entity.applicability) {
                            takenBackground = R.drawable.lib_pd_coupon_bg_take_jing_all;
                            takenFontColor = R.color.bw;
                        } else {
                            takenBackground = R.drawable.lib_pd_coupon_bg_take_jing;
                            takenFontColor = R.color.ba;
                        }
                        couponBg = R.drawable.lib_pd_coupon_bg_jing;
                    }

                    // Same label rules as the type 2 card, but using ImageSpan aligned to the text
                    // baseline.
                    Bitmap bitmap = createCouponBitmap(entity.isDongCoupon(), false);
                    //设置对齐方式
                    ImageSpan imgSpan = new ImageSpan(context, bitmap, ImageSpan.ALIGN_BASELINE);
                    ImageSpan imgNewSpan = null;
                    if(entity.newuser) {
                        imgNewSpan = new ImageSpan(context, createCouponBitmap(entity.isDongCoupon(), entity.newuser), ImageSpan.ALIGN_BASELINE);
                    }

                    SpannableString spannableString = buildSpannedText(imgSpan, imgNewSpan, entity.name);
                    tvName.setText(spannableString);

                    layout.setBackgroundResource(couponBg);
                    tvTaken.setBackgroundResource(takenBackground);
                    tvTaken.setTextColor(context.getResources().getColor(takenFontColor));

                    //可使用优惠券
                    if (entity.applicability) {
                        ivTakenIcon.setVisibility(View.GONE);
                        tvTaken.setVisibility(View.VISIBLE);
                        tvTaken.setText(context.getResources().getString(R.string.e3));
                    } else {
                        ivTakenIcon.setVisibility(View.GONE);
                        if (entity.isSetTakenIcon) {
                            ivTakenIcon.setVisibility(View.VISIBLE);
                        }
                        tvTaken.setVisibility(View.GONE);

                        //不可使用优惠券
                        if (entity.couponKind == 1) {
                            tvTaken.setVisibility(View.VISIBLE);
                            tvTaken.setText(context.getResources().getString(R.string.e4));
                        }
                    }
                    // Same reset and override rules for the platform tag as in the type 2 card,
                    // applied to this layout's own tag view.
                    tvPlatform.setEnabled(true);
                    tvPlatform.setText(context.getResources().getString(R.string.bh));
                    tvPlatform.setTextColor(Color.parseColor("#262626"));
                    if (entity.platform == 1) {
                        tvPlatform.setVisibility(View.VISIBLE);
                    } else {
                        tvPlatform.setVisibility(View.GONE);
                    }

                    //优惠导航接口数据判断
                    if (entity.applicability) {
                        if (!TextUtils.isEmpty(entity.preferentialGuideCouponIcon)) {
                            tvPlatform.setVisibility(View.VISIBLE);
                            tvPlatform.setTextColor(Color.parseColor("#678FE3"));
                            tvPlatform.setText(entity.preferentialGuideCouponIcon);
                        }

                    }
                } else {
                    break;
                }
                break;

            default:
                // Any other type returns the given convertView unbound.
                view = convertView;
                break;
        }

        // A fresh listener is made on each bind and captures this row's final position.
        if (view != null) {
            if (listener != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onItemClick(position);
                    }
                });
            }
        }

        return view;
    }

    /**
     * 创建优惠券标签
     *
     * @param isDong 是否东券
     * @param isLimit 是否新人券
     */
    private Bitmap createCouponBitmap(boolean isDong, boolean isLimit) {
        // Inflated with no parent, so the label is measured on its own rather than inside a row.
        View view = LayoutInflater.from(context).inflate(R.layout.a0,null);
        TextView textView = view.findViewById(R.id.et);

        //依据券类型和新人来配不同的标签
        if (isLimit) {
            textView.setBackgroundResource(R.drawable.lib_pd_coupon_new_user_background);
            textView.setText(context.getString(R.string.dw));
        } else {
            if (isDong) {
                textView.setBackgroundResource(R.drawable.lib_pd_coupon_dong_background);
                textView.setText(context.getString(R.string.ds));
            } else {
                textView.setBackgroundResource(R.drawable.lib_pd_coupon_jing_background);
                textView.setText(context.getString(R.string.du));
            }
        }
        //先测量
        if (view.getMeasuredHeight() <= 0) {
            view.measure(0, 0);
        }
        //再生成bitmap用来生产imageSpan
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        // layout must come after measure and before draw, so the label's children get positions
        // inside the bitmap.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(c);
        return bitmap;
    }

    /**
     * 构建券名称
     *
     * @param couponLabel 券标签
     * @param name 券名字
     * @return SpannableString
     */
    private SpannableString buildSpannedText(ImageSpan couponLabel, @Nullable ImageSpan newUserLabel, String name) {
        // The four leading spaces are placeholders: couponLabel replaces char 0 and the optional
        // newUserLabel replaces char 2, leaving chars 1 and 3 as gaps. For name "ABC" the text has
        // 7 characters, the labels cover [0,1) and [2,3), and the name starts at index 4. Without
        // newUserLabel, char 2 stays a plain space.
        SpannableString spannableString = new SpannableString("    " + name);
        //VerticalImageSpan已经是继承ImageSpan
        spannableString.setSpan(couponLabel, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        if (newUserLabel != null) {
            spannableString.setSpan(newUserLabel, 2, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
