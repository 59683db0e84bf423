/*
 * Holds an emblem's id, name and logo URL as strings and can be passed between Android components
 * as a Parcel. writeToParcel and the Parcel constructor keep the same three-field order.
 */
package com.galrenia.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VIPEmblemEntity implements Parcelable {

    private String emblemId;
    private String emblemName;
    private String logoUrl;

    public VIPEmblemEntity() {
    }

    public String getEmblemId() {
        return emblemId;
    }

    public void setEmblemId(String emblemId) {
        this.emblemId = emblemId;
    }

    public String getEmblemName() {
        return emblemName;
    }

    public void setEmblemName(String emblemName) {
        this.emblemName = emblemName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * Reads the id, then the name, then the logo URL, matching writeToParcel. Null strings survive
     * the round trip, since Parcel.writeString and readString carry null.
     */
    protected VIPEmblemEntity(Parcel in) {
        emblemId = in.readString();
        emblemName = in.readString();
        logoUrl = in.readString();
    }

    public static final Creator<VIPEmblemEntity> CREATOR = new Creator<VIPEmblemEntity>() {
        @Override
        public VIPEmblemEntity createFromParcel(Parcel source) {
            return new VIPEmblemEntity(source);
        }

        @Override
        public VIPEmblemEntity[] newArray(int size) {
            return new VIPEmblemEntity[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.emblemId);
        dest.writeString(this.emblemName);
        dest.writeString(this.logoUrl);
    }
}
