/*
 * Mutable Serializable holder pairing an action string and a success flag with a list of Data
 * records, each one money entry with string timestamps, ids, a remark and a type. It has no logic:
 * every method reads or writes one field, so a value comes back exactly as last set, and object
 * fields are null until set. Data is a non-static inner class, so each Data needs an enclosing
 * AccountTradeRecordBean (outer.new Data()), and Java serialization writes that enclosing bean
 * along with it.
 */
package com.example.android_zb.bean;

import java.io.Serializable;
import java.util.List;

public class AccountTradeRecordBean implements Serializable{

    private String action;
    private boolean success;
    /**
     * Null until setData is called; setData stores the list reference as passed, so the caller and
     * this bean share the same list.
     */
    private List<Data> data;

    public String getAction() {
        return action;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<Data> getData() {
        return data;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public class Data implements Serializable{

        private String createdAt;
        /**
         * Primitive double, so an amount that was never set reads as 0.0 rather than null.
         */
        private double money;
        private String objectId;
        private String remark;
        private String type;
        private String updatedAt;
        private String userId;

        public String getCreatedAt() {
            return createdAt;
        }

        public double getMoney() {
            return money;
        }

        public String getObjectId() {
            return objectId;
        }

        public String getRemark() {
            return remark;
        }

        public String getType() {
            return type;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getUserId() {
            return userId;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
