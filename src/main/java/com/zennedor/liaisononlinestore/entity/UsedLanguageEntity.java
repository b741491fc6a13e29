/*
 * Wraps a code, a msg and a list of DataBean entries, each holding a content string with its id.
 */
package com.zennedor.liaisononlinestore.entity;

import java.util.List;

/**
 * The merchant's stock reply phrases.
 */
public class UsedLanguageEntity {

    private int code;
    private String msg;
    /**
     * Here data is a List directly, not a DataBean with an inner list, and it has no paging flag;
     * it may be null when not sent.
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

        private String content;
        /**
         * Id of the phrase, kept as a String.
         */
        private String id;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
