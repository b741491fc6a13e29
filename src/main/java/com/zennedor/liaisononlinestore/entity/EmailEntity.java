/*
 * Holds a status code, a message and a DataBean with an e-mail String and a boolean flag, each
 * behind a plain getter and setter.
 */
package com.zennedor.liaisononlinestore.entity;

/**
 * Merchant user info as read by the safety centre: bound e-mail and whether it is verified.
 */
public class EmailEntity {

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
         * Null when never set; emailStatus is kept separately and is not derived from it.
         */
        private String email;
        /**
         * A primitive boolean, so it reads false when never set, indistinguishable here from an
         * explicit false.
         */
        private boolean emailStatus;

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public boolean isEmailStatus() {
            return emailStatus;
        }

        public void setEmailStatus(boolean emailStatus) {
            this.emailStatus = emailStatus;
        }
    }
}
