/*
 * Models one user voucher, including its nested list of detail lines, for display in a multi-type
 * list adapter and for transfer between Android components as a Parcel. getItemType returns
 * status, so the same field that is parcelled also picks the adapter's row layout. Serialization
 * is positional: writeToParcel emits seventeen scalar fields and then the detail list. The Parcel
 * constructor reads them back in that order and rebuilds each VoucherDetail through its own
 * CREATOR.
 */
package com.galrenia.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class VoucherEntity implements MultiItemEntity, Parcelable {

    private String uvVoucherName;
    private String uvGoodsName;
    private String voucherLogo;
    private String uvId;
    private String voucherCode;
    private String voucherIntro;
    /**
     * voucherType and status are the only int fields among the scalars. The rest, including
     * amounts such as moneyLimit and price, are Strings that this class never parses.
     */
    private int voucherType;
    private String userId;
    private String goodsId;
    private String startDate;
    private String endDate;
    private String moneyLimit;
    private String price;
    private int status;
    private String summary;
    private String usableMerchants;
    private String usableStores;
    /**
     * Elements are VoucherDetail instances. The list may be null, and the Parcel methods below
     * carry it as null.
     */
    private List<VoucherDetail> userVoucherDetailList;

    public VoucherEntity() {
    }

    /**
     * Builds an item that carries only a status, so the adapter can place a row of that type while
     * every other field stays null or 0.
     */
    public VoucherEntity(int status) {
        this.status = status;
    }


    public String getUvVoucherName() {
        return uvVoucherName;
    }

    public void setUvVoucherName(String uvVoucherName) {
        this.uvVoucherName = uvVoucherName;
    }

    public String getUvGoodsName() {
        return uvGoodsName;
    }

    public void setUvGoodsName(String uvGoodsName) {
        this.uvGoodsName = uvGoodsName;
    }

    public String getVoucherLogo() {
        return voucherLogo;
    }

    public void setVoucherLogo(String voucherLogo) {
        this.voucherLogo = voucherLogo;
    }

    public String getUvId() {
        return uvId;
    }

    public void setUvId(String uvId) {
        this.uvId = uvId;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public String getVoucherIntro() {
        return voucherIntro;
    }

    public void setVoucherIntro(String voucherIntro) {
        this.voucherIntro = voucherIntro;
    }

    public int getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(int voucherType) {
        this.voucherType = voucherType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getMoneyLimit() {
        return moneyLimit;
    }

    public void setMoneyLimit(String moneyLimit) {
        this.moneyLimit = moneyLimit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getUsableMerchants() {
        return usableMerchants;
    }

    public void setUsableMerchants(String usableMerchants) {
        this.usableMerchants = usableMerchants;
    }

    public String getUsableStores() {
        return usableStores;
    }

    public void setUsableStores(String usableStores) {
        this.usableStores = usableStores;
    }

    public List<VoucherDetail> getUserVoucherDetailList() {
        return userVoucherDetailList;
    }

    public void setUserVoucherDetailList(List<VoucherDetail> userVoucherDetailList) {
        this.userVoucherDetailList = userVoucherDetailList;
    }

    /**
     * Reads in the order writeToParcel writes: voucherType and status come through readInt at
     * their positions among the strings, and the detail list comes last. Inserting a field on one
     * side only would misalign everything after it.
     */
    protected VoucherEntity(Parcel in) {
        uvVoucherName = in.readString();
        uvGoodsName = in.readString();
        voucherLogo = in.readString();
        uvId = in.readString();
        voucherCode = in.readString();
        voucherIntro = in.readString();
        voucherType = in.readInt();
        userId = in.readString();
        goodsId = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        moneyLimit = in.readString();
        price = in.readString();
        status = in.readInt();
        summary = in.readString();
        usableMerchants = in.readString();
        usableStores = in.readString();
        // createTypedArrayList uses VoucherDetail.CREATOR for each element. A list written as null
        // comes back as null rather than empty, so callers of getUserVoucherDetailList must allow
        // for null.
        userVoucherDetailList = in.createTypedArrayList(VoucherDetail.CREATOR);
    }

    public static final Creator<VoucherEntity> CREATOR = new Creator<VoucherEntity>() {
        @Override
        public VoucherEntity createFromParcel(Parcel source) {
            return new VoucherEntity(source);
        }

        @Override
        public VoucherEntity[] newArray(int size) {
            return new VoucherEntity[size];
        }
    };


    /**
     * Because this returns status, setStatus changes both the stored state and the layout the
     * adapter uses for this item.
     */
    @Override
    public int getItemType() {
        return status;
    }

    /**
     * Returns 0, since neither the voucher nor its details hold file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uvVoucherName);
        dest.writeString(this.uvGoodsName);
        dest.writeString(this.voucherLogo);
        dest.writeString(this.uvId);
        dest.writeString(this.voucherCode);
        dest.writeString(this.voucherIntro);
        dest.writeInt(this.voucherType);
        dest.writeString(this.userId);
        dest.writeString(this.goodsId);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.moneyLimit);
        dest.writeString(this.price);
        dest.writeInt(this.status);
        dest.writeString(this.summary);
        dest.writeString(this.usableMerchants);
        dest.writeString(this.usableStores);
        // writeTypedList stores the size and then each element through its own writeToParcel. A
        // null list is written as a marker that the reading side turns back into null.
        dest.writeTypedList(this.userVoucherDetailList);
    }


    /**
     * One line of a voucher's details, with the id, name, price, count, total and uvId all kept as
     * Strings. It is parcelled on its own so the enclosing voucher can embed a typed list of
     * these.
     */
    public static class VoucherDetail implements Parcelable {

        private String detailId;
        private String detailName;
        /**
         * price, detailCount and totalPrice are strings, and nothing in this class computes
         * totalPrice from the other two.
         */
        private String price;
        private String detailCount;
        private String totalPrice;
        private String uvId;

        public VoucherDetail() {
        }

        public String getDetailId() {
            return detailId;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }

        public String getDetailName() {
            return detailName;
        }

        public void setDetailName(String detailName) {
            this.detailName = detailName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDetailCount() {
            return detailCount;
        }

        public void setDetailCount(String detailCount) {
            this.detailCount = detailCount;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getUvId() {
            return uvId;
        }

        public void setUvId(String uvId) {
            this.uvId = uvId;
        }

        /**
         * Reads the six strings in the order writeToParcel writes them, which the outer
         * createTypedArrayList relies on for every element.
         */
        protected VoucherDetail(Parcel in) {
            detailId = in.readString();
            detailName = in.readString();
            price = in.readString();
            detailCount = in.readString();
            totalPrice = in.readString();
            uvId = in.readString();
        }

        /**
         * The outer class references this as VoucherDetail.CREATOR when it reads the detail list,
         * so it must stay public and static.
         */
        public static final Creator<VoucherDetail> CREATOR = new Creator<VoucherDetail>() {
            @Override
            public VoucherDetail createFromParcel(Parcel source) {
                return new VoucherDetail(source);
            }

            @Override
            public VoucherDetail[] newArray(int size) {
                return new VoucherDetail[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.detailId);
            dest.writeString(this.detailName);
            dest.writeString(this.price);
            dest.writeString(this.detailCount);
            dest.writeString(this.totalPrice);
            dest.writeString(this.uvId);
        }
    }
}
