/*
 * Copies the key numbers, master code, update count and deleted flag of a CustomerMaster into a
 * serializable bean that has no getters.
 */
package net.ixvavel.pos.beans;

import de.mibetix.pos.beans.CustomerMaster;

import java.io.Serializable;

/**
 * The GJSCustomerMaster.
 */
public class GJSCustomerMaster implements Serializable {

    /** The serialVersionUID. */
    private final static long serialVersionUID = 1L;

    private Integer tenantNo;
    private Integer contactNo;
    private Integer companyNo;
    private Integer customerNo;
    private String masterCd;
    private Long updateCnt;
    private Boolean deleted;

    /**
     * set java values to js values.
     *
     * @param pCustomerMaster the customerMaster
     */
    public void setCustomerMasterValues(CustomerMaster pCustomerMaster){
        // The seven values are taken as they are, nulls included; a null pCustomerMaster throws
        // NullPointerException here.
        this.tenantNo = pCustomerMaster.getTenantNo();
        this.contactNo = pCustomerMaster.getContactNo();
        this.companyNo = pCustomerMaster.getCompanyNo();
        this.customerNo = pCustomerMaster.getCustomerNo();
        this.masterCd = pCustomerMaster.getMasterCd();
        this.updateCnt = pCustomerMaster.getUpdateCnt();
        this.deleted = pCustomerMaster.getDeleted();
    }

}
