/*
 * Holds the details of one after-sale request as plain data, in a code and msg envelope around a
 * DataBean. DataBean carries the request's kind and audit state and the product shown: image,
 * name, spec JSON text, price and quantity. It also holds the contact and address details, an IM
 * account id, a refund cap, and two lists: the progress steps and the exchanged messages. The two
 * nested list beans are Serializable but DataBean itself is not, so only steps or messages, not
 * the whole detail, can go through Java serialization.
 */
package com.zennedor.liaisononlinestore.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Details of one after-sale request (afterSaleInfo).
 */
public class ReplacementInfoEntity {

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

    /** type is "salesReturn" or "barter". */
    public static class DataBean {

        /**
         * Compare this with equals against the values given in the class comment, since == on a
         * String compares identity.
         */
        private String type;
        /**
         * Audit is an int here, while RecordListEntity keeps its audit as a String, so code that
         * moves values between the two must convert them.
         */
        private int audit;
        /**
         * Steps in the order they were set; null when absent, so loops over it need a null check
         * first.
         */
        private List<AfterSaleStepsBean> afterSaleSteps;
        /**
         * Messages in the order they were set; null when absent, like afterSaleSteps.
         */
        private List<LinkUpLogsBean> linkUpLogs;
        private String spuImg;
        private String spuName;
        /**
         * Spec of the SKU as a JSON string that is not parsed here; reading its parts needs a JSON
         * parse by the caller.
         */
        private String skuSpeJson;
        private double price;
        private int num;
        private String afterSaleNo;
        private String createTime;
        private String linkman;
        private String phone;
        private String address;
        /**
         * IM account id, held as a String like UserInfoEntity's imAccid; null when not sent.
         */
        private String userImAccid;
        /**
         * Held as a float while price is a double; comparing the two widens this value to double,
         * which shows float rounding, e.g. 0.1f widens to 0.10000000149011612.
         */
        private float allMaxRefund;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getAudit() {
            return audit;
        }

        public void setAudit(int audit) {
            this.audit = audit;
        }

        public List<AfterSaleStepsBean> getAfterSaleSteps() {
            return afterSaleSteps;
        }

        public void setAfterSaleSteps(List<AfterSaleStepsBean> afterSaleSteps) {
            this.afterSaleSteps = afterSaleSteps;
        }

        public List<LinkUpLogsBean> getLinkUpLogs() {
            return linkUpLogs;
        }

        public void setLinkUpLogs(List<LinkUpLogsBean> linkUpLogs) {
            this.linkUpLogs = linkUpLogs;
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

        public String getSkuSpeJson() {
            return skuSpeJson;
        }

        public void setSkuSpeJson(String skuSpeJson) {
            this.skuSpeJson = skuSpeJson;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getAfterSaleNo() {
            return afterSaleNo;
        }

        public void setAfterSaleNo(String afterSaleNo) {
            this.afterSaleNo = afterSaleNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getUserImAccid() {
            return userImAccid;
        }

        public void setUserImAccid(String userImAccid) {
            this.userImAccid = userImAccid;
        }

        public float getAllMaxRefund() {
            return allMaxRefund;
        }

        public void setAllMaxRefund(float allMaxRefund) {
            this.allMaxRefund = allMaxRefund;
        }

        /**
         * One progress step holding a description and the time it was set. It is Serializable, has
         * only String fields and declares no serialVersionUID, so changing its fields changes the
         * derived id.
         */
        public static class AfterSaleStepsBean implements Serializable {

            private String info;
            private String updateTime;

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }

        /** One message of the after-sale conversation; affix is a comma-separated image list. */
        public static class LinkUpLogsBean implements Serializable {

            /**
             * Message text; any images travel separately in affix.
             */
            private String info;
            /**
             * Sender side held as text; compare it with equals.
             */
            private String userType;
            private String updateTime;
            /**
             * Per the class comment, "a.jpg,b.jpg" split on "," yields two entries; a null value
             * must be checked before splitting.
             */
            private String affix;

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getUserType() {
                return userType;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getAffix() {
                return affix;
            }

            public void setAffix(String affix) {
                this.affix = affix;
            }
        }
    }
}
