/*
 * Holds one employee card: company id and name, the person's name, job title, address, phone and
 * company logo address, all strings read and written through plain getters and setters.
 */
package com.galrenia.entity;

/**
 * 员工名片
 */
public class EmployeeCardEntity {

    /**
     * The no-argument constructor assigns nothing, so this field and every other field here stays
     * null until set.
     */
    private String companyId;
    private String companyName;
    private String name;
    private String jobName; //职位
    private String address;
    private String phone;
    private String logoUrl; //公司logo

    public EmployeeCardEntity() {
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
