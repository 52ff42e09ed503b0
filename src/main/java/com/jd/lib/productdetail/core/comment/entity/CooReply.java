/*
 * Holds one reply to a review: the replier's nickname, level, avatar and plus details, plus the
 * reply's id, date, text, floor number and the nickname it answers. The JSON constructor fills
 * every field from one object. toList maps a JSON array to a list of replies in array order.
 * getFloorText turns the floor number into display text. The four display fields at the end get
 * explicit defaults when their keys are missing.
 */
package com.jd.lib.productdetail.core.comment.entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public class CooReply {
    /**
     * 用户昵称
     */
    private String userNickName;
    /**
     * 用户等级
     */
    private String userLevel;
    /**
     * 是否PLUS
     */
    public String plusAvailable;
    /**
     * PLUS (挂件)传地址
     */
    public String plusAddress;
    /**
     * 用户头像
     */
    private String userImgURL;
    /**
     * 回复ID
     */
    private String replyId;
    /**
     * 回复时间
     */
    private String replyDate;
    /**
     * 回复内容
     */
    private String replyData;
    /**
     * 回复楼层, 1: 沙发
     */
    private String replyNo;
    /**
     * 父评论昵称
     */
    private String parentNickName;

    /**
     * Flags kept as strings, not booleans; both default to "0" when the JSON lacks the key.
     */
    private String isShowUserLevel;
    private String isShowPlusPendant;
    /**
     * Defaults to "" when absent, while plusLogoType below defaults to "1".
     */
    private String plusLogoId;
    private String plusLogoType;

    public CooReply() {

    }

    /**
     * Floors "1", "2" and "3" get fixed Chinese labels. Any other value gets "#" appended, so "7"
     * gives "7#", and a null replyNo gives "null#" through string concatenation.
     */
    public String getFloorText() {
        if ("1".equals(replyNo)) {
            return "沙发";
        } else if ("2".equals(replyNo)) {
            return "板凳";
        } else if ("3".equals(replyNo)) {
            return "地板";
        }
        return replyNo + "#";
    }

    public String getIsShowPlusPendant() {
        return isShowPlusPendant;
    }

    public String getIsShowUserLevel() {
        return isShowUserLevel;
    }

    public String getParentNickName() {
        return parentNickName;
    }

    public String getPlusAddress() {
        return plusAddress;
    }

    public String getPlusAvailable() {
        return plusAvailable;
    }

    public String getPlusLogoId() {
        return plusLogoId;
    }

    public String getPlusLogoType() {
        return plusLogoType;
    }

    public String getReplyData() {
        return replyData;
    }

    public String getReplyDate() {
        return replyDate;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getReplyNo() {
        return replyNo;
    }

    public String getUserImgURL() {
        return userImgURL;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setIsShowPlusPendant(String isShowPlusPendant) {
        this.isShowPlusPendant = isShowPlusPendant;
    }

    public void setIsShowUserLevel(String isShowUserLevel) {
        this.isShowUserLevel = isShowUserLevel;
    }

    public void setParentNickName(String parentNickName) {
        this.parentNickName = parentNickName;
    }

    public void setPlusAddress(String plusAddress) {
        this.plusAddress = plusAddress;
    }

    public void setPlusAvailable(String plusAvailable) {
        this.plusAvailable = plusAvailable;
    }

    public void setPlusLogoId(String plusLogoId) {
        this.plusLogoId = plusLogoId;
    }

    public void setPlusLogoType(String plusLogoType) {
        this.plusLogoType = plusLogoType;
    }

    public void setReplyData(String replyData) {
        this.replyData = replyData;
    }

    public void setReplyDate(String replyDate) {
        this.replyDate = replyDate;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setReplyNo(String replyNo) {
        this.replyNo = replyNo;
    }

    public void setUserImgURL(String userImgURL) {
        this.userImgURL = userImgURL;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    /**
     * Any exception stops parsing at the failing call and leaves the later fields null, and the
     * reply is still built. A null jsonObject fails on the first call, so every field stays null.
     * The stack trace is printed only when Log.D is set.
     */
    public CooReply(JDJSONObject jsonObject) {
        try {
            this.setUserNickName(jsonObject.optString("userNickName"));
            this.setUserLevel(jsonObject.optString("userLevel"));
            this.setPlusAvailable(jsonObject.optString("plusAvailable"));
            this.setPlusAddress(jsonObject.optString("plusAddress"));
            this.setUserImgURL(jsonObject.optString("userImgURL"));
            this.setReplyId(jsonObject.optString("replyId"));
            this.setReplyDate(jsonObject.optString("replyDate"));
            this.setReplyData(jsonObject.optString("replyData"));
            this.setReplyNo(jsonObject.optString("replyNo"));
            this.setParentNickName(jsonObject.optString("parentNickName"));
            // Keys read with a default value; the ones above carry no explicit default.
            this.isShowUserLevel = jsonObject.optString("isShowUserLevel", "0");
            this.isShowPlusPendant = jsonObject.optString("isShowPlusPendant", "0");
            this.plusLogoId = jsonObject.optString("plusLogoId", "");
            this.plusLogoType = jsonObject.optString("plusLogoType", "1");
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one CooReply per index, in order, so the list lines up with the array; an empty array
     * gives an empty list. A null array is not caught here and throws NullPointerException.
     */
    public static ArrayList<CooReply> toList(JDJSONArray array) {
        ArrayList<CooReply> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            CooReply cooReply = new CooReply(array.getJSONObject(i));
            list.add(cooReply);
        }
        return list;
    }
}
