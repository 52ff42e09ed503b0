/*
 * Question-answer response: a code and pass value, the result page and a hide flag.
 */
package com.jd.lib.productdetail.core.entitys.questionanswer;

/**
 * 商详 问答接口
 */
public class QuestionResponseEntity {
    public String code;
    public String pass;
    public PDQuestionAnswerEntity result;

    public boolean isHideQA;
}
