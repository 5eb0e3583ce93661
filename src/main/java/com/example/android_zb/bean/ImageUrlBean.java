/*
 * Serializable holder for a success flag, an ation string and a list of ImagePath entries, each
 * carrying one image_path string, with plain accessors and no logic. ImagePath is an inner class,
 * so its instances need an enclosing ImageUrlBean.
 */
package com.example.android_zb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 类的描述:        图片路径的实体类
 */



public class ImageUrlBean implements Serializable {

    private String ation;
    private boolean success;
    /**
     * Stored by reference and null until setPics is called, so check it before iterating.
     */
    private List<ImagePath> pics;

    public String getAtion() {
        return ation;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<ImagePath> getPics() {
        return pics;
    }

    public void setAtion(String ation) {
        this.ation = ation;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setPics(List<ImagePath> pics) {
        this.pics = pics;
    }

    public class ImagePath implements Serializable {

        private String image_path;

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }
    }
}
