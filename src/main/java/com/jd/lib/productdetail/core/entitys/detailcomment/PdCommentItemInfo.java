package com.jd.lib.productdetail.core.entitys.detailcomment;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One comment of the summary. canPraise is "true" while the user may like it.
 * wareAttribute lists the bought style as [{"Colour":"Red"},{"Size":"M"}].
 */
public class PdCommentItemInfo {
    public String commentId;
    public String guid;
    public String userNickName;
    public String userImgUrl;
    public String userLevel;
    public String isShowUserLevel;
    public String memberLevel;
    public String plusAvailable;
    public String plusAddress;
    public String commentScore;
    public String commentData;
    public String commentDate;
    public String praiseCnt;
    public int replyCnt;
    public String canPraise;
    public String isQualityReview;
    public String normalContent;
    /** Tag lines of the comment, shown before normalContent. */
    public String vtagContent;
    /** Text to show instead of commentData when set. */
    public String vTagContent;
    @JSONField(deserialize = false)
    public List<Map<String, String>> wareAttribute;
    /** The bought style as one text, from wareAttribute. */
    public String mProductAttr;
    public List<PdCommentPictureInfo> pictureInfoList;
    public ArrayList<PdCommentVideoInfo> videos;
    /** Position of the comment in the floor's list. */
    public int mCurPosition;

    /** Binds "wareAttribute" and fills mProductAttr from it. */
    @JSONField(name = "wareAttribute")
    public void setWareAttributes(List<Map<String, String>> wareAttribute) {
        this.wareAttribute = wareAttribute;
        mProductAttr = getWareAttribute(wareAttribute);
    }

    public boolean canPraise() {
        return "true".equals(canPraise);
    }

    public void setCanPraise(boolean canPraise) {
        this.canPraise = String.valueOf(canPraise);
    }

    /** The attribute values joined with spaces, e.g. "Red M"; "" when none. */
    public static String getWareAttribute(List<Map<String, String>> wareAttribute) {
        StringBuilder text = new StringBuilder();
        if (wareAttribute != null) {
            for (Map<String, String> attribute : wareAttribute) {
                for (String value : attribute.values()) {
                    text.append(text.length() > 0 ? " " : "").append(value);
                }
            }
        }
        return text.toString();
    }

    /** The tag lines in tagColor, then the plain content on the next line. */
    public static CharSequence spellVTagContentText(String normalContent, String vtagContent, int tagColor) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(vtagContent)) {
            text.append(vtagContent);
            text.setSpan(new ForegroundColorSpan(tagColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!TextUtils.isEmpty(normalContent)) {
                text.append('\n');
            }
        }
        if (!TextUtils.isEmpty(normalContent)) {
            text.append(normalContent);
        }
        return text;
    }
}
