package net.ixvavel.pos.beans;

import de.mibetix.pos.beans.PosDrawer;

import java.io.Serializable;
import java.text.ParseException;

/**
 * The GJSPosDrawer.
 */
public class GJSPosDrawer implements Serializable {

    /** The serialVersionUID. */
    private final static long serialVersionUID = 1L;

    /** The tenantNo. */
    private Integer tenantNo;

    /** The posCd. */
    private String posCd;

    /** The drawer no. */
    private Integer drawerNo;

    /** The drawerNm. */
    private String drawerNm;

    /** The central. */
    private Boolean central;

    /** The centralDrawerNo. */
    private Integer centralDrawerNo;

    /** The acctCd. */
    private String acctCd;

    /** The drawerSequence. */
    private String drawerSequence;

    /** The unselectable. */
    private Boolean unselectable;

    /**
     * get tenantNo.
     *
     * @return tenantNo
     */
    public Integer getTenantNo() {
        return this.tenantNo;
    }

    /**
     * set tenantNo.
     *
     * @param pTenantNo the tenantNo
     */
    public void setTenantNo(Integer pTenantNo) {
        this.tenantNo = pTenantNo;
    }

    /**
     * get posCd.
     *
     * @return posCd
     */
    public String getPosCd() {
        return this.posCd;
    }

    /**
     * set posCd.
     *
     * @param pPosCd the posCd
     */
    public void setPosCd(String pPosCd) {
        this.posCd = pPosCd;
    }

    /**
     * get drawerNo.
     *
     * @return drawerNo
     */
    public Integer getDrawerNo() {
        return this.drawerNo;
    }

    /**
     * set drawerNo.
     *
     * @param pDrawerNo the drawerNo
     */
    public void setDrawerNo(Integer pDrawerNo) {
        this.drawerNo = pDrawerNo;
    }

    /**
     * get drawerNm.
     *
     * @return drawerNm
     */
    public String getDrawerNm() {
        return this.drawerNm;
    }

    /**
     * set drawerNm.
     *
     * @param pDrawerNm the drawerNm
     */
    public void setDrawerNm(String pDrawerNm) {
        this.drawerNm = pDrawerNm;
    }

    /**
     * get central.
     *
     * @return central
     */
    public Boolean getCentral() {
        return this.central;
    }

    /**
     * set central.
     *
     * @param pCentral the central
     */
    public void setCentral(Boolean pCentral) {
        this.central = pCentral;
    }

    /**
     * get centralDrawerNo.
     *
     * @return centralDrawerNo
     */
    public Integer getCentralDrawerNo() {
        return this.centralDrawerNo;
    }

    /**
     * set centralDrawerNo.
     *
     * @param pCentralDrawerNo the centralDrawerNo
     */
    public void setCentralDrawerNo(Integer pCentralDrawerNo) {
        this.centralDrawerNo = pCentralDrawerNo;
    }

    /**
     * get acctCd.
     *
     * @return acctCd
     */
    public String getAcctCd() {
        return this.acctCd;
    }

    /**
     * set acctCd.
     *
     * @param pAcctCd the acctCd
     */
    public void setAcctCd(String pAcctCd) {
        this.acctCd = pAcctCd;
    }

    /**
     * get drawerSequence.
     *
     * @return drawerSequence
     */
    public String getDrawerSequence() {
        return this.drawerSequence;
    }

    /**
     * set drawerSequence.
     *
     * @param pDrawerSequence the drawerSequence
     */
    public void setDrawerSequence(String pDrawerSequence) {
        this.drawerSequence = pDrawerSequence;
    }

    /**
     * get unselectable.
     *
     * @return unselectable
     */
    public Boolean getUnselectable() {
        return this.unselectable;
    }

    /**
     * set unselectable.
     *
     * @param pUnselectable the unselectable
     */
    public void setUnselectable(Boolean pUnselectable) {
        this.unselectable = pUnselectable;
    }

    /**
     * getKey.
     *
     * @return String the key
     */
    public String getKey(){
        // The key is tenantNo, posCd and drawerNo joined by ";". A null part appears as the text
        // "null", so tenantNo 2, posCd "P1" and a null drawerNo give "2;P1;null". No other drawer
        // field affects the key.
        String vKey = "";
        vKey += this.getTenantNo();
        vKey += ";"+this.getPosCd();
        vKey += ";"+this.getDrawerNo();
        return vKey;
    }

    /**
     * This method has an empty body and does nothing.
     */
    public void doubleToString() {
    }

    /**
     * This method has an empty body. It is declared to throw ParseException but never does.
     */
    public void stringToDouble() throws ParseException {
    }

    /**
     * static convert posDrawer to jsPosDrawer.
     *
     * @param pPosDrawer the posDrawer
     * @return the jsPosDrawer
     */
    public static GJSPosDrawer toJsPosDrawer(PosDrawer pPosDrawer){
        // The argument must not be null. All nine fields are copied by direct assignment.
        GJSPosDrawer vJsPosDrawer = new GJSPosDrawer();
        vJsPosDrawer.setTenantNo(pPosDrawer.getTenantNo());
        vJsPosDrawer.setPosCd(pPosDrawer.getPosCd());
        vJsPosDrawer.setDrawerNo(pPosDrawer.getDrawerNo());
        vJsPosDrawer.setDrawerNm(pPosDrawer.getDrawerNm());
        vJsPosDrawer.setCentral(pPosDrawer.getCentral());
        vJsPosDrawer.setCentralDrawerNo(pPosDrawer.getCentralDrawerNo());
        vJsPosDrawer.setAcctCd(pPosDrawer.getAcctCd());
        vJsPosDrawer.setDrawerSequence(pPosDrawer.getDrawerSequence());
        vJsPosDrawer.setUnselectable(pPosDrawer.getUnselectable());
        return vJsPosDrawer;
    }

    /**
     * set java values to js values.
     *
     * @param pPosDrawer the posDrawer
     */
    public void setPosDrawerValues(PosDrawer pPosDrawer){
        // This overwrites every field, including with null values, so no earlier value is kept.
        this.setTenantNo(pPosDrawer.getTenantNo());
        this.setPosCd(pPosDrawer.getPosCd());
        this.setDrawerNo(pPosDrawer.getDrawerNo());
        this.setDrawerNm(pPosDrawer.getDrawerNm());
        this.setCentral(pPosDrawer.getCentral());
        this.setCentralDrawerNo(pPosDrawer.getCentralDrawerNo());
        this.setAcctCd(pPosDrawer.getAcctCd());
        this.setDrawerSequence(pPosDrawer.getDrawerSequence());
        this.setUnselectable(pPosDrawer.getUnselectable());
    }

    /**
     * convert jsPosDrawer to posDrawer.
     *
     * @return the posDrawer
     */
    public PosDrawer toPosDrawer(){
        // central and unselectable are passed back as Boolean wrappers. A null value in either
        // field stays null here and is never turned into false.
        PosDrawer vPosDrawer = new PosDrawer();
        vPosDrawer.setTenantNo(this.getTenantNo());
        vPosDrawer.setPosCd(this.getPosCd());
        vPosDrawer.setDrawerNo(this.getDrawerNo());
        vPosDrawer.setDrawerNm(this.getDrawerNm());
        vPosDrawer.setCentral(this.getCentral());
        vPosDrawer.setCentralDrawerNo(this.getCentralDrawerNo());
        vPosDrawer.setAcctCd(this.getAcctCd());
        vPosDrawer.setDrawerSequence(this.getDrawerSequence());
        vPosDrawer.setUnselectable(this.getUnselectable());
        return vPosDrawer;
    }

}
