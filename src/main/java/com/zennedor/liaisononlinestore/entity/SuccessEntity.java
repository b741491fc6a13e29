package com.zennedor.liaisononlinestore.entity;

/**
 * Response that only reports success (code 200) or failure with a message.
 */
public class SuccessEntity {

    private int code;
    private String msg;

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
}
