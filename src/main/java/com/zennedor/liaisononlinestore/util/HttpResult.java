package com.zennedor.liaisononlinestore.util;

import java.util.List;

/**
 * Response envelope read with a Gson TypeToken (e.g. HttpResult&lt;ShopTypeBean&gt;): a text status
 * state ("200" on success), a message and a data object holding the list of T.
 */
public class HttpResult<T> {

    private String state;
    private String msg;
    private DataBean<T> data;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean<T> getData() {
        return data;
    }

    public void setData(DataBean<T> data) {
        this.data = data;
    }

    /** The data object: its list of items. */
    public static class DataBean<T> {

        private List<T> list;

        public List<T> getList() {
            return list;
        }

        public void setList(List<T> list) {
            this.list = list;
        }
    }
}
