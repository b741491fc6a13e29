/*
 * Holds one page of records as plain data: a code and msg, plus a DataBean with the page number, a
 * has-next-page flag and the records. Each record is a ListBean that has fields for both kinds of
 * record: trade number, income flag and order status on one side, and extract number, audit and
 * receiving-account details on the other. A field absent from the data keeps Java's default of
 * null, false or 0. Only ListBean is Serializable; neither the envelope nor DataBean is.
 */
package com.zennedor.liaisononlinestore.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of wallet records (walletLogList) or withdrawal records (extractLogList).
 */
public class RecordListEntity {

    /**
     * Status code of the response; an int, so it reads 0 if it is never set.
     */
    private int code;
    private String msg;
    /**
     * Null until set, so calling getData().getList() on an unfilled entity throws a
     * NullPointerException.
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

    public static class DataBean {

        /**
         * Stays false when never set, so a missing flag reads as the last page.
         */
        private boolean hasNextPage;
        /**
         * Number of this page as the response gives it; 0 when never set.
         */
        private int pageNum;
        /**
         * Records in the order they were set; this may be null rather than empty when never set.
         */
        private List<ListBean> list;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** One wallet or withdrawal record; audit is "0"/"1" text. Passed in a Bundle, hence Serializable. */
        public static class ListBean implements Serializable {

            /**
             * No serialVersionUID is declared, so Java derives one from the class shape. Adding,
             * removing or retyping fields here changes that id, and a stream written with the
             * older shape no longer reads back. Every field is a String or a primitive, so the
             * whole record serializes without further work.
             */
            private String tradeNo;
            private String createTime;
            /**
             * The field name already starts with "is", so its getter becomes isIsIncome.
             */
            private boolean isIncome;
            private double money;
            private int orderStatus;
            private String objId;
            private String extractNo;
            /**
             * Audit state is held as text, not as a number, so compare it with equals rather than
             * ==.
             */
            private String audit;
            private String receiptName;
            private String receiptAccount;
            private String depositBank;
            private String linkman;
            private String phone;
            /**
             * Text of the audit reason; null when not sent.
             */
            private String auditReason;

            public String getTradeNo() {
                return tradeNo;
            }

            public void setTradeNo(String tradeNo) {
                this.tradeNo = tradeNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public boolean isIsIncome() {
                return isIncome;
            }

            public void setIsIncome(boolean isIncome) {
                this.isIncome = isIncome;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getObjId() {
                return objId;
            }

            public void setObjId(String objId) {
                this.objId = objId;
            }

            public String getExtractNo() {
                return extractNo;
            }

            public void setExtractNo(String extractNo) {
                this.extractNo = extractNo;
            }

            public String getAudit() {
                return audit;
            }

            public void setAudit(String audit) {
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
}
