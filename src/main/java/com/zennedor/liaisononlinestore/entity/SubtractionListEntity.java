/*
 * Holds one page of money-off promotions: a code and msg envelope and a DataBean with a
 * has-next-page flag and the items. Each ListBean carries a cover image, a name, a promotion price
 * as text, total stock, a list of strings named merchantMoneyOffs, its own id and a SKU id.
 */
package com.zennedor.liaisononlinestore.entity;

import java.util.List;

/**
 * One page of money-off (满减) promotions.
 */
public class SubtractionListEntity {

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

        public static class ListBean {

            /**
             * Cover image reference; null when not sent.
             */
            private String imgCover;
            private String name;
            /**
             * Price is kept as a String, so arithmetic needs a parse first; null when not sent.
             */
            private String merchantMoneyOffPrice;
            /**
             * Total stock as an int; it reads 0 both when empty and when never set.
             */
            private int totalRepertory;
            /**
             * Plain strings kept as given, in the order they were set; null when not sent.
             */
            private List<String> merchantMoneyOffs;
            /**
             * Id of this promotion entry; skuId below is a separate string and is not checked
             * against it.
             */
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

            public String getMerchantMoneyOffPrice() {
                return merchantMoneyOffPrice;
            }

            public void setMerchantMoneyOffPrice(String merchantMoneyOffPrice) {
                this.merchantMoneyOffPrice = merchantMoneyOffPrice;
            }

            public int getTotalRepertory() {
                return totalRepertory;
            }

            public void setTotalRepertory(int totalRepertory) {
                this.totalRepertory = totalRepertory;
            }

            public List<String> getMerchantMoneyOffs() {
                return merchantMoneyOffs;
            }

            public void setMerchantMoneyOffs(List<String> merchantMoneyOffs) {
                this.merchantMoneyOffs = merchantMoneyOffs;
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
