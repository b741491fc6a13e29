/*
 * Holds a status code, a message and a DataBean of six review counts, each behind a getter and
 * setter that copy nothing and check nothing. A count that is never set stays 0, so it reads as
 * zero rather than failing.
 */
package com.zennedor.liaisononlinestore.entity;

/**
 * Review counts per filter tab.
 */
public class CommentCountEntity {

    private int code;
    private String msg;
    /**
     * Null until setData runs, so a caller reading getData().getAllCount() must check it first or
     * get a NullPointerException.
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
         * The counts are separate ints with no rule tying them together: nothing here makes
         * allCount equal the sum of excellentCount, wellCount and badCount, so for example 10, 5,
         * 3 and 1 are stored as given.
         */
        private int allCount;
        private int excellentCount;
        private int wellCount;
        private int badCount;
        private int imgCount;
        private int videoCount;

        public int getAllCount() {
            return allCount;
        }

        public void setAllCount(int allCount) {
            this.allCount = allCount;
        }

        public int getExcellentCount() {
            return excellentCount;
        }

        public void setExcellentCount(int excellentCount) {
            this.excellentCount = excellentCount;
        }

        public int getWellCount() {
            return wellCount;
        }

        public void setWellCount(int wellCount) {
            this.wellCount = wellCount;
        }

        public int getBadCount() {
            return badCount;
        }

        public void setBadCount(int badCount) {
            this.badCount = badCount;
        }

        public int getImgCount() {
            return imgCount;
        }

        public void setImgCount(int imgCount) {
            this.imgCount = imgCount;
        }

        public int getVideoCount() {
            return videoCount;
        }

        public void setVideoCount(int videoCount) {
            this.videoCount = videoCount;
        }
    }
}
