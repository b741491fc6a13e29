/*
 * Holds one detailed review as a status code, a message and a DataBean whose thirteen fields are
 * all Strings, each behind a plain getter and setter. Nothing is parsed or checked: numbers such
 * as price and score stay text, and any field that is never set stays null.
 */
package com.zennedor.liaisononlinestore.entity;

/**
 * One review in detail.
 */
public class CommentInfoEntity {

    private int code;
    private String msg;
    /**
     * Null until setData is called, so getData() must be checked before any review field is read.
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

        private String spuImg;
        private String spuName;
        /**
         * Kept as raw text; this class does not parse it, so any structure inside is left to the
         * caller.
         */
        private String speJsonValue;
        /**
         * Text, not a number: arithmetic needs a parse such as new BigDecimal(price), which throws
         * NumberFormatException on non-numeric text.
         */
        private String price;
        private String orderNum;
        /**
         * Also text; a caller turning it into stars must parse it, e.g. Float.parseFloat("4.5")
         * gives 4.5f, and must handle null when it was never set.
         */
        private String score;
        private String logisticsContent;
        private String serveContent;
        private String content;
        /**
         * affixType, affixImgCover and affix are three independent Strings; nothing here keeps
         * them consistent, so affixType has to be read before affix is interpreted.
         */
        private String affixType;
        private String affixImgCover;
        private String affix;
        private String addToComment;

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

        public String getSpeJsonValue() {
            return speJsonValue;
        }

        public void setSpeJsonValue(String speJsonValue) {
            this.speJsonValue = speJsonValue;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getLogisticsContent() {
            return logisticsContent;
        }

        public void setLogisticsContent(String logisticsContent) {
            this.logisticsContent = logisticsContent;
        }

        public String getServeContent() {
            return serveContent;
        }

        public void setServeContent(String serveContent) {
            this.serveContent = serveContent;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAffixType() {
            return affixType;
        }

        public void setAffixType(String affixType) {
            this.affixType = affixType;
        }

        public String getAffixImgCover() {
            return affixImgCover;
        }

        public void setAffixImgCover(String affixImgCover) {
            this.affixImgCover = affixImgCover;
        }

        public String getAffix() {
            return affix;
        }

        public void setAffix(String affix) {
            this.affix = affix;
        }

        public String getAddToComment() {
            return addToComment;
        }

        public void setAddToComment(String addToComment) {
            this.addToComment = addToComment;
        }
    }
}
