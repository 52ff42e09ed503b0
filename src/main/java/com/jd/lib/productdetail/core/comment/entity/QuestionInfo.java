/*
 * List item of type 4 for the question section, with a title, icon, question type string, the
 * QuestionBean list and a flag for whether more questions exist. It only stores values set through
 * its setters.
 */
package com.jd.lib.productdetail.core.comment.entity;

import java.util.List;

public class QuestionInfo extends BaseComment {

    /**
     * isMoreQuestion : 是否有更多问题
     * questionIcon : 问题列表图标
     * questionList : 问题列表
     * questionTitle : 问题title
     * questionType : 问题回答类型
     */

    private String questionIcon;
    private String questionTitle;
    private String questionType;
    private List<QuestionBean> questionList;
    /**
     * Defaults to false when setIsMoreQuestion is never called.
     */
    private boolean isMoreQuestion;

    public String getQuestionIcon() {
        return questionIcon;
    }

    public List<QuestionBean> getQuestionList() {
        return questionList;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public String getQuestionType() {
        return questionType;
    }

    public boolean isIsMoreQuestion() {
        return isMoreQuestion;
    }

    public void setIsMoreQuestion(boolean isMoreQuestion) {
        this.isMoreQuestion = isMoreQuestion;
    }

    public void setQuestionIcon(String questionIcon) {
        this.questionIcon = questionIcon;
    }

    public void setQuestionList(List<QuestionBean> questionList) {
        this.questionList = questionList;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    @Override
    public int getItemType() {
        return 4;
    }
}
