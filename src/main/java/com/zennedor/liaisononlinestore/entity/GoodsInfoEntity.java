/*
 * Holds the full detail of one goods item as a status code, a message and a DataBean that groups
 * scalar fields with six nested types of its own. Prices are floats, listing and flash-sale state
 * are flags, and lists carry SkuVosBean records (each holding a SpuPublicityBean), property pairs,
 * coupons, promotion lines and group buys. Only TicketApiVosBean and MerchantGroupSpuInfoVosBean
 * implement Serializable, so DataBean itself cannot go through Java serialization. Every class is
 * a plain holder: setters store values as given, getters return them, and nothing is validated or
 * derived.
 */
package com.zennedor.liaisononlinestore.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Details of one goods item (spuInfo): SKUs, properties, coupons, promotions, flash sale and group buys.
 */
public class GoodsInfoEntity {

    private int code;
    private String msg;
    /**
     * Null until setData is called; every nested read goes through it.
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
         * An int code with no meaning fixed here; unset it reads 0, so 0 cannot be told apart from
         * a missing value.
         */
        private int audit;
        /**
         * Primitive flag; false both when set false and when never set.
         */
        private boolean putawayState;
        /**
         * Null when unset; each entry carries its own apiPrice beside the item-level apiPrice, and
         * nothing here keeps them consistent.
         */
        private List<SkuVosBean> skuVos;
        private String saleDesc;
        private List<SpuPropertyTranslateVosBean> spuPropertyTranslateVos;
        private List<TicketApiVosBean> ticketApiVos;
        private String name;
        private String sellTitile;
        /**
         * A float, unlike the String prices in CommentInfoEntity and GoodsListEntity; an unset
         * value reads 0.0, and values such as 19.9 are held as the nearest binary float.
         */
        private float apiPrice;
        private String sellServeLabels;
        private String underwayActivity;
        /**
         * Another float; nothing here requires it to be at least apiPrice, so apiPrice 59.0 with
         * marketPrice 0.0 is stored as is.
         */
        private float marketPrice;
        /**
         * Ready-made text lines; the class builds none of them, and the list is null when never
         * set.
         */
        private List<String> moneyOffStrs;
        private List<SpuInfoGiveVosBean> spuInfoGiveVos;
        /**
         * Primitive flag, false when unset; it is independent of activitySpuInfoVo, which nothing
         * here stops from being null while this is true.
         */
        private boolean seckill;
        private ActivitySpuInfoVoBean activitySpuInfoVo;
        private List<MerchantGroupSpuInfoVosBean> merchantGroupSpuInfoVos;
        /**
         * An int count kept apart from merchantGroupSpuInfoVos; nothing keeps it equal to that
         * list's size, so groupCount 5 with a two-entry list is stored as given.
         */
        private int groupCount;

        public int getAudit() {
            return audit;
        }

        public void setAudit(int audit) {
            this.audit = audit;
        }

        public boolean isPutawayState() {
            return putawayState;
        }

        public void setPutawayState(boolean putawayState) {
            this.putawayState = putawayState;
        }

        public List<SkuVosBean> getSkuVos() {
            return skuVos;
        }

        public void setSkuVos(List<SkuVosBean> skuVos) {
            this.skuVos = skuVos;
        }

        public String getSaleDesc() {
            return saleDesc;
        }

        public void setSaleDesc(String saleDesc) {
            this.saleDesc = saleDesc;
        }

        public List<SpuPropertyTranslateVosBean> getSpuPropertyTranslateVos() {
            return spuPropertyTranslateVos;
        }

        public void setSpuPropertyTranslateVos(List<SpuPropertyTranslateVosBean> spuPropertyTranslateVos) {
            this.spuPropertyTranslateVos = spuPropertyTranslateVos;
        }

        public List<TicketApiVosBean> getTicketApiVos() {
            return ticketApiVos;
        }

