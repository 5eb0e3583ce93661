/*
 * Pairs a success flag with the invite code, held as a single string in data; they start as false
 * and null until set.
 */
package com.example.android_zb.bean;

import java.io.Serializable;

/**
 * The user's invite code.
 */
public class GenCode implements Serializable {

    private boolean success;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
