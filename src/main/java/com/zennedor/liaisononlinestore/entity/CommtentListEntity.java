/*
 * Holds one page of reviews: a status code and message around a DataBean that pairs a hasNextPage
 * flag with a list of ListBean rows. Each ListBean keeps fourteen String fields, all stored and
 * returned exactly as set through plain accessors. isHasNextPage() is the only signal here of
 * whether another page exists.
 */
package com.zennedor.liaisononlinestore.entity;

import java.util.List;

/**
 * One page of reviews (the class name keeps the spelling its callers use).
 */
public class CommtentListEntity {

    private int code;
    private String msg;
    /**
     * Null until setData is called; check it before calling getData().getList().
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
         * A primitive, so it reads false when never set; a loader that fetches more only while it
         * is true would stop after this page.
         */
        private boolean hasNextPage;
        /**
         * Stored by reference as given: setList keeps the caller's list, so later changes to that
         * list show through getList, and it is null if never set.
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

        /** One review; affixType is "image" or "video", affix a comma-separated list. */
        public static class ListBean {

            private String headImg;
            private String nickname;
            /**
             * Time as text, with no format fixed here; parsing or reformatting is the caller's
             * job.
             */
            private String createTime;
            private String score;
            private String content;
            /**
             * Raw text, not parsed by this class.
             */
            private String speJsonValue;
            /**
             * Text rather than an int; parsing it, e.g. Integer.parseInt("12") gives 12, throws
             * NumberFormatException on null or non-numeric input.
             */
            private String commentResCount;
            private String spuImg;
            private String spuName;
            private String affixType;
            /**
             * One String holding several entries; splitting on commas, e.g.
             * "a.jpg,b.jpg".split(",") gives two entries, is left to the caller, as is matching
             * them to affixType.
             */
            private String affix;
            private String affixImgCover;
            private String addToComment;
            /**
             * Kept as a String, so identifiers are compared with equals, not ==.
             */
            private String id;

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

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getSpeJsonValue() {
                return speJsonValue;
            }

            public void setSpeJsonValue(String speJsonValue) {
                this.speJsonValue = speJsonValue;
            }

            public String getCommentResCount() {
                return commentResCount;
            }

            public void setCommentResCount(String commentResCount) {
                this.commentResCount = commentResCount;
            }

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

            public String getAffixType() {
                return affixType;
            }

            public void setAffixType(String affixType) {
                this.affixType = affixType;
            }

            public String getAffix() {
                return affix;
            }

            public void setAffix(String affix) {
                this.affix = affix;
            }

            public String getAffixImgCover() {
                return affixImgCover;
            }

            public void setAffixImgCover(String affixImgCover) {
                this.affixImgCover = affixImgCover;
            }

            public String getAddToComment() {
                return addToComment;
            }

            public void setAddToComment(String addToComment) {
                this.addToComment = addToComment;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
