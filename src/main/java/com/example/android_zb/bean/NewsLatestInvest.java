/*
 * Holds the answer of the NewsLatestInvest request: a success flag and a list of Data rows. Each
 * row is a product with its figures kept as strings and, through LatestInvestTime and
 * LatestInvestUser, when it was last bought and by whom. Data, LatestInvestTime and
 * LatestInvestUser are inner, not static, classes, so each instance is tied to an enclosing
 * NewsLatestInvest. Serializing one of them also writes that enclosing object, which is why every
 * class here implements Serializable.
 */
package com.example.android_zb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of one category's products from NewsLatestInvest, with each one's latest buyer.
 */
public class NewsLatestInvest implements Serializable {

    private boolean success;
    /**
     * Null until something sets it, so a reader must handle a missing list as well as an empty
     * one.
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

        /**
         * Amounts and rates here are strings, unlike YJMProductInfo where investTarget,
         * investedMoney and latestNetWorth are doubles, so they must be parsed before any
         * arithmetic.
         */
        private String expectArrHigh;
        private String expectArrLow;
        private String headcount;
        private String institutionName;
        private String investTarget;
        private String investedMoney;
        private String issuePlatform;
        private String latestNetWorth;
        private String message;
        private String name;
        private String objectId;
        private String type;
        private String viewArr;
        /**
         * The time and the buyer come as nested objects rather than flat strings: the time wrapped
         * with its iso text, the buyer with a name and an avatar URL.
         */
        private LatestInvestTime latestInvestTime;
        private LatestInvestUser latestInvestUser;

        public String getExpectArrHigh() {
            return expectArrHigh;
        }

        public String getExpectArrLow() {
            return expectArrLow;
        }

        public String getHeadcount() {
            return headcount;
        }

        public String getInstitutionName() {
            return institutionName;
        }

        public String getInvestTarget() {
            return investTarget;
        }

        public String getInvestedMoney() {
            return investedMoney;
        }

        public String getIssuePlatform() {
            return issuePlatform;
        }

        public String getLatestNetWorth() {
            return latestNetWorth;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getViewArr() {
            return viewArr;
        }

        public LatestInvestTime getLatestInvestTime() {
            return latestInvestTime;
        }

        public LatestInvestUser getLatestInvestUser() {
            return latestInvestUser;
        }
    }

    public class LatestInvestTime implements Serializable {

        /**
         * Kept as text; nothing here parses it, so code that shows or compares the time must
         * convert it itself.
         */
        private String iso;

        public String getIso() {
            return iso;
        }
    }

    public class LatestInvestUser implements Serializable {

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
