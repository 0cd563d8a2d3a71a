/*
 * Copies nine attributes of a CRS customer XML element into fields. A field is null wherever the
 * element lacks that attribute, because getAttribute returns null then.
 */
package net.mibetix.pos.beans;

import de.mibetix.xml.client.XMLElement;

import java.io.Serializable;

/**
 * The customer of a CRS order, from its customer element.
 */
public class JSCrsCustomer implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Filled from the masterCd attribute; it is the only field renamed and the only one with a
     * getter.
     */
    private String customerMasterCode;
    private String lastNm;
    private String firstNm;
    private String street;
    private String postalCd;
    private String city;
    private String phone;
    private String mobile;
    private String email;

    /**
     * A null customer throws NullPointerException; JSCrsVROrder calls this only when the customer
     * child exists.
     */
    public JSCrsCustomer(XMLElement customer) {
        this.customerMasterCode = customer.getAttribute("masterCd");
        this.lastNm = customer.getAttribute("lastNm");
        this.firstNm = customer.getAttribute("firstNm");
        this.street = customer.getAttribute("street");
        this.postalCd = customer.getAttribute("postalCd");
        this.city = customer.getAttribute("city");
        this.phone = customer.getAttribute("phone");
        this.mobile = customer.getAttribute("mobile");
        this.email = customer.getAttribute("email");
    }

    public String getCustomerMasterCode() {
        return customerMasterCode;
    }

}
