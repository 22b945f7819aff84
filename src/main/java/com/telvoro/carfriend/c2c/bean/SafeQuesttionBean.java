/*
 * Groups three lists of QuestionBean into one Serializable object, with plain accessors and a
 * toString for logging. Each list is stored and returned by reference, not copied.
 */
package com.telvoro.carfriend.c2c.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 问题
 */

public class SafeQuesttionBean implements Serializable {

    /**
     * Because the class is Serializable, Java serialization of an instance succeeds only if each
     * stored list and every QuestionBean in it is serializable too.
     */
    private List<QuestionBean> question_one;
    private List<QuestionBean> question_two;
    private List<QuestionBean> question_three;

    public List<QuestionBean> getQuestion_one() {
        return question_one;
    }

    public void setQuestion_one(List<QuestionBean> question_one) {
        this.question_one = question_one;
    }

    public List<QuestionBean> getQuestion_two() {
        return question_two;
    }

    public void setQuestion_two(List<QuestionBean> question_two) {
        this.question_two = question_two;
    }

    public List<QuestionBean> getQuestion_three() {
        return question_three;
    }

    public void setQuestion_three(List<QuestionBean> question_three) {
        this.question_three = question_three;
    }

    @Override
    public String toString() {
        // String concatenation calls each list's own toString, and a null list prints as the text
        // null instead of throwing.
        return "SafeQuesttionBean{" +
                "question_one=" + question_one +
                ", question_two=" + question_two +
                ", question_three=" + question_three +
                '}';
    }
}
