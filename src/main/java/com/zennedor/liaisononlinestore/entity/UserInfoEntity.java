/*
 * Wraps a code, a msg and a DataBean of four strings. Two tokens sit side by side, one for the API
 * and one for IM; they are separate values and are not tied together here.
 */
package com.zennedor.liaisononlinestore.entity;

/**
 * Login response: merchant id, API token and the IM account and token.
 */
public class UserInfoEntity {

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

        private String id;
        /**
         * API token; it is distinct from imToken below, so each token must go to its own service.
         */
        private String token;
        /**
         * IM account id, held as a String like ReplacementInfoEntity's userImAccid.
         */
        private String imAccid;
        private String imToken;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getImAccid() {
            return imAccid;
        }

        public void setImAccid(String imAccid) {
            this.imAccid = imAccid;
        }

        public String getImToken() {
            return imToken;
        }

        public void setImToken(String imToken) {
            this.imToken = imToken;
        }
    }
}
