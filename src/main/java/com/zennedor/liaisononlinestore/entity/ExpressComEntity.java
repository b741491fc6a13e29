/*
 * Holds a status code, a message and a list of DataBean entries, each pairing a company name with
 * a company code, all as plain fields behind getters and setters.
 */
package com.zennedor.liaisononlinestore.entity;

import java.util.List;

/**
 * List of express companies: display name and company code.
 */
public class ExpressComEntity {

    private int code;
    private String msg;
    /**
     * The data is the list itself, with no paging flag; it is null until setData runs.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String comName;
        /**
         * Kept separate from comName; nothing here maps one to the other.
         */
        private String comCode;

        public String getComName() {
            return comName;
        }

        public void setComName(String comName) {
            this.comName = comName;
        }

        public String getComCode() {
            return comCode;
        }

        public void setComCode(String comCode) {
            this.comCode = comCode;
        }
    }
}
