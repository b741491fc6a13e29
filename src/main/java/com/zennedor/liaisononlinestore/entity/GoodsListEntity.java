/*
 * Holds one page of goods: a status code and message around a DataBean that pairs a hasNextPage
 * flag with a list of ListBean rows. Each row keeps seven Strings and one boolean, stored and
 * returned exactly as set through plain accessors.
 */
package com.zennedor.liaisononlinestore.entity;

import java.util.List;

/**
 * One page of the merchant's goods.
 */
public class GoodsListEntity {

    private int code;
    private String msg;
    /**
     * Null until setData runs; check it before calling getData().getList().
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
         * False when never set, so a loader that fetches more only while it is true stops after
         * this page.
         */
        private boolean hasNextPage;
        private List<ListBean> list;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String imgCover;
            private String name;
            /**
             * A count held as text; Integer.parseInt("12") gives 12, while null or non-numeric
             * text throws NumberFormatException.
             */
            private String totalRepertory;
            /**
             * Primitive flag; false both when set false and when the value was absent.
             */
            private boolean putawayState;
            /**
             * minPrice and merchantPrice are separate Strings; nothing here compares or parses
             * either, so "9.90" and "12" are stored as given.
             */
            private String minPrice;
            private String merchantPrice;
            private String id;
            /**
             * Kept alongside id as its own String; nothing here ties the two.
             */
            private String skuId;

            public String getImgCover() {
                return imgCover;
            }

            public void setImgCover(String imgCover) {
                this.imgCover = imgCover;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTotalRepertory() {
                return totalRepertory;
            }

            public void setTotalRepertory(String totalRepertory) {
                this.totalRepertory = totalRepertory;
            }

            public boolean isPutawayState() {
                return putawayState;
            }

            public void setPutawayState(boolean putawayState) {
                this.putawayState = putawayState;
            }

            public String getMinPrice() {
                return minPrice;
            }

            public void setMinPrice(String minPrice) {
                this.minPrice = minPrice;
            }

            public String getMerchantPrice() {
                return merchantPrice;
            }

            public void setMerchantPrice(String merchantPrice) {
                this.merchantPrice = merchantPrice;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }
        }
    }
}
