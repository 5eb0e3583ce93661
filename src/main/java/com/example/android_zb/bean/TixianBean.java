/*
 * Holds a withdraw answer: whether it succeeded and an action string, both with setters as well as
 * getters.
 */
package com.example.android_zb.bean;

import java.io.Serializable;

/**
 * The answer to a withdraw request.
 */
public class TixianBean implements Serializable {

    private boolean success;
    private String action;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
