/*
 * Holds the ProductInfo answer: a success flag and one Product with names, ids, type, status,
 * descriptive strings, money figures and a Cover image. The money figures are doubles while the
 * rates and duration are strings, so the two kinds need different handling. Product and Cover are
 * inner classes tied to the enclosing YJMProductInfo.
 */
package com.example.android_zb.bean;

import java.io.Serializable;

/**
 * One product from ProductInfo.
 */
public class YJMProductInfo implements Serializable {

    private boolean success;
    /**
     * The field is product, not data as in the other answers, and it has no setter.
     */
    private Product product;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Product getProduct() {
        return product;
    }

    public class Product implements Serializable {

        private String name;
        private String objectId;
        private String type;
        private String status;
        private String innerCode;
        private String integralAdd;
        private String issuePlatform;
        private String message;
        private String desc;
        /**
         * StaticURLandName.ProductDetailString lists duration, the two expectArr fields and the
         * double fields other than totalAmount by these exact field names.
         */
        private String duration;
        private String expectArrHigh;
        private String expectArrLow;
        private String dayupdown;
        /**
         * A plain string; nothing in this class turns it into a number or level.
         */
        private String riskl;
        /**
         * Unset doubles read 0.0, so a missing figure cannot be told apart from a real zero.
         */
        private double investThreshold;
        private double investTarget;
        private double investedMoney;
        private double totalAmount;
        private double latestNetWorth;
        private Cover cover;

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

        public String getStatus() {
            return status;
        }

        public String getInnerCode() {
            return innerCode;
        }

        public String getIntegralAdd() {
            return integralAdd;
        }

        public String getIssuePlatform() {
            return issuePlatform;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getDesc() {
            return desc;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getExpectArrHigh() {
            return expectArrHigh;
        }

        public String getExpectArrLow() {
            return expectArrLow;
        }

        public String getDayupdown() {
            return dayupdown;
        }

        public String getRiskl() {
            return riskl;
        }

        public void setRiskl(String riskl) {
            this.riskl = riskl;
        }

        public double getInvestThreshold() {
            return investThreshold;
        }

        public double getInvestTarget() {
            return investTarget;
        }

        public double getInvestedMoney() {
            return investedMoney;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public double getLatestNetWorth() {
            return latestNetWorth;
        }

        public Cover getCover() {
            return cover;
        }
    }

    public class Cover implements Serializable {

        /**
         * Only the cover's url is kept. getCover returns null when no cover was set, so check it
         * before calling getUrl.
         */
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
