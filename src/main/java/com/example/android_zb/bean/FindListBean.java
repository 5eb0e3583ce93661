/*
 * Serializable list holder: an action string, a success flag and a List of Data rows, each a
 * project summary with amounts, location names, a cover, an abstract and a rate. It holds no
 * logic; setters store references as given and getters hand them back, with null for anything
 * never set. Data is a non-static inner class, so rows must be created through an existing
 * FindListBean and carry it with them when serialized.
 */
package com.example.android_zb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 类的描述:     发现项目的列表
 */

public class FindListBean extends BaseBean implements Serializable {

    private String action;
    private boolean success;
    /**
     * Null until setData is called; an empty list and a null list are different states, and
     * nothing here turns one into the other.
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

    /**
     * Data implements Serializable, so Java serialization of a FindListBean also succeeds
     * when data holds elements.
     */
    public class Data implements Serializable {

        /**
         * Boxed Double, like follow_fund and need_fund, so an unset amount reads back as null
         * rather than 0.0 and must be checked before unboxing.
         */
        private Double agree_fund;//仅仅是同意入股
        private String city_name;
        private String extra;
        private Double follow_fund;//用意资金
        private String id;
        private String myabstract;
        private Double need_fund;//需要多少钱
        private String project_cover;
        private String project_name;
        private String province_name;
        /**
         * Rate is kept as a String, not a number, so any arithmetic on it needs parsing first, and
         * the shown code does none.
         */
        private String rate;

        public Double getAgree_fund() {
            return agree_fund;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getExtra() {
            return extra;
        }


        public Double getFollow_fund() {
            return follow_fund;
        }

        public String getId() {
            return id;
        }

        public String getMyabstract() {
            return myabstract;
        }

        public Double getNeed_fund() {
            return need_fund;
        }

        public String getProject_cover() {
            return project_cover;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getRate() {
            return rate;
        }


        public void setAgree_fund(Double agree_fund) {
            this.agree_fund = agree_fund;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }


        public void setFollow_fund(Double follow_fund) {
            this.follow_fund = follow_fund;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMyabstract(String myabstract) {
            this.myabstract = myabstract;
        }

        public void setNeed_fund(Double need_fund) {
            this.need_fund = need_fund;
        }

        public void setProject_cover(String project_cover) {
            this.project_cover = project_cover;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }
}
