/*
 * Holds the withdrawal-account response: the code, msg and data envelope. data carries the
 * receiving name and account, the bank, a contact and phone, and the audit state with its reason.
 */
package com.zennedor.liaisononlinestore.entity;

import java.io.Serializable;

/**
 * The merchant's withdrawal (bank) account.
 */
public class BankInfoEntity {

    private int code;
    private String msg;
    /**
     * Only DataBean is Serializable and this envelope is not, so pass getData() rather than the
     * whole entity.
     */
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

    /** Withdrawal account; audit 1 means the account is verified. Passed in a Bundle, hence Serializable. */
    public static class DataBean implements Serializable {

        /**
         * A primitive int, so it reads 0 when absent, which is not the verified value.
         */
        private int audit;
        /**
         * Every field is a String or an int, both serializable; adding a field of a
         * non-serializable type makes serialization fail with NotSerializableException.
         */
        private String receiptName;
        /**
         * Kept as a string, so leading zeros and digit runs longer than a long survive unchanged.
         */
        private String receiptAccount;
        private String depositBank;
        private String linkman;
        private String phone;
        /**
         * Null when the response has no reason, so guard before showing it.
         */
        private String auditReason;

        public int getAudit() {
            return audit;
        }

        public void setAudit(int audit) {
            this.audit = audit;
        }

        public String getReceiptName() {
            return receiptName;
        }

        public void setReceiptName(String receiptName) {
            this.receiptName = receiptName;
        }

        public String getReceiptAccount() {
            return receiptAccount;
        }

        public void setReceiptAccount(String receiptAccount) {
            this.receiptAccount = receiptAccount;
        }

        public String getDepositBank() {
            return depositBank;
        }

        public void setDepositBank(String depositBank) {
            this.depositBank = depositBank;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAuditReason() {
            return auditReason;
        }

        public void setAuditReason(String auditReason) {
            this.auditReason = auditReason;
        }
    }
}
