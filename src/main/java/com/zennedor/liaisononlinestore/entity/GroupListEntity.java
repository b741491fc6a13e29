/*
 * Describes one page of group-buy listings: code and msg, then a DataBean that pairs a hasNextPage
 * flag with a list of ListBean rows. Each row carries display text, stock counters, a price and
 * three ids. Every member is an unchecked accessor. An unset list stays null rather than empty, so
 * a caller must treat null as no rows.
 */
package com.zennedor.liaisononlinestore.entity;

import java.util.List;

/**
 * One page of group-buy promotions.
 */
public class GroupListEntity {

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
         * False by default, so a DataBean whose flag was never set reports no further page.
         */
        private boolean hasNextPage;
        /**
         * Null until set, so a missing list and an empty page are different values here.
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
            /**
             * groupNum and noGroupNum are independent ints, and nothing ties them to each other or
             * to totalRepertory.
             */
            private int groupNum;
            private int noGroupNum;
            /**
             * The price is kept as text, not a number, so any arithmetic first needs a parse,
             * which can fail on malformed or null input.
             */
            private String merchantGroupPrice;
            private int totalRepertory;
            /**
             * id, spuId and skuId are three separate strings, and the class never checks that they
             * are set or consistent.
             */
            private String id;
            private String spuId;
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

            public int getGroupNum() {
                return groupNum;
            }

            public void setGroupNum(int groupNum) {
                this.groupNum = groupNum;
            }

            public int getNoGroupNum() {
                return noGroupNum;
            }

            public void setNoGroupNum(int noGroupNum) {
                this.noGroupNum = noGroupNum;
            }

            public String getMerchantGroupPrice() {
                return merchantGroupPrice;
            }

            public void setMerchantGroupPrice(String merchantGroupPrice) {
                this.merchantGroupPrice = merchantGroupPrice;
            }

            public int getTotalRepertory() {
                return totalRepertory;
            }

            public void setTotalRepertory(int totalRepertory) {
                this.totalRepertory = totalRepertory;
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
        }
    }
}
