/*
 * Holds a response envelope of a message, a numeric code and a DataBean of activity counters; the
 * class only stores and returns values, with no parsing or checks of its own. DataBean groups its
 * counters in triples of total, in-use and stopped for each kind of activity, all as plain ints.
 */
package com.zennedor.liaisononlinestore.entity;

public class HuoDongCountEntity {

    /**
     * Text that comes with the response; nothing in this class reads it, so any use lies with
     * callers.
     */
    private String msg;
    private DataBean data;
    /**
     * Status code of the response; as a primitive int it reads 0 until set, so a caller cannot
     * tell an unset code from an explicit 0. The fragment in this document treats 200 as success
     * for its own response entities.
     */
    private int code;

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

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Counters for each activity kind, kept as separate total, use and stop fields. Nothing here
     * keeps a total equal to use plus stop, so each value is only what was set.
     */
    public static class DataBean {

        /**
         * The give triple counts items in use, stopped and in total, and each counter is 0 until
         * set.
         */
        private int giveUse;
        private int giveStop;
        private int giveTotal;
        /**
         * Ticket counters, in the same use, stop, total order as the give triple.
         */
        private int ticketUse;
        private int ticketStop;
        private int ticketTotal;
        /**
         * From here on the triples list total first, then stop and use, or total, use and stop, so
         * field order follows no single pattern; match counters by name, not by position.
         */
        private int groupTotal;
        private int groupStop;
        private int groupUse;
        private int offTotal;
        private int offStop;
        private int offUse;
        private int skillTotal;
        private int skillUse;
        private int skillStop;
        private int promotionsTotal; //促销活动 总共活动
        private int promotionsUse;  //促销活动 使用中
        private int promotionsStop; //促销活动 已停用

        public int getGiveUse() {
            return giveUse;
        }

        public void setGiveUse(int giveUse) {
            this.giveUse = giveUse;
        }

        public int getGiveStop() {
            return giveStop;
        }

        public void setGiveStop(int giveStop) {
            this.giveStop = giveStop;
        }

        public int getGiveTotal() {
            return giveTotal;
        }

        public void setGiveTotal(int giveTotal) {
            this.giveTotal = giveTotal;
        }

        public int getTicketUse() {
            return ticketUse;
        }

        public void setTicketUse(int ticketUse) {
            this.ticketUse = ticketUse;
        }

        public int getTicketStop() {
            return ticketStop;
        }

        public void setTicketStop(int ticketStop) {
            this.ticketStop = ticketStop;
        }

        public int getTicketTotal() {
            return ticketTotal;
        }

        public void setTicketTotal(int ticketTotal) {
            this.ticketTotal = ticketTotal;
        }

        public int getGroupTotal() {
            return groupTotal;
        }

        public void setGroupTotal(int groupTotal) {
            this.groupTotal = groupTotal;
        }

        public int getGroupStop() {
            return groupStop;
        }

        public void setGroupStop(int groupStop) {
            this.groupStop = groupStop;
        }

        public int getGroupUse() {
            return groupUse;
        }

        public void setGroupUse(int groupUse) {
            this.groupUse = groupUse;
        }

        public int getOffTotal() {
            return offTotal;
        }

        public void setOffTotal(int offTotal) {
            this.offTotal = offTotal;
        }

        public int getOffStop() {
            return offStop;
        }

        public void setOffStop(int offStop) {
            this.offStop = offStop;
        }

        public int getOffUse() {
            return offUse;
        }

        public void setOffUse(int offUse) {
            this.offUse = offUse;
        }

        public int getSkillTotal() {
            return skillTotal;
        }

        public void setSkillTotal(int skillTotal) {
            this.skillTotal = skillTotal;
        }

        public int getSkillUse() {
            return skillUse;
        }

        public void setSkillUse(int skillUse) {
            this.skillUse = skillUse;
        }

        public int getSkillStop() {
            return skillStop;
        }

        public void setSkillStop(int skillStop) {
            this.skillStop = skillStop;
        }

        public int getPromotionsTotal() {
            return promotionsTotal;
        }

        public void setPromotionsTotal(int promotionsTotal) {
            this.promotionsTotal = promotionsTotal;
        }

        public int getPromotionsUse() {
            return promotionsUse;
        }

        public void setPromotionsUse(int promotionsUse) {
            this.promotionsUse = promotionsUse;
        }

        public int getPromotionsStop() {
            return promotionsStop;
        }

        public void setPromotionsStop(int promotionsStop) {
            this.promotionsStop = promotionsStop;
        }
    }
}
