package com.zennedor.liaisononlinestore.entity;

/**
 * One goods line of an order, parsed from the JSON array string OrderListEntity.ListBean.cartClearingSpuJson.
 */
public class OrderGoodsListEntity {

    private String spuImg;
    private String spuName;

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
}
