package com.zennedor.liaisononlinestore.entity;

/**
 * Plain response whose data is a single string: the server time, an SMS code or an uploaded file path.
 * code 200 means success; msg is the server's message.
 */
public class CodeEntity {

    private int code;
    private String msg;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
