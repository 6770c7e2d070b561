/*
 * Holds one user's record as a plain mutable bean. It carries account and bank details, identity
 * and company documents, credit amounts, status codes, timestamps and a nested config of
 * ResultBean entries. Each field is set through its setter and read back unchanged through the
 * matching getter, with no parsing, validation or defaults, so every value is null until its
 * setter runs. The class and its nested Bean implement Serializable, so a whole record, config
 * included, can be serialized as one object. No method depends on another, and calls need no
 * particular order.
 */
package com.valdetix.zmd.model.lousModel;

import com.valdetix.zmd.model.ResultBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes that value, and copies serialized before the change then fail to
 * deserialize with InvalidClassException.
 */
public class LousInfoModel implements Serializable {
    /**
     * Every field below except config is a String, even amounts, dates and 0/1 flags, so code that
     * reads them must parse or compare the text itself. For example, an isOverdue of "1" has to be
     * matched with equals("1"), and an amount such as "1500.00" must be converted before any
     * arithmetic.
     */
    private String accountCity;//开户地市
    private String accountName;//开户名称
    private String accountNo;//开户账号
    private String accountPhoto;//开户行
    private String accountProvince;//开户省份
    /**
     * agreementStatus, ebStatus, factoringProtocol and usageProtocol are independent Strings.
     * Setting one never changes another, so the caller must keep them consistent.
     */
    private String agreementStatus;//保理协议code码
    private String applyFailRemark;//申请被拒备注
    private String bankMobile;//银行预留手机号
    private String bankName;//银行
    private String canAmount;//可借金额
    private String canOrdinaryGrantAmount;//可提升的授信额度
    private String cfcaAccount;//合同
    private String cfcaAccountId;
    /**
     * The 0/1 meaning in the note is not enforced; any text, including null or "", is stored as
     * given.
     */
    private String cfcaStatus;//是否生成数字证书(0否，1是)
    private String cfcaType;//0未开通当日到账，1开通当日到账
    /**
     * config is the only field whose type is not String. It stays null unless setConfig is called,
     * so a chain such as getConfig().getFaq() throws NullPointerException on a record that has no
     * config.
     */
    private Bean config;
    /**
     * created and modified keep whatever text format the source supplied. Comparing them as
     * strings gives time order only if that format is fixed-width and ordered from the largest
     * unit down.
     */
    private String created;//创建时间
    private String ebStatus;//全额保理协议
    private String email;//邮箱
    private String enterpriseName;//企业名字
    private String enterpriseNo;//企业咨询
    private String factoringProtocol;//金融服务合同--开通到账页面
    private String grantAmount;//可借金额
    /**
     * id and userId are separate fields, and nothing here links them or checks that they agree.
     */
    private String id;
    private String idNo;//身份信息
    private String idPhotoBack;//身份证背面
    private String idPhotoFront;//身份信息-正面
    private String idPhotoHand;//手持身份信息
    /**
     * The codes 0 to 5 are stored as text. Nothing here rejects a value outside that range, so
     * readers of getIousStatus must handle unknown codes.
     */
    private String iousStatus;//lou单状态（0,未申请，1申请中,2申请未通过，3申请通过,4开通未放款,5开通已放款）
    private String isCheck;//用户绑定（0未绑定，1已绑定）
    private String isCombine;//是否兼容当日到账（0否，1是）
    private String isIous;//是否开通提额（0否，1是） 提额是指提升可借金额
    private String isOverdue;//是否逾期（0否，1是） 是否当前逾期期间内
    private String licenseNo;//营业执照号
    private String licensePhoto;//营业执照
    private String mobile;//手机号
    private String modified;//修改时间
    private String orgNo;//组织标号
    private String orgPhoto;//组织证件
    /**
     * overdueAmount, overduePayment and repaymentAmount are not computed from one another or
     * checked against canAmount or grantAmount; each holds only what was last set.
     */
    private String overdueAmount;//逾期的欠款金额
    private String overduePayment;//逾期系数
    private String repaymentAmount;//已还款金额
    /**
     * status and statusValue are filled separately, and setting one does not update the other.
     * Whoever fills the record must keep the code and its text in step.
     */
    private String status;//打款 code
    private String statusValue;//打款描述
    private String subbankName;//支行名称或营业部
    private String taxNo;//纳税号
    private String taxPhoto;//纳税证书
    private String tel;//座机
    private String usageProtocol;//使用协议--是否开通使用协议
    private String userId;//用户id
    private String userName;//用户名

