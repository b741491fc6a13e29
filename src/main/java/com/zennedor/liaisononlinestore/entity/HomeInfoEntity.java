/*
 * Wraps one shop record: code and msg plus a DataBean holding the shop's id, name, logo and notice
 * strings. DataBean implements Serializable so the record can be stored or passed by value; the
 * outer type does not. Accessors do no checks, and each field reads null until set.
 */
package com.zennedor.liaisononlinestore.entity;

import java.io.Serializable;

/**
 * Home screen data: the merchant's shop.
 */
public class HomeInfoEntity {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** The shop shown on the home screen; passed to the shop screen in a Bundle, hence Serializable. */
    public static class DataBean implements Serializable {

        /**
         * DataBean declares no serialVersionUID, so editing its fields changes the computed id and
         * can break reading an older serialized copy.
         */
        private String id;
        private String name;
        private String logo;
        private String notice;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }
    }
}
