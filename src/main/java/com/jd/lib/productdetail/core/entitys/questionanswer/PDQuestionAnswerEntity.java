/*
 * Holds one page of product questions for the question-answer view: the offset, total count and a
 * more-pages flag sit beside the question list, and each question nests its own answers. Question
 * is a non-static inner class, so building one outside this entity needs an enclosing instance, as
 * in entity.new Question(). Answer is static, and its created and modified times are strings,
 * unlike the long timestamps on Question.
 */
package com.jd.lib.productdetail.core.entitys.questionanswer;

import java.util.List;

public class PDQuestionAnswerEntity {
    public int offset;

    public List<Question> questionList;

    public int questionCount;

    public boolean hasMoreQuestions;
    public String questionObjId;

    public class Question {
        public long created;
        public String questionId;
        public String questionObjIdToAnswer; //商品ID



        public String questionObjIds; //商品ID
        public int answerCount;
        public String questionObjType;
        public String systemId;
        public long modified;
        public int status;
        public long lastAnswerTime;
        public String nickName;
        public String pin;
        public String content;
        public String followCount;
        public String anonymous;
        public List<Answer> answerList;
    }
    public static class Answer {
        public String modified;
        public String status;
        public String pin;
        public String nickName;
        public boolean anonymous;//是否匿名答案
        public String created;
        public long id;
        public int answerType;
        public int likeCount;
        public String content;
        public String associatedId;
    }

    public String imagePath;
    public String productName;
}
