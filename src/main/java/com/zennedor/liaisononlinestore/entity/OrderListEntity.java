/*
 * Describes a list of orders: code and msg wrapping a DataBean whose list holds ListBean
 * summaries. Each summary has ids, payment fields, a goods count and the goods themselves packed
 * as JSON text in cartClearingSpuJson. Unlike the promotion lists, it has no paging flag. Every
 * member is an unchecked accessor, and the list and strings read null until set.
 */
package com.zennedor.liaisononlinestore.entity;

import java.util.List;

/**
 * List of goods orders.
 */
public class OrderListEntity {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String orderNo;
            private String payPlatform;
            private String payWay;
            private String cancelAudit;
            /**
             * payStatus is an int and cancelAudit a string, the same types the order detail
             * response uses.
             */
            private int payStatus;
            /**
             * Unlike OrderInfoEntity, payMoney here is a float, so it needs no parse but keeps
             * float rounding: 19.99 is stored as the nearest float, not exactly.
             */
            private float payMoney;
            /**
             * cartClearingSpuNum is a separate count, and nothing ties it to the number of entries
             * in cartClearingSpuJson.
             */
            private int cartClearingSpuNum;
            /**
             * Raw JSON text for the order's goods lines, still unparsed. It is null until set and
             * is not validated.
             */
            private String cartClearingSpuJson;
            /**
             * id and orderNo are two distinct strings, and the class requires neither.
             */
            private String id;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getPayPlatform() {
                return payPlatform;
            }

            public void setPayPlatform(String payPlatform) {
                this.payPlatform = payPlatform;
            }

            public String getPayWay() {
                return payWay;
            }

            public void setPayWay(String payWay) {
                this.payWay = payWay;
            }

            public String getCancelAudit() {
                return cancelAudit;
            }

            public void setCancelAudit(String cancelAudit) {
                this.cancelAudit = cancelAudit;
            }

            public int getPayStatus() {
                return payStatus;
            }

            public void setPayStatus(int payStatus) {
                this.payStatus = payStatus;
            }

            public float getPayMoney() {
                return payMoney;
            }

            public void setPayMoney(float payMoney) {
                this.payMoney = payMoney;
            }

            public int getCartClearingSpuNum() {
                return cartClearingSpuNum;
            }

            public void setCartClearingSpuNum(int cartClearingSpuNum) {
                this.cartClearingSpuNum = cartClearingSpuNum;
            }

            public String getCartClearingSpuJson() {
                return cartClearingSpuJson;
            }

            public void setCartClearingSpuJson(String cartClearingSpuJson) {
                this.cartClearingSpuJson = cartClearingSpuJson;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
