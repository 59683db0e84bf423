/*
 * Carries one contact's details (company, department, post, contact channels, a contact type and
 * gender) and can cross process or component boundaries as a Parcelable. The Parcel constructor
 * and writeToParcel are a pair that must stay in step. Both handle the same eleven fields in the
 * same order, with strings and ints at the same positions.
 */
package com.galrenia.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactsEntity implements Parcelable {

    private String companyName;
    private String contactsAvatar;
    private String contactsBirthday;
    private String contactsDept;
    private String contactsEmail;
    private String contactsName;
    private String contactsPhone;
    private String contactsPost;
    /**
     * contactsType and gender are plain ints with no named values here; both default to 0 when
     * unset.
     */
    private int contactsType;
    /**
     * Kept as a String here, while the ids in ColleagueEntity are mostly ints.
     */
    private String ucId;
    private int gender;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContactsAvatar() {
        return contactsAvatar;
    }

    public void setContactsAvatar(String contactsAvatar) {
        this.contactsAvatar = contactsAvatar;
    }

    public String getContactsBirthday() {
        return contactsBirthday;
    }

    public void setContactsBirthday(String contactsBirthday) {
        this.contactsBirthday = contactsBirthday;
    }

    public String getContactsDept() {
        return contactsDept;
    }

    public void setContactsDept(String contactsDept) {
        this.contactsDept = contactsDept;
    }

    public String getContactsEmail() {
        return contactsEmail;
    }

    public void setContactsEmail(String contactsEmail) {
        this.contactsEmail = contactsEmail;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public String getContactsPost() {
        return contactsPost;
    }

    public void setContactsPost(String contactsPost) {
        this.contactsPost = contactsPost;
    }

    public int getContactsType() {
        return contactsType;
    }

    public void setContactsType(int contactsType) {
        this.contactsType = contactsType;
    }

    public String getUcId() {
        return ucId;
    }

    public void setUcId(String ucId) {
        this.ucId = ucId;
    }

    /**
     * Leaves every string null and both ints at 0.
     */
    public ContactsEntity() {
    }

    /**
     * Reads back in write order. gender comes last, after ucId, even though its accessors sit
     * further down the class; moving either read breaks every read after it.
     */
    protected ContactsEntity(Parcel in) {
        this.companyName = in.readString();
        this.contactsAvatar = in.readString();
        this.contactsBirthday = in.readString();
        this.contactsDept = in.readString();
        this.contactsEmail = in.readString();
        this.contactsName = in.readString();
        this.contactsPhone = in.readString();
        this.contactsPost = in.readString();
        this.contactsType = in.readInt();
        this.ucId = in.readString();
        this.gender = in.readInt();
    }

    /**
     * The platform finds this by the name CREATOR when unparceling a ContactsEntity.
     */
    public static final Creator<ContactsEntity> CREATOR = new Creator<ContactsEntity>() {
        @Override
        public ContactsEntity createFromParcel(Parcel source) {
            return new ContactsEntity(source);
        }

        @Override
        public ContactsEntity[] newArray(int size) {
            // Used when a typed array of contacts is rebuilt; the new array's entries start out
            // null.
            return new ContactsEntity[size];
        }
    };

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is written as a null marker and read back as null, so unset fields stay
        // null after a round trip.
        dest.writeString(this.companyName);
        dest.writeString(this.contactsAvatar);
        dest.writeString(this.contactsBirthday);
        dest.writeString(this.contactsDept);
        dest.writeString(this.contactsEmail);
        dest.writeString(this.contactsName);
        dest.writeString(this.contactsPhone);
        dest.writeString(this.contactsPost);
        dest.writeInt(this.contactsType);
        dest.writeString(this.ucId);
        dest.writeInt(this.gender);
    }
}