        public void setTicketApiVos(List<TicketApiVosBean> ticketApiVos) {
            this.ticketApiVos = ticketApiVos;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSellTitile() {
            return sellTitile;
        }

        public void setSellTitile(String sellTitile) {
            this.sellTitile = sellTitile;
        }

        public float getApiPrice() {
            return apiPrice;
        }

        public void setApiPrice(float apiPrice) {
            this.apiPrice = apiPrice;
        }

        public String getSellServeLabels() {
            return sellServeLabels;
        }

        public void setSellServeLabels(String sellServeLabels) {
            this.sellServeLabels = sellServeLabels;
        }

        public String getUnderwayActivity() {
            return underwayActivity;
        }

        public void setUnderwayActivity(String underwayActivity) {
            this.underwayActivity = underwayActivity;
        }

        public float getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(float marketPrice) {
            this.marketPrice = marketPrice;
        }

        public List<String> getMoneyOffStrs() {
            return moneyOffStrs;
        }

        public void setMoneyOffStrs(List<String> moneyOffStrs) {
            this.moneyOffStrs = moneyOffStrs;
        }

        public List<SpuInfoGiveVosBean> getSpuInfoGiveVos() {
            return spuInfoGiveVos;
        }

        public void setSpuInfoGiveVos(List<SpuInfoGiveVosBean> spuInfoGiveVos) {
            this.spuInfoGiveVos = spuInfoGiveVos;
        }

        public boolean isSeckill() {
            return seckill;
        }

        public void setSeckill(boolean seckill) {
            this.seckill = seckill;
        }

        public ActivitySpuInfoVoBean getActivitySpuInfoVo() {
            return activitySpuInfoVo;
        }

        public void setActivitySpuInfoVo(ActivitySpuInfoVoBean activitySpuInfoVo) {
            this.activitySpuInfoVo = activitySpuInfoVo;
        }

        public List<MerchantGroupSpuInfoVosBean> getMerchantGroupSpuInfoVos() {
            return merchantGroupSpuInfoVos;
        }

        public void setMerchantGroupSpuInfoVos(List<MerchantGroupSpuInfoVosBean> merchantGroupSpuInfoVos) {
            this.merchantGroupSpuInfoVos = merchantGroupSpuInfoVos;
        }

        public int getGroupCount() {
            return groupCount;
        }

        public void setGroupCount(int groupCount) {
            this.groupCount = groupCount;
        }

        public static class SkuVosBean {

            /**
             * Raw text; this class does not parse it, so any structure inside is read by the
             * caller.
             */
            private String speJsonValue;
            /**
             * Null when unset, so reading images from a SkuVosBean needs a null check at this
             * level before getImgs().
             */
            private SpuPublicityBean spuPublicity;
            /**
             * An int reading 0 when unset, so a missing value looks the same as a zero.
             */
            private int apiRepertory;
            private float apiPrice;

            public String getSpeJsonValue() {
                return speJsonValue;
            }

            public void setSpeJsonValue(String speJsonValue) {
                this.speJsonValue = speJsonValue;
            }

            public SpuPublicityBean getSpuPublicity() {
                return spuPublicity;
            }

            public void setSpuPublicity(SpuPublicityBean spuPublicity) {
                this.spuPublicity = spuPublicity;
            }

            public int getApiRepertory() {
                return apiRepertory;
            }

            public void setApiRepertory(int apiRepertory) {
                this.apiRepertory = apiRepertory;
            }

            public float getApiPrice() {
                return apiPrice;
            }

            public void setApiPrice(float apiPrice) {
                this.apiPrice = apiPrice;
            }

            /** Comma-separated image list, HTML description and optional video URL of one SKU. */
            public static class SpuPublicityBean {

                /**
                 * One String, not a list; e.g. "a.jpg,b.jpg".split(",") yields two paths, and
                 * splitting is left to the caller.
                 */
                private String imgs;
                private String info;
                /**
                 * Null when unset, which a caller must handle before using it as a URL.
                 */
                private String video;

                public String getImgs() {
                    return imgs;
                }

                public void setImgs(String imgs) {
                    this.imgs = imgs;
                }

                public String getInfo() {
                    return info;
                }

                public void setInfo(String info) {
                    this.info = info;
                }

                public String getVideo() {
                    return video;
                }

                public void setVideo(String video) {
                    this.video = video;
                }
            }
        }

        public static class SpuPropertyTranslateVosBean {

            /**
             * Pairs a display name with a value; both are Strings, null when unset, and nothing
             * links pairs across the list.
             */
            private String propertyName;
            private String privateValue;

            public String getPropertyName() {
                return propertyName;
            }

            public void setPropertyName(String propertyName) {
                this.propertyName = propertyName;
            }

            public String getPrivateValue() {
                return privateValue;
            }

            public void setPrivateValue(String privateValue) {
                this.privateValue = privateValue;
            }
        }

        /**
         * Implements Serializable with only String fields, so Java serialization needs nothing
         * more; it declares no serialVersionUID, so the JVM computes one from the class shape, and
         * adding or removing a field changes it, making earlier serialized instances fail to read
         * back with InvalidClassException.
         */
        public static class TicketApiVosBean implements Serializable {

            private String name;
            private String ticketTypeStr;
            private String pastDue;
            private String merchantName;
            /**
             * Raw colour text, not converted here; a null or malformed value reaches whatever code
             * turns it into a colour.
             */
            private String color;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTicketTypeStr() {
                return ticketTypeStr;
            }

            public void setTicketTypeStr(String ticketTypeStr) {
                this.ticketTypeStr = ticketTypeStr;
            }

            public String getPastDue() {
                return pastDue;
            }

            public void setPastDue(String pastDue) {
                this.pastDue = pastDue;
            }

            public String getMerchantName() {
                return merchantName;
            }

            public void setMerchantName(String merchantName) {
                this.merchantName = merchantName;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }

        /** A promotion line ("满减" or "赠品"); also built by the app itself. */
        public static class SpuInfoGiveVosBean {

            /**
             * Type as text; kinds are told apart with equals, since == compares references.
             */
            private String type;
            private String name;
            private String id;
            /**
             * id and skuId are Strings, null unless set; nothing here ties them together.
             */
            private String skuId;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

        /** Flash-sale window: status 0 not started, 1 running, -1 ended. */
        public static class ActivitySpuInfoVoBean {

            /**
             * Unset it reads 0, which is indistinguishable here from an explicit 0.
             */
            private int status;
            /**
             * Begin and end times are Strings in no format fixed here; nothing checks that
             * beginTime precedes endTime.
             */
            private String beginTime;
            private String endTime;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }

        /**
         * Serializable with String and int fields only, so serialization needs nothing more; a
         * field of a non-serializable type would make writing it throw NotSerializableException.
         */
        public static class MerchantGroupSpuInfoVosBean implements Serializable {

            private String headImg;
            private String nickname;
            /**
             * An int, 0 when unset; nothing bounds it, so a negative value is stored as given.
             */
            private int residueNum;
            /**
             * Text, not parsed; any countdown built from it must parse it first.
             */
            private String endTime;

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getResidueNum() {
                return residueNum;
            }

            public void setResidueNum(int residueNum) {
                this.residueNum = residueNum;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }
    }
}
