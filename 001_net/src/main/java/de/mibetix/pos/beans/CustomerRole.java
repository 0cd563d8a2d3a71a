/*
 * Links a contact to a customer number within a tenant's company. These four numbers are the only
 * fields, and each has a getter and a setter.
 */
package de.mibetix.pos.beans;

import net.taldatec.transaction.TRow;

/**
 * The customer role of a contact in a company (master data, loaded with SQL).
 */
public class CustomerRole extends TRow {

    private static final long serialVersionUID = 1L;

    private Integer tenantNo;
    private Integer companyNo;
    private Integer customerNo;
    /**
     * Set independently of customerNo. Nothing here ties the two together, so code must not assume
     * they are equal.
     */
    private Integer contactNo;

    public Integer getTenantNo() {
        return tenantNo;
    }

    public void setTenantNo(Integer tenantNo) {
        this.tenantNo = tenantNo;
    }

    public Integer getCompanyNo() {
        return companyNo;
    }

    public void setCompanyNo(Integer companyNo) {
        this.companyNo = companyNo;
    }

    public Integer getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(Integer customerNo) {
        this.customerNo = customerNo;
    }

    public Integer getContactNo() {
        return contactNo;
    }

    public void setContactNo(Integer contactNo) {
        this.contactNo = contactNo;
    }

}
