/*
 * Serializable holder for an action string, a success flag and one Data object with balance,
 * locked money and username, all reached through plain getters and setters with no logic. Data is
 * a non-static inner class, so it can only be built through an existing BalanceTotalBean, and
 * serializing it also writes that bean.
 */
package com.example.android_zb.bean;

import java.io.Serializable;

public class BalanceTotalBean implements Serializable {

    private String action;
    private Data data;
    private boolean success;


    public String getAction() {
        return action;
    }

    public Data getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public class Data implements Serializable {

        /**
         * Both amounts are primitive doubles that default to 0.0, and nothing here relates balance
         * to lockedMoney.
         */
        private double balance;
        private double lockedMoney;
        private String username;


        public double getBalance() {
            return balance;
        }

        public double getLockedMoney() {
            return lockedMoney;
        }

        public String getUsername() {
            return username;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public void setLockedMoney(double lockedMoney) {
            this.lockedMoney = lockedMoney;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
