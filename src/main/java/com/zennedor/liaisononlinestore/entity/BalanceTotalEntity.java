/*
 * Holds the wallet-totals response: the usual code, msg and data envelope, with data giving a
 * top-level balance and a CountBean of totals.
 */
package com.zennedor.liaisononlinestore.entity;

/**
 * Wallet totals: current balance plus the sums of orders, refunds, withdrawals and top-ups.
 */
public class BalanceTotalEntity {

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
         * Reads 0.0 when absent, so a zero balance and a missing one look the same.
         */
        private double balance;
        /**
         * Null when count is absent, so getCount().getOrders() needs a null check first.
         */
        private CountBean count;

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public CountBean getCount() {
            return count;
        }

        public void setCount(CountBean count) {
            this.count = count;
        }

        /**
         * Has its own balance field, separate from DataBean.balance, so getData().getBalance() and
         * getData().getCount().getBalance() read different keys at different levels.
         */
        public static class CountBean {

            /**
             * All four totals are doubles and default to 0.0 when missing.
             */
            private double orders;
            private double refund;
            private double extract;
            private double balance;

            public double getOrders() {
                return orders;
            }

            public void setOrders(double orders) {
                this.orders = orders;
            }

            public double getRefund() {
                return refund;
            }

            public void setRefund(double refund) {
                this.refund = refund;
            }

            public double getExtract() {
                return extract;
            }

            public void setExtract(double extract) {
                this.extract = extract;
            }

            public double getBalance() {
                return balance;
            }

            public void setBalance(double balance) {
                this.balance = balance;
            }
        }
    }
}
