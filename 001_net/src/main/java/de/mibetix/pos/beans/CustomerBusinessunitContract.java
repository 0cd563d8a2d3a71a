package de.mibetix.pos.beans;

import net.taldatec.transaction.TRow;

/**
 * A customer contract in a department, with the business unit it was made in; the business unit
 * is not part of the key.
 */
public class CustomerBusinessunitContract extends TRow {

    private static final long serialVersionUID = 1L;

    private Integer tenantNo;
    private Integer contactNo;
    private Integer companyNo;
    /**
     * Unlike CustomerContract, this row carries the department too.
     */
    private Integer departmentNo;
    private Integer customerNo;
    private Integer customerContractNo;
    /**
     * This is the business unit the contract was made in. It is not a key column, so a different
     * value updates the same row rather than picking another.
     */
    private Integer businessunitNo;

    public void setTenantNo(Integer tenantNo) {
        this.tenantNo = tenantNo;
    }

    public void setContactNo(Integer contactNo) {
        this.contactNo = contactNo;
    }

    public void setCompanyNo(Integer companyNo) {
        this.companyNo = companyNo;
    }

    public void setDepartmentNo(Integer departmentNo) {
        this.departmentNo = departmentNo;
    }

    public void setCustomerNo(Integer customerNo) {
        this.customerNo = customerNo;
    }

    public void setCustomerContractNo(Integer customerContractNo) {
        this.customerContractNo = customerContractNo;
    }

    public void setBusinessunitNo(Integer businessunitNo) {
        this.businessunitNo = businessunitNo;
    }

}
