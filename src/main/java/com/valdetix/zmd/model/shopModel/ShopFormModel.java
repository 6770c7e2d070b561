/*
 * Describes the order form to render. The response lists form parameters, each with a code, label,
 * required flag, input type, default key and value, and a list of choices that carry their own
 * batch and sheet prices.
 */
package com.valdetix.zmd.model.shopModel;

import java.util.List;

/**
 * 下单表单配置
 */
public class ShopFormModel {
    private List<DataBean> data;
    private int status;

    public List<DataBean> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public static class DataBean {
        /**
         * defaultKey and defaultValue are stored apart from opts, and nothing here ties them to an
         * option.
         */
        private String defaultKey;
        private String defaultValue;
        private String lableCode;//参数编码 color 颜色
        private String lableName;//参数名
        /**
         * Primitive boolean, so it reads false when it is not set rather than null.
         */
        private boolean mustInfo;//是否必填
        private String noteExplain;
        private List<OptsBean> opts;
        private String type;

        public String getDefaultKey() {
            return defaultKey;
        }

        public String getDefaultValue() {
            return defaultValue;
        }

        public String getLableCode() {
            return lableCode;
        }

        public String getLableName() {
            return lableName;
        }

        public boolean isMustInfo() {
            return mustInfo;
        }

        public String getNoteExplain() {
            return noteExplain;
        }

        public List<OptsBean> getOpts() {
            return opts;
        }

        public String getType() {
            return type;
        }

        /**
         * One selectable choice for a parameter. Both prices are strings and need converting, for
         * example with the BigDecimal helpers in CommonUtils, before any arithmetic.
         */
        public static class OptsBean {
            private String batchPrice;
            private String code;
            private String id;
            private String name;
            private String sheetPrice;
            private String value;

            public String getBatchPrice() {
                return batchPrice;
            }

            public String getCode() {
                return code;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSheetPrice() {
                return sheetPrice;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
