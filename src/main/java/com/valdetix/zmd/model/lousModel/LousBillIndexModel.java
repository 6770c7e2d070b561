/*
 * Holds a summary for one account: granted, available, used and outstanding amounts, bill and
 * overdue counts, four cfca values, a config object of type LousInfoModel.Bean, and two nested
 * bill records, iousBill and iousBillAlready. The nested IousBillBean and IousBillAlreadyBean
 * declare the same fifteen public string fields but are distinct types, so one cannot be assigned
 * where the other is expected. Accessors only store and return values, and nothing is parsed or
 * derived. toString gives a partial text form that covers the summary strings and the two nested
 * records but not the cfca values or config.
 */
package com.valdetix.zmd.model.lousModel;

import java.io.Serializable;

/**
 * Serializable, so default serialization writes its non-transient fields, including config and
 * both nested records. Each of those objects must be serializable for that to succeed.
 */
public class LousBillIndexModel implements Serializable {
    /**
     * Amount values are strings and are not checked against one another; for instance, useAmount
     * plus canAmount is not compared with grantAmount here.
     */
    private String grantAmount;
    private String canAmount;
    private String canEspeciallyGrantAmount;
    private String useAmount;
    /**
     * Counts are strings too, so a caller must parse them and handle null, empty or non-numeric
     * text.
     */
    private String billCount;
    private String billOverdueCount;
    private String billOverdueAmount;
    private String needPaymentAmount;
    /**
     * Explanation text for grantAmount, kept as a separate string and included in toString.
     */
    private String grantAmountExplain;
    /**
     * The four cfca values use the same names as the cfca fields on IousBillListModel. They are
     * declared here but left out of toString.
     */
    private String cfcaAccount;
    private String cfcaType;
    private String cfcaStatus;
    private String cfcaAccountId;

    /**
     * The cfca getters and setters come before the rest. Like all accessors here, they neither
     * copy nor check values.
     */
    public String getCfcaAccount() {
        return cfcaAccount;
    }

    public String getCfcaAccountId() {
        return cfcaAccountId;
    }

    public String getCfcaStatus() {
        return cfcaStatus;
    }

    public String getCfcaType() {
        return cfcaType;
    }

    public void setCfcaAccount(String cfcaAccount) {
        this.cfcaAccount = cfcaAccount;
    }

    public void setCfcaAccountId(String cfcaAccountId) {
        this.cfcaAccountId = cfcaAccountId;
    }

    public void setCfcaStatus(String cfcaStatus) {
        this.cfcaStatus = cfcaStatus;
    }

    public void setCfcaType(String cfcaType) {
        this.cfcaType = cfcaType;
    }

    /**
     * The type is the nested Bean of LousInfoModel. getConfig returns the same reference setConfig
     * stored, with no copy, and config is absent from toString.
     */
    private LousInfoModel.Bean config;
    /**
     * Null until set. When null, toString prints iousBill=null.
     */
    private IousBillBean iousBill;

    public LousInfoModel.Bean getConfig() {
        return config;
    }

    public void setConfig(LousInfoModel.Bean config) {
        this.config = config;
    }

    /**
     * A separate field of a separate type from iousBill, though both types hold the same fifteen
     * fields. Nothing copies values between them.
     */
    private IousBillAlreadyBean iousBillAlready;

    /**
     * Getters return stored strings unchanged, or null for any field never set.
     */
    public String getBillCount() {
        return billCount;
    }

    public String getBillOverdueAmount() {
        return billOverdueAmount;
    }

    public String getBillOverdueCount() {
        return billOverdueCount;
    }

    public String getCanAmount() {
        return canAmount;
    }

    public String getCanEspeciallyGrantAmount() {
        return canEspeciallyGrantAmount;
    }

    public String getGrantAmount() {
        return grantAmount;
    }

    public String getGrantAmountExplain() {
        return grantAmountExplain;
    }

    /**
     * Returns the stored object itself. Because its fields are public, a caller can also change
     * them directly without any setter.
     */
    public IousBillBean getIousBill() {
        return iousBill;
    }

    public IousBillAlreadyBean getIousBillAlready() {
        return iousBillAlready;
    }

    public String getNeedPaymentAmount() {
        return needPaymentAmount;
    }

    public String getUseAmount() {
        return useAmount;
    }

    /**
     * Setters overwrite their field with the argument as given, and none of them rejects null.
     */
    public void setBillCount(String billCount) {
        this.billCount = billCount;
    }

    public void setBillOverdueAmount(String billOverdueAmount) {
        this.billOverdueAmount = billOverdueAmount;
    }

    public void setBillOverdueCount(String billOverdueCount) {
        this.billOverdueCount = billOverdueCount;
    }

    public void setCanAmount(String canAmount) {
        this.canAmount = canAmount;
    }

