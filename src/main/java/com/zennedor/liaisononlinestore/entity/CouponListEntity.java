/*
 * Holds one page of coupons: a status code and message around a DataBean that joins a hasNextPage
 * flag to a list of ListBean coupons. Each coupon mixes two int amounts with String name, type
 * text, expiry text, colour and id, all through plain accessors with no checks.
 */
package com.zennedor.liaisononlinestore.entity;

import java.util.List;

/**
 * One page of coupons.
 */
public class CouponListEntity {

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
         * False when never set, so a reader that loads more only while it is true treats this as
         * the last page.
         */
        private boolean hasNextPage;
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

        /** One coupon: worth denomination, usable from sill; color is a #RRGGBB text. */
        public static class ListBean {

            /**
             * An int, so only whole amounts, reading 0 when unset; nothing here compares it with
             * sill, so a coupon of 20 with sill 0 and one of 20 with sill 100 are stored alike,
             * and any check that an order total reaches sill is up to the caller.
             */
            private int denomination;
            private int sill;
            private String name;
            private String ticketTypeStr;
            private String pastDue;
            /**
             * Raw text; converting it to a colour is left to the caller, who must handle null and
             * malformed values.
             */
            private String color;
            private String id;

            public int getDenomination() {
                return denomination;
            }

            public void setDenomination(int denomination) {
                this.denomination = denomination;
            }

            public int getSill() {
                return sill;
            }

            public void setSill(int sill) {
                this.sill = sill;
            }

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

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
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
