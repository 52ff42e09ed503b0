/*
 * Holds one product comment built from a JSON object and turns two of its stored fields into
 * display text. The JSON constructor reads scalar fields with defaults, flattens the wareAttribute
 * array into "key + separator + value" strings through setWareAttributeStr, and parses the
 * picture, follow-up and reply data through JDJSON; toList runs that constructor on every element
 * of an array. getViewCount and getWareAttributeStr build display text from string resources
 * looked up through JdSdk's application context. writeToParcel and the Parcel constructor must
 * handle fields in the same order for an instance to survive a trip through a Parcel.
 */
package com.jd.lib.productdetail.core.comment.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.framework.json.TypeToken;
import com.weltetia.corelib.utils.Log;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.JdSdk;

import java.util.ArrayList;
import java.util.List;

public class CooComment extends BaseComment implements Parcelable {

    /**
     * Starts empty; the JSON constructor replaces it only when the pictureInfoList key is present,
     * and the getter hands out this same list object rather than a copy.
     */
    private List<CooImages> pictureInfoList = new ArrayList<>();
    /**
     * Each entry is a key, the R.string.z text and a value, as built by setWareAttributeStr;
     * getWareAttributeStr later splits on that same text.
     */
    private List<String> wareAttribute = new ArrayList<>();
    /**
     * Not read from JSON, so a JSON-built comment starts as praisable; the value is still carried
     * through the Parcel.
     */
    private boolean canPraise = true;
    private String plusAvailable;
    private String commentData;
    private String commentDate;
    private int praiseCnt;
    private String orderDate;
    private int replyCnt;
    private String userImgURL;
    private String commentId;
    private String userNickName;
    private String guid;
    private int commentScore;
    private String userLevel;
    private String commentType;
    private String noCommentMessage;
    private String isShowPlusPendant;
    private String plusLogoId;
    private String plusLogoType;
    private String isShowUserLevel;
    private String plusAddress;
    private AfterComment afterComment;
    /**
     * Raw count text from JSON; getViewCount formats it instead of returning it directly.
     */
    private String viewCount;
    private List<MerchantReply> replyList = new ArrayList<>();
    public String maidianInfo;
    /**
     * Never set from JSON, so it starts false, but writeToParcel carries it across.
     */
    public boolean isOpen; //是否展开

