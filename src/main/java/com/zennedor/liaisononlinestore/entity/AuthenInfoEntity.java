/*
 * Holds the shop-certification response: the code, msg and data envelope, with data carrying every
 * submitted field flat in one bean. These run from logo and name through market, merchant type,
 * bazaar and community, the attachment field, coordinates and region ids, alongside the audit
 * result. Every field is text except audit and auditNum. So coordinates and ids arrive as strings
 * and read null when missing, while the two ints read 0.
 */
package com.zennedor.liaisononlinestore.entity;

/**
 * The shop certification as last submitted, with its audit state.
 */
public class AuthenInfoEntity {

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

    /**
     * A flat bean with no nested objects, so a form can be refilled from it field by field.
     */
    public static class DataBean {

        /**
         * logo, level, name and registerType are plain strings, null when absent; level is
         * compared as text, not as a number.
         */
        private String logo;
        private String level;
        private String name;
        private String registerType;
        private String address;
        /**
         * Coordinates are strings, so they need parsing, e.g. with Double.parseDouble, before any
         * map or distance use, and parseDouble throws on null.
         */
        private String lat;
        private String lon;
        private String market;
        /**
         * merchantTypeId and merchantTypeIds are separate fields, one singular and one plural,
         * next to merchantTypeName; keep them apart when reading or filling.
         */
        private String merchantTypeId;
        private String merchantTypeIds;
        private String merchantTypeName;
        private String businessType;
        /**
         * bazaarId with bazaarName, like communityId with communityName below, carries an id
         * together with its display text, so a screen can show the name without a lookup.
         */
        private String bazaarId;
        private String bazaarName;
        private String communityId;
        private String communityName;
        /**
         * affix is a single string; any list or encoding inside it is up to the caller to
         * interpret.
         */
        private String affix;
        /**
         * audit and auditNum are the only ints here, and an absent audit reads 0, the same as an
         * explicit 0.
         */
        private int audit;
        /**
         * Null when the response omits it, so guard before showing it.
         */
        private String auditReason;
        private int auditNum;
        /**
         * The region ids are declared in the order city, province, county, street, not from
         * largest to smallest, so match them by name, not position.
         */
        private String cityId;
        private String provinceId;
        private String countyId;
        private String streetId;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRegisterType() {
            return registerType;
        }

        public void setRegisterType(String registerType) {
            this.registerType = registerType;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getMarket() {
            return market;
        }

        public void setMarket(String market) {
            this.market = market;
        }

        public String getMerchantTypeId() {
            return merchantTypeId;
        }

        public void setMerchantTypeId(String merchantTypeId) {
            this.merchantTypeId = merchantTypeId;
        }

        public String getMerchantTypeIds() {
            return merchantTypeIds;
        }

        public void setMerchantTypeIds(String merchantTypeIds) {
            this.merchantTypeIds = merchantTypeIds;
        }

        public String getMerchantTypeName() {
            return merchantTypeName;
        }

        public void setMerchantTypeName(String merchantTypeName) {
            this.merchantTypeName = merchantTypeName;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public String getBazaarId() {
            return bazaarId;
        }

        public void setBazaarId(String bazaarId) {
            this.bazaarId = bazaarId;
        }

        public String getBazaarName() {
            return bazaarName;
        }

        public void setBazaarName(String bazaarName) {
            this.bazaarName = bazaarName;
        }

        public String getCommunityId() {
            return communityId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public String getAffix() {
            return affix;
        }

        public void setAffix(String affix) {
            this.affix = affix;
        }

        public int getAudit() {
            return audit;
        }

        public void setAudit(int audit) {
            this.audit = audit;
        }

        public String getAuditReason() {
            return auditReason;
        }

        public void setAuditReason(String auditReason) {
            this.auditReason = auditReason;
        }

        public int getAuditNum() {
            return auditNum;
        }

        public void setAuditNum(int auditNum) {
            this.auditNum = auditNum;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getCountyId() {
            return countyId;
        }

        public void setCountyId(String countyId) {
            this.countyId = countyId;
        }

        public String getStreetId() {
            return streetId;
        }

        public void setStreetId(String streetId) {
            this.streetId = streetId;
        }
    }
}
