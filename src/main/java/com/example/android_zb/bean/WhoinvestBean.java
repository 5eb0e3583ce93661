/*
 * Holds the Whoinvest answer: a success flag and a list of Data rows, each an investor's username
 * and avatar URL, the same pair NewsLatestInvest keeps as LatestInvestUser.
 */
package com.example.android_zb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Who invested in a product (Whoinvest).
 */
public class WhoinvestBean implements Serializable {

    private boolean success;
    /**
     * Null until set, so readers must handle that case as well as an empty list.
     */
    private List<Data> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public class Data implements Serializable {

        private String username;
        private String avatarUrl;

        public String getUsername() {
            return username;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }
    }
}
