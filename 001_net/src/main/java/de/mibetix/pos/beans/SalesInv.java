/*
 * A note as a TRow: its code, type, time and total, the company, department, business unit and
 * drawer it was made at, and print and cancel state. Type and total can only be read here, and the
 * three cancel fields can only be set.
 */
package de.mibetix.pos.beans;

import java.util.Date;
import net.taldatec.transaction.TRow;

/**
 * A note (sales invoice) of a point of sale, keyed by tenant, POS code and note id.
 */
public class SalesInv extends TRow {

    private static final long serialVersionUID = 1L;

    private Integer tenantNo;
    private String posCd;
    private Integer salesInvId;
    private String salesInvCd;
    /**
     * Getter only; this class offers no way to change it.
     */
    private Integer salesInvType;
    private Date salesInvTs;
    private Integer companyNo;
    private Integer departmentNo;
    private Integer businessunitNo;
    /**
     * A drawer number with no POS code of its own, so it refers to a drawer under this note's
     * posCd.
     */
    private Integer drawerNo;
    /**
     * Read-only here. SalesPaymentCalculation counts null as 0. With a total of 50.0 and 20.0
     * paid, 30.0 is still open; with 60.0 paid, the change is 10.0 and nothing is open.
     */
    private Double salesInvTotal;
    /**
     * A nullable Boolean. Unboxing a null throws.
     */
    private Boolean printed;
    /**
     * The cancel flag, reason and type have setters but no getters.
     */
    private Boolean canceled;
    private String cancelReason;
    private Integer cancelType;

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

    public Integer getSalesInvId() {
        return salesInvId;
    }

    public void setSalesInvId(Integer salesInvId) {
        this.salesInvId = salesInvId;
    }

    public String getSalesInvCd() {
        return salesInvCd;
    }

    public void setSalesInvCd(String salesInvCd) {
        this.salesInvCd = salesInvCd;
    }

    public Integer getSalesInvType() {
        return salesInvType;
    }

    public Date getSalesInvTs() {
        return salesInvTs;
    }

    public void setSalesInvTs(Date salesInvTs) {
        this.salesInvTs = salesInvTs;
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

    public Integer getBusinessunitNo() {
        return businessunitNo;
    }

    public void setBusinessunitNo(Integer businessunitNo) {
        this.businessunitNo = businessunitNo;
    }

    public Integer getDrawerNo() {
        return drawerNo;
    }

    public void setDrawerNo(Integer drawerNo) {
        this.drawerNo = drawerNo;
    }

    public Double getSalesInvTotal() {
        return salesInvTotal;
    }

    public Boolean getPrinted() {
        return printed;
    }

    public void setPrinted(Boolean printed) {
        this.printed = printed;
    }

    public void setCanceled(Boolean canceled) {
        this.canceled = canceled;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCancelType(Integer cancelType) {
        this.cancelType = cancelType;
    }

}
