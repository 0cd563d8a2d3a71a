/*
 * The supplier role of a contact within a tenant's company, with its order address, web page,
 * contact person and a flag. Every field has a setter; all except contactNo also have getters.
 */
package de.mibetix.pos.beans;

import net.taldatec.transaction.TRow;

/**
 * The supplier role of a contact in a company; the supplier number is the contact number.
 */
public class SupplierRole extends TRow {

    private static final long serialVersionUID = 1L;

    private Integer tenantNo;
    private Integer companyNo;
    private Integer supplierNo;
    /**
     * Write-only in this class: there is no getContactNo.
     */
    private Integer contactNo;
    /**
     * Kept as plain strings. Nothing here checks or parses them as addresses.
     */
    private String orderUrl;
    private String webpage;
    private String contactPersonNm;
    /**
     * A nullable Boolean. Callers that unbox it must allow for null.
     */
    private Boolean unselectable;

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

    public Integer getSupplierNo() {
        return supplierNo;
    }

    public void setSupplierNo(Integer supplierNo) {
        this.supplierNo = supplierNo;
    }

    public void setContactNo(Integer contactNo) {
        this.contactNo = contactNo;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }

    public String getWebpage() {
        return webpage;
    }

    public void setWebpage(String webpage) {
        this.webpage = webpage;
    }

    public String getContactPersonNm() {
        return contactPersonNm;
    }

    public void setContactPersonNm(String contactPersonNm) {
        this.contactPersonNm = contactPersonNm;
    }

    public Boolean getUnselectable() {
        return unselectable;
    }

    public void setUnselectable(Boolean unselectable) {
        this.unselectable = unselectable;
    }

}
