/*
 * Describes one cash drawer of a POS, with its account code, a sequence key and two flags. Every
 * field has a getter and a setter.
 */
package de.mibetix.pos.beans;

import net.taldatec.transaction.TRow;

/**
 * A cash drawer of a point of sale.
 */
public class PosDrawer extends TRow {

    private static final long serialVersionUID = 1L;

    private Integer tenantNo;
    private String posCd;
    private Integer drawerNo;
    private String drawerNm;
    /**
     * A Boolean, so it can be null as well as true or false. Callers that unbox it must allow for
     * null.
     */
    private Boolean central;
    /**
     * Kept apart from central. This class does not check that the two agree.
     */
    private Integer centralDrawerNo;
    private String acctCd;
    /**
     * A String, so if drawers are compared by it as strings the order is lexical: "10" sorts
     * before "9".
     */
    private String drawerSequence;
    /**
     * A nullable Boolean like central.
     */
    private Boolean unselectable;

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

    public Integer getDrawerNo() {
        return drawerNo;
    }

    public void setDrawerNo(Integer drawerNo) {
        this.drawerNo = drawerNo;
    }

    public String getDrawerNm() {
        return drawerNm;
    }

    public void setDrawerNm(String drawerNm) {
        this.drawerNm = drawerNm;
    }

    public Boolean getCentral() {
        return central;
    }

    public void setCentral(Boolean central) {
        this.central = central;
    }

    public Integer getCentralDrawerNo() {
        return centralDrawerNo;
    }

    public void setCentralDrawerNo(Integer centralDrawerNo) {
        this.centralDrawerNo = centralDrawerNo;
    }

    public String getAcctCd() {
        return acctCd;
    }

    public void setAcctCd(String acctCd) {
        this.acctCd = acctCd;
    }

    public String getDrawerSequence() {
        return drawerSequence;
    }

    public void setDrawerSequence(String drawerSequence) {
        this.drawerSequence = drawerSequence;
    }

    public Boolean getUnselectable() {
        return unselectable;
    }

    public void setUnselectable(Boolean unselectable) {
        this.unselectable = unselectable;
    }

}
