/*
 * Holds the UserProfile answer: success, action and a Data block with the user's name, real name,
 * id card, phone and four status flags. Data is an inner class, so serializing it for storage
 * brings its enclosing Userprofile along.
 */
package com.example.android_zb.bean;

import java.io.Serializable;

/**
 * The logged-in user's profile from UserProfile, stored whole under "Userprofile".
 */
public class Userprofile implements Serializable {

    private boolean success;
    private String action;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data implements Serializable {

        private String username;
        private String realname;
        private String idCard;
        private String mobilePhoneNumber;
        /**
         * Primitive flags start as false, so a profile where a flag was never set reads as not
         * verified, not qualified or without a pay password.
         */
        private boolean realnameVerified;
        private boolean qualified;
        /**
         * Records only whether a pay password is set, not the password itself; it has a getter but
         * no setter.
         */
        private boolean paypassword;
        private boolean mobilePhoneVerified;

        public String getUsername() {
            return username;
        }

        public String getRealname() {
            return realname;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getMobilePhoneNumber() {
            return mobilePhoneNumber;
        }

        /**
         * These setters change only this object; a copy already stored under "Userprofile" keeps
         * its old values until the object is stored again.
         */
        public void setMobilePhoneNumber(String mobilePhoneNumber) {
            this.mobilePhoneNumber = mobilePhoneNumber;
        }

        public boolean isRealnameVerified() {
            return realnameVerified;
        }

        public void setRealnameVerified(boolean realnameVerified) {
            this.realnameVerified = realnameVerified;
        }

        public boolean isQualified() {
            return qualified;
        }

        public void setQualified(boolean qualified) {
            this.qualified = qualified;
        }

        public boolean isPaypassword() {
            return paypassword;
        }

        public boolean isMobilePhoneVerified() {
            return mobilePhoneVerified;
        }
    }
}
