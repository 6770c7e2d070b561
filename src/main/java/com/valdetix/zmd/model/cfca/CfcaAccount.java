/*
 * Carries an electronic account's codes, customer number, branch and id, and implements Parcelable
 * so Android can pass it between components. The Parcel constructor and writeToParcel must handle
 * the six strings in exactly the same order, because a Parcel holds no field names. CREATOR is the
 * entry point the platform uses to rebuild instances.
 */
package com.valdetix.zmd.model.cfca;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 电子账户(存管)信息
 */
public class CfcaAccount implements Parcelable {
    private String cltaccAcctcd;//账户代码
    private String cltaccBnkeid;//电子账户
    private String cltaccCltpid;//客户号
    private String cltaccOpenbknm;//开户网点
    private String cltaccSubno;//资金账号
    private String id;//存管账户id

    /**
     * The read order mirrors writeToParcel. A new field must go at the same position in both
     * methods, or every later field shifts by one.
     */
    protected CfcaAccount(Parcel in) {
        cltaccAcctcd = in.readString();
        cltaccBnkeid = in.readString();
        cltaccCltpid = in.readString();
        cltaccOpenbknm = in.readString();
        cltaccSubno = in.readString();
        id = in.readString();
    }

    public static final Creator<CfcaAccount> CREATOR = new Creator<CfcaAccount>() {
        @Override
        public CfcaAccount createFromParcel(Parcel in) {
            return new CfcaAccount(in);
        }

        @Override
        public CfcaAccount[] newArray(int size) {
            return new CfcaAccount[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero tells the platform the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cltaccAcctcd);
        dest.writeString(cltaccBnkeid);
        dest.writeString(cltaccCltpid);
        dest.writeString(cltaccOpenbknm);
        dest.writeString(cltaccSubno);
        dest.writeString(id);
    }

    public String getCltaccAcctcd() {
        return cltaccAcctcd;
    }

    public String getCltaccBnkeid() {
        return cltaccBnkeid;
    }

    public String getCltaccCltpid() {
        return cltaccCltpid;
    }

    public String getCltaccOpenbknm() {
        return cltaccOpenbknm;
    }

    public String getCltaccSubno() {
        return cltaccSubno;
    }

    public String getId() {
        return id;
    }
}
