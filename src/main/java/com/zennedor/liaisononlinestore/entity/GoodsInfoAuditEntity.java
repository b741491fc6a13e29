/*
 * Holds one goods audit detail as a tree of plain mutable beans. The outer object carries a
 * message, an integer code and one DataBean. DataBean holds scalar item fields plus five lists of
 * nested beans: property bridges, translated properties, selectable properties with their detail
 * rows, per-sku audit rows and publicity entries. Every method only reads or writes its own field,
 * so values come back exactly as set, with no parsing, defaulting or validation. Setters and
 * getters can be called in any order.
 */
package com.zennedor.liaisononlinestore.entity;

import java.util.List;

//审核商品详情
public class GoodsInfoAuditEntity {

    /**
     * Free text kept beside code; nothing here ties the two together, and an unset message reads
     * back as null.
     */
    private String msg;
    /**
     * Stays null until setData is called, so chaining getData().getId() on a fresh instance throws
     * NullPointerException.
     */
    private DataBean data;
    /**
     * Primitive int, so a fresh instance reports 0 and an explicit 0 cannot be told apart from a
     * value that was never set.
     */
    private int code;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored DataBean itself, not a copy, so changes made through the returned object
     * are seen by every holder of this entity.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Flat record of one audited item: ids and category ids as Strings, a few primitive flags, and
     * five lists of nested beans. Every list field starts null rather than empty, so callers must
     * null-check before iterating.
     */
    public static class DataBean {

        /**
         * Kept separately from spuId and sourceSpuId; the class never links, compares or derives
         * any of the three from another.
         */
        private String id;
        /**
         * Raw String with no date parsing or format rule, so whatever text is set is returned
         * unchanged, including an empty string.
         */
        private String createTime;
        private String spuId;
        private String batchId;
        private String sourceSpuId;//原始spu的id
        /**
         * The level 1, level 2 and spuTypeId category ids are stored independently; nothing here
         * keeps them consistent with each other or with spuTypeStr.
         */
        private String spuTypeLevel1Id;
        private String spuTypeLevel2Id;
        private String spuTypeId;
        private String spuTypeCustomName;
        private String spuNo;
        private String brandId;
        private String imgCover;
        private String name;
        private String auditNo;
        /**
         * Primitive int defaulting to 0 when never set; this class gives no meaning to its values.
         * SkuAuditsBean keeps its own audit as a String instead, so copying between the two needs
         * conversion.
         */
        private int audit;
        /**
         * Like the other primitive boolean flags in DataBean, an unset value reads as false and
         * cannot be told apart from an explicit false.
         */
        private boolean auditWay;
        private String auditReason;
        private boolean putawayState;
        private String sellName;
        private String sellTitile;
        /**
         * Boolean field whose own name starts with is; see isIsCite for how the accessor names
         * keep the bean property name equal to this field name.
         */
        private boolean isCite;
        /**
         * Holds a single String despite the plural name; no splitting into separate ids happens
         * here, and the level-1 variant below is stored independently.
         */
        private String sellMerchantSpuTypeIds;
        private String sellMerchantSpuTypeLevel1Ids;
        private String sellWarmPrompt;
        private String sellServeLabels;
        /**
         * A String rather than a boolean like hasSpe, so callers compare its text instead of
         * testing it as a flag; the same holds for sellAfterSaleTime, isCityRecommend and
         * isRecommend.
         */
        private String sellHasAfterSale;
        private String sellAfterSaleTime;
        private String isCityRecommend;
        private String isRecommend;
        private boolean hasSpe;
        private boolean isSingle;
        private boolean isPayed;
        /**
         * Numeric-looking text such as weight is kept as a String; converting it, and coping with
         * null, empty or malformed text, is left to the caller.
         */
        private String weight;
        private String relevanceIds;
        private String saleDesc;
        /**
         * Stored as one raw String and never parsed here, unlike the property data that arrives as
         * typed lists of beans below.
         */
        private String speJsonListValue;
        private String underwayActivity;//进行中的活动
        private String spuAuditJson;
        private String ids;
        private String merchantNo;
        private String merchantName;
        /**
         * Kept beside imgCover, just as spuName sits beside name; the class stores both pairs
         * separately and never copies one into the other.
         */
        private String spuImgCover;
        private String spuName;
        private String spuTypeStr;
        /**
         * These five lists start null, and their getters hand back the same list object that was
         * set, so adding to or clearing a returned list changes this DataBean directly.
         */
        private List<SpuPropertyBridgesBean> spuPropertyBridges;
        private List<SpuPropertyTranslateVosBean> spuPropertyTranslateVos;
        private List<SpuPropertySelectVosBean> spuPropertySelectVos;
        private List<SkuAuditsBean> skuAudits;
        private List<SpuPublicitiesBean> spuPublicities;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getSpuId() {
            return spuId;
        }

