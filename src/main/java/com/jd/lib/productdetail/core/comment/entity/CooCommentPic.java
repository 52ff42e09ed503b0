/*
 * Holds one picture comment built from a JSON object, with picture and share URLs alongside the
 * user and count fields. The JSON constructor reads the strings with empty-string defaults and
 * flattens the wareAttribute array through setWareAttributeStr; toList runs that constructor on
 * each element of an array. getWareAttributeStr joins the flattened values for display, using
 * string resources from JdSdk's application context. writeToParcel and the Parcel constructor
 * carry the fields in one shared order.
 */
package com.jd.lib.productdetail.core.comment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.corelib.utils.Log;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.JdSdk;

import java.util.ArrayList;
import java.util.List;

public class CooCommentPic extends BaseComment implements Parcelable {
    /**
     * Entries are key + R.string.z + value; setWareAttribute replaces this list, while
     * setWareAttributeStr appends to it.
     */
    private List<String> wareAttribute = new ArrayList<>();
    /**
     * Not read from JSON: the JSON constructor sets it to true again, and the value is carried
     * through the Parcel.
     */
    private boolean canPraise = true;
    private String commentData;
    private String commentDate;
    private String commentId;
    private int commentScore;
    private String commentShareurl;
    private String guid;
    private String largePicUrl;
    private String orderDate;
    private String picUrl;
    private int praiseCnt;
    private int replyCnt;
    private String userImgURL;
    private String userLevel;
    private String userNickName;
    /**
     * Stored as raw text; unlike in CooComment, the getter here returns it without formatting.
     */
    private String viewCount;

    /**
     * Builds one CooCommentPic per element, in array order; a count field that Integer.parseInt
     * rejects throws and aborts the whole list.
     */
    public static ArrayList<CooCommentPic> toList(JDJSONArray array) {
        ArrayList<CooCommentPic> cooCommentPicEntityList = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            cooCommentPicEntityList.add(new CooCommentPic(array.getJSONObject(i)));
        }
        return cooCommentPicEntityList;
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

    public String getCommentShareurl() {
        return commentShareurl;
    }

    public String getGuid() {
        return guid;
    }

    public String getLargePicUrl() {
        return largePicUrl;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getPraiseCnt() {
        return praiseCnt;
    }

    public int getReplyCnt() {
        return replyCnt;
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

    public String getViewCount() {
        return viewCount;
    }

    public List<String> getWareAttribute() {
        return wareAttribute;
    }

    /**
     * Same join as CooComment.getWareAttributeStr. An entry with no value part is skipped, and no
     * R.string.a1 separator is appended for it.
     */
    public String getWareAttributeStr() {
        StringBuilder sb=new StringBuilder();
        for(String sp : wareAttribute){
            String[] split = sp.split(JdSdk.getInstance().getApplicationContext().getString(R.string.z));
            if(split.length<2 || split[1].isEmpty()){
                continue;
            }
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

    public void setCommentShareurl(String commentShareurl) {
        this.commentShareurl = commentShareurl;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setLargePicUrl(String largePicUrl) {
        this.largePicUrl = largePicUrl;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPraiseCnt(int praiseCnt) {
        this.praiseCnt = praiseCnt;
    }

    public void setReplyCnt(int replyCnt) {
        this.replyCnt = replyCnt;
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

    public void setWareAttribute(List<String> wareAttribute) {
        this.wareAttribute = wareAttribute;
    }
    /**
     * Adds one entry per key of each object in the array, after any entries already present. A
     * null array makes size() throw; the catch absorbs it, prints the trace only when Log.D is
     * set, and leaves the list unchanged.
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

    public CooCommentPic() {
    }

    /**
     * Key strings are matched exactly as written, and several differ in case from the field names:
     * commentShareUrl, largePicURL and picURL fill commentShareurl, largePicUrl and picUrl. Count
     * fields become 0 when absent, but a non-integer value throws NumberFormatException.
     */
    public CooCommentPic(JDJSONObject jsonObject) {
        canPraise = true;

        this.commentData = jsonObject.optString("commentData", "");
        this.commentDate = jsonObject.optString("commentDate", "");
        this.commentId = jsonObject.optString("commentId", "");
        this.commentScore = Integer.parseInt(jsonObject.optString("commentScore", "0"));
        this.commentShareurl = jsonObject.optString("commentShareUrl", "");
        this.guid = jsonObject.optString("guid", "");
        this.largePicUrl = jsonObject.optString("largePicURL", "");
        this.orderDate = jsonObject.optString("orderDate", "");
        this.picUrl = jsonObject.optString("picURL", "");
        this.praiseCnt = Integer.parseInt(jsonObject.optString("praiseCnt", "0"));
        this.replyCnt = Integer.parseInt(jsonObject.optString("replyCnt", "0"));
        this.userImgURL = jsonObject.optString("userImgURL", "");
        this.userLevel = jsonObject.optString("userLevel", "");
        this.userNickName = jsonObject.optString("userNickName", "");
        this.viewCount = jsonObject.optString("viewCount", "");
        setWareAttributeStr(jsonObject.optJSONArray("wareAttribute"));
    }


    /**
     * Must read in exactly the order writeToParcel writes.
     */
    protected CooCommentPic(Parcel in) {
        this.commentData = in.readString();
        this.commentDate = in.readString();
        this.commentId = in.readString();
        this.commentScore = in.readInt();
        this.commentShareurl = in.readString();
        this.guid = in.readString();
        this.largePicUrl = in.readString();
        this.orderDate = in.readString();
        this.picUrl = in.readString();
        this.praiseCnt = in.readInt();
        this.replyCnt = in.readInt();
        this.userImgURL = in.readString();
        this.userLevel = in.readString();
        this.userNickName = in.readString();
        // Pairs with writeStringList, so the list comes back as a newly created list holding the
        // same strings.
        this.wareAttribute = in.createStringArrayList();
        this.canPraise = in.readByte() != 0;
        this.viewCount = in.readString();
    }

    /**
     * Writes the same fields in the same order the Parcel constructor reads them; canPraise goes
     * as one byte, 1 for true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.commentData);
        dest.writeString(this.commentDate);
        dest.writeString(this.commentId);
        dest.writeInt(this.commentScore);
        dest.writeString(this.commentShareurl);
        dest.writeString(this.guid);
        dest.writeString(this.largePicUrl);
        dest.writeString(this.orderDate);
        dest.writeString(this.picUrl);
        dest.writeInt(this.praiseCnt);
        dest.writeInt(this.replyCnt);
        dest.writeString(this.userImgURL);
        dest.writeString(this.userLevel);
        dest.writeString(this.userNickName);
        dest.writeStringList(this.wareAttribute);
        dest.writeByte(this.canPraise ? (byte) 1 : (byte) 0);
        dest.writeString(this.viewCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CooCommentPic> CREATOR = new Creator<CooCommentPic>() {
        @Override
        public CooCommentPic createFromParcel(Parcel source) {
            return new CooCommentPic(source);
        }

        @Override
        public CooCommentPic[] newArray(int size) {
            return new CooCommentPic[size];
        }
    };

    /**
     * Returns the constant 5, while CooComment returns 1 for its own instances.
     */
    public int getItemType() {
        return 5;
    }
}
