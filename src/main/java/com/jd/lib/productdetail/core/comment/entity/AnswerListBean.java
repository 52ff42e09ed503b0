/*
 * Plain holder for one answer's text and time, both kept as strings exactly as set, with no
 * parsing or checks.
 */
package com.jd.lib.productdetail.core.comment.entity;

public class AnswerListBean {
    private String answerContent;
    private String answerTime;

    public String getAnswerContent() {
        return answerContent;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }
}
