/*
 * Plain holder for one question: its id and text, its answer count as both a raw string and
 * ready-made display text, and its list of AnswerListBean answers. QuestionInfo keeps these in its
 * question list.
 */
package com.jd.lib.productdetail.core.comment.entity;

import java.util.List;

/**
 * 问题
 */
public class QuestionBean {

    /**
     * answerCount : 回答统计
     * answerCountText : 回答个数文字
     * answerList : 回答列表
     * questionContent : 问题内容
     * questionId : 问题id
     */

    private String answerCount;
    private String answerCountText;
    /**
     * Stays null until setAnswerList is called. The getter returns this same list object, so
     * changes made through it show up here.
     */
    private List<AnswerListBean> answerList;
    private String questionContent;
    private String questionId;

    public String getAnswerCount() {
        return answerCount;
    }

    public String getAnswerCountText() {
        return answerCountText;
    }

    public List<AnswerListBean> getAnswerList() {
        return answerList;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setAnswerCount(String answerCount) {
        this.answerCount = answerCount;
    }

    public void setAnswerCountText(String answerCountText) {
        this.answerCountText = answerCountText;
    }

    public void setAnswerList(List<AnswerListBean> answerList) {
        this.answerList = answerList;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

}
