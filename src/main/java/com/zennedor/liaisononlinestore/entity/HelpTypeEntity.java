/*
 * Carries a two-level tree of help entries: code and msg, then a list of DataBean categories, each
 * with an id, a name and a sonList of SonListBean topics. Only the topic level implements
 * Serializable, and the outer types do not. Every member is an unchecked accessor, so data and
 * each sonList read null until set.
 */
package com.zennedor.liaisononlinestore.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Help categories (assistTypeList).
 */
public class HelpTypeEntity {

    private int code;
    private String msg;
    /**
     * Here data is a list directly, unlike the other responses in this package, which wrap a
     * single DataBean. An unset list is null, not empty.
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

    /** A help category with its topics. */
    public static class DataBean {

        private String id;
        private String name;
        private List<SonListBean> sonList;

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

        public List<SonListBean> getSonList() {
            return sonList;
        }

        public void setSonList(List<SonListBean> sonList) {
            this.sonList = sonList;
        }

        /** One help topic; kept in fragment arguments, hence Serializable. */
        public static class SonListBean implements Serializable {

            /**
             * SonListBean declares no serialVersionUID, so the JVM computes one from the class
             * shape, and adding or changing fields alters that id.
             */
            private String id;
            private String name;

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
        }
    }
}
