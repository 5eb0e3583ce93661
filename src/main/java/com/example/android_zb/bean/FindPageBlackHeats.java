/*
 * Holds the hot feed: a success flag and a list of Data entries, each made of text fields and an
 * optional Cover with a picture url. Every value starts null or false until set.
 */
package com.example.android_zb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The hot feed from Recommend.
 */
public class FindPageBlackHeats implements Serializable {

    private boolean success;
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

    /**
     * A non-static inner class, so code that constructs one directly needs an enclosing instance,
     * as in feed.new Data().
     */
    public class Data implements Serializable {

        /**
         * Every value here is a String, including those that read like rates or amounts; callers
         * must parse them and handle null or non-numeric text.
         */
        private String currentArrRate;
        private String expectArrHigh;
        private String expectArrLow;
        private String headcount;
        private String institutionname;
        private String investTarget;
        private String investedMoney;
        private String issuePlatform;
        private String latestNetWorth;
        private String message;
        private String name;
        private String objectId;
        private String type;
        private String viewArr;
        private Cover cover;

        /**
         * Most fields have only getters; message, name, objectId and type are the four that also
         * have setters.
         */
        public String getCurrentArrRate() {
            return currentArrRate;
        }

        public String getExpectArrHigh() {
            return expectArrHigh;
        }

        public String getExpectArrLow() {
            return expectArrLow;
        }

        public String getHeadcount() {
            return headcount;
        }

        public String getInstitutionname() {
            return institutionname;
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

        /**
         * Null when the entry has no cover, so check it before calling getUrl.
         */
        public Cover getCover() {
            return cover;
        }
    }

    /**
     * Also a non-static inner class, so an instance needs an enclosing FindPageBlackHeats, not a
     * Data.
     */
    public class Cover implements Serializable {

        /**
         * The picture address as given; nothing here checks it.
         */
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