    /**
     * Builds one CooComment per array element, in array order; a count field that Integer.parseInt
     * rejects throws from the constructor, and then no list is returned.
     */
    public static ArrayList<CooComment> toList(JDJSONArray array) {
        ArrayList<CooComment> skuCommentItemEntities = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            skuCommentItemEntities.add(new CooComment(array.getJSONObject(i)));
        }
        return skuCommentItemEntities;
    }


    public AfterComment getAfterComment() {
        return afterComment;
    }

    public String getCommentData() {
        return commentData;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public String getCommentId() {
        return commentId;
    }

    public int getCommentScore() {
        return commentScore;
    }

    public String getCommentType() {
        return commentType;
    }

    public String getGuid() {
        return guid;
    }

    public String getIsShowPlusPendant() {
        return isShowPlusPendant;
    }

    public String getIsShowUserLevel() {
        return isShowUserLevel;
    }

    public String getNoCommentMessage() {
        return noCommentMessage;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public List<CooImages> getPictureInfoList() {
        return pictureInfoList;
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

    public int getPraiseCnt() {
        return praiseCnt;
    }

    public int getReplyCnt() {
        return replyCnt;
    }

    public List<MerchantReply> getReplyList() {
        return replyList;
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

    /**
     * Empty or null text is returned unchanged, and a value that parses as a negative int gives
     * null. Otherwise the result is R.string.bb followed by the count: below 10000 as plain
     * digits, from 10000 up as whole units of 10000 followed by R.string.b2, and from 100000000 up
     * as whole units of 100000000 followed by R.string.a5, with the division truncating. For
     * example "25000" gives bb + "2" + b2, and "350000000" gives bb + "3" + a5.
     */
    public String getViewCount() {
        if (TextUtils.isEmpty(viewCount)) {
            return viewCount;
        } else {
            try {
                int num = Integer.parseInt(viewCount);
                if (num < 0) {
                    return null;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            StringBuilder sb = new StringBuilder(JdSdk.getInstance().getApplicationContext().getString(R.string.bb));
            try {
                long l = Long.parseLong(viewCount);
                // A negative value outside int range passes the first check, matches no branch
                // here, and returns just the prefix.
                if (l >= 0) {
                    if (l >= 0 && l < 10000) {
                        sb.append(String.valueOf(l));
                    } else if (l >= 10000 && l < 100000000) {
                        long w = l / 10000;
                        sb.append(String.valueOf(w + JdSdk.getInstance().getApplicationContext().getString(R.string.b2)));
                    } else if (l >= 100000000) {
                        long y = l / 100000000;
                        sb.append(String.valueOf(y + JdSdk.getInstance().getApplicationContext().getString(R.string.a5)));
                    }
                }
            } catch (NumberFormatException e) {
                // Text that is not a number at all, such as "abc", returns only the R.string.bb
                // prefix.
                e.printStackTrace();
                return sb.toString();
            }
            return sb.toString();
        }
    }

    public List<String> getWareAttribute() {
        return wareAttribute;
    }

    /**
     * Joins the value parts of the entries, with R.string.a1 between them. String.split treats the
     * R.string.z text as a regular expression, and only the piece after the first match is kept.
     * Entries "Color"+z+"Red" and "Size"+z+"XL" give "Red"+a1+"XL". A value of "" splits to a
     * single piece, because split drops trailing empty strings. An empty list gives an empty
     * string.
     */
    public String getWareAttributeStr() {
        StringBuilder sb=new StringBuilder();
        for(String sp : wareAttribute){
            String[] split = sp.split(JdSdk.getInstance().getApplicationContext().getString(R.string.z));
            // An entry without a value part is skipped, and no R.string.a1 is appended for it.
            if(split.length<2 || split[1].isEmpty()){
                continue;
            }
            // Testing the builder instead of the loop index means skipped leading entries never
            // produce a leading separator.
            if(sb.length()>0){
                sb.append(JdSdk.getInstance().getApplicationContext().getString(R.string.a1));
            }
            sb.append(split[1]);
        }
        return sb.toString();
    }

    public boolean isCanPraise() {
        return canPraise;
    }

    public void setAfterComment(AfterComment afterComment) {
        this.afterComment = afterComment;
    }

    public void setCanPraise(boolean canPraise) {
        this.canPraise = canPraise;
    }

    public void setCommentData(String commentData) {
        this.commentData = commentData;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentScore(int commentScore) {
        this.commentScore = commentScore;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setIsShowPlusPendant(String isShowPlusPendant) {
        this.isShowPlusPendant = isShowPlusPendant;
    }

    public void setIsShowUserLevel(String isShowUserLevel) {
        this.isShowUserLevel = isShowUserLevel;
    }

    public void setNoCommentMessage(String noCommentMessage) {
        this.noCommentMessage = noCommentMessage;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setPictureInfoList(List<CooImages> pictureInfoList) {
        this.pictureInfoList = pictureInfoList;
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

    public void setPraiseCnt(int praiseCnt) {
        this.praiseCnt = praiseCnt;
    }

    public void setReplyCnt(int replyCnt) {
        this.replyCnt = replyCnt;
    }

    public void setReplyList(List<MerchantReply> replyList) {
        this.replyList = replyList;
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

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Appends to the existing list rather than replacing it, adding one entry per key of each
     * object, so an object with two keys yields two entries. A null array makes size() throw, and
     * the catch leaves the list as it was. An exception part way through keeps the entries added
     * so far.
     */
    public void setWareAttributeStr(JDJSONArray wareAttribute){
        try {
            int size = wareAttribute.size();
            JDJSONObject object;
            for (int index = 0; index < size; index++) {
                object = wareAttribute.getJSONObject(index);
                for (String key : object.keySet()) {
                    String value = object.optString(key, "");
                    this.wareAttribute.add(key + JdSdk.getInstance().getApplicationContext().getString(R.string.z) + value);
                }
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.plusAvailable);
        dest.writeString(this.commentData);
        dest.writeString(this.commentDate);
        dest.writeInt(this.praiseCnt);
        dest.writeString(this.orderDate);
        dest.writeInt(this.replyCnt);
        dest.writeString(this.userImgURL);
        dest.writeString(this.commentId);
        dest.writeString(this.userNickName);
        dest.writeString(this.guid);
        dest.writeInt(this.commentScore);
        dest.writeString(this.userLevel);
        dest.writeTypedList(this.pictureInfoList);
        dest.writeStringList(this.wareAttribute);
        dest.writeString(this.commentType);
        dest.writeByte(this.canPraise ? (byte) 1 : (byte) 0);
        dest.writeString(this.plusAddress);
        dest.writeString(this.isShowUserLevel);
        dest.writeString(this.isShowPlusPendant);
        dest.writeString(this.plusLogoId);
        dest.writeString(this.plusLogoType);
        dest.writeString(this.noCommentMessage);
        dest.writeParcelable(this.afterComment, flags);
        dest.writeString(this.viewCount);
        dest.writeByte(this.isOpen ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.replyList);
        dest.writeString(this.maidianInfo);
    }

    public CooComment() {
    }

    /**
     * praiseCnt, replyCnt and commentScore go through optString and then Integer.parseInt, so a
     * missing key becomes 0, but a non-integer value such as "1.5" throws NumberFormatException
     * out of the constructor. Fields read with the one-argument optString (userImgURL, commentId,
     * guid, commentType, maidianInfo) get no explicit default here.
     */
    public CooComment(JDJSONObject jsonObject) {
        this.commentData = jsonObject.optString("commentData", "");
        this.commentDate = jsonObject.optString("commentDate", "");
        this.praiseCnt = Integer.parseInt(jsonObject.optString("praiseCnt", "0"));
        this.orderDate = jsonObject.optString("orderDate", "");
        this.replyCnt = Integer.parseInt(jsonObject.optString("replyCnt", "0"));
        this.userImgURL = jsonObject.optString("userImgURL");
        this.commentId = jsonObject.optString("commentId");
        this.userNickName = jsonObject.optString("userNickName", "");
        this.guid = jsonObject.optString("guid");
        this.commentScore = Integer.parseInt(jsonObject.optString("commentScore", "0"));
        this.userLevel = jsonObject.optString("userLevel", "");
        this.commentType = jsonObject.optString("commentType");

        // When a key is absent, these flags default to "0" and plusLogoType defaults to "1".
        this.plusAvailable = jsonObject.optString("plusAvailable", "0");
        this.plusAddress = jsonObject.optString("plusAddress", "");
        this.noCommentMessage = jsonObject.optString("noCommentMessage", "");
        this.isShowUserLevel = jsonObject.optString("isShowUserLevel", "0");
        this.isShowPlusPendant = jsonObject.optString("isShowPlusPendant", "0");
        this.plusLogoId = jsonObject.optString("plusLogoId", "");
        this.plusLogoType = jsonObject.optString("plusLogoType", "1");
        this.viewCount = jsonObject.optString("viewCount", "");
        this.maidianInfo= jsonObject.optString("maidianInfo");
        setWareAttributeStr(jsonObject.optJSONArray("wareAttribute"));
        // When the key is present, whatever JDJSON parses from its text replaces the initial empty
        // list.
        if (jsonObject.containsKey("pictureInfoList")) {
            this.pictureInfoList = JDJSON.parseObject(jsonObject.getString("pictureInfoList"), new TypeToken<ArrayList<CooImages>>() {
            }.getType());
        }
        // afterComment stays null unless the key holds a non-empty object; "{}" passes the
        // emptiness test on the text but has size 0, so it is skipped.
        String afterCommentStr = jsonObject.optString("afterComment");
        if (!TextUtils.isEmpty(afterCommentStr)) {
            JDJSONObject afterCommentObject = jsonObject.getJSONObject("afterComment");
            if (afterCommentObject.size() > 0) {
                this.afterComment = JDJSON.parseObject(afterCommentStr, new TypeToken<AfterComment>() {
                }.getType());
            }
        }
        // Follows the same rule as pictureInfoList: the list is replaced only when the key exists.
        if (jsonObject.containsKey("replyList")) {
            this.replyList = JDJSON.parseObject(jsonObject.getString("replyList"), new TypeToken<ArrayList<MerchantReply>>() {
            }.getType());
        }

    }

    /**
     * Reads in exactly the order writeToParcel writes; adding or moving a field in one without the
     * other shifts every later read.
     */
    protected CooComment(Parcel in) {
        this.plusAvailable = in.readString();
        this.commentData = in.readString();
        this.commentDate = in.readString();
        this.praiseCnt = in.readInt();
        this.orderDate = in.readString();
        this.replyCnt = in.readInt();
        this.userImgURL = in.readString();
        this.commentId = in.readString();
        this.userNickName = in.readString();
        this.guid = in.readString();
        this.commentScore = in.readInt();
        this.userLevel = in.readString();
        this.pictureInfoList = in.createTypedArrayList(CooImages.CREATOR);
        this.wareAttribute = in.createStringArrayList();
        this.commentType = in.readString();
        this.canPraise = in.readByte() != 0;
        this.plusAddress = in.readString();
        this.isShowUserLevel = in.readString();
        this.isShowPlusPendant = in.readString();
        this.plusLogoId = in.readString();
        this.plusLogoType = in.readString();
        this.noCommentMessage = in.readString();
        // Passes AfterComment's class loader so the nested Parcelable can be recreated.
        this.afterComment = in.readParcelable(AfterComment.class.getClassLoader());
        this.viewCount = in.readString();
        this.isOpen = in.readByte() != 0;
        this.replyList=in.createTypedArrayList(MerchantReply.CREATOR);
        this.maidianInfo= in.readString();
    }

    public static final Creator<CooComment> CREATOR = new Creator<CooComment>() {
        @Override
        public CooComment createFromParcel(Parcel source) {
            return new CooComment(source);
        }

        @Override
        public CooComment[] newArray(int size) {
            return new CooComment[size];
        }
    };

    /**
     * Returns the constant 1, while CooCommentPic returns 5, so the two comment classes give
     * different values.
     */
    public int getItemType() {
        return 1;
    }
}
