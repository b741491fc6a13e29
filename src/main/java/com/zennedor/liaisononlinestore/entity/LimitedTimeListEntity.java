/*
 * Describes one page of time-limited activities: code and msg, then a DataBean with a hasNextPage
 * flag and a list of ListBean rows. Each row keeps an activity name, start and end times, a
 * duration, an int status and an id. Times and the duration stay as strings, so any comparison or
 * countdown must parse them first. Every member is an unchecked accessor.
 */
package com.zennedor.liaisononlinestore.entity;

import java.util.List;

/**
 * One page of time-limited promotions.
 */
public class LimitedTimeListEntity {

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
         * Defaults to false, so an unset flag reports no further page.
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

        /** status 1 not started, 2 running, 3 ended. */
        public static class ListBean {

            private String activityName;
            /**
             * startTime and endTime are text, and the class checks neither their format nor that
             * the end comes after the start.
             */
            private String startTime;
            private String endTime;
            /**
             * Kept apart from startTime and endTime, and nothing keeps this duration consistent
             * with them.
             */
            private String activityPromotionsDuration;
            /**
             * An unset status reads 0, which is none of the three codes listed above. Any other
             * int is also stored without complaint.
             */
            private int status;
            private String id;

            public String getActivityName() {
                return activityName;
            }

            public void setActivityName(String activityName) {
                this.activityName = activityName;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getActivityPromotionsDuration() {
                return activityPromotionsDuration;
            }

            public void setActivityPromotionsDuration(String activityPromotionsDuration) {
                this.activityPromotionsDuration = activityPromotionsDuration;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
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
