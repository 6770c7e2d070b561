/*
 * Holds one settlement calendar entry: an overdue flag, the total amount pending, the deadline
 * date and a per-supplier breakdown of amounts.
 */
package com.valdetix.zmd.model.midouqian;

import java.util.List;

/**
 * 米斗签结款日历
 */
public class MdqRefundCalendarModel {
    private boolean overDue;//是否超期
    private List<SignOrderSupplierListBean> signOrderSupplierList;//结款商家
    /**
     * Total for the date. The per-supplier amounts in the list are stored separately and are not
     * summed here.
     */
    private String signRepaidAmount;//待结款金额
    /**
     * A plain string, so it must be parsed with that pattern before any date arithmetic.
     */
    private String userDeadlineRepaymentTime;//结款日 yyyy-MM-dd

    /**
     * Named overDue() rather than isOverDue(), so callers must use this exact name.
     */
    public boolean overDue() {
        return overDue;
    }

    public List<SignOrderSupplierListBean> getSignOrderSupplierList() {
        return signOrderSupplierList;
    }

    public String getSignRepaidAmount() {
        return signRepaidAmount;
    }

    public String getUserDeadlineRepaymentTime() {
        return userDeadlineRepaymentTime;
    }

    public static class SignOrderSupplierListBean {
        private String supplierName;//结款商家
        private String signRepaidAmount;//该商家待结款金额

        public String getSupplierName() {
            return supplierName;
        }

        public String getSignRepaidAmount() {
            return signRepaidAmount;
        }
    }
}
