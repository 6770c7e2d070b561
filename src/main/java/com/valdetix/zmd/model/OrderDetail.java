/*
 * Holds the full detail of a sample order: status, reasons for closing or for a failed match,
 * shipping address, chosen specifications, user pictures and one or more product offers. Each
 * offer has its own pricing, images, supplier note and sample sub-order. Every class here
 * implements Serializable, so the whole graph can go through Java serialization together. Only
 * getters are exposed, so values come from outside and are read back unchanged. Prices, counts and
 * amounts are stored as strings, so callers parse them before any arithmetic.
 */
package com.valdetix.zmd.model;

import java.io.Serializable;
import java.util.List;

/**
 * 样品订单详情
 */
public class OrderDetail implements Serializable {
    /**
     * Each element is a label, name and value triple for one chosen specification; nothing here
     * fills the list, so it may be null.
     */
    private List<AdvanceSpecificationsBean> advanceSpecifications;//规格
    /**
     * canceldName and canceldNote pair a closing reason with its free-text note, spelled as they
     * stand.
     */
    private String canceldName;//关闭原因
    private String canceldNote;
    private String code;//订单编号
    private String count;
    private String created;//下单时间
    /**
     * errMatchName and errMatchNote form a similar name and note pair, alongside unableMatchVo,
     * which carries its own name and note.
     */
    private String errMatchName;//匹配错误原因
    private String errMatchNote;
    /**
     * A primitive boolean, so it reads false whenever the value was never set.
     */
    private boolean havaEvaluate;//是否已评价
    private String id;
    private String modified;
    private String note;//备注
    /**
     * offerPrice, count and totalAmount are text and need parsing before arithmetic.
     */
    private String offerPrice;
    private OrderConsigneeBean orderConsignee;//收货信息
    /**
     * Each entry is one product offer with its own sample sub-order and supplier; the list may be
     * null or empty.
     */
    private List<OrderProductVosBean> orderProductVos;
    private String similar;//1 不接受相似品种
    private String specificationsId;
    private String specificationsName;
    /**
     * status and statusValue are separate strings, and nothing here keeps them in step.
     */
    private String status;
    private String statusValue;
    private String totalAmount;
    private UnableMatchVoBean unableMatchVo;
    private String unit;
    /**
     * Plain picture strings, unlike product images, which come wrapped in OrderProductImgVosBean.
     */
    private List<String> userPics;

    public List<AdvanceSpecificationsBean> getAdvanceSpecifications() {
        return advanceSpecifications;
    }

    public String getCanceldName() {
        return canceldName;
    }

    public String getCanceldNote() {
        return canceldNote;
    }

    public String getCode() {
        return code;
    }

    public String getCount() {
        return count;
    }

    public String getCreated() {
        return created;
    }

    public String getErrMatchName() {
        return errMatchName;
    }

    public String getErrMatchNote() {
        return errMatchNote;
    }

    public boolean isHavaEvaluate() {
        return havaEvaluate;
    }

    public String getId() {
        return id;
    }

    public String getModified() {
        return modified;
    }

    public String getNote() {
        return note;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public OrderConsigneeBean getOrderConsignee() {
        return orderConsignee;
    }

    public List<OrderProductVosBean> getOrderProductVos() {
        return orderProductVos;
    }

    /**
     * Despite the is prefix, this returns the raw similar string rather than a boolean, so callers
     * compare it as text; it is null if never set.
     */
    public String isSimilar() {
        return similar;
    }

    public String getSpecificationsId() {
        return specificationsId;
    }

    public String getSpecificationsName() {
        return specificationsName;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusValue() {
        return statusValue;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public UnableMatchVoBean getUnableMatchVo() {
        return unableMatchVo;
    }

    public String getUnit() {
        return unit;
    }

    public List<String> getUserPics() {
        return userPics;
    }

    /**
     * Static nested, as are all beans here, so serializing one never drags in an outer
     * OrderDetail. Each must implement Serializable, or writing the order fails with
     * NotSerializableException.
     */
    public static class AdvanceSpecificationsBean implements Serializable {
        private String specificationLabel;
        private String specificationName;
        private String specificationVal;

        public String getSpecificationLabel() {
            return specificationLabel;
        }

        public String getSpecificationName() {
            return specificationName;
        }

        public String getSpecificationVal() {
            return specificationVal;
        }
    }

    /**
     * Province, city, district and street address are kept apart, so a caller joins them itself to
     * get a full address.
     */
    public static class OrderConsigneeBean implements Serializable {
        private String cityName;
        private String consignee;
        private String consigneeAddr;
        private String consigneePhone;
        private String districtName;
        private String provinceName;

        public String getCityName() {
            return cityName;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getConsigneeAddr() {
            return consigneeAddr;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getProvinceName() {
            return provinceName;
        }
    }

    /**
     * Carries a name and a note, read back as received.
     */
    public static class UnableMatchVoBean implements Serializable {
        private String name;
        private String note;

        public String getName() {
            return name;
        }

        public String getNote() {
            return note;
        }
    }

    /**
     * One product offer in the order; batch and sheet prices, quantities and shipping days are all
     * text.
     */
    public static class OrderProductVosBean implements Serializable {
        private String batchNum;//批数量
        private String batchPrice;//批单价
        private String completionDays;//出货天数
        private String id;
        /**
         * Images are wrapped in OrderProductImgVosBean, so callers take imgUrl from each element.
         */
        private List<OrderProductImgVosBean> orderProductImgVos;
        private String recordNo;//1 第一个商品 2 第二个商品
        private SampleOrderVoBean sampleOrderVo;
        private String setNum;//打版起订量
        private String sheetPrice;//件单价
        /**
         * This product's own similar value, separate from the order-level field of the same name.
         */
        private String similar;
        private SupplierBean supplier;

        public String getBatchNum() {
            return batchNum;
        }

        public String getBatchPrice() {
            return batchPrice;
        }

        public String getCompletionDays() {
            return completionDays;
        }

        public String getId() {
            return id;
        }

        public List<OrderProductImgVosBean> getOrderProductImgVos() {
            return orderProductImgVos;
        }

        public String getRecordNo() {
            return recordNo;
        }

        public SampleOrderVoBean getSampleOrderVo() {
            return sampleOrderVo;
        }

        public String getSetNum() {
            return setNum;
        }

        public String getSheetPrice() {
            return sheetPrice;
        }

        public String getSimilar() {
            return similar;
        }

        public SupplierBean getSupplier() {
            return supplier;
        }

        public static class OrderProductImgVosBean implements Serializable {
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }
        }

        /**
         * Only the supplier's note is kept here.
         */
        public static class SupplierBean implements Serializable {
            private String note;

            public String getNote() {
                return note;
            }
        }

        /**
         * The sample sub-order for this product, with its own code, count, price, total, creation
         * time and courier details.
         */
        public static class SampleOrderVoBean implements Serializable {
            private String code;
            private String count;
            private String created;
            private String expressCode;//快递单号
            private String expressName;//快递公司
            private String id;
            private String price;
            private String totalAmount;

            public String getCode() {
                return code;
            }

            public String getCount() {
                return count;
            }

            public String getCreated() {
                return created;
            }

            public String getExpressCode() {
                return expressCode;
            }

            public String getExpressName() {
                return expressName;
            }

            public String getId() {
                return id;
            }

            public String getPrice() {
                return price;
            }

            public String getTotalAmount() {
                return totalAmount;
            }
        }
    }
}
