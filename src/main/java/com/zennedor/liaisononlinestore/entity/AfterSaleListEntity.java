/*
 * Holds a parsed after-sale list response: the code, msg and data envelope used by the other
 * response beans. data wraps a single list, and each item nests its product summary in a
 * SpuInfoBean. Unlike the paged list beans, it has no hasNextPage flag, so a caller cannot learn
 * from it whether more items exist.
 */
package com.zennedor.liaisononlinestore.entity;

import java.util.List;

/**
 * List of after-sale requests (returns or exchanges).
 */
public class AfterSaleListEntity {

    /**
     * In the activities shown, this same envelope field is compared with 200 to detect success,
     * and msg is shown otherwise.
     */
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
         * Null when the response carries no list, so check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String afterSaleNo;
            private SpuInfoBean spuInfo;
            /**
             * Primitive fields such as num and audit read 0 when absent, which cannot be told
             * apart from a real 0.
             */
            private int num;
            private int audit;
            private String id;
            /**
             * A primitive float, so it reads 0.0 when the amount is absent.
             */
            private float allMaxRefund;

            public String getAfterSaleNo() {
                return afterSaleNo;
            }

            public void setAfterSaleNo(String afterSaleNo) {
                this.afterSaleNo = afterSaleNo;
            }

            public SpuInfoBean getSpuInfo() {
                return spuInfo;
            }

            public void setSpuInfo(SpuInfoBean spuInfo) {
                this.spuInfo = spuInfo;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getAudit() {
                return audit;
            }

            public void setAudit(int audit) {
                this.audit = audit;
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
             * Carries only the product's image and name; an item without spuInfo leaves getSpuInfo
             * returning null.
             */
            public static class SpuInfoBean {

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
        }
    }
}
