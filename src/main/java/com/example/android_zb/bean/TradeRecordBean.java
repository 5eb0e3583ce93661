/*
 * Holds the answer of the UserDeals request: success, action and a list of Data deals. Each deal
 * has its money, states, names and ids plus nested AutoCloseDate and Payment objects.
 * ComparatorUser orders those deals newest first by comparing their createdAt strings. Data,
 * AutoCloseDate and Payment are inner classes bound to an enclosing TradeRecordBean, while
 * ComparatorUser is static and can be made on its own. Data's setters let records be filled in
 * locally as well as parsed.
 */
package com.example.android_zb.bean;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

/**
 * The user's deals from UserDeals. Data is an inner class: local records are built with bean.new Data().
 */
public class TradeRecordBean implements Serializable {

    private boolean success;
    private String action;
    private List<Data> data;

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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /** Newest first, by the time the deal was created. */
    public static class ComparatorUser implements Comparator<Data> {
        @Override
        public int compare(Data lhs, Data rhs) {
            // A missing createdAt counts as the empty string, which sorts below every other value,
            // so with the reversed comparison below, deals without a time end up last.
            String left = lhs.getCreatedAt() == null ? "" : lhs.getCreatedAt();
            String right = rhs.getCreatedAt() == null ? "" : rhs.getCreatedAt();
            // The arguments are swapped to give descending order. The comparison is by characters,
            // so it matches time order only while every createdAt has the same fixed-width format:
            // "10:05" sorts before "09:30" here, but "9:30" would sort before "10:05".
            return right.compareTo(left);
        }
    }

    public class Data implements Serializable {

        private String action;
        private String state;
        /**
         * Set along with the other setters when a record is built locally; nothing in this class
         * reads it.
         */
        private String isFromBuyProType;
        private String prodName;
        private String createdAt;
        private String updatedAt;
        private String platform;
        private String comment;
        private String name;
        private String objectId;
        private String prodCode;
        private String prodId;
        private String sn;
        private String type;
        private String username;
        /**
         * Stored as a double, unlike the string fields around it; an unset value reads 0.0.
         */
        private double money;
        private AutoCloseDate autoCloseDate;
        private Payment payment;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getIsFromBuyProType() {
            return isFromBuyProType;
        }

        public void setIsFromBuyProType(String isFromBuyProType) {
            this.isFromBuyProType = isFromBuyProType;
        }

        public String getProdName() {
            return prodName;
        }

        public void setProdName(String prodName) {
            this.prodName = prodName;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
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

        public String getProdCode() {
            return prodCode;
        }

        public String getProdId() {
            return prodId;
        }

        public void setProdId(String prodId) {
            this.prodId = prodId;
        }

        public String getSn() {
            return sn;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUsername() {
            return username;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public AutoCloseDate getAutoCloseDate() {
            return autoCloseDate;
        }

        public Payment getPayment() {
            return payment;
        }
    }

    public class AutoCloseDate implements Serializable {

        /**
         * The auto-close time as text, unparsed.
         */
        private String iso;

        public String getIso() {
            return iso;
        }
    }

    public class Payment implements Serializable {

        /**
         * Each payment method is left as a plain Object, so its shape is whatever filled it; a
         * reader must check for null and test the runtime type before using one.
         */
        private Object alipay;
        private Object balance;
        private Object dreamUnion;
        private Object offline;
        private Object undefined;

        public Object getAlipay() {
            return alipay;
        }

        public Object getBalance() {
            return balance;
        }

        public Object getDreamUnion() {
            return dreamUnion;
        }

        public Object getOffline() {
            return offline;
        }

        public Object getUndefined() {
            return undefined;
        }
    }
}
