/*
 * Holds one page of flash-sale items: a code and msg envelope and a DataBean with a has-next-page
 * flag and the items. Each ListBean carries display data (cover image, name, and begin time and
 * time as text) and the merchant's quota, price and stock for the sale. It also has a listing
 * status and four id strings: its own id plus spuId, skuId and timeId. Every member is a plain
 * get/set pair with no checks or derived values.
 */
package com.zennedor.liaisononlinestore.entity;

import java.util.List;

/**
 * One page of flash-sale items.
 */
public class SeckillListEntity {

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
         * False when never set, so a missing flag reads as the last page.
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

        /** One flash-sale item; putawayStatus 0 means stopped. */
        public static class ListBean {

            /**
             * Cover image reference as a String; null when not sent.
             */
            private String imgCover;
            private String spuName;
            /**
             * Start of the sale kept as text, not as a parsed date; time below is a separate
             * string.
             */
            private String beginTime;
            private String time;
            /**
             * Quota as an int; 0 when never set.
             */
            private int merchantSeckillQuota;
            /**
             * Price is kept as a String while quota and stock are ints, so arithmetic or
             * comparison needs a parse first, e.g. Double.parseDouble("9.90") gives 9.9.
             */
            private String merchantSeckillPrice;
            /**
             * Stock as an int; it reads 0 both when sold out and when never set, so the two cases
             * can't be told apart here.
             */
            private int merchantSeckillRepertory;
            /**
             * Also 0 when never set, which reads the same as the stopped state.
             */
            private int putawayStatus;
            /**
             * Id of this flash-sale entry; spuId, skuId and timeId below are separate strings, and
             * none is checked against the others.
             */
            private String id;
            private String spuId;
            private String skuId;
            private String timeId;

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

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getMerchantSeckillQuota() {
                return merchantSeckillQuota;
            }

            public void setMerchantSeckillQuota(int merchantSeckillQuota) {
                this.merchantSeckillQuota = merchantSeckillQuota;
            }

            public String getMerchantSeckillPrice() {
                return merchantSeckillPrice;
            }

            public void setMerchantSeckillPrice(String merchantSeckillPrice) {
                this.merchantSeckillPrice = merchantSeckillPrice;
            }

            public int getMerchantSeckillRepertory() {
                return merchantSeckillRepertory;
            }

            public void setMerchantSeckillRepertory(int merchantSeckillRepertory) {
                this.merchantSeckillRepertory = merchantSeckillRepertory;
            }

            public int getPutawayStatus() {
                return putawayStatus;
            }

            public void setPutawayStatus(int putawayStatus) {
                this.putawayStatus = putawayStatus;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getTimeId() {
                return timeId;
            }

            public void setTimeId(String timeId) {
                this.timeId = timeId;
            }
        }
    }
}
