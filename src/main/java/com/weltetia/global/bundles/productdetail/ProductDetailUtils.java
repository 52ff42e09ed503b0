/*
 * Static helpers for the product detail screens: a tracking parameter string, a styled price
 * label, selected service-plus SKU ids, measuring views before layout, emptiness tests across many
 * container types, a strong-guarantee icon check, duration formatting and turning indexed JSON
 * into list items. The helpers share no state and each stands alone. Several of them swallow
 * exceptions and return a partial or default result instead of throwing.
 */
package com.weltetia.global.bundles.productdetail;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;
import android.view.View;

import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.serviceIconList.PDServiceIconEntity;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.weltetia.common.serviceplus.entity.ServicePlusCategory;
import com.weltetia.common.serviceplus.entity.ServicePlusInfo;
import com.weltetia.common.serviceplus.entity.ServicePlusProduct;
import com.weltetia.global.amon.globalsdk.util.TimeUtil;
import com.weltetia.global.bundles.productdetail.action.listview.ListViewFactory;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.util.CustomTypefaceSpan;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.sdk.log.Log;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class ProductDetailUtils {

    /**
     * Joins with underscores the SKU id, the first three category ids, and a source and param pair
     * from the entity's event-bus holder. For example, sku 100, categories 1, 2, 3, source s and
     * param p give 100_1_2_3_s_p. preferCover picks the cover pair; otherwise the default pair is
     * used.
     */
    public static String buildMtaParams(ProductDetailEntity entity, boolean preferCover) {
        StringBuilder sb = new StringBuilder();
        // Any exception, such as a null holder or fewer than three category ids, stops the appends
        // partway. Whatever was already appended is still returned, so the result may be partial
        // or empty.
        try {
            EventBusHolder holder = EventBusHolder.get(entity.mManageKey);

            sb.append(entity.skuId).append("_")
                    .append(entity.mBasicInfo.categoryIds[0]).append("_")
                    .append(entity.mBasicInfo.categoryIds[1]).append("_")
                    .append(entity.mBasicInfo.categoryIds[2]).append("_")
                    .append(preferCover ? holder.coverSource : holder.defaultSource).append("_")
                    .append(preferCover ? holder.coverParam : holder.defaultParam);

            // Checking Log.D first skips building the debug string when debug logging is off.
            if (Log.D) {
                Log.d("PDMtaUtils", holder.coverSource + "----" + holder.coverParam + "===" + holder.defaultSource + "---" + holder.defaultParam);
            }
        } catch (Exception ignored) {
        }

        return sb.toString();
    }

    /**
     * Builds the text go-string, price, newline, second text, and sizes it in three ranges. The
     * offsets assume the R.string.go text is exactly one character. With price 99.00 (length 5),
     * index 0 to 1 is 12sp, 1 to 6 is 18sp and bold, and 6 to the end, the newline plus the second
     * text, is 10sp.
     */
    public static SpannableString buildPriceSpan(Context context, String priceStr, String jdStr) {
        SpannableString span = new SpannableString(context.getString(R.string.go) + priceStr + "\n" + jdStr);
        span.setSpan(new AbsoluteSizeSpan(DPIUtil.sp2px(context, 12)),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(DPIUtil.sp2px(context, 18)),
                1,
                priceStr.length() + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // If loading the font asset fails, the price keeps its 18sp size with the default
        // typeface, and the 10sp range is still applied.
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/JDZhengHei-Bold.ttf");
            span.setSpan(new CustomTypefaceSpan(
                            typeface),
                    1,
                    priceStr.length() + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception ignored) {
        }
        span.setSpan(new AbsoluteSizeSpan(DPIUtil.sp2px(context, 10)),
                priceStr.length() + 1,
                span.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }

    /**
     * Returns null for a null entity; otherwise returns a list, which may be empty. The walk goes
     * category, then fuWuItem, then each bound info, then its service SKU details. Null or empty
     * lists at any level are skipped.
     */
    public static ArrayList<String> collectSelectedSkuIds(ProductDetailEntity productEntity) {
        if (productEntity == null) {
            return null;
        }

        ArrayList<String> selectedSkuIds = new ArrayList<>();
        if (productEntity.servicePlusCategoryList != null
                && productEntity.servicePlusCategoryList.size() > 0) {
            for (ServicePlusCategory category : productEntity.servicePlusCategoryList) {
                if (category.fuWuItem != null) {
                    if (category.fuWuItem.bindSkuInfoList != null
                            && category.fuWuItem.bindSkuInfoList.size() > 0) {
                        for (ServicePlusInfo plusInfo : category.fuWuItem.bindSkuInfoList) {
                            if (plusInfo.serviceSkuDetailList != null
                                    && plusInfo.serviceSkuDetailList.size() > 0) {
                                for (ServicePlusProduct product : plusInfo.serviceSkuDetailList) {
                                    if (product.isSelected) {
                                        // Concatenating with an empty string turns the bind SKU id
                                        // into text. The break keeps at most one selected product
                                        // per bound info, the first selected one.
                                        selectedSkuIds.add("" + product.bindSkuId);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return selectedSkuIds;
    }

    /**
     * 测量视图宽高 -- 通用
     */
    public static int measureWidth(View view) {
        // Null and GONE views count as zero width because they take no space.
        if (view == null || view.getVisibility() == View.GONE) {
            return 0;
        }
        // 设置View的spec -- 不指定宽高
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // This is the width the view asks for with no limits from a parent, not its laid-out
        // width. The measure call also replaces the view's stored measured size.
        return view.getMeasuredWidth();
    }

    public static int measureHeight(View view) {
        // Same rule as the width helper: null or GONE gives zero.
        if (view == null || view.getVisibility() == View.GONE) {
            return 0;
        }
        // 设置View的spec -- 不指定宽高
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // This is the height the view asks for with no limits, and the call also overwrites the
        // view's stored measured size.
        return view.getMeasuredHeight();
    }

    /**
     * 判断集合是空
     */
    public static boolean isEmptyValue(Object value) {
        // Null counts as empty. Checks run in order and the first empty match returns true. For
        // example, an empty string gives true, new int[0] gives true, and the Integer 0 gives
        // false.
        if (value != null) {
            // 字符序列 CharSequence
            if (value instanceof CharSequence && value.toString().length() == 0) {
                return true;
            }

            // 数组对象 Array
            if (value.getClass().isArray() && Array.getLength(value) == 0) {
                return true;
            }

            // 集合对象 Collection  ( List 、 Set )
            if (value instanceof Collection && ((Collection<?>) value).isEmpty()) {
                return true;
            }

            // 键值对对象  Map
            if (value instanceof Map && ((Map<?, ?>) value).isEmpty()) {
                return true;
            }

            // ========================================================  Android 中特有的容器类
            // androidx.collection.SimpleArrayMap
            if (value instanceof SimpleArrayMap && ((SimpleArrayMap<?, ?>) value).isEmpty()) {
                return true;
            }

            // android.util.SparseArray
            if (value instanceof SparseArray && ((SparseArray<?>) value).size() == 0) {
                return true;
            }

            // android.util.SparseBooleanArray
            if (value instanceof SparseBooleanArray && ((SparseBooleanArray) value).size() == 0) {
                return true;
            }

            // android.util.SparseIntArray
            if (value instanceof SparseIntArray && ((SparseIntArray) value).size() == 0) {
                return true;
            }

            // android.util.SparseLongArray
            if (value instanceof SparseLongArray && ((SparseLongArray) value).size() == 0) {
                return true;
            }

            // androidx.collection.LongSparseArray
            if (value instanceof LongSparseArray && ((LongSparseArray<?>) value).size() == 0) {
                return true;
            }
            // android.util.LongSparseArray
            if (value instanceof android.util.LongSparseArray && ((android.util.LongSparseArray<?>) value).size() == 0) {
                return true;
            }
            // Non-empty containers and any type not listed above, such as numbers, count as not
            // empty.
            return false;
        }
        return true;
    }

    /**
     * 判断集合不为空
     */
    public static boolean isNotEmptyValue(Object value) {
        // Null gives false here, since null counts as empty.
        return !isEmptyValue(value);
    }

    /**
     * True when some non-null icon has sortId 0 or 5, has both show and showHome set, and has a
     * non-empty strong-guarantee icon and text. A null or empty list, or any exception, gives
     * false.
     */
    public static boolean hasStrongGuarantee(List<PDServiceIconEntity> iconList) {
        try {
            if (iconList == null || iconList.isEmpty()) {
                return false;
            }
            for(int i=0;i<iconList.size();i++){
                if (iconList.get(i) == null) {
                    continue;
                }
                int sortId = iconList.get(i).sortId;
                // Only sortId 0 and 5 are considered. Icons with other ids are passed over even
                // when they carry guarantee fields.
                if(sortId == 0 || 5 == sortId){
                    PDServiceIconEntity iconEntity = iconList.get(i);
                    if (iconEntity != null && iconEntity.show && iconEntity.showHome) {
                        if (!TextUtils.isEmpty(iconEntity.strongGuaranteeIcon) && !TextUtils.isEmpty(iconEntity.strongGuaranteeText)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ignored) { }
        return false;
    }

    /**
     * 分享 -> 发送MTA
     */
    public static void sendShareMta(Context mContext, String page, String cartype, String skuId) {
        // Sends one tracking event named Sharebuy_ShareDetail, with page, skuId and cartype in
        // fixed slots and empty strings in the rest.
        JDMtaUtils.sendCommonData(mContext, page, skuId, "", "", cartype, "", "", "Sharebuy_ShareDetail");
    }

    /**
     * 格式化为 时:分:秒.毫秒
     */
    public static String formatDuration(long timeStr) {
        // [时, 分, 秒, 毫秒]
        long[] mm = TimeUtil.toHMSMillis(timeStr);

        StringBuilder time = new StringBuilder();
        // Joins the four parts as hours:minutes:seconds.millis. Hours, minutes and seconds share
        // one formatTime setting; the millisecond part uses another.
        time.append(TimeUtil.formatTime(mm[0], 2, 4)).append(":").append(TimeUtil.formatTime(mm[1], 2, 4)).append(":").append(TimeUtil.formatTime(mm[2], 2, 4)).append(".").append(TimeUtil.formatTime(mm[3], 1, 2));
        return time.toString();
    }

    /**
     * 字段 ---> 实体类
     */
    public static final List<ListViewFactory.ListItem> parseServiceIcons(JDJSONObject json) {
        ArrayList<ListViewFactory.ListItem> serviceList = new ArrayList<>();
        int count = 0;

        // Reads keys 0, 1, 2 and so on in order, and stops at the first missing key. So keys 0, 1
        // and 3 give two items. A null json throws a NullPointerException.
        while (true) {
            String indexKey = count + "";
            JDJSONObject itemObject = json.optJSONObject(indexKey);
            if (itemObject == null) {
                break;
            } else {
                count = count + 1;
            }

            // imageUrl maps to the image, text to the title and tip to the subtitle.
            ListViewFactory.ListItem item = new ListViewFactory.ListItem();
            item.imageUrl = itemObject.optString("imageUrl");
            item.title = itemObject.optString("text");
            item.subtitle = itemObject.optString("tip");
            serviceList.add(item);
        }

        return serviceList;
    }
}
