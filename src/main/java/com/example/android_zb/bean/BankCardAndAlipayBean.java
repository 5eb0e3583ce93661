/*
 * Serializable holder whose Data groups payout accounts: one alipay entry and a list of bankCards,
 * both typed as BankCardsAndAlipay, which carries bank name, card id, a from value, holder name
 * and bank of deposit. No method computes anything; each getter returns what the matching setter
 * stored, and null by default. Both nested classes are inner classes, so their instances need an
 * enclosing BankCardAndAlipayBean and serialize it too.
 */
package com.example.android_zb.bean;

import java.io.Serializable;
import java.util.List;

public class BankCardAndAlipayBean implements Serializable {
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

    public class BankCardsAndAlipay implements Serializable {

        private String bankName;
        private String cardId;
        private String from;
        private String userName;
        private String bankOfDeposit;


        public String getBankName() {
            return bankName;
        }

        public String getCardId() {
            return cardId;
        }

        public String getFrom() {
            return from;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getBankOfDeposit() {
            return bankOfDeposit;
        }

        public void setBankOfDeposit(String bankOfDeposit) {
            this.bankOfDeposit = bankOfDeposit;
        }
    }

    public class Data implements Serializable {

        /**
         * Declared with no access modifier, so code in the same package can read or write this
         * field and bankCards directly, bypassing the accessors.
         */
        BankCardsAndAlipay alipay;
        /**
         * Entries are the same class as alipay, so one object can move between the two slots
         * without conversion; setBankCards stores the list reference as given.
         */
        List<BankCardsAndAlipay> bankCards;

        public BankCardsAndAlipay getAlipay() {
            return alipay;
        }

        public List<BankCardsAndAlipay> getBankCards() {
            return bankCards;
        }

        public void setAlipay(BankCardsAndAlipay alipay) {
            this.alipay = alipay;
        }

        public void setBankCards(List<BankCardsAndAlipay> bankCards) {
            this.bankCards = bankCards;
        }
    }
}