    /**
     * Groups five ResultBean entries under config. It implements Serializable, but serializing it
     * with a non-null entry works only if ResultBean is serializable too; otherwise Java throws
     * NotSerializableException.
     */
    public static class Bean implements Serializable{
        private ResultBean agreement;//使用协议
        private ResultBean enhanceGrantAmount;//提额说明
        private ResultBean faq;
        private ResultBean paymentAgreement;//还款协议
        private ResultBean rule;//额度说明
        /**
         * Each getter returns the stored reference, so changes made to the returned ResultBean are
         * seen through this Bean and every record that holds it.
         */
        public ResultBean getAgreement() {
            return agreement;
        }

        public ResultBean getEnhanceGrantAmount() {
            return enhanceGrantAmount;
        }

        public ResultBean getFaq() {
            return faq;
        }

        public ResultBean getPaymentAgreement() {
            return paymentAgreement;
        }

        public ResultBean getRule() {
            return rule;
        }

        /**
         * Each setter keeps the given reference, including null, without copying it; a later call
         * replaces the earlier entry.
         */
        public void setAgreement(ResultBean agreement) {
            this.agreement = agreement;
        }

        public void setEnhanceGrantAmount(ResultBean enhanceGrantAmount) {
            this.enhanceGrantAmount = enhanceGrantAmount;
        }

        public void setFaq(ResultBean faq) {
            this.faq = faq;
        }

        public void setPaymentAgreement(ResultBean paymentAgreement) {
            this.paymentAgreement = paymentAgreement;
        }

        public void setRule(ResultBean rule) {
            this.rule = rule;
        }
    }

