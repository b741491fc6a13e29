/*
 * Holds one page of review replies: a code and msg envelope and a DataBean with a has-next-page
 * flag and the list of replies. Each ListBean carries the replier's avatar image, nickname,
 * creation time and content, all as strings, with the time kept as text rather than parsed.
 */
package com.zennedor.liaisononlinestore.entity;

import java.util.List;

/**
 * One page of replies to a review.
 */
public class ReplyListEntity {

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
        /**
         * Replies in the order they were set; this may be null when never set, so check it before
         * adding a locally built reply.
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

        /** One reply; also built by the app for its own reply. */
        public static class ListBean {

            /**
             * A public no-argument constructor plus setters is what lets one be filled in by hand.
             */
            private String headImg;
            private String nickname;
            private String createTime;
            private String content;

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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
