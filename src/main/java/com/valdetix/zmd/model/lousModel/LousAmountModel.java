/*
 * Holds nine credit-limit amounts as strings, in the directed, especially-grant and ordinary
 * groups, each with a total, an available and a used value. It implements Parcelable so it can be
 * passed between Android components. writeToParcel writes the nine strings in a fixed order, and
 * the protected constructor reads them back in that same order through CREATOR. Nothing here ties
 * the total, available and used values together arithmetically; they are stored exactly as
 * received.
 */
package com.valdetix.zmd.model.lousModel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 白条授信额度说明
 */
public class LousAmountModel implements Parcelable {
    /**
     * Amounts are strings, so parse them before comparing or summing, and expect null when a value
     * was absent.
     */
    private String canDirectedAmount;//可用定向额度
    private String canEspeciallyGrantAmount;//可用专享额度
    private String canOrdinaryGrantAmount;//可用通用额度
    private String directedAmount;//定向额度
    private String especiallyGrantAmount;//专享额度
    private String ordinaryGrantAmount;//通用额度
    private String useDirectedAmount;//已用定向额度
    private String useEspeciallyGrantAmount;//已用专享额度
    private String useOrdinaryGrantAmount;//已用通用额度

    /**
     * Reads the nine strings in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in one method without the other shifts every later value into the wrong
     * field.
     */
    protected LousAmountModel(Parcel in) {
        canDirectedAmount = in.readString();
        canEspeciallyGrantAmount = in.readString();
        canOrdinaryGrantAmount = in.readString();
        directedAmount = in.readString();
        especiallyGrantAmount = in.readString();
        ordinaryGrantAmount = in.readString();
        useDirectedAmount = in.readString();
        useEspeciallyGrantAmount = in.readString();
        useOrdinaryGrantAmount = in.readString();
    }

    /**
     * Required by the Parcelable contract. newArray only allocates an array of nulls of the given
     * size.
     */
    public static final Creator<LousAmountModel> CREATOR = new Creator<LousAmountModel>() {
        @Override
        public LousAmountModel createFromParcel(Parcel in) {
            return new LousAmountModel(in);
        }

        @Override
        public LousAmountModel[] newArray(int size) {
            return new LousAmountModel[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. A null string is written as null and readString returns null
     * for it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(canDirectedAmount);
        dest.writeString(canEspeciallyGrantAmount);
        dest.writeString(canOrdinaryGrantAmount);
        dest.writeString(directedAmount);
        dest.writeString(especiallyGrantAmount);
        dest.writeString(ordinaryGrantAmount);
        dest.writeString(useDirectedAmount);
        dest.writeString(useEspeciallyGrantAmount);
        dest.writeString(useOrdinaryGrantAmount);
    }

    public String getCanDirectedAmount() {
        return canDirectedAmount;
    }

    public String getCanEspeciallyGrantAmount() {
        return canEspeciallyGrantAmount;
    }

    public String getCanOrdinaryGrantAmount() {
        return canOrdinaryGrantAmount;
    }

    public String getDirectedAmount() {
        return directedAmount;
    }

    public String getEspeciallyGrantAmount() {
        return especiallyGrantAmount;
    }

    public String getOrdinaryGrantAmount() {
        return ordinaryGrantAmount;
    }

    public String getUseDirectedAmount() {
        return useDirectedAmount;
    }

    public String getUseEspeciallyGrantAmount() {
        return useEspeciallyGrantAmount;
    }

    public String getUseOrdinaryGrantAmount() {
        return useOrdinaryGrantAmount;
    }
}
