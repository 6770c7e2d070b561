/*
 * Lists trade records in summary form, each with an id, creation time, amount, current balance,
 * status, trade type and a separate type field.
 */
package com.valdetix.zmd.model.balance;

import java.util.List;

/**
 * 交易明细列表
 */
public class TradListModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String created;
        private String tradAmount;
        private String tradCurrentBalance;
        private String tradStatus;
        private String tradId;
        /**
         * tradType and type are two separate strings; do not treat one as a copy of the other.
         */
        private String tradType;
        private String type;

        public String getCreated() {
            return created;
        }

        public String getTradAmount() {
            return tradAmount;
        }

        public String getTradCurrentBalance() {
            return tradCurrentBalance;
        }

        public String getTradStatus() {
            return tradStatus;
        }

        public String getTradId() {
            return tradId;
        }

        public String getTradType() {
            return tradType;
        }

        public String getType() {
            return type;
        }
    }
}
