/*
 * Holds the full detail of one order: code and msg wrapping a DataBean with payment state,
 * shipping contact, delivery info, amounts, timestamps, a list of ordered goods and a list of
 * tracking steps. Goods lines are OrderDetailsBean. Tracking steps are ExpressLogs, a type
 * declared inside OrderDetailsBean but listed on DataBean. cartClearingVoJson keeps nested data as
 * raw JSON text rather than objects, so it must be parsed separately. Strings and lists read null
 * and ints read 0 until set.
 */
package com.zennedor.liaisononlinestore.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Details of one order (ordersInfo).
 */
public class OrderInfoEntity {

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

    /** Money fields are text: the app reads them with Float.valueOf. */
    public static class DataBean {

        /**
         * payPlatform and payWay are free strings, and no set of allowed values is enforced here.
         */
        private String payPlatform;
        private String payWay;
        /**
         * payStatus is an int while cancelAudit is a string, so the two are tested in different
         * ways. An unset payStatus reads 0.
         */
        private int payStatus;
        private String cancelAudit;
        /**
         * Holds a JSON document as text, not as parsed objects. It is null until set and is never
         * checked for validity.
         */
        private String cartClearingVoJson;
        /**
         * One OrderDetailsBean per goods line. The list is null, not empty, when unset.
         */
        private List<OrderDetailsBean> orderDetails;
        private String shippingName;
        private String shippingPhone;
        private String shippingAddress;
        /**
         * Tracking steps are kept in the order they were set, and the class does not sort them by
         * updateTime.
         */
        private List<OrderDetailsBean.ExpressLogs> expressLogs;
        /**
         * deliveryType, deliveryNo and courierName are independent strings, and none is required
         * when another is set.
         */
        private String deliveryType;
        private String deliveryNo;
        private String courierName;
        private String orderNo;
        /**
         * createTime and payTime are text, not dates, so ordering or reformatting them needs a
         * parse.
         */
        private String createTime;
        private String payTime;
        /**
         * Each of the six amounts must be parsed before arithmetic. Float.valueOf throws
         * NumberFormatException on malformed text and NullPointerException on null. Float also
         * rounds: 0.1f is not exactly one tenth, so a sum of several amounts can drift by a small
         * fraction.
         */
        private String spuMoney;
        private String ticketMoney;
        private String discount;
        private String integralMoney;
        private String freightMoney;
        /**
         * payMoney is not derived from the other amounts here, and the class never checks that it
         * agrees with spuMoney, the reductions and the freight.
         */
        private String payMoney;
        /**
         * merchantName and remark are order-level text, separate from the per-line names in
         * orderDetails.
         */
        private String merchantName;
        private String remark;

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

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public String getCancelAudit() {
            return cancelAudit;
        }

        public void setCancelAudit(String cancelAudit) {
            this.cancelAudit = cancelAudit;
        }

        public String getCartClearingVoJson() {
            return cartClearingVoJson;
        }

        public void setCartClearingVoJson(String cartClearingVoJson) {
            this.cartClearingVoJson = cartClearingVoJson;
        }

        public List<OrderDetailsBean> getOrderDetails() {
            return orderDetails;
        }

        public void setOrderDetails(List<OrderDetailsBean> orderDetails) {
            this.orderDetails = orderDetails;
        }

        public String getShippingName() {
            return shippingName;
        }

        public void setShippingName(String shippingName) {
            this.shippingName = shippingName;
        }

        public String getShippingPhone() {
            return shippingPhone;
        }

        public void setShippingPhone(String shippingPhone) {
            this.shippingPhone = shippingPhone;
        }

        public String getShippingAddress() {
            return shippingAddress;
        }

        public void setShippingAddress(String shippingAddress) {
            this.shippingAddress = shippingAddress;
        }

        public List<OrderDetailsBean.ExpressLogs> getExpressLogs() {
            return expressLogs;
        }

        public void setExpressLogs(List<OrderDetailsBean.ExpressLogs> expressLogs) {
            this.expressLogs = expressLogs;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(String deliveryType) {
            this.deliveryType = deliveryType;
        }

        public String getDeliveryNo() {
            return deliveryNo;
        }

        public void setDeliveryNo(String deliveryNo) {
            this.deliveryNo = deliveryNo;
        }

        public String getCourierName() {
            return courierName;
        }

        public void setCourierName(String courierName) {
            this.courierName = courierName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getSpuMoney() {
            return spuMoney;
        }

        public void setSpuMoney(String spuMoney) {
            this.spuMoney = spuMoney;
        }

        public String getTicketMoney() {
            return ticketMoney;
        }

        public void setTicketMoney(String ticketMoney) {
            this.ticketMoney = ticketMoney;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getIntegralMoney() {
            return integralMoney;
        }

        public void setIntegralMoney(String integralMoney) {
            this.integralMoney = integralMoney;
        }

        public String getFreightMoney() {
            return freightMoney;
        }

        public void setFreightMoney(String freightMoney) {
            this.freightMoney = freightMoney;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public static class OrderDetailsBean {

            private String spuImg;
            private String spuName;
            /**
             * price is text like the order amounts, and num is an int count. A line total needs a
             * parse of price times num: for example, "3.50" and 2 give 7.0.
             */
            private String price;
            private String speTranslateName;
            private int num;
            /**
             * merchantGiveName is stored as given with no check.
             */
            private String merchantGiveName;
            /**
             * spuId and skuId are plain strings, with no check that either is set.
             */
            private String spuId;
            private String skuId;

            public String getSpuImg() {
                return spuImg;
            }

            public void setSpuImg(String spuImg) {
                this.spuImg = spuImg;
            }

            public String getSpuName() {
                return spuName;
            }

            public void setSpuName(String spuName) {
                this.spuName = spuName;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSpeTranslateName() {
                return speTranslateName;
            }

            public void setSpeTranslateName(String speTranslateName) {
                this.speTranslateName = speTranslateName;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getMerchantGiveName() {
                return merchantGiveName;
            }

            public void setMerchantGiveName(String merchantGiveName) {
                this.merchantGiveName = merchantGiveName;
            }

            public String getSpuId() {
                return spuId;
            }

            public void setSpuId(String spuId) {
                this.spuId = spuId;
            }

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            /** One tracking step of the delivery. Nested here by name although DataBean holds the list. */
            public static class ExpressLogs implements Serializable {

                /**
                 * ExpressLogs declares no serialVersionUID, so changing its fields changes the
                 * computed id. node and updateTime are stored as plain, unparsed text.
                 */
                private String node;
                private String updateTime;

                public String getNode() {
                    return node;
                }

                public void setNode(String node) {
                    this.node = node;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }
            }
        }
    }
}
