/*
 * Data holder for the comment floor: display flags, tag lists, paging and bubble settings, and the
 * parsed cards held as BaseComment. Values are stored and returned as given, with no parsing or
 * checking. The list getters hand back the stored list itself, so changes made through them are
 * seen by every holder of this object.
 */
package com.jd.lib.productdetail.core.comment.entity;

import java.util.ArrayList;
import java.util.List;

public class CommentData {

    private boolean isShowQuestion;
    private boolean isShowRectangleBubble;
    /**
     * videoAutoFlag is the only field with an explicit default; the others start as null or false.
     */
    private boolean videoAutoFlag = false;
    private String foldGuideText;
    private List<GeneralTagInfo> generalTagInfo;
    /**
     * Numeric-looking values such as goodRate, maxPage, maxTagRowNum, pageNumShowBubble, tagRowNum
     * and mTotalImgCount are kept as strings, so readers must parse them and handle null or
     * non-numeric text.
     */
    private String goodRate;
    /**
     * isShowGoodRate is a string, while isShowQuestion and isShowRectangleBubble are booleans, so
     * it cannot be tested directly as a flag.
     */
    private String isShowGoodRate;
    private String maxPage;
    private String maxTagRowNum;
    private String pageNumShowBubble;
    private String rectangleBubbleText;
    private List<CommentTagInfo> tagInfos;
    private String tagRowNum;
    /**
     * The countdown value is a string like the other numbers here, so it must be parsed before
     * use.
     */
    private String timeoutNoClick;//前端倒计时
    /**
     * As a list of BaseComment it can mix CooComment, ArticleInfo and QuestionInfo cards, which
     * are told apart by getItemType.
     */
    private ArrayList<BaseComment> mCommentsList;
    private String mTotalImgCount;

    public String getFoldGuideText() {
        return foldGuideText;
    }

    public List<GeneralTagInfo> getGeneralTagInfo() {
        return generalTagInfo;
    }

    public String getGoodRate() {
        return goodRate;
    }

    public String getIsShowGoodRate() {
        return isShowGoodRate;
    }

    public String getMaxPage() {
        return maxPage;
    }

    public String getMaxTagRowNum() {
        return maxTagRowNum;
    }

    public String getPageNumShowBubble() {
        return pageNumShowBubble;
    }

    public String getRectangleBubbleText() {
        return rectangleBubbleText;
    }

    public List<CommentTagInfo> getTagInfos() {
        return tagInfos;
    }

    public String getTagRowNum() {
        return tagRowNum;
    }

    public String getTimeoutNoClick() {
        return timeoutNoClick;
    }

    public boolean isShowQuestion() {
        return isShowQuestion;
    }

    public boolean isShowRectangleBubble() {
        return isShowRectangleBubble;
    }

    public void setFoldGuideText(String foldGuideText) {
        this.foldGuideText = foldGuideText;
    }

    public void setGeneralTagInfo(List<GeneralTagInfo> generalTagInfo) {
        this.generalTagInfo = generalTagInfo;
    }

    public void setGoodRate(String goodRate) {
        this.goodRate = goodRate;
    }

    public void setIsShowGoodRate(String isShowGoodRate) {
        this.isShowGoodRate = isShowGoodRate;
    }

    public void setMaxPage(String maxPage) {
        this.maxPage = maxPage;
    }

    public void setMaxTagRowNum(String maxTagRowNum) {
        this.maxTagRowNum = maxTagRowNum;
    }

    public void setPageNumShowBubble(String pageNumShowBubble) {
        this.pageNumShowBubble = pageNumShowBubble;
    }

    public void setRectangleBubbleText(String rectangleBubbleText) {
        this.rectangleBubbleText = rectangleBubbleText;
    }

    public void setShowQuestion(boolean showQuestion) {
        isShowQuestion = showQuestion;
    }

    public void setShowRectangleBubble(boolean showRectangleBubble) {
        isShowRectangleBubble = showRectangleBubble;
    }

    public void setTagInfos(List<CommentTagInfo> tagInfos) {
        this.tagInfos = tagInfos;
    }

    public void setTagRowNum(String tagRowNum) {
        this.tagRowNum = tagRowNum;
    }

    public void setTimeoutNoClick(String timeoutNoClick) {
        this.timeoutNoClick = timeoutNoClick;
    }

    public boolean isVideoAutoFlag() {
        return videoAutoFlag;
    }

    public void setVideoAutoFlag(boolean videoAutoFlag) {
        this.videoAutoFlag = videoAutoFlag;
    }

    public ArrayList<BaseComment> getmCommentsList() {
        return mCommentsList;
    }

    public void setmCommentsList(ArrayList<BaseComment> mCommentsList) {
        this.mCommentsList = mCommentsList;
    }

    public String getmTotalImgCount() {
        return mTotalImgCount;
    }

    public void setmTotalImgCount(String mTotalImgCount) {
        this.mTotalImgCount = mTotalImgCount;
    }
}
