/*
 * Holds a status code, a message and one DataBean of three counters, exposed through plain getters
 * and setters with no checks. Until set, code and every count read 0 and msg and data read null,
 * so a caller must test data for null before reading a count.
 */
package com.zennedor.liaisononlinestore.entity;

/**
 * Goods counts per audit state: waiting, approved, rejected.
 */
public class GoodsTotalEntity {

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

    public static class DataBean {

        /**
         * Each count is a plain int with no range check, so a negative or overflowed value is
         * stored and returned unchanged.
         */
        private int waitNum;
        private int successNum;
        private int failNum;

        public int getWaitNum() {
            return waitNum;
        }

        public void setWaitNum(int waitNum) {
            this.waitNum = waitNum;
        }

        public int getSuccessNum() {
            return successNum;
        }

        public void setSuccessNum(int successNum) {
            this.successNum = successNum;
        }

        public int getFailNum() {
            return failNum;
        }

        public void setFailNum(int failNum) {
            this.failNum = failNum;
        }
    }
}
