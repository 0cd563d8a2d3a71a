/*
 * Represents one customer-card record as a row object: the tenant, POS code and card id that
 * identify it, the customer's name and address, organisational numbers, a validity range, pricing
 * and credit codes, the responsible employee and a phase-out flag. Callers read and write the
 * fields only through the plain accessors. isEqual compares all 28 fields, copy moves all 28 from
 * one instance to another, and getKey joins the three identifying fields into a
 * semicolon-separated string. Every field is a boxed or reference type, so any of them can be null
 * until set.
 */
package de.mibetix.pos.beans;

import java.util.Date;

import net.taldatec.transaction.TRow;
import net.taldatec.util.Utils;

/**
 * Extends TRow, which supplies getKeyMember and the clone that this class delegates to. Its own
 * state is just the 28 private fields below.
 */
public class CustomerCard extends TRow {

    private static final long serialVersionUID = 1L;

    /**
     * tenantNo, posCd and customerCardId are the only fields that getKey reads. All the other
     * fields take part in isEqual and copy but not in the key.
     */
    private Integer tenantNo;
    private String posCd;
    private Integer customerCardId;
    private String customerCardCd;
    private String customerCardNm;
    private String cancelForPosCd;
    /**
     * These fields are outside getKey, so two rows that differ only here share a key but are still
     * unequal under isEqual.
     */
    private Integer cancelForCustomerCardId;
    private Integer contactNo;
    private Integer customerNo;
    private String customerSalutation;
    private String customerTitle;
    private String customerFirstNm;
    private String customerContactNm;
    private String customerStreet;
    private String customerCountryCd;
    private String customerPostalCd;
    private String customerCity;
    private Integer companyNo;
    private Integer departmentNo;
    private Integer marketNo;
    /**
     * validFrom and validTo are mutable Date objects kept by reference: the setter stores the
     * caller's instance and the getter returns it. Changing a returned Date therefore changes this
     * row, and after copy both rows share the same Date objects.
     */
    private Date validFrom;
    private Date validTo;
    private Integer salesPricelistId;
    private String itemConditionCd;
    private String salesCreditCd;
    private Integer employeeNo;
    private String employeeNm;
    /**
     * phaseOut is a Boolean rather than a boolean, so it may be null. Unboxing getPhaseOut() in a
     * condition without a null check throws a NullPointerException.
     */
    private Boolean phaseOut;

    public Integer getTenantNo() {
        return tenantNo;
    }

    public void setTenantNo(Integer tenantNo) {
        this.tenantNo = tenantNo;
    }

    public String getPosCd() {
        return posCd;
    }

    public void setPosCd(String posCd) {
        this.posCd = posCd;
    }

    public Integer getCustomerCardId() {
        return customerCardId;
    }

    public void setCustomerCardId(Integer customerCardId) {
        this.customerCardId = customerCardId;
    }

    public String getCustomerCardCd() {
        return customerCardCd;
    }

    public void setCustomerCardCd(String customerCardCd) {
        this.customerCardCd = customerCardCd;
    }

    public String getCustomerCardNm() {
        return customerCardNm;
    }

    public void setCustomerCardNm(String customerCardNm) {
        this.customerCardNm = customerCardNm;
    }

    public String getCancelForPosCd() {
        return cancelForPosCd;
    }

    public void setCancelForPosCd(String cancelForPosCd) {
        this.cancelForPosCd = cancelForPosCd;
    }

    public Integer getCancelForCustomerCardId() {
        return cancelForCustomerCardId;
    }

    public void setCancelForCustomerCardId(Integer cancelForCustomerCardId) {
        this.cancelForCustomerCardId = cancelForCustomerCardId;
    }

    public Integer getContactNo() {
        return contactNo;
    }

    public void setContactNo(Integer contactNo) {
        this.contactNo = contactNo;
    }

    public Integer getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(Integer customerNo) {
        this.customerNo = customerNo;
    }

