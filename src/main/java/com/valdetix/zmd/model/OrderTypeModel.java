/*
 * Holds a response of order types, each with a code and a list of named status groups that map one
 * label to one or more integer status values. An outer status and message sit beside the data
 * list.
 */
package com.valdetix.zmd.model;

import java.util.List;

/**
 * 订单类型及状态
 */
public class OrderTypeModel {
    private List<DataBean> data;
    private String message;
    private int status;

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public static class DataBean {
        private String code;
        private List<StatusInfoVosBean> statusInfoVos;

        public String getCode() {
            return code;
        }

        public List<StatusInfoVosBean> getStatusInfoVos() {
            return statusInfoVos;
        }

        public static class StatusInfoVosBean {
            private String name;
            /**
             * One name can cover several integer codes, so matching a status means testing whether
             * it is contained in this list.
             */
            private List<Integer> values;

            public String getName() {
                return name;
            }

            public List<Integer> getValues() {
                return values;
            }
        }
    }
}
