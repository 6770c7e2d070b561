/*
 * Holds an inspection report as a list of rows, each carrying a label, an option value, a type
 * code and a value, all strings.
 */
package com.valdetix.zmd.model;

import java.util.List;

/**
 * 检测报告
 */
public class InspectionReportModel {
    private List<InsEleVosBean> insEleVos;

    public List<InsEleVosBean> getInsEleVos() {
        return insEleVos;
    }

    public static class InsEleVosBean {
        /**
         * Spelled lable as it stands; getLable reads it back unchanged.
         */
        private String lable;
        private String optVal;
        private String type;//5 图片
        private String value;

        public String getLable() {
            return lable;
        }

        public String getOptVal() {
            return optVal;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
