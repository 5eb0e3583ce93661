/*
 * Serializable holder for one project's detail: an action string and a success flag around a Data
 * object that bundles a Project record, a state flag, a list of Team members and a list of
 * ImagePath picture entries. Every method is a plain accessor with no validation, so each value
 * comes back exactly as last set, and object fields stay null until set. All four nested types are
 * non-static inner classes, so each needs an enclosing FindItemDescription to be created and
 * carries it along when serialized. It extends BaseBean, which adds nothing.
 */
package com.example.android_zb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 类的描述:     找到项目的详情
 */

public class FindItemDescription extends BaseBean implements Serializable {

    /**
     * Null until setData is called, so callers must check it before reaching project, team or pics
     * through it.
     */
    private Data data;
    private boolean success;
    private String action;

    public Data getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getAction() {
        return action;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public class Data implements Serializable {
        private Project project;
        /**
         * Primitive boolean, so an unset state reads as false; the shown code gives it no further
         * meaning.
         */
        private boolean state;
        private List<Team> team;

        /**
         * Uses this class's own ImagePath, which is a different type from ImageUrlBean.ImagePath
         * even though both hold only image_path, so a list of one cannot be assigned to the other
         * without copying each entry.
         */
        private List<ImagePath> pics;

        public void setPics(List<ImagePath> pics) {
            this.pics = pics;
        }

        public List<ImagePath> getPics() {
            return pics;
        }

        public Project getProject() {
            return project;
        }

        public boolean isState() {
            return state;
        }

        public List<Team> getTeam() {
            return team;
        }

        public void setProject(Project project) {
            this.project = project;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public void setTeam(List<Team> team) {
            this.team = team;
        }
    }

    /**
     * Each picture is a single image_path string, stored and returned unchanged.
     */
    public class ImagePath implements Serializable {

        private String image_path;

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }
    }

    public class Project implements Serializable {

        /**
         * All Project fields are independent: nothing here derives has_fund from need_fund or the
         * other amounts, so any ratio between them is left to the caller.
         */
        private String avantages;
        private String city_name;
        private String company_name;
        private String custom;
        private String description;
        private String extra;
        /**
         * The amount fields are boxed Double, so their getters return null when the value was
         * never set, and unboxing that null into a double, as in double v = getFinal_valuation(),
         * throws NullPointerException.
         */
        private Double final_valuation;//总估值
        private Double follow_fund;//有资金
        private String founder_name;//企业人姓名
        private Double has_fund;//已经筹了多少
        private String id;
        private String leader_name;
        private String myabstract;
        private Double need_fund;//需要多少钱
        private String plan;//项目现有的规划
        private String project_cover;//圆形的图片地址
        private String project_name;//项目的名字
        private String province_name;//省
        private String stage;//发展阶段
        private String yingli_mode;//盈利方式

        public String getAvantages() {
            return avantages;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getCustom() {
            return custom;
        }

        public String getDescription() {
            return description;
        }

        public String getExtra() {
            return extra;
        }

        /**
         * Returns the boxed value, which may be null, so check it before doing arithmetic.
         */
        public Double getFinal_valuation() {
            return final_valuation;
        }

        public Double getFollow_fund() {
            return follow_fund;
        }

        public String getFounder_name() {
            return founder_name;
        }

        public Double getHas_fund() {
            return has_fund;
        }

        public String getId() {
            return id;
        }

        public String getLeader_name() {
            return leader_name;
        }

        public String getMyabstract() {
            return myabstract;
        }

        public Double getNeed_fund() {
            return need_fund;
        }

        public String getPlan() {
            return plan;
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

        public String getStage() {
            return stage;
        }

        public String getYingli_mode() {
            return yingli_mode;
        }

        public void setAvantages(String avantages) {
            this.avantages = avantages;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public void setCustom(String custom) {
            this.custom = custom;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public void setFinal_valuation(Double final_valuation) {
            this.final_valuation = final_valuation;
        }

        public void setFollow_fund(Double follow_fund) {
            this.follow_fund = follow_fund;
        }

        public void setFounder_name(String founder_name) {
            this.founder_name = founder_name;
        }

        public void setHas_fund(Double has_fund) {
            this.has_fund = has_fund;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLeader_name(String leader_name) {
            this.leader_name = leader_name;
        }

        public void setMyabstract(String myabstract) {
            this.myabstract = myabstract;
        }

        public void setNeed_fund(Double need_fund) {
            this.need_fund = need_fund;
        }

        public void setPlan(String plan) {
            this.plan = plan;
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

        public void setStage(String stage) {
            this.stage = stage;
        }

        public void setYingli_mode(String yingli_mode) {
            this.yingli_mode = yingli_mode;
        }
    }

    /**
     * Each member has a header image, a name and two separate fields, position and postion, which
     * are stored independently: setPosition leaves getPostion unchanged and the reverse, so a
     * reader that checks only one of them may see null.
     */
    public class Team implements Serializable {

        private String header_img;
        private String name;
        private String position;
        private String postion;

        public String getHeader_img() {
            return header_img;
        }

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }

        /**
         * Returns only postion and never falls back to position.
         */
        public String getPostion() {
            return postion;
        }

        public void setHeader_img(String header_img) {
            this.header_img = header_img;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setPostion(String postion) {
            this.postion = postion;
        }
    }
}