        public void setSpuId(String spuId) {
            this.spuId = spuId;
        }

        public String getBatchId() {
            return batchId;
        }

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }

        public String getSourceSpuId() {
            return sourceSpuId;
        }

        public void setSourceSpuId(String sourceSpuId) {
            this.sourceSpuId = sourceSpuId;
        }

        public String getSpuTypeLevel1Id() {
            return spuTypeLevel1Id;
        }

        public void setSpuTypeLevel1Id(String spuTypeLevel1Id) {
            this.spuTypeLevel1Id = spuTypeLevel1Id;
        }

        public String getSpuTypeLevel2Id() {
            return spuTypeLevel2Id;
        }

        public void setSpuTypeLevel2Id(String spuTypeLevel2Id) {
            this.spuTypeLevel2Id = spuTypeLevel2Id;
        }

        public String getSpuTypeId() {
            return spuTypeId;
        }

        public void setSpuTypeId(String spuTypeId) {
            this.spuTypeId = spuTypeId;
        }

        public String getSpuTypeCustomName() {
            return spuTypeCustomName;
        }

        public void setSpuTypeCustomName(String spuTypeCustomName) {
            this.spuTypeCustomName = spuTypeCustomName;
        }

        public String getSpuNo() {
            return spuNo;
        }

        public void setSpuNo(String spuNo) {
            this.spuNo = spuNo;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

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

        public String getAuditNo() {
            return auditNo;
        }

        public void setAuditNo(String auditNo) {
            this.auditNo = auditNo;
        }

        public int getAudit() {
            return audit;
        }

        public void setAudit(int audit) {
            this.audit = audit;
        }

        /**
         * Boolean fields use is-style getters and set-style setters, so isAuditWay and setAuditWay
         * form one bean property named auditWay.
         */
        public boolean isAuditWay() {
            return auditWay;
        }

        public void setAuditWay(boolean auditWay) {
            this.auditWay = auditWay;
        }

        public String getAuditReason() {
            return auditReason;
        }

        public void setAuditReason(String auditReason) {
            this.auditReason = auditReason;
        }

        public boolean isPutawayState() {
            return putawayState;
        }

        public void setPutawayState(boolean putawayState) {
            this.putawayState = putawayState;
        }

        public String getSellName() {
            return sellName;
        }

        public void setSellName(String sellName) {
            this.sellName = sellName;
        }

        /**
         * Accessor names follow the field spelling sellTitile exactly; renaming only the field or
         * only the accessors breaks the getter/setter pairing by name.
         */
        public String getSellTitile() {
            return sellTitile;
        }

        public void setSellTitile(String sellTitile) {
            this.sellTitile = sellTitile;
        }

        public String getSellMerchantSpuTypeLevel1Ids() {
            return sellMerchantSpuTypeLevel1Ids;
        }

        public void setSellMerchantSpuTypeLevel1Ids(String sellMerchantSpuTypeLevel1Ids) {
            this.sellMerchantSpuTypeLevel1Ids = sellMerchantSpuTypeLevel1Ids;
        }

        public String getSellMerchantSpuTypeIds() {
            return sellMerchantSpuTypeIds;
        }

        public void setSellMerchantSpuTypeIds(String sellMerchantSpuTypeIds) {
            this.sellMerchantSpuTypeIds = sellMerchantSpuTypeIds;
        }

        public String getSellWarmPrompt() {
            return sellWarmPrompt;
        }

        public void setSellWarmPrompt(String sellWarmPrompt) {
            this.sellWarmPrompt = sellWarmPrompt;
        }

        public String getSellServeLabels() {
            return sellServeLabels;
        }

        public void setSellServeLabels(String sellServeLabels) {
            this.sellServeLabels = sellServeLabels;
        }

        public String getSellHasAfterSale() {
            return sellHasAfterSale;
        }

        public void setSellHasAfterSale(String sellHasAfterSale) {
            this.sellHasAfterSale = sellHasAfterSale;
        }

        public String getSellAfterSaleTime() {
            return sellAfterSaleTime;
        }

        public void setSellAfterSaleTime(String sellAfterSaleTime) {
            this.sellAfterSaleTime = sellAfterSaleTime;
        }

        public String getRelevanceIds() {
            return relevanceIds;
        }

        public void setRelevanceIds(String relevanceIds) {
            this.relevanceIds = relevanceIds;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        /**
         * JavaBeans introspection strips the is prefix from isIsCite and reads a property named
         * isCite, matching the field; shortening the getter to isCite() would turn the property
         * into cite and break the pairing with setIsCite.
         */
        public boolean isIsCite() {
            return isCite;
        }

        public void setIsCite(boolean isCite) {
            this.isCite = isCite;
        }

        public boolean isIsPayed() {
            return isPayed;
        }

        public void setIsPayed(boolean isPayed) {
            this.isPayed = isPayed;
        }

        /**
         * Because this field is a String, its getter uses get rather than is, and the bean
         * property name is still isCityRecommend.
         */
        public String getIsCityRecommend() {
            return isCityRecommend;
        }

        public void setIsCityRecommend(String isCityRecommend) {
            this.isCityRecommend = isCityRecommend;
        }

        public String getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(String isRecommend) {
            this.isRecommend = isRecommend;
        }

        public boolean isHasSpe() {
            return hasSpe;
        }

        public void setHasSpe(boolean hasSpe) {
            this.hasSpe = hasSpe;
        }

        /**
         * Same double-is pattern as isIsCite, giving the property name isSingle; isIsPayed above
         * works the same way for isPayed.
         */
        public boolean isIsSingle() {
            return isSingle;
        }

        public void setIsSingle(boolean isSingle) {
            this.isSingle = isSingle;
        }

        public String getSaleDesc() {
            return saleDesc;
        }

        public void setSaleDesc(String saleDesc) {
            this.saleDesc = saleDesc;
        }

        public String getSpeJsonListValue() {
            return speJsonListValue;
        }

        public void setSpeJsonListValue(String speJsonListValue) {
            this.speJsonListValue = speJsonListValue;
        }

        public String getUnderwayActivity() {
            return underwayActivity;
        }

        public void setUnderwayActivity(String underwayActivity) {
            this.underwayActivity = underwayActivity;
        }

        public String getSpuAuditJson() {
            return spuAuditJson;
        }

        public void setSpuAuditJson(String spuAuditJson) {
            this.spuAuditJson = spuAuditJson;
        }

        public String getIds() {
            return ids;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

        public String getMerchantNo() {
            return merchantNo;
        }

        public void setMerchantNo(String merchantNo) {
            this.merchantNo = merchantNo;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getSpuImgCover() {
            return spuImgCover;
        }

        public void setSpuImgCover(String spuImgCover) {
            this.spuImgCover = spuImgCover;
        }

        public String getSpuName() {
            return spuName;
        }

        public void setSpuName(String spuName) {
            this.spuName = spuName;
        }

        public String getSpuTypeStr() {
            return spuTypeStr;
        }

        public void setSpuTypeStr(String spuTypeStr) {
            this.spuTypeStr = spuTypeStr;
        }

        /**
         * Returns the live list, possibly null; no defensive copy is made, so every caller holding
         * it sees the others' changes.
         */
        public List<SpuPropertyBridgesBean> getSpuPropertyBridges() {
            return spuPropertyBridges;
        }

        /**
         * Stores the caller's list by reference, so later changes the caller makes to that list
         * show through this bean too.
         */
        public void setSpuPropertyBridges(List<SpuPropertyBridgesBean> spuPropertyBridges) {
            this.spuPropertyBridges = spuPropertyBridges;
        }

        public List<SpuPropertyTranslateVosBean> getSpuPropertyTranslateVos() {
            return spuPropertyTranslateVos;
        }

        public void setSpuPropertyTranslateVos(List<SpuPropertyTranslateVosBean> spuPropertyTranslateVos) {
            this.spuPropertyTranslateVos = spuPropertyTranslateVos;
        }

        public List<SpuPropertySelectVosBean> getSpuPropertySelectVos() {
            return spuPropertySelectVos;
        }

        public void setSpuPropertySelectVos(List<SpuPropertySelectVosBean> spuPropertySelectVos) {
            this.spuPropertySelectVos = spuPropertySelectVos;
        }

        public List<SkuAuditsBean> getSkuAudits() {
            return skuAudits;
        }

        public void setSkuAudits(List<SkuAuditsBean> skuAudits) {
            this.skuAudits = skuAudits;
        }

        public List<SpuPublicitiesBean> getSpuPublicities() {
            return spuPublicities;
        }

        public void setSpuPublicities(List<SpuPublicitiesBean> spuPublicities) {
            this.spuPublicities = spuPublicities;
        }

        /**
         * Links one property detail to an item through the propertyDetailsId and spuId pair; its
         * spuId is kept apart from DataBean.spuId and nothing here checks that they agree.
         */
        public static class SpuPropertyBridgesBean {

            private String id;
            private String propertyDetailsId;
            private String spuId;
            private String createTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getPropertyDetailsId() {
                return propertyDetailsId;
            }

            public void setPropertyDetailsId(String propertyDetailsId) {
                this.propertyDetailsId = propertyDetailsId;
            }

            public String getSpuId() {
                return spuId;
            }

            public void setSpuId(String spuId) {
                this.spuId = spuId;
            }
        }

        /**
         * Holds one property with both a singular privateValue and a plural privateValues String;
         * the two are stored independently and neither is derived from the other.
         */
        public static class SpuPropertyTranslateVosBean {

            private String id;
            private String privateValue;
            private String propertyId;
            private String propertyName;
            private String privateValues;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPropertyId() {
                return propertyId;
            }

            public void setPropertyId(String propertyId) {
                this.propertyId = propertyId;
            }

            public String getPrivateValue() {
                return privateValue;
            }

            public void setPrivateValue(String privateValue) {
                this.privateValue = privateValue;
            }

            public String getPrivateValues() {
                return privateValues;
            }

            public void setPrivateValues(String privateValues) {
                this.privateValues = privateValues;
            }

            public String getPropertyName() {
                return propertyName;
            }

            public void setPropertyName(String propertyName) {
                this.propertyName = propertyName;
            }
        }

        /**
         * Groups property detail rows under one propertyId and propertyName. Each nested detail
         * repeats its own propertyId, and the class does not require it to match the parent's.
         */
        public static class SpuPropertySelectVosBean {

            private String propertyId;
            private String propertyName;
            /**
             * Starts null like the DataBean lists, and the getter returns this same list object,
             * so callers must null-check before looping over the details.
             */
            private List<SpuPropertyDetailsBean> spuPropertyDetails;

            public String getPropertyId() {
                return propertyId;
            }

            public void setPropertyId(String propertyId) {
                this.propertyId = propertyId;
            }

            public String getPropertyName() {
                return propertyName;
            }

            public void setPropertyName(String propertyName) {
                this.propertyName = propertyName;
            }

            public List<SpuPropertyDetailsBean> getSpuPropertyDetails() {
                return spuPropertyDetails;
            }

            public void setSpuPropertyDetails(List<SpuPropertyDetailsBean> spuPropertyDetails) {
                this.spuPropertyDetails = spuPropertyDetails;
            }

            /**
             * Carries the same value pair as SpuPropertyTranslateVosBean plus creation fields;
             * createTime and createMan are plain Strings with no format enforced.
             */
            public static class SpuPropertyDetailsBean {

                private String id;
                private String propertyId;
                private String privateValue;
                private String privateValues;
                private String createTime;
                private String createMan;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getCreateMan() {
                    return createMan;
                }

                public void setCreateMan(String createMan) {
                    this.createMan = createMan;
                }

                public String getPropertyId() {
                    return propertyId;
                }

                public void setPropertyId(String propertyId) {
                    this.propertyId = propertyId;
                }

                public String getPrivateValue() {
                    return privateValue;
                }

                public void setPrivateValue(String privateValue) {
                    this.privateValue = privateValue;
                }

                public String getPrivateValues() {
                    return privateValues;
                }

                public void setPrivateValues(String privateValues) {
                    this.privateValues = privateValues;
                }
            }
        }

        /**
         * One audit row per sku, tied to its parent by auditId, spuId and skuId. Every field,
         * including prices, stock and the audit status, is a String, so arithmetic or comparisons
         * need explicit parsing by the caller, along with handling of null or empty text.
         */
        public static class SkuAuditsBean {

            private String id;
            private String auditId;
            private String spuId;
            private String skuId;
            private String mainSpeName;
            private String mainSpeValue;
            private String skuNo;
            private String barCode;
            /**
             * marketPrice, merchantPrice and apiPrice are separate text values; nothing here picks
             * one of them or compares them.
             */
            private String marketPrice;
            private String merchantPrice;
            /**
             * Stock and its early-warning threshold are both text, so any check of stock against
             * the threshold happens outside this class.
             */
            private String repertory;
            private String earlyWarning;
            private String weight;
            private String bulk;
            private String length;
            private String speJsonValue;
            /**
             * A single String here, while DataBean carries typed SpuPublicitiesBean objects in a
             * list; this code does not connect the two.
             */
            private String spuPublicity;
            private String apiPrice;
            private String apiRepertory;
            private String alreadyGroupNum;
            private String waitGroupNum;
            private String merchantGiveSpuName;
            private String merchantGiveSpuSaleNum;
            /**
             * The three merchantSeckill fields are independent Strings; no relation between price,
             * quota and sold-out count is enforced here.
             */
            private String merchantSeckillprice;
            private String merchantSeckillQuota;
            private String merchantSeckillSoldOut;
            /**
             * Text here but an int in DataBean.audit, so a value moved between the two levels
             * needs explicit conversion.
             */
            private String audit;
            private String auditReason;
            private String atjId;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAuditId() {
                return auditId;
            }

            public void setAuditId(String auditId) {
                this.auditId = auditId;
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

            public String getMainSpeName() {
                return mainSpeName;
            }

            public void setMainSpeName(String mainSpeName) {
                this.mainSpeName = mainSpeName;
            }

            public String getMainSpeValue() {
                return mainSpeValue;
            }

            public void setMainSpeValue(String mainSpeValue) {
                this.mainSpeValue = mainSpeValue;
            }

            public String getAudit() {
                return audit;
            }

            public void setAudit(String audit) {
                this.audit = audit;
            }

            public String getAuditReason() {
                return auditReason;
            }

            public void setAuditReason(String auditReason) {
                this.auditReason = auditReason;
            }

            public String getSkuNo() {
                return skuNo;
            }

            public void setSkuNo(String skuNo) {
                this.skuNo = skuNo;
            }

            public String getBarCode() {
                return barCode;
            }

            public void setBarCode(String barCode) {
                this.barCode = barCode;
            }

            public String getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(String marketPrice) {
                this.marketPrice = marketPrice;
            }

            public String getMerchantPrice() {
                return merchantPrice;
            }

            public void setMerchantPrice(String merchantPrice) {
                this.merchantPrice = merchantPrice;
            }

            public String getRepertory() {
                return repertory;
            }

            public void setRepertory(String repertory) {
                this.repertory = repertory;
            }

            public String getEarlyWarning() {
                return earlyWarning;
            }

            public void setEarlyWarning(String earlyWarning) {
                this.earlyWarning = earlyWarning;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getBulk() {
                return bulk;
            }

            public void setBulk(String bulk) {
                this.bulk = bulk;
            }

            public String getLength() {
                return length;
            }

            public void setLength(String length) {
                this.length = length;
            }

            public String getSpeJsonValue() {
                return speJsonValue;
            }

            public void setSpeJsonValue(String speJsonValue) {
                this.speJsonValue = speJsonValue;
            }

            public String getSpuPublicity() {
                return spuPublicity;
            }

            public void setSpuPublicity(String spuPublicity) {
                this.spuPublicity = spuPublicity;
            }

            public String getApiPrice() {
                return apiPrice;
            }

            public void setApiPrice(String apiPrice) {
                this.apiPrice = apiPrice;
            }

            public String getApiRepertory() {
                return apiRepertory;
            }

            public void setApiRepertory(String apiRepertory) {
                this.apiRepertory = apiRepertory;
            }

            public String getAlreadyGroupNum() {
                return alreadyGroupNum;
            }

            public void setAlreadyGroupNum(String alreadyGroupNum) {
                this.alreadyGroupNum = alreadyGroupNum;
            }

            public String getWaitGroupNum() {
                return waitGroupNum;
            }

            public void setWaitGroupNum(String waitGroupNum) {
                this.waitGroupNum = waitGroupNum;
            }

            public String getMerchantGiveSpuName() {
                return merchantGiveSpuName;
            }

            public void setMerchantGiveSpuName(String merchantGiveSpuName) {
                this.merchantGiveSpuName = merchantGiveSpuName;
            }

            public String getMerchantGiveSpuSaleNum() {
                return merchantGiveSpuSaleNum;
            }

            public void setMerchantGiveSpuSaleNum(String merchantGiveSpuSaleNum) {
                this.merchantGiveSpuSaleNum = merchantGiveSpuSaleNum;
            }

            /**
             * The lowercase p matches the field name merchantSeckillprice; keep both spellings
             * aligned when renaming, or the accessor pairing by name breaks.
             */
            public String getMerchantSeckillprice() {
                return merchantSeckillprice;
            }

            public void setMerchantSeckillprice(String merchantSeckillprice) {
                this.merchantSeckillprice = merchantSeckillprice;
            }

            public String getMerchantSeckillQuota() {
                return merchantSeckillQuota;
            }

            public void setMerchantSeckillQuota(String merchantSeckillQuota) {
                this.merchantSeckillQuota = merchantSeckillQuota;
            }

            public String getMerchantSeckillSoldOut() {
                return merchantSeckillSoldOut;
            }

            public void setMerchantSeckillSoldOut(String merchantSeckillSoldOut) {
                this.merchantSeckillSoldOut = merchantSeckillSoldOut;
            }

            public String getAtjId() {
                return atjId;
            }

            public void setAtjId(String atjId) {
                this.atjId = atjId;
            }
        }

        /**
         * Media entry keyed by spuId plus the mainSpeName and mainSpeValue pair that SkuAuditsBean
         * also carries; any matching between the two happens outside this class.
         */
        public static class SpuPublicitiesBean {

            private String id;
            private String spuId;
            private String mainSpeName;
            private String mainSpeValue;
            private String video;
            /**
             * Stored as one String with no splitting into separate images, just as video is one
             * String.
             */
            private String imgs;
            private String info;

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

            public String getMainSpeName() {
                return mainSpeName;
            }

            public void setMainSpeName(String mainSpeName) {
                this.mainSpeName = mainSpeName;
            }

            public String getMainSpeValue() {
                return mainSpeValue;
            }

            public void setMainSpeValue(String mainSpeValue) {
                this.mainSpeValue = mainSpeValue;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public String getImgs() {
                return imgs;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }

            /**
             * Like every other field in this tree, info comes back exactly as it was set, or null
             * if it never was.
             */
            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }
        }
    }
}
