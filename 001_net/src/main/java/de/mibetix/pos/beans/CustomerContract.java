/*
 * Carries a customer contract to be written. Every field has a setter and none has a getter, so
 * nothing can be read back through this class.
 */
package de.mibetix.pos.beans;

import net.taldatec.transaction.TRow;

/**
 * A contract of a customer (contract 2: Kundenkarte, 3: Rabatt, 4: Punkte).
 */
public class CustomerContract extends TRow {

    private static final long serialVersionUID = 1L;

    private Integer tenantNo;
    private Integer contactNo;
    /**
     * The contract is held per company. CustomerBusinessunitContract repeats these numbers, adds
     * department and business unit, and has no name field.
     */
    private Integer companyNo;
    private Integer customerNo;
    private Integer customerContractNo;
    private String customerContractNm;
    /**
     * A Long, unlike the Integer keys. It is set like every other field and can be null.
     */
    private Long updateCnt;

    public void setTenantNo(Integer tenantNo) {
        this.tenantNo = tenantNo;
    }

    public void setContactNo(Integer contactNo) {
        this.contactNo = contactNo;
    }

    public void setCompanyNo(Integer companyNo) {
        this.companyNo = companyNo;
    }

    public void setCustomerNo(Integer customerNo) {
        this.customerNo = customerNo;
    }

    public void setCustomerContractNo(Integer customerContractNo) {
        this.customerContractNo = customerContractNo;
    }

    public void setCustomerContractNm(String customerContractNm) {
        this.customerContractNm = customerContractNm;
    }

    public void setUpdateCnt(Long updateCnt) {
        this.updateCnt = updateCnt;
    }

}
