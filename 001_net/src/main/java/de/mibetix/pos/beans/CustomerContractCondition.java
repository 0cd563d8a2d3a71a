/*
 * Represents one customer contract-condition row. It holds tenant, contact, company, department,
 * market, customer and contract numbers, a validity range, a card number and name, pricing and
 * credit codes and a phase-out flag. isEqual covers all 15 fields, copy transfers all 15, and
 * getKey joins the first eight. Because validFrom is one of the eight, two conditions for the same
 * customer and contract with different start dates get different keys.
 */
package de.mibetix.pos.beans;

import java.util.Date;

import net.taldatec.transaction.TRow;
import net.taldatec.util.Utils;

public class CustomerContractCondition extends TRow {

    private static final long serialVersionUID = 1L;

    private Integer tenantNo;
    private Integer contactNo;
    private Integer companyNo;
    private Integer departmentNo;
    private Integer marketNo;
    private Integer customerNo;
    private Integer customerContractNo;
    /**
     * validFrom is the only Date in the key. The field holds the caller's Date by reference, so
     * mutating that object after the row is stored changes the key the row reports.
     */
    private Date validFrom;
    /**
     * validTo and every field declared after it are outside getKey. Rows that differ only in these
     * share a key but are unequal under isEqual.
     */
    private Date validTo;
    private String cardNo;
    private String cardNm;
    private Integer salesPricelistId;
    private String itemConditionCd;
    private String salesCreditCd;
    private Boolean phaseOut;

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

    public Integer getDepartmentNo() {
        return departmentNo;
    }

    public void setDepartmentNo(Integer departmentNo) {
        this.departmentNo = departmentNo;
    }

    public Integer getMarketNo() {
        return marketNo;
    }

    public void setMarketNo(Integer marketNo) {
        this.marketNo = marketNo;
    }

    public Integer getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(Integer customerNo) {
        this.customerNo = customerNo;
    }

    public Integer getCustomerContractNo() {
        return customerContractNo;
    }

    public void setCustomerContractNo(Integer customerContractNo) {
        this.customerContractNo = customerContractNo;
    }

    public Date getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(Date validFrom) {
        this.validFrom = validFrom;
    }

    public Date getValidTo() {
        return validTo;
    }

    public void setValidTo(Date validTo) {
        this.validTo = validTo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardNm() {
        return cardNm;
    }

    public void setCardNm(String cardNm) {
        this.cardNm = cardNm;
    }

    public Integer getSalesPricelistId() {
        return salesPricelistId;
    }

    public void setSalesPricelistId(Integer salesPricelistId) {
        this.salesPricelistId = salesPricelistId;
    }

    public String getItemConditionCd() {
        return itemConditionCd;
    }

    public void setItemConditionCd(String itemConditionCd) {
        this.itemConditionCd = itemConditionCd;
    }

    public String getSalesCreditCd() {
        return salesCreditCd;
    }

    public void setSalesCreditCd(String salesCreditCd) {
        this.salesCreditCd = salesCreditCd;
    }

    public Boolean getPhaseOut() {
        return phaseOut;
    }

    public void setPhaseOut(Boolean phaseOut) {
        this.phaseOut = phaseOut;
    }

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Compares fields in declaration order via Utils.equals and returns false at the first
     * difference, so true means all 15 matched. A null v throws a NullPointerException on the
     * first check.
     */
    public boolean isEqual(CustomerContractCondition v) {
        if (!Utils.equals(this.getTenantNo(), v.getTenantNo())) {
            return false;
        }
        if (!Utils.equals(this.getContactNo(), v.getContactNo())) {
            return false;
        }
        if (!Utils.equals(this.getCompanyNo(), v.getCompanyNo())) {
            return false;
        }
        if (!Utils.equals(this.getDepartmentNo(), v.getDepartmentNo())) {
            return false;
        }
        if (!Utils.equals(this.getMarketNo(), v.getMarketNo())) {
            return false;
        }
        if (!Utils.equals(this.getCustomerNo(), v.getCustomerNo())) {
            return false;
        }
        if (!Utils.equals(this.getCustomerContractNo(), v.getCustomerContractNo())) {
            return false;
        }
        if (!Utils.equals(this.getValidFrom(), v.getValidFrom())) {
            return false;
        }
        if (!Utils.equals(this.getValidTo(), v.getValidTo())) {
            return false;
        }
        if (!Utils.equals(this.getCardNo(), v.getCardNo())) {
            return false;
        }
        if (!Utils.equals(this.getCardNm(), v.getCardNm())) {
            return false;
        }
        if (!Utils.equals(this.getSalesPricelistId(), v.getSalesPricelistId())) {
            return false;
        }
        if (!Utils.equals(this.getItemConditionCd(), v.getItemConditionCd())) {
            return false;
        }
        if (!Utils.equals(this.getSalesCreditCd(), v.getSalesCreditCd())) {
            return false;
        }
        if (!Utils.equals(this.getPhaseOut(), v.getPhaseOut())) {
            return false;
        }
        return true;
    }

    /**
     * Ignores this and overwrites every field of to with the value from from, nulls included. The
     * Date objects are shared, not duplicated, so later changes to the object returned by
     * from.getValidFrom() also show up in to.
     */
    public void copy(CustomerContractCondition to, CustomerContractCondition from) {
        to.setTenantNo(from.getTenantNo());
        to.setContactNo(from.getContactNo());
        to.setCompanyNo(from.getCompanyNo());
        to.setDepartmentNo(from.getDepartmentNo());
        to.setMarketNo(from.getMarketNo());
        to.setCustomerNo(from.getCustomerNo());
        to.setCustomerContractNo(from.getCustomerContractNo());
        to.setValidFrom(from.getValidFrom());
        to.setValidTo(from.getValidTo());
        to.setCardNo(from.getCardNo());
        to.setCardNm(from.getCardNm());
        to.setSalesPricelistId(from.getSalesPricelistId());
        to.setItemConditionCd(from.getItemConditionCd());
        to.setSalesCreditCd(from.getSalesCreditCd());
        // A field added to the class needs a line here as well, or copy leaves it at the target's
        // previous value.
        to.setPhaseOut(from.getPhaseOut());

    }

    /**
     * Joins the eight identity fields with ';', each passed through getKeyMember, which gives
     * seven separators. For example, members rendered as t, c, co, d, m, cu, k and v yield
     * "t;c;co;d;m;cu;k;v". How getKeyMember renders a Date decides the last segment.
     */
    public String getKey() {
        String key = "";
        key += getKeyMember(this.getTenantNo());
        key += ";" + getKeyMember(this.getContactNo());
        key += ";" + getKeyMember(this.getCompanyNo());
        key += ";" + getKeyMember(this.getDepartmentNo());
        key += ";" + getKeyMember(this.getMarketNo());
        key += ";" + getKeyMember(this.getCustomerNo());
        key += ";" + getKeyMember(this.getCustomerContractNo());
        key += ";" + getKeyMember(this.getValidFrom());
        return key;
    }

}
