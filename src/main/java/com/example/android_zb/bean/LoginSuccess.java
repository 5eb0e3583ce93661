/*
 * Serializable holder for a login result: a success flag, an action string and a Data object with
 * the account's balance, email and phone plus their verified flags, a paypassword flag, a session
 * token, a username and a usmobilePhoneNumberername string. All methods are plain accessors that
 * store and return values unchanged, so object fields read null until set and boolean fields read
 * false. Data is an inner class, so it needs an enclosing LoginSuccess and is serialized together
 * with it.
 */
package com.example.android_zb.bean;

import java.io.Serializable;

public class LoginSuccess implements Serializable {

    private LoginSuccess.Data data;
    private boolean success;
    private String action;

    public LoginSuccess.Data getData() {
        return data;
    }

    public void setData(LoginSuccess.Data data) {
        this.data = data;
    }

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

    public class Data implements Serializable {

        /**
         * Balance is a String here, unlike the double balance in BalanceTotalBean.Data, so it must
         * be parsed before use as a number, and the two fields cannot be assigned to each other
         * directly.
         */
        private String balance;
        private String email;
        private boolean emailVerified;
        private String mobilePhoneNumber;
        private boolean mobilePhoneVerified;
        /**
         * Primitive boolean: an unset value is false and cannot be told apart from an explicit
         * false.
         */
        private boolean paypassword;
        private String sessionToken;
        private String username;
        /**
         * A separate String from mobilePhoneNumber and username; setting either of those does not
         * change it.
         */
        private String usmobilePhoneNumberername;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public boolean isEmailVerified() {
            return emailVerified;
        }

        public void setEmailVerified(boolean emailVerified) {
            this.emailVerified = emailVerified;
        }

        public String getMobilePhoneNumber() {
            return mobilePhoneNumber;
        }

        public void setMobilePhoneNumber(String mobilePhoneNumber) {
            this.mobilePhoneNumber = mobilePhoneNumber;
        }

        public boolean isMobilePhoneVerified() {
            return mobilePhoneVerified;
        }

        public void setMobilePhoneVerified(boolean mobilePhoneVerified) {
            this.mobilePhoneVerified = mobilePhoneVerified;
        }

        public boolean isPaypassword() {
            return paypassword;
        }

        public void setPaypassword(boolean paypassword) {
            this.paypassword = paypassword;
        }

        public String getSessionToken() {
            return sessionToken;
        }

        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUsmobilePhoneNumberername() {
            return usmobilePhoneNumberername;
        }

        public void setUsmobilePhoneNumberername(String usmobilePhoneNumberername) {
            this.usmobilePhoneNumberername = usmobilePhoneNumberername;
        }
    }
}