    public String getCustomerSalutation() {
        return customerSalutation;
    }

    public void setCustomerSalutation(String customerSalutation) {
        this.customerSalutation = customerSalutation;
    }

    public String getCustomerTitle() {
        return customerTitle;
    }

    public void setCustomerTitle(String customerTitle) {
        this.customerTitle = customerTitle;
    }

    public String getCustomerFirstNm() {
        return customerFirstNm;
    }

    public void setCustomerFirstNm(String customerFirstNm) {
        this.customerFirstNm = customerFirstNm;
    }

    public String getCustomerContactNm() {
        return customerContactNm;
    }

    public void setCustomerContactNm(String customerContactNm) {
        this.customerContactNm = customerContactNm;
    }

    public String getCustomerStreet() {
        return customerStreet;
    }

    public void setCustomerStreet(String customerStreet) {
        this.customerStreet = customerStreet;
    }

    public String getCustomerCountryCd() {
        return customerCountryCd;
    }

    public void setCustomerCountryCd(String customerCountryCd) {
        this.customerCountryCd = customerCountryCd;
    }

    public String getCustomerPostalCd() {
        return customerPostalCd;
    }

    public void setCustomerPostalCd(String customerPostalCd) {
        this.customerPostalCd = customerPostalCd;
    }

    public String getCustomerCity() {
        return customerCity;
    }

