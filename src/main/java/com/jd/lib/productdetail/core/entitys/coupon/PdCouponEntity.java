/*
 * Models one coupon for display and for transfer between components. Helper methods turn raw
 * fields into UI text and font sizes, and isShowTime fills strBeginTime and strEndTime as a side
 * effect. Parcelable support writes and reads a subset of the fields in one fixed order. Fields
 * not written to the parcel, such as the smart-coupon texts and couponStyle, come back with
 * default values after transfer.
 */
package com.jd.lib.productdetail.core.entitys.coupon;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weltetia.sdk.language.LanguageController;

/**
 * 值得买优惠券
 */
public class PdCouponEntity implements Parcelable {

    public int quota;// 优惠券额度 0:无限制
    public int platform;// 优惠券可用平台
    public String encryptedKey;// 领优惠券的key
    public int couponType;//0: 普通（不包括): 1: 京东东家单品券；2：京东东家店铺券；3：店铺单品券；4：店铺展示券；5：京东金融闪付券；6：京东支付立减券；7：导流券
    public String beginTime;// 开始时间（年－月－日）
    public String endTime;// 结束时间（年－月－日）
    public String beginHour;//开始时间（小时:分钟:秒）
    public String endHour; //结束时间 (小时:分钟:秒）
    public String name;//优惠券名称
    public boolean applicability;//是否可用
    public int discount;//优惠券优惠力度
    //type定义可使用的模板(1券+图片)(2|1,券+图片,)(3,券图+券图,),
    // (4|0,券+券图,)(4|1,券图+券,)
    public int type;

    public int batchId;
    public int roleId;

    public String timeDesc;

    // 美元券，
    // 0：美元券，1：滴答APP版，分享赚钱，2：滴答版，分享赚钱，3：绑定汇券啦APP版送5美元，4: 滴答APP版，分享有礼
    public int couponKind;
    public int itemType;/*优惠券'商品可用范围
     * 0表示全网商品可用 1表示签单依赖优惠券
     *100010-100013表示4个分类券 后台对应0表示全网商品可用1-10
     */

    //智能领券说明，只供智能领券使用
    public String discountValueDesc;//优惠券优惠力度 文案形式
    public String discountValue;//优惠券优惠力度 类型如满减券 满X减X 中的减X
    public String couponValue;//优惠券优惠力度 类型如折扣券 X折 X部分
    public int couponStyle;//优惠券样式
    public String discountDetailDesc;//优惠券明细区
    public String preferentialGuideCouponIcon;// 导购券角标URL
    public boolean newuser;
    public boolean openDiscountDetail;//是否展开优惠券使用规则蒙层，默认否。
    public boolean isMultipleDiscount;//是否多重优惠

    public String strBeginTime;
    public String strEndTime;

    //优惠券领取时使用
    public boolean isSetTakenIcon = false;

    /**
     * Rebuilds a coupon from a parcel through readToParcel, so the field order matches
     * writeToParcel.
     */
    public PdCouponEntity(Parcel in){
        readToParcel(in);
    }
    public PdCouponEntity(){

    }

    /**
     * Picks the font size from how large discount is and from the app language. In zh_CN, 500
     * gives 44, 1500 gives 35 and 12000 gives 28. In other languages the same values give 35, 30
     * and 24.
     */
    public float discountTextSize() {
        //中文环境与其他语言使用不同字号
        if ("zh_CN".equals(LanguageController.getAppLanguageCode())) {
            return (discount > 9999) ? 28 : (discount > 999) ? 35 : 44;
        } else {
            return (discount > 9999) ? 24 : (discount > 999) ? 30 : 35;
        }
    }

    /**
     *
     * @return 优惠券面额
     */
    public String getDiscount(){
        return String.valueOf(discount);
    }
    /**
     * @param base
     * @return 优惠券金额
     */
    public String getQuota(String base){
        // base is a format pattern applied to quota, which is boxed to Integer. A specifier that
        // cannot take an integer, such as %f, makes String.format throw.
        return String.format(base,quota);
    }

