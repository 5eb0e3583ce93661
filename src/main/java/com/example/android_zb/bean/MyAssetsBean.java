/*
 * Holds a success flag, an action string and a list of holdings. Each Data is a plain mutable
 * record with a getter and a setter for every field. Amounts and quantities are doubles that stay
 * 0 when never set, text values stay null, and lotteryNumbers holds whatever list it was given.
 */
package com.example.android_zb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's holdings from UserAsset, one Data per holding.
 */
public class MyAssetsBean implements Serializable {

    /**
     * false until set.
     */
    private boolean success;
    /**
     * Free text as given; nothing checks it against a fixed set of values.
     */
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

    /**
     * Null until set; callers need a null check before iterating.
     */
    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * A static nested class, unlike the inner classes of FindPageBlackHeats and LoginError, so it
     * can be created without an outer object: new MyAssetsBean.Data().
     */
    public static class Data implements Serializable {

        /**
         * These are binary floating-point values, so sums can carry rounding error: 0.1 + 0.2
         * gives 0.30000000000000004. Round or format the result before showing money.
         */
        private double amount;
        private double frozenAmount;
        private double latestIncome;
        private double sumIncome;
        /**
         * Each wait figure is a separate value; nothing in this class adds them to amount or
         * subtracts them from it.
         */
        private double waitInAmount;
        private double waitOutAmount;
        private double waitConfirmOutAmount;
        /**
         * A double like the amounts, so fractional units are kept.
         */
        private double waitConfirmOutQuantity;
        private double quantity;
        private String name;
        private String prodId;
        private String provider;
        private String objectId;
        private String calcType;
        /**
         * A date kept as text, not parsed; comparing two of them compares strings.
         */
        private String interestEnd;
        private String type;
        /**
         * Also kept as text, so ordering holdings by it is a string comparison unless the caller
         * parses it.
         */
        private String createdAt;
        private String state;
        /**
         * The setter stores the list it receives and the getter returns that same list, so a
         * change made through either reference shows in both.
         */
        private List<String> lotteryNumbers;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getFrozenAmount() {
            return frozenAmount;
        }

        public void setFrozenAmount(double frozenAmount) {
            this.frozenAmount = frozenAmount;
        }

        public double getLatestIncome() {
            return latestIncome;
        }

        public void setLatestIncome(double latestIncome) {
            this.latestIncome = latestIncome;
        }

        public double getSumIncome() {
            return sumIncome;
        }

        public void setSumIncome(double sumIncome) {
            this.sumIncome = sumIncome;
        }

        public double getWaitInAmount() {
            return waitInAmount;
        }

        public void setWaitInAmount(double waitInAmount) {
            this.waitInAmount = waitInAmount;
        }

        public double getWaitOutAmount() {
            return waitOutAmount;
        }

        public void setWaitOutAmount(double waitOutAmount) {
            this.waitOutAmount = waitOutAmount;
        }

        public double getWaitConfirmOutAmount() {
            return waitConfirmOutAmount;
        }

        public void setWaitConfirmOutAmount(double waitConfirmOutAmount) {
            this.waitConfirmOutAmount = waitConfirmOutAmount;
        }

        public double getWaitConfirmOutQuantity() {
            return waitConfirmOutQuantity;
        }

        public void setWaitConfirmOutQuantity(double waitConfirmOutQuantity) {
            this.waitConfirmOutQuantity = waitConfirmOutQuantity;
        }

        public double getQuantity() {
            return quantity;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProdId() {
            return prodId;
        }

        public void setProdId(String prodId) {
            this.prodId = prodId;
        }

        public String getProvider() {
            return provider;
        }

        public void setProvider(String provider) {
            this.provider = provider;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getCalcType() {
            return calcType;
        }

        public void setCalcType(String calcType) {
            this.calcType = calcType;
        }

        public String getInterestEnd() {
            return interestEnd;
        }

        public void setInterestEnd(String interestEnd) {
            this.interestEnd = interestEnd;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public List<String> getLotteryNumbers() {
            return lotteryNumbers;
        }

        /**
         * No copy is made here: a caller's later add or remove changes this holding's numbers too.
         */
        public void setLotteryNumbers(List<String> lotteryNumbers) {
            this.lotteryNumbers = lotteryNumbers;
        }
    }
}
