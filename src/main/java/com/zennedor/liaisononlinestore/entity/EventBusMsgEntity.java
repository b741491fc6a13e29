package com.zennedor.liaisononlinestore.entity;

/**
 * EventBus message between screens: an id, an action and a text. Every subscriber receives every message,
 * and several switch on getAction() without a null check, so action and msg are never null ("" when not given).
 */
public class EventBusMsgEntity {

    private int msgId;
    private String action;
    private String msg;

    public EventBusMsgEntity(int msgId) {
        this(msgId, "", "");
    }

    public EventBusMsgEntity(int msgId, String action) {
        this(msgId, action, "");
    }

    public EventBusMsgEntity(int msgId, String action, String msg) {
        this.msgId = msgId;
        this.action = action == null ? "" : action;
        this.msg = msg == null ? "" : msg;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
