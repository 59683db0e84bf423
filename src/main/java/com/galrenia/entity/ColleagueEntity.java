/*
 * Holds one department of colleagues: its id and name, the company id, and a list of employees,
 * each a nested CompanyEmployeeListBean. Both classes implement Parcelable so they can travel in
 * intents or bundles. The outer writeToParcel hands the list to each employee's own writeToParcel,
 * and the Parcel constructor rebuilds it through the nested CREATOR. Reading and writing go by
 * position, so each constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.galrenia.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @description: [同事信息]
 */
public class ColleagueEntity implements Parcelable {

    /**
     * Primitive, so an instance never filled in holds 0 rather than null.
     */
    private int cdId;
    private String companyId;
    private String deptName;
    /**
     * May be null: writeTypedList writes a null marker and createTypedArrayList returns null for
     * it, so null survives a round trip.
     */
    private List<CompanyEmployeeListBean> companyEmployeeList;

    public int getCdId() {
        return cdId;
    }

    public void setCdId(int cdId) {
        this.cdId = cdId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public List<CompanyEmployeeListBean> getCompanyEmployeeList() {
        return companyEmployeeList;
    }

    public void setCompanyEmployeeList(List<CompanyEmployeeListBean> companyEmployeeList) {
        this.companyEmployeeList = companyEmployeeList;
    }

    /**
     * Leaves every field at its default: 0 for cdId and null for the strings and the list.
     */
    public ColleagueEntity() {
    }

    /**
     * Reads in the same order writeToParcel writes: an int, two strings, then the typed list.
     * Swapping any two reads would assign values to the wrong fields or misread every field after
     * them.
     */
    protected ColleagueEntity(Parcel in) {
        this.cdId = in.readInt();
        this.companyId = in.readString();
        this.deptName = in.readString();
        // Passes the nested CREATOR so each element is rebuilt as a CompanyEmployeeListBean; the
        // typed list carries no class names to find it by.
        this.companyEmployeeList = in.createTypedArrayList(CompanyEmployeeListBean.CREATOR);
    }

    /**
     * The platform looks this up by the name CREATOR when unparceling, so it must stay public,
     * static and final under that name.
     */
    public static final Creator<ColleagueEntity> CREATOR = new Creator<ColleagueEntity>() {
        @Override
        public ColleagueEntity createFromParcel(Parcel source) {
            return new ColleagueEntity(source);
        }

        @Override
        public ColleagueEntity[] newArray(int size) {
            return new ColleagueEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cdId);
        dest.writeString(this.companyId);
        dest.writeString(this.deptName);
        // Writes each element through its own writeToParcel without its class name, so the reader
        // must supply the matching CREATOR.
        dest.writeTypedList(this.companyEmployeeList);
    }

    /**
     * One employee in the department; being static, it can be built and parceled without an
     * enclosing ColleagueEntity.
     */
    public static class CompanyEmployeeListBean implements Parcelable {
        private String birthday;
        private int cdId;
        private int ceId;
        private String companyId;
        private String companyMail;
        private int cpId;
        /**
         * A bare int; no meaning for its values is defined in this class.
         */
        private int gender;
        private String name;
        private String phone;
        private String postName;
        private String hiredate;

        public CompanyEmployeeListBean() {
        }

        /**
         * Eleven fields, read in the same sequence writeToParcel writes them; a new field must go
         * at the same position in both places.
         */
        protected CompanyEmployeeListBean(Parcel in) {
            this.birthday = in.readString();
            this.cdId = in.readInt();
            this.ceId = in.readInt();
            this.companyId = in.readString();
            this.companyMail = in.readString();
            this.cpId = in.readInt();
            this.gender = in.readInt();
            this.name = in.readString();
            this.phone = in.readString();
            this.postName = in.readString();
            this.hiredate = in.readString();
        }

        /**
         * Used by the outer class's createTypedArrayList to rebuild each list element.
         */
        public static final Creator<CompanyEmployeeListBean> CREATOR = new Creator<CompanyEmployeeListBean>() {
            @Override
            public CompanyEmployeeListBean createFromParcel(Parcel source) {
                return new CompanyEmployeeListBean(source);
            }

            @Override
            public CompanyEmployeeListBean[] newArray(int size) {
                return new CompanyEmployeeListBean[size];
            }
        };

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getCdId() {
            return cdId;
        }

        public void setCdId(int cdId) {
            this.cdId = cdId;
        }

        public int getCeId() {
            return ceId;
        }

        public void setCeId(int ceId) {
            this.ceId = ceId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getCompanyMail() {
            return companyMail;
        }

        public void setCompanyMail(String companyMail) {
            this.companyMail = companyMail;
        }

        public int getCpId() {
            return cpId;
        }

        public void setCpId(int cpId) {
            this.cpId = cpId;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public String getHiredate() {
            return hiredate;
        }

        public void setHiredate(String hiredate) {
            this.hiredate = hiredate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order here fixes the layout that the Parcel constructor above reads back: string,
            // three ints, strings, and so on.
            dest.writeString(this.birthday);
            dest.writeInt(this.cdId);
            dest.writeInt(this.ceId);
            dest.writeString(this.companyId);
            dest.writeString(this.companyMail);
            dest.writeInt(this.cpId);
            dest.writeInt(this.gender);
            dest.writeString(this.name);
            dest.writeString(this.phone);
            dest.writeString(this.postName);
            dest.writeString(this.hiredate);
        }
    }
}
