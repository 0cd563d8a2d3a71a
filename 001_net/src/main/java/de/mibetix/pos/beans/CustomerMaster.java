/*
 * Represents one customer master row: tenant, contact, company and customer numbers, a master
 * code, an update counter and a deleted flag. isEqual and copy cover all seven fields. getKey uses
 * only the four numbers, so masterCd, updateCnt and deleted never affect the key.
 */
package de.mibetix.pos.beans;

import net.taldatec.transaction.TRow;
import net.taldatec.util.Utils;

public class CustomerMaster extends TRow {

    private static final long serialVersionUID = 1L;

    private Integer tenantNo;
    private Integer contactNo;
    private Integer companyNo;
    private Integer customerNo;
    private String masterCd;
    /**
     * updateCnt is a Long and deleted a Boolean, so either may be null. isEqual includes
     * updateCnt, so two rows with identical data but different counters compare unequal.
     */
    private Long updateCnt;
    private Boolean deleted;

    public Integer getTenantNo() {
        return tenantNo;
    }

    public void setTenantNo(Integer tenantNo) {
        this.tenantNo = tenantNo;
    }

    public Integer getContactNo() {
        return contactNo;
    }

    public void setContactNo(Integer contactNo) {
        this.contactNo = contactNo;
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

    public String getMasterCd() {
        return masterCd;
    }

    public void setMasterCd(String masterCd) {
        this.masterCd = masterCd;
    }

    public Long getUpdateCnt() {
        return updateCnt;
    }

    public void setUpdateCnt(Long updateCnt) {
        this.updateCnt = updateCnt;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Returns false at the first field, in declaration order, that Utils.equals reports as
     * different. v must be non-null.
     */
    public boolean isEqual(CustomerMaster v) {
        if (!Utils.equals(this.getTenantNo(), v.getTenantNo())) {
            return false;
        }
        if (!Utils.equals(this.getContactNo(), v.getContactNo())) {
            return false;
        }
        if (!Utils.equals(this.getCompanyNo(), v.getCompanyNo())) {
            return false;
        }
        if (!Utils.equals(this.getCustomerNo(), v.getCustomerNo())) {
            return false;
        }
        if (!Utils.equals(this.getMasterCd(), v.getMasterCd())) {
            return false;
        }
        if (!Utils.equals(this.getUpdateCnt(), v.getUpdateCnt())) {
            return false;
        }
        if (!Utils.equals(this.getDeleted(), v.getDeleted())) {
            return false;
        }
        return true;
    }

    /**
     * Copies all seven fields from from into to, the counter and the deleted flag included, and
     * leaves this untouched.
     */
    public void copy(CustomerMaster to, CustomerMaster from) {
        to.setTenantNo(from.getTenantNo());
        to.setContactNo(from.getContactNo());
        to.setCompanyNo(from.getCompanyNo());
        to.setCustomerNo(from.getCustomerNo());
        to.setMasterCd(from.getMasterCd());
        to.setUpdateCnt(from.getUpdateCnt());
        to.setDeleted(from.getDeleted());

    }

    /**
     * Joins four members with ';'. For example, member values t, c, co and cu give "t;c;co;cu".
     */
    public String getKey() {
        String key = "";
        key += getKeyMember(this.getTenantNo());
        key += ";" + getKeyMember(this.getContactNo());
        key += ";" + getKeyMember(this.getCompanyNo());
        key += ";" + getKeyMember(this.getCustomerNo());
        return key;
    }

}