    public void setCustomerCity(String customerCity) {
        this.customerCity = customerCity;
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

    public Integer getEmployeeNo() {
        return employeeNo;
    }

    public void setEmployeeNo(Integer employeeNo) {
        this.employeeNo = employeeNo;
    }

    public String getEmployeeNm() {
        return employeeNm;
    }

    public void setEmployeeNm(String employeeNm) {
        this.employeeNm = employeeNm;
    }

    public Boolean getPhaseOut() {
        return phaseOut;
    }

    public void setPhaseOut(Boolean phaseOut) {
        this.phaseOut = phaseOut;
    }

    /**
     * Adds no copying of its own to the superclass clone. The override is public and keeps the
     * checked CloneNotSupportedException in its signature, so callers must catch or declare it.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Compares the 28 fields in declaration order with Utils.equals and returns false at the first
     * one that differs, so no later field is read after a mismatch. True means every field
     * matched. v must not be null, because the first check calls v.getTenantNo(). Example: two
     * cards that differ only in salesCreditCd pass 24 checks and return false on the 25th.
     */
    public boolean isEqual(CustomerCard v) {
        if (!Utils.equals(this.getTenantNo(), v.getTenantNo())) {
            return false;
        }
        if (!Utils.equals(this.getPosCd(), v.getPosCd())) {
            return false;
        }
        if (!Utils.equals(this.getCustomerCardId(), v.getCustomerCardId())) {
            return false;
        }
        if (!Utils.equals(this.getCustomerCardCd(), v.getCustomerCardCd())) {
            return false;
        }
        if (!Utils.equals(this.getCustomerCardNm(), v.getCustomerCardNm())) {
            return false;
        }
        if (!Utils.equals(this.getCancelForPosCd(), v.getCancelForPosCd())) {
            return false;
        }
        if (!Utils.equals(this.getCancelForCustomerCardId(), v.getCancelForCustomerCardId())) {
            return false;
        }
        if (!Utils.equals(this.getContactNo(), v.getContactNo())) {
            return false;
        }
        if (!Utils.equals(this.getCustomerNo(), v.getCustomerNo())) {
            return false;
        }
        if (!Utils.equals(this.getCustomerSalutation(), v.getCustomerSalutation())) {
            return false;
        }
        if (!Utils.equals(this.getCustomerTitle(), v.getCustomerTitle())) {
            return false;
        }
        if (!Utils.equals(this.getCustomerFirstNm(), v.getCustomerFirstNm())) {
            return false;
        }
        if (!Utils.equals(this.getCustomerContactNm(), v.getCustomerContactNm())) {
            return false;
        }
        if (!Utils.equals(this.getCustomerStreet(), v.getCustomerStreet())) {
            return false;
        }
        if (!Utils.equals(this.getCustomerCountryCd(), v.getCustomerCountryCd())) {
            return false;
        }
        if (!Utils.equals(this.getCustomerPostalCd(), v.getCustomerPostalCd())) {
            return false;
        }
        if (!Utils.equals(this.getCustomerCity(), v.getCustomerCity())) {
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
        if (!Utils.equals(this.getValidFrom(), v.getValidFrom())) {
            return false;
        }
        if (!Utils.equals(this.getValidTo(), v.getValidTo())) {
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
        if (!Utils.equals(this.getEmployeeNo(), v.getEmployeeNo())) {
            return false;
        }
        if (!Utils.equals(this.getEmployeeNm(), v.getEmployeeNm())) {
            return false;
        }
        // This is the last check. A field added to the class also needs a check here, or two rows
        // that differ only in that field would compare equal.
        if (!Utils.equals(this.getPhaseOut(), v.getPhaseOut())) {
            return false;
        }
        return true;
    }

    /**
     * Never reads or writes this. It sets each of the 28 fields of to from the matching getter of
     * from, overwriting what to held, nulls included. References are assigned, not duplicated, so
     * afterwards both objects share the same String, Integer and Date instances. Of these only the
     * Dates are mutable, so the sharing matters for validFrom and validTo. Passing the same object
     * twice leaves it unchanged, and a null argument throws a NullPointerException on the first
     * line.
     */
    public void copy(CustomerCard to, CustomerCard from) {
        to.setTenantNo(from.getTenantNo());
        to.setPosCd(from.getPosCd());
        to.setCustomerCardId(from.getCustomerCardId());
        to.setCustomerCardCd(from.getCustomerCardCd());
        to.setCustomerCardNm(from.getCustomerCardNm());
        to.setCancelForPosCd(from.getCancelForPosCd());
        to.setCancelForCustomerCardId(from.getCancelForCustomerCardId());
        to.setContactNo(from.getContactNo());
        to.setCustomerNo(from.getCustomerNo());
        to.setCustomerSalutation(from.getCustomerSalutation());
        to.setCustomerTitle(from.getCustomerTitle());
        to.setCustomerFirstNm(from.getCustomerFirstNm());
        to.setCustomerContactNm(from.getCustomerContactNm());
        to.setCustomerStreet(from.getCustomerStreet());
        to.setCustomerCountryCd(from.getCustomerCountryCd());
        to.setCustomerPostalCd(from.getCustomerPostalCd());
        to.setCustomerCity(from.getCustomerCity());
        to.setCompanyNo(from.getCompanyNo());
        to.setDepartmentNo(from.getDepartmentNo());
        to.setMarketNo(from.getMarketNo());
        to.setValidFrom(from.getValidFrom());
        to.setValidTo(from.getValidTo());
        to.setSalesPricelistId(from.getSalesPricelistId());
        to.setItemConditionCd(from.getItemConditionCd());
        to.setSalesCreditCd(from.getSalesCreditCd());
        to.setEmployeeNo(from.getEmployeeNo());
        to.setEmployeeNm(from.getEmployeeNm());
        // A field added to the class needs a line here too; otherwise copy leaves that field at
        // the target's old value.
        to.setPhaseOut(from.getPhaseOut());

    }

    /**
     * Builds the key from tenantNo, posCd and customerCardId in that order, each converted by the
     * inherited getKeyMember. Starting from the empty string and prefixing ';' only to the second
     * and third members gives exactly two separators. For example, members rendered as a, b and c
     * give "a;b;c". The order is part of the key format, so reordering these lines changes every
     * key produced.
     */
    public String getKey() {
        String key = "";
        key += getKeyMember(this.getTenantNo());
        key += ";" + getKeyMember(this.getPosCd());
        key += ";" + getKeyMember(this.getCustomerCardId());
        return key;
    }

}