    public void setCanEspeciallyGrantAmount(String canEspeciallyGrantAmount) {
        this.canEspeciallyGrantAmount = canEspeciallyGrantAmount;
    }

    public void setGrantAmount(String grantAmount) {
        this.grantAmount = grantAmount;
    }

    public void setGrantAmountExplain(String grantAmountExplain) {
        this.grantAmountExplain = grantAmountExplain;
    }

    public void setIousBill(IousBillBean iousBill) {
        this.iousBill = iousBill;
    }

    public void setIousBillAlready(IousBillAlreadyBean iousBillAlready) {
        this.iousBillAlready = iousBillAlready;
    }

    public void setNeedPaymentAmount(String needPaymentAmount) {
        this.needPaymentAmount = needPaymentAmount;
    }

    public void setUseAmount(String useAmount) {
        this.useAmount = useAmount;
    }

    /**
     * Omits cfcaAccount, cfcaType, cfcaStatus, cfcaAccountId and config, so two models that differ
     * only in those give the same text.
     */
    @Override
    public String toString() {
        // Null strings print as the text null inside quotes. With grantAmount "100" and everything
        // else unset, the result begins LousBillIndexModel{grantAmount='100', canAmount='null' and
        // ends iousBill=null, iousBillAlready=null}. A non-null iousBill prints as Object's
        // default class name and hash, since IousBillBean has no toString, while iousBillAlready
        // prints all its fields.
        return "LousBillIndexModel{" +
                "grantAmount='" + grantAmount + '\'' +
                ", canAmount='" + canAmount + '\'' +
                ", canEspeciallyGrantAmount='" + canEspeciallyGrantAmount + '\'' +
                ", useAmount='" + useAmount + '\'' +
                ", billCount='" + billCount + '\'' +
                ", billOverdueCount='" + billOverdueCount + '\'' +
                ", billOverdueAmount='" + billOverdueAmount + '\'' +
                ", needPaymentAmount='" + needPaymentAmount + '\'' +
                ", grantAmountExplain='" + grantAmountExplain + '\'' +
                ", iousBill=" + iousBill +
                ", iousBillAlready=" + iousBillAlready +
                '}';
    }

    /**
     * Bill record held in iousBill. Its fifteen fields are public and also have accessors, and
     * both routes reach the same field. It does not override toString, so the outer toString shows
     * only its class name and hash code.
     */
    public static class IousBillBean implements Serializable {
        /**
         * The field set and order match IousBillAlreadyBean exactly, but a change to one type does
         * not carry over to the other.
         */
        public String endTime;
        public String interest;
        public String loanAmount;
        public String needPaymentAmount;
        public String overdueAmount;
        public String time;
        public String startTime;
        public String iousBillId;
        public String lastRepaymentTime;
        /**
         * discountInterest, billDiscountInterest, billInterest and interest are four independent
         * strings, and none is computed from another here.
         */
        public String discountInterest;
        public String billDiscountInterest;
        public String billInterest;
        /**
         * Repayment bank values; the same three names exist at the top level of IousBillListModel.
         */
        public String repaymentBankAccountName;
        public String repaymentBankAccountNumber;
        public String repaymentBankDeposit;

        public String getBillDiscountInterest() {
            return billDiscountInterest;
        }

        public String getBillInterest() {
            return billInterest;
        }

