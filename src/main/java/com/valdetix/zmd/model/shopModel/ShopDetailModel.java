/*
 * Carries one shop's detail fields and makes them Parcelable. writeToParcel writes the fourteen
 * strings in a fixed order, and the protected constructor, reached through CREATOR, reads them
 * back in that same order. Every field is a string, including the flags and the level, and the
 * getters only return them.
 */
package com.valdetix.zmd.model.shopModel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 店铺详情
 */
public class ShopDetailModel implements Parcelable {
    private String about;//简介
    private String backgroundImg;
    private String contacts;//联系人
    private String detailAdrress;//详细地址
    private String especially;//1 特约商家
    private String exhibitionHallType;
    private String level;
    private String name;
    private String phone;
    private String regionalAddress;//所在地区
    private String shareUrl;
    private String specificationsName;//主营
    private String supplierId;
    private String vip;

    /**
     * Reads fields by position, so the sequence must match writeToParcel exactly or values land in
     * the wrong fields. A new field must be added at the same position in both methods.
     */
    protected ShopDetailModel(Parcel in) {
        about = in.readString();
        backgroundImg = in.readString();
        contacts = in.readString();
        detailAdrress = in.readString();
        especially = in.readString();
        exhibitionHallType = in.readString();
        level = in.readString();
        name = in.readString();
        phone = in.readString();
        regionalAddress = in.readString();
        shareUrl = in.readString();
        specificationsName = in.readString();
        supplierId = in.readString();
        vip = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances. newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<ShopDetailModel> CREATOR = new Creator<ShopDetailModel>() {
        @Override
        public ShopDetailModel createFromParcel(Parcel in) {
            return new ShopDetailModel(in);
        }

        @Override
        public ShopDetailModel[] newArray(int size) {
            return new ShopDetailModel[size];
        }
    };

    /**
     * Zero says the parcel holds no file descriptors, which fits because only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flags are ignored. A field written as null comes back as null from readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(about);
        dest.writeString(backgroundImg);
        dest.writeString(contacts);
        dest.writeString(detailAdrress);
        dest.writeString(especially);
        dest.writeString(exhibitionHallType);
        dest.writeString(level);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(regionalAddress);
        dest.writeString(shareUrl);
        dest.writeString(specificationsName);
        dest.writeString(supplierId);
        dest.writeString(vip);
    }

    public String getAbout() {
        return about;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getContacts() {
        return contacts;
    }

    public String getDetailAdrress() {
        return detailAdrress;
    }

    /**
     * Despite the is-prefix, this returns the raw string, so callers compare text instead of
     * testing a boolean.
     */
    public String isEspecially() {
        return especially;
    }

    public String getExhibitionHallType() {
        return exhibitionHallType;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getRegionalAddress() {
        return regionalAddress;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSpecificationsName() {
        return specificationsName;
    }

    public String getSupplierId() {
        return supplierId;
    }

    /**
     * Also returns a raw string rather than a boolean.
     */
    public String isVip() {
        return vip;
    }
}
