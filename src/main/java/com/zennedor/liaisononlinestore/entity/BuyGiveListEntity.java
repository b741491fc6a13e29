/*
 * Each page wraps its items in the code, msg and data envelope, with data adding a hasNextPage
 * flag for paging. Each item carries the goods' cover, name and stock, the gift's name and id, the
 * merchant gift price, and the goods' id and skuId.
 */
package com.zennedor.liaisononlinestore.entity;

import java.util.List;

/**
 * One page of buy-and-get-a-gift promotions.
 */
public class BuyGiveListEntity {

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
         * Defaults to false when absent, so a caller that pages like InventoryMonitoringActivity
         * would treat a missing flag as the last page.
         */
        private boolean hasNextPage;
        /**
         * Null when the page carries no list, so check it before iterating or appending.
         */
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
            private String giveName;
            /**
             * merchantGivePrice is text, unlike totalRepertory, so it is shown exactly as sent and
             * must be parsed before any arithmetic.
             */
            private String merchantGivePrice;
            /**
             * Has the same name as the field InventoryMonitoringActivity shows after 库存 for its
             * own goods list; an int that reads 0 when absent.
             */
            private int totalRepertory;
            /**
             * There are three ids: giveId sits beside giveName, while id and skuId are the same
             * pair InventoryMonitoringActivity sends to GoodsInfoActivity from its own list bean.
             */
            private String giveId;
            private String id;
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

            public String getGiveName() {
                return giveName;
            }

            public void setGiveName(String giveName) {
                this.giveName = giveName;
            }

            public String getMerchantGivePrice() {
                return merchantGivePrice;
            }

            public void setMerchantGivePrice(String merchantGivePrice) {
                this.merchantGivePrice = merchantGivePrice;
            }

            public int getTotalRepertory() {
                return totalRepertory;
            }

            public void setTotalRepertory(int totalRepertory) {
                this.totalRepertory = totalRepertory;
            }

            public String getGiveId() {
                return giveId;
            }

            public void setGiveId(String giveId) {
                this.giveId = giveId;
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
