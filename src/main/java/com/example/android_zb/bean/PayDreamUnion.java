/*
 * Carries a success flag and, inside Data, the tn string that starts the UnionPay payment; Data is
 * an inner class, so it exists only with an enclosing PayDreamUnion.
 */
package com.example.android_zb.bean;

import java.io.Serializable;

/**
 * A UnionPay order: the tn that starts the payment.
 */
public class PayDreamUnion implements Serializable {

    private boolean success;
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data implements Serializable {

        private String tn;

        public String getTn() {
            return tn;
        }
    }
}