        public String getDiscountInterest() {
            return discountInterest;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getInterest() {
            return interest;
        }

        public String getIousBillId() {
            return iousBillId;
        }

        public String getLastRepaymentTime() {
            return lastRepaymentTime;
        }

        public String getLoanAmount() {
            return loanAmount;
        }

        public String getNeedPaymentAmount() {
            return needPaymentAmount;
        }

        public String getOverdueAmount() {
            return overdueAmount;
        }

        public String getRepaymentBankAccountName() {
            return repaymentBankAccountName;
        }

        public String getRepaymentBankAccountNumber() {
            return repaymentBankAccountNumber;
        }

        public String getRepaymentBankDeposit() {
            return repaymentBankDeposit;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTime() {
            return time;
        }

        /**
         * Setters overwrite the public fields with the argument unchanged, which has the same
         * effect as a direct field write.
         */
        public void setBillDiscountInterest(String billDiscountInterest) {
            this.billDiscountInterest = billDiscountInterest;
        }

        public void setBillInterest(String billInterest) {
            this.billInterest = billInterest;
        }

        public void setDiscountInterest(String discountInterest) {
            this.discountInterest = discountInterest;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public void setIousBillId(String iousBillId) {
            this.iousBillId = iousBillId;
        }

        public void setLastRepaymentTime(String lastRepaymentTime) {
            this.lastRepaymentTime = lastRepaymentTime;
        }

        public void setLoanAmount(String loanAmount) {
            this.loanAmount = loanAmount;
        }

        public void setNeedPaymentAmount(String needPaymentAmount) {
            this.needPaymentAmount = needPaymentAmount;
        }

        public void setOverdueAmount(String overdueAmount) {
            this.overdueAmount = overdueAmount;
        }

        public void setRepaymentBankAccountName(String repaymentBankAccountName) {
            this.repaymentBankAccountName = repaymentBankAccountName;
        }

        public void setRepaymentBankAccountNumber(String repaymentBankAccountNumber) {
            this.repaymentBankAccountNumber = repaymentBankAccountNumber;
        }

        public void setRepaymentBankDeposit(String repaymentBankDeposit) {
            this.repaymentBankDeposit = repaymentBankDeposit;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * Bill record held in iousBillAlready, with the same fifteen public string fields as
     * IousBillBean. This type overrides toString, so its contents do appear in the outer toString.
     */
    public static class IousBillAlreadyBean implements Serializable {
        public String endTime;
        public String interest;
        public String loanAmount;
        public String needPaymentAmount;
        public String overdueAmount;
        public String time;
        public String startTime;
        public String iousBillId;
        /**
         * lastRepaymentTime, time, startTime and endTime are separate strings with no ordering
         * checked between them.
         */
        public String lastRepaymentTime;
        public String discountInterest;
        public String billDiscountInterest;
        public String billInterest;
        public String repaymentBankAccountName;
        public String repaymentBankAccountNumber;
        public String repaymentBankDeposit;


        public String getBillDiscountInterest() {
            return billDiscountInterest;
        }

        public String getBillInterest() {
            return billInterest;
        }

        public String getDiscountInterest() {
            return discountInterest;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getInterest() {
            return interest;
        }

        public String getIousBillId() {
            return iousBillId;
        }

        public String getLastRepaymentTime() {
            return lastRepaymentTime;
        }

        public String getLoanAmount() {
            return loanAmount;
        }

        public String getNeedPaymentAmount() {
            return needPaymentAmount;
        }

        public String getOverdueAmount() {
            return overdueAmount;
        }

        public String getRepaymentBankAccountName() {
            return repaymentBankAccountName;
        }

        public String getRepaymentBankAccountNumber() {
            return repaymentBankAccountNumber;
        }

        public String getRepaymentBankDeposit() {
            return repaymentBankDeposit;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTime() {
            return time;
        }

        /**
         * Setters store the argument unchanged, null included, the same as writing the public
         * field directly.
         */
        public void setBillDiscountInterest(String billDiscountInterest) {
            this.billDiscountInterest = billDiscountInterest;
        }

        public void setBillInterest(String billInterest) {
            this.billInterest = billInterest;
        }

        public void setDiscountInterest(String discountInterest) {
            this.discountInterest = discountInterest;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public void setIousBillId(String iousBillId) {
            this.iousBillId = iousBillId;
        }

        public void setLastRepaymentTime(String lastRepaymentTime) {
            this.lastRepaymentTime = lastRepaymentTime;
        }

        public void setLoanAmount(String loanAmount) {
            this.loanAmount = loanAmount;
        }

        public void setNeedPaymentAmount(String needPaymentAmount) {
            this.needPaymentAmount = needPaymentAmount;
        }

        public void setOverdueAmount(String overdueAmount) {
            this.overdueAmount = overdueAmount;
        }

        public void setRepaymentBankAccountName(String repaymentBankAccountName) {
            this.repaymentBankAccountName = repaymentBankAccountName;
        }

        public void setRepaymentBankAccountNumber(String repaymentBankAccountNumber) {
            this.repaymentBankAccountNumber = repaymentBankAccountNumber;
        }

        public void setRepaymentBankDeposit(String repaymentBankDeposit) {
            this.repaymentBankDeposit = repaymentBankDeposit;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Prints all fifteen fields in an order that differs from the declaration order
         * (needPaymentAmount first, endTime seventh). A null field shows as null in quotes, for
         * example needPaymentAmount='null'.
         */
        @Override
        public String toString() {
            return "IousBillAlreadyBean{" +
                    "needPaymentAmount='" + needPaymentAmount + '\'' +
                    ", loanAmount='" + loanAmount + '\'' +
                    ", interest='" + interest + '\'' +
                    ", overdueAmount='" + overdueAmount + '\'' +
                    ", time='" + time + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", lastRepaymentTime='" + lastRepaymentTime + '\'' +
                    ", iousBillId='" + iousBillId + '\'' +
                    ", discountInterest='" + discountInterest + '\'' +
                    ", billDiscountInterest='" + billDiscountInterest + '\'' +
                    ", billInterest='" + billInterest + '\'' +
                    ", repaymentBankAccountName='" + repaymentBankAccountName + '\'' +
                    ", repaymentBankAccountNumber='" + repaymentBankAccountNumber + '\'' +
                    ", repaymentBankDeposit='" + repaymentBankDeposit + '\'' +
                    '}';
        }
    }
}
