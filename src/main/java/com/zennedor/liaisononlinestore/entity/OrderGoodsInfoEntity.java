/*
 * Describes the goods of one order as three nested lists. Shops (CartClearingMerchantVosBean, with
 * a name and remark) each hold groups (CartClearingTypeVosBean), and each group holds goods lines
 * (CartClearingSpuVosBean). Unlike the response types, it has no code or msg wrapper: the root is
 * the list of shops itself. Every member is an unchecked accessor and any list reads null until
 * set, so walking the tree needs a null check at each level.
 */
package com.zennedor.liaisononlinestore.entity;

import java.util.List;

/**
 * Goods of an unpaid order grouped by shop, parsed from OrderInfoEntity.DataBean.cartClearingVoJson.
 */
public class OrderGoodsInfoEntity {

    private List<CartClearingMerchantVosBean> cartClearingMerchantVos;

    public List<CartClearingMerchantVosBean> getCartClearingMerchantVos() {
        return cartClearingMerchantVos;
    }

    public void setCartClearingMerchantVos(List<CartClearingMerchantVosBean> cartClearingMerchantVos) {
        this.cartClearingMerchantVos = cartClearingMerchantVos;
    }

    public static class CartClearingMerchantVosBean {

        /**
         * name and remark belong to the shop level and are not repeated on its goods lines.
         */
        private String name;
        private String remark;
        private List<CartClearingTypeVosBean> cartClearingTypeVos;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<CartClearingTypeVosBean> getCartClearingTypeVos() {
            return cartClearingTypeVos;
        }

        public void setCartClearingTypeVos(List<CartClearingTypeVosBean> cartClearingTypeVos) {
            this.cartClearingTypeVos = cartClearingTypeVos;
        }

        /**
         * The group level has no data besides its goods list, so it only adds one layer of nesting
         * between shop and goods.
         */
        public static class CartClearingTypeVosBean {

            private List<CartClearingSpuVosBean> cartClearingSpuVos;

            public List<CartClearingSpuVosBean> getCartClearingSpuVos() {
                return cartClearingSpuVos;
            }

            public void setCartClearingSpuVos(List<CartClearingSpuVosBean> cartClearingSpuVos) {
                this.cartClearingSpuVos = cartClearingSpuVos;
            }

            public static class CartClearingSpuVosBean {

                private String imgCover;
                private String spuName;
                /**
                 * apiPrice is text and num is an int, and nothing here multiplies them. A line
                 * total must first parse the price: for example, "2.50" with num 4 gives 10.0.
                 */
                private String apiPrice;
                /**
                 * speTranslateName and merchantGiveSpuName are free text stored as given, and each
                 * reads null when unset.
                 */
                private String speTranslateName;
                private int num;
                private String merchantGiveSpuName;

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

                public String getApiPrice() {
                    return apiPrice;
                }

                public void setApiPrice(String apiPrice) {
                    this.apiPrice = apiPrice;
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

                public String getMerchantGiveSpuName() {
                    return merchantGiveSpuName;
                }

                public void setMerchantGiveSpuName(String merchantGiveSpuName) {
                    this.merchantGiveSpuName = merchantGiveSpuName;
                }
            }
        }
    }
}
