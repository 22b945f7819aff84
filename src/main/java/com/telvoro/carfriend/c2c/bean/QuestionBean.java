package com.telvoro.carfriend.c2c.bean;

import java.io.Serializable;

/** A security question: its id and text. */
public class QuestionBean implements Serializable {
    private String id;
    private String question;

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }
}
