/*
 * Holds a response with a code, a msg and a DataBean that carries an account string and a token
 * string; every member is a plain get/set pair with no checks.
 */
package com.zennedor.liaisononlinestore.entity;

/**
 * Response of phone/password changes and shop certification: the account (phone) and a fresh token.
 */
public class RegEntity {

    /**
     * Status code; 0 when never set.
     */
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

        private String account;
        /**
         * Token returned with the account; null when the response carries none.
         */
        private String token;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
