/*
 * Holder for the with-picture comment view. It carries the same tag, rating, paging and bubble
 * settings as CommentData, but keeps its cards in commentPicList and has no fold-guide text or
 * video flag. Like CommentData, it stores and returns every value as given, with no copying,
 * parsing or checks.
 */
package com.jd.lib.productdetail.core.comment.entity;

import java.util.ArrayList;
import java.util.List;

public class CommentWithPhoto {
    private List<GeneralTagInfo> generalTagInfo;
    /**
     * goodRate, maxPage, maxTagRowNum, pageNumShowBubble, tagRowNum and mTotalImgCount are
     * strings, so readers must parse them and allow for null or text that is not a number.
     */
    private String goodRate;
    /**
     * This show flag is a string, unlike the boolean isShowRectangleBubble and isShowQuestion.
     */
    private String isShowGoodRate;
    private String maxPage;
    private String maxTagRowNum;
    private String pageNumShowBubble;
    private String rectangleBubbleText;
    /**
     * The tag lists stay null until set, so readers must check before iterating.
     */
    private List<CommentTagInfo> tagInfos;
    private String tagRowNum;
    private String timeoutNoClick;//前端倒计时
    /**
     * Cards are typed as BaseComment, so entries may be any of its kinds and are told apart by
     * getItemType.
     */
    private ArrayList<BaseComment> commentPicList;
    private boolean isShowRectangleBubble;//是否展示带图评价气泡
    private String mTotalImgCount;
    private boolean isShowQuestion;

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

    /**
     * The stored list itself is returned, so changes made through it reach this object.
     */
    public ArrayList<BaseComment> getCommentPicList() {
        return commentPicList;
    }

    public void setCommentPicList(ArrayList<BaseComment> commentPicList) {
        this.commentPicList = commentPicList;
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

    public void setTagInfos(List<CommentTagInfo> tagInfos) {
        this.tagInfos = tagInfos;
    }

    public void setTagRowNum(String tagRowNum) {
        this.tagRowNum = tagRowNum;
    }

    public void setTimeoutNoClick(String timeoutNoClick) {
        this.timeoutNoClick = timeoutNoClick;
    }

    public boolean isShowRectangleBubble() {
        return isShowRectangleBubble;
    }

    public void setShowRectangleBubble(boolean showRectangleBubble) {
        isShowRectangleBubble = showRectangleBubble;
    }

    public String getmTotalImgCount() {
        return mTotalImgCount;
    }

    public void setmTotalImgCount(String mTotalImgCount) {
        this.mTotalImgCount = mTotalImgCount;
    }

    public boolean isShowQuestion() {
        return isShowQuestion;
    }

    public void setShowQuestion(boolean showQuestion) {
        isShowQuestion = showQuestion;
    }
}
