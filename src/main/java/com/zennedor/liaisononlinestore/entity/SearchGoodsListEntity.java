/*
 * Holds search results for orders or after-sale requests: a code and msg envelope and a DataBean
 * with one unpaged list. Each ListDataBean has an order number, an int state whose meaning depends
 * on which search filled it, an amount, products as SpuListBean entries (quantity, cover image,
 * name), an id and a refund cap. The same bean serves both searches, so fields that the other
 * search does not send keep Java defaults.
 */
package com.zennedor.liaisononlinestore.entity;

import java.util.List;

/**
 * Search results for orders and after-sales; ListDataBean sits directly in this class.
 */
public class SearchGoodsListEntity {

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

        /**
         * Unlike the other list responses, this list has no has-next-page flag or page number
         * beside it.
         */
        private List<ListDataBean> list;

        public List<ListDataBean> getList() {
            return list;
        }

        public void setList(List<ListDataBean> list) {
            this.list = list;
        }
    }

    /** An order (queryOrders, state = pay status) or an after-sale (queryAfterSale, state = audit). */
    public static class ListDataBean {

        private String orderNo;
        /**
         * The same int means something different for each search, so a caller must know which
         * query produced the list before reading it.
         */
        private int state;
        private float payMoney;
        private List<SpuListBean> spuList;
        private String id;
        /**
         * Refund cap as a float; 0.0 when never set.
         */
        private float allMaxRefund;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public float getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(float payMoney) {
            this.payMoney = payMoney;
        }

        public List<SpuListBean> getSpuList() {
            return spuList;
        }

        public void setSpuList(List<SpuListBean> spuList) {
            this.spuList = spuList;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public float getAllMaxRefund() {
            return allMaxRefund;
        }

        public void setAllMaxRefund(float allMaxRefund) {
            this.allMaxRefund = allMaxRefund;
        }

        /**
         * One product line in a result; num is its quantity as an int, 0 when never set.
         */
        public static class SpuListBean {

            private int num;
            private String imgCover;
            private String spuName;

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getImgCover() {
                return imgCover;
            }

            public void setImgCover(String imgCover) {
                this.imgCover = imgCover;
            }

            public String getSpuName() {
                return spuName;
            }

            public void setSpuName(String spuName) {
                this.spuName = spuName;
            }
        }
    }
}
