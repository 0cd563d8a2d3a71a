/*
 * Holds one contact's name, address and ways to reach them as a TRow. Every field except the
 * serial id has a setter, but only the contact number can be read back here, so values mostly flow
 * into this class.
 */
package de.mibetix.pos.beans;

import net.taldatec.transaction.TRow;

/**
 * A contact (person or firm) of a tenant, numbered per tenant (table contacts).
 */
public class Contact extends TRow {

    private static final long serialVersionUID = 1L;

    /**
     * Pairs with contactNo to pick out the contact. It can be set but not read through this class.
     */
    private Integer tenantNo;
    private Integer contactNo;
    /**
     * The given name is kept apart from contactNm, and each is set on its own.
     */
    private String firstNm;
    private String contactNm;
    private String city;
    private String email;
    private String mobile;
    private String phone;
    private String postalCd;
    private String street;
    private String title;
    /**
     * A code rather than a country name. Nothing here checks its form.
     */
    private String countryCd;
    private String salutation;

    public void setTenantNo(Integer tenantNo) {
        this.tenantNo = tenantNo;
    }

    public Integer getContactNo() {
        return contactNo;
    }

    public void setContactNo(Integer contactNo) {
        this.contactNo = contactNo;
    }

    public void setFirstNm(String firstNm) {
        this.firstNm = firstNm;
    }

    public void setContactNm(String contactNm) {
        this.contactNm = contactNm;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostalCd(String postalCd) {
        this.postalCd = postalCd;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCountryCd(String countryCd) {
        this.countryCd = countryCd;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

}