    /**
     * @return 优惠券使用时间
     */
    public String getTimeDec(){
        String beginTimeStr = "";
        String endTimeStr = "";

        // Keeps the first ten characters and swaps dashes for dots, so YYYY-MM-DD hh:mm becomes
        // YYYY.MM.DD. A shorter or empty value leaves this part empty.
        if (!TextUtils.isEmpty(beginTime) && beginTime.length() >= 10) {
            beginTimeStr = beginTime.substring(0,10).replace('-', '.');
        }

        if (!TextUtils.isEmpty(endTime) && endTime.length() >= 10) {
            endTimeStr = endTime.substring(0,10).replace('-', '.');
        }

        // The range is returned only when both ends were extracted. Otherwise it falls back to
        // timeDesc, which may be null.
        if(!TextUtils.isEmpty(beginTimeStr) && !TextUtils.isEmpty(endTimeStr)) {
            return beginTimeStr + "-" + endTimeStr;
        }

        return timeDesc;
    }

    /**
     * @return 是否为东券
     */
    public boolean isDongCoupon(){
        return couponType == 1;
    }

    /**
     * @return 是否显示使用时间
     */
    public boolean isShowTime(){
        // Both dates are required. When they are present, this also fills strBeginTime and
        // strEndTime, appending the hour parts on a new line only if both hours are set, so
        // callers should read those fields after calling it. On false, those fields keep whatever
        // values they held before.
        if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
            strBeginTime = beginTime;
            strEndTime = endTime;
            if (!TextUtils.isEmpty(beginHour) && !TextUtils.isEmpty(endHour)) {//附加时分秒
                strBeginTime += "\n" + beginHour;
                strEndTime += "\n" + endHour;
            }
            return true;
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match readToParcel exactly, because parcels are read by position,
        // and booleans are written as 1 or 0. Only these fields are sent, so a new field has to be
        // added at the same position in both methods.
        dest.writeInt(quota);
        dest.writeInt(platform);
        dest.writeString(encryptedKey);
        dest.writeInt(couponType);
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeString(beginHour);
        dest.writeString(endHour);
        dest.writeString(name);
        dest.writeInt(applicability ? 1 : 0);
        dest.writeInt(discount);
        dest.writeInt(batchId);
        dest.writeInt(roleId);
        dest.writeString(timeDesc);
        dest.writeInt(couponKind);
        dest.writeInt(itemType);
        dest.writeInt(isSetTakenIcon ? 1 : 0);
        dest.writeInt(newuser ? 1 : 0);
    }

    /**
     * Reads in the same order as writeToParcel, and any nonzero int becomes true.
     */
    public void readToParcel(Parcel in) {
        quota = in.readInt();
        platform = in.readInt();
        encryptedKey = in.readString();
        couponType = in.readInt();
        beginTime = in.readString();
        endTime = in.readString();
        beginHour = in.readString();
        endHour = in.readString();
        name = in.readString();
        applicability = in.readInt() != 0;
        discount = in.readInt();
        batchId = in.readInt();
        roleId = in.readInt();
        timeDesc = in.readString();
        couponKind = in.readInt();
        itemType = in.readInt();
        isSetTakenIcon = in.readInt() != 0;
        newuser = in.readInt() != 0;
    }


    /**
     * Parcelable requires this so the platform can rebuild single instances and arrays from a
     * parcel.
     */
    public static final Creator<PdCouponEntity> CREATOR = new Creator<PdCouponEntity>() {
        @Override
        public PdCouponEntity createFromParcel(Parcel in) {
            return new PdCouponEntity(in);
        }

        @Override
        public PdCouponEntity[] newArray(int size) {
            return new PdCouponEntity[size];
        }
    };

    // 1：仅用于领取
    public static final int APPLY_ONLY = 1;

}
