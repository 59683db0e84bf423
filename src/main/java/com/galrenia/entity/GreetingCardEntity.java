/*
 * Carries one greeting card's five text fields (title, card URL, cover image URL, gcId and
 * message) and lets Android move it between components as a Parcel. The Parcel constructor reads
 * the strings back in exactly the order writeToParcel writes them, and CREATOR is the hook the
 * platform calls to rebuild an instance from that stream.
 */
package com.galrenia.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GreetingCardEntity implements Parcelable {
    private String cardName;//云贴标题
    private String cardUrl; //贺卡地址
    private String coverPicUrl;//封面图片地址
    private String gcId;
    private String message;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardUrl() {
        return cardUrl;
    }

    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public GreetingCardEntity(String cardName, String cardUrl, String coverPicUrl, String gcId, String message) {
        this.cardName = cardName;
        this.cardUrl = cardUrl;
        this.coverPicUrl = coverPicUrl;
        this.gcId = gcId;
        this.message = message;
    }

    public GreetingCardEntity() {
    }

    /**
     * Rebuilds the card from a Parcel. The five reads must stay in the same order as the writes in
     * writeToParcel, because Parcel stores values by position, not by name. Swapping two lines
     * would silently put one field's text into another.
     */
    protected GreetingCardEntity(Parcel in) {
        cardName = in.readString();
        cardUrl = in.readString();
        coverPicUrl = in.readString();
        gcId = in.readString();
        message = in.readString();
    }

    /**
     * Parcel looks up a public static field named CREATOR when unparcelling, so this field's name
     * and type must not change.
     */
    public static final Creator<GreetingCardEntity> CREATOR = new Creator<GreetingCardEntity>() {
        @Override
        public GreetingCardEntity createFromParcel(Parcel source) {
            return new GreetingCardEntity(source);
        }

        @Override
        public GreetingCardEntity[] newArray(int size) {
            return new GreetingCardEntity[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getGcId() {
        return gcId;
    }

    public void setGcId(String gcId) {
        this.gcId = gcId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardName);
        dest.writeString(cardUrl);
        dest.writeString(coverPicUrl);
        dest.writeString(gcId);
        dest.writeString(message);
    }
}
