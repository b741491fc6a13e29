/*
 * Holds a response whose DataBean carries one string, codeValue, inside the usual code and msg
 * envelope.
 */
package com.zennedor.liaisononlinestore.entity;

/**
 * System text (e.g. the user agreement) as HTML in codeValue.
 */
public class SysCodeEntity {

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
         * Kept as raw text; showing it as markup needs an HTML renderer, because plain text would
         * show the tags.
         */
        private String codeValue;

        public String getCodeValue() {
            return codeValue;
        }

        public void setCodeValue(String codeValue) {
            this.codeValue = codeValue;
        }
    }
}