    /**
     * Getters return the stored value directly. Since String is immutable, handing it out cannot
     * change the record, unlike getConfig, which returns the live Bean.
     */
    public String getAccountCity() {
        return accountCity;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAccountPhoto() {
        return accountPhoto;
    }

    public String getAccountProvince() {
        return accountProvince;
    }

    public String getAgreementStatus() {
        return agreementStatus;
    }

    public String getApplyFailRemark() {
        return applyFailRemark;
    }

    public String getBankMobile() {
        return bankMobile;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCanAmount() {
        return canAmount;
    }

    public String getCanOrdinaryGrantAmount() {
        return canOrdinaryGrantAmount;
    }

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

    /**
     * Returns the same Bean instance that is held here, so calling its setters alters this
     * record's config.
     */
    public Bean getConfig() {
        return config;
    }

    public String getCreated() {
        return created;
    }

    public String getEbStatus() {
        return ebStatus;
    }

    public String getEmail() {
        return email;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getEnterpriseNo() {
        return enterpriseNo;
    }

    public String getFactoringProtocol() {
        return factoringProtocol;
    }

    public String getGrantAmount() {
        return grantAmount;
    }

    public String getId() {
        return id;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getIdPhotoBack() {
        return idPhotoBack;
    }

    public String getIdPhotoFront() {
        return idPhotoFront;
    }

    public String getIdPhotoHand() {
        return idPhotoHand;
    }

    public String getIousStatus() {
        return iousStatus;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public String getIsCombine() {
        return isCombine;
    }

    public String getIsIous() {
        return isIous;
    }

    public String getIsOverdue() {
        return isOverdue;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public String getLicensePhoto() {
        return licensePhoto;
    }

    public String getMobile() {
        return mobile;
    }

    public String getModified() {
        return modified;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public String getOrgPhoto() {
        return orgPhoto;
    }

    public String getOverdueAmount() {
        return overdueAmount;
    }

    public String getOverduePayment() {
        return overduePayment;
    }

    public String getRepaymentAmount() {
        return repaymentAmount;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusValue() {
        return statusValue;
    }

    public String getSubbankName() {
        return subbankName;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public String getTaxPhoto() {
        return taxPhoto;
    }

    public String getTel() {
        return tel;
    }

    public String getUsageProtocol() {
        return usageProtocol;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Setters assign the argument as is, accepting null, empty or untrimmed text, and each call
     * overwrites the previous value.
     */
    public void setAccountCity(String accountCity) {
        this.accountCity = accountCity;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAccountPhoto(String accountPhoto) {
        this.accountPhoto = accountPhoto;
    }

    public void setAccountProvince(String accountProvince) {
        this.accountProvince = accountProvince;
    }

    public void setAgreementStatus(String agreementStatus) {
        this.agreementStatus = agreementStatus;
    }

    public void setApplyFailRemark(String applyFailRemark) {
        this.applyFailRemark = applyFailRemark;
    }

    public void setBankMobile(String bankMobile) {
        this.bankMobile = bankMobile;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCanAmount(String canAmount) {
        this.canAmount = canAmount;
    }

    public void setCanOrdinaryGrantAmount(String canOrdinaryGrantAmount) {
        this.canOrdinaryGrantAmount = canOrdinaryGrantAmount;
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
     * Stores the Bean reference without a copy. Two records given the same Bean share it, and a
     * change made through either one shows in both.
     */
    public void setConfig(Bean config) {
        this.config = config;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setEbStatus(String ebStatus) {
        this.ebStatus = ebStatus;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setEnterpriseNo(String enterpriseNo) {
        this.enterpriseNo = enterpriseNo;
    }

    public void setFactoringProtocol(String factoringProtocol) {
        this.factoringProtocol = factoringProtocol;
    }

    public void setGrantAmount(String grantAmount) {
        this.grantAmount = grantAmount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setIdPhotoBack(String idPhotoBack) {
        this.idPhotoBack = idPhotoBack;
    }

    public void setIdPhotoFront(String idPhotoFront) {
        this.idPhotoFront = idPhotoFront;
    }

    public void setIdPhotoHand(String idPhotoHand) {
        this.idPhotoHand = idPhotoHand;
    }

    /**
     * No range check is made here, so a value such as "9" is kept and returned by getIousStatus
     * like any other.
     */
    public void setIousStatus(String iousStatus) {
        this.iousStatus = iousStatus;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public void setIsCombine(String isCombine) {
        this.isCombine = isCombine;
    }

    public void setIsIous(String isIous) {
        this.isIous = isIous;
    }

    public void setIsOverdue(String isOverdue) {
        this.isOverdue = isOverdue;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setLicensePhoto(String licensePhoto) {
        this.licensePhoto = licensePhoto;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public void setOrgPhoto(String orgPhoto) {
        this.orgPhoto = orgPhoto;
    }

    public void setOverdueAmount(String overdueAmount) {
        this.overdueAmount = overdueAmount;
    }

    public void setOverduePayment(String overduePayment) {
        this.overduePayment = overduePayment;
    }

    public void setRepaymentAmount(String repaymentAmount) {
        this.repaymentAmount = repaymentAmount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusValue(String statusValue) {
        this.statusValue = statusValue;
    }

    public void setSubbankName(String subbankName) {
        this.subbankName = subbankName;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }

    public void setTaxPhoto(String taxPhoto) {
        this.taxPhoto = taxPhoto;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUsageProtocol(String usageProtocol) {
        this.usageProtocol = usageProtocol;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
