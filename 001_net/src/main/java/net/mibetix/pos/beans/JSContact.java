/*
 * Holds a contact as received from the client: its number, name parts, title, salutation, postal
 * address, phone, mobile and email, plus an optional supplier role. The class has only getters, so
 * each field stays null unless it is filled from outside its own methods.
 */
package net.mibetix.pos.beans;

import java.io.Serializable;

import net.ixvavel.pos.beans.GJSSupplierRole;

/**
 * A contact as the client sends it, with its supplier role where it has one.
 */
public class JSContact implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An Integer, so it is null when the contact has no number.
     */
    private Integer contactNo;
    private String lastNm;
    private String firstNm;
    private String title;
    private String salutation;
    private String street;
    private String postalCd;
    private String city;
    private String countryCd;
    private String phone;
    private String mobile;
    private String email;
    /**
     * Null for a contact without a supplier role; GJSSupplierRole.toSupplierRole turns it into the
     * server's SupplierRole.
     */
    private GJSSupplierRole jsSupplierRole;

    public Integer getContactNo() {
        return contactNo;
    }

    public String getLastNm() {
        return lastNm;
    }

    public String getFirstNm() {
        return firstNm;
    }

    public String getTitle() {
        return title;
    }

    public String getSalutation() {
        return salutation;
    }

    public String getStreet() {
        return street;
    }

    public String getPostalCd() {
        return postalCd;
    }

    public String getCity() {
        return city;
    }

    public String getCountryCd() {
        return countryCd;
    }

    public String getPhone() {
        return phone;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public GJSSupplierRole getJsSupplierRole() {
        return jsSupplierRole;
    }

}
