package net.ixvavel.pos.beans;

import de.mibetix.pos.beans.PlanetCustomerContractCondition;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;

/**
 * JavaScriptBean.
 */
public class GJSPlanetCustomerContractCondition implements Serializable {

    /** The serialVersionUID. */
    private final static long serialVersionUID = 1L;

    /** The tenantNo. */
    private Integer tenantNo;

    /** The posCd. */
    private String posCd;

    /** The contactNo. */
    private Integer contactNo;

    /** The companyNo. */
    private Integer companyNo;

    /** The departmentNo. */
    private Integer departmentNo;

    /** The marketNo. */
    private Integer marketNo;

    /** The customerNo. */
    private Integer customerNo;

    /** The customerContractNo. */
    private Integer customerContractNo;

    /** The validFrom. */
    private Date validFrom;

    /** The validTo. */
    private Date validTo;

    /** The cardNo. */
    private String cardNo;

    /** The cardNm. */
    private String cardNm;

    /** The salesPricelistId. */
    private Integer salesPricelistId;

    /** The itemConditionCd. */
    private String itemConditionCd;

    /** The salesCreditCd. */
    private String salesCreditCd;

    /** The phaseOut. */
    private Boolean phaseOut;

    /** The updateCnt. */
    private Long updateCnt;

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
     * get contactNo.
     *
     * @return contactNo
     */
    public Integer getContactNo() {
        return this.contactNo;
    }

    /**
     * set contactNo.
     *
     * @param pContactNo the contactNo
     */
    public void setContactNo(Integer pContactNo) {
        this.contactNo = pContactNo;
    }

    /**
     * get companyNo.
     *
     * @return companyNo
     */
    public Integer getCompanyNo() {
        return this.companyNo;
    }

    /**
     * set companyNo.
     *
     * @param pCompanyNo the companyNo
     */
    public void setCompanyNo(Integer pCompanyNo) {
        this.companyNo = pCompanyNo;
    }

    /**
     * get departmentNo.
     *
     * @return departmentNo
     */
    public Integer getDepartmentNo() {
        return this.departmentNo;
    }

    /**
     * set departmentNo.
     *
     * @param pDepartmentNo the departmentNo
     */
    public void setDepartmentNo(Integer pDepartmentNo) {
        this.departmentNo = pDepartmentNo;
    }

    /**
     * get marketNo.
     *
     * @return marketNo
     */
    public Integer getMarketNo() {
        return this.marketNo;
    }

    /**
     * set marketNo.
     *
     * @param pMarketNo the marketNo
     */
    public void setMarketNo(Integer pMarketNo) {
        this.marketNo = pMarketNo;
    }

    /**
     * get customerNo.
     *
     * @return customerNo
     */
    public Integer getCustomerNo() {
        return this.customerNo;
    }

    /**
     * set customerNo.
     *
     * @param pCustomerNo the customerNo
     */
    public void setCustomerNo(Integer pCustomerNo) {
        this.customerNo = pCustomerNo;
    }

    /**
     * get customerContractNo.
     *
     * @return customerContractNo
     */
    public Integer getCustomerContractNo() {
        return this.customerContractNo;
    }

    /**
     * set customerContractNo.
     *
     * @param pCustomerContractNo the customerContractNo
     */
    public void setCustomerContractNo(Integer pCustomerContractNo) {
        this.customerContractNo = pCustomerContractNo;
    }

    /**
     * get validFrom.
     *
     * @return validFrom
     */
    public Date getValidFrom() {
        return this.validFrom;
    }

    /**
     * set validFrom.
     *
     * @param pValidFrom the validFrom
     */
    public void setValidFrom(Date pValidFrom) {
        this.validFrom = pValidFrom;
    }

    /**
     * get validTo.
     *
     * @return validTo
     */
    public Date getValidTo() {
        return this.validTo;
    }

    /**
     * set validTo.
     *
     * @param pValidTo the validTo
     */
    public void setValidTo(Date pValidTo) {
        this.validTo = pValidTo;
    }

    /**
     * get cardNo.
     *
     * @return cardNo
     */
    public String getCardNo() {
        return this.cardNo;
    }

    /**
     * set cardNo.
     *
     * @param pCardNo the cardNo
     */
    public void setCardNo(String pCardNo) {
        this.cardNo = pCardNo;
    }

    /**
     * get cardNm.
     *
     * @return cardNm
     */
    public String getCardNm() {
        return this.cardNm;
    }

    /**
     * set cardNm.
     *
     * @param pCardNm the cardNm
     */
    public void setCardNm(String pCardNm) {
        this.cardNm = pCardNm;
    }

    /**
     * get salesPricelistId.
     *
     * @return salesPricelistId
     */
    public Integer getSalesPricelistId() {
        return this.salesPricelistId;
    }

    /**
     * set salesPricelistId.
     *
     * @param pSalesPricelistId the salesPricelistId
     */
    public void setSalesPricelistId(Integer pSalesPricelistId) {
        this.salesPricelistId = pSalesPricelistId;
    }

    /**
     * get itemConditionCd.
     *
     * @return itemConditionCd
     */
    public String getItemConditionCd() {
        return this.itemConditionCd;
    }

    /**
     * set itemConditionCd.
     *
     * @param pItemConditionCd the itemConditionCd
     */
    public void setItemConditionCd(String pItemConditionCd) {
        this.itemConditionCd = pItemConditionCd;
    }

    /**
     * get salesCreditCd.
     *
     * @return salesCreditCd
     */
    public String getSalesCreditCd() {
        return this.salesCreditCd;
    }

    /**
     * set salesCreditCd.
     *
     * @param pSalesCreditCd the salesCreditCd
     */
    public void setSalesCreditCd(String pSalesCreditCd) {
        this.salesCreditCd = pSalesCreditCd;
    }

    /**
     * get phaseOut.
     *
     * @return phaseOut
     */
    public Boolean getPhaseOut() {
        return this.phaseOut;
    }

    /**
     * set phaseOut.
     *
     * @param pPhaseOut the phaseOut
     */
    public void setPhaseOut(Boolean pPhaseOut) {
        this.phaseOut = pPhaseOut;
    }

    /**
     * get updateCnt.
     *
     * @return updateCnt
     */
    public Long getUpdateCnt() {
        return this.updateCnt;
    }

    /**
     * set updateCnt.
     *
     * @param pUpdateCnt the updateCnt
     */
    public void setUpdateCnt(Long pUpdateCnt) {
        this.updateCnt = pUpdateCnt;
    }

    /**
     * get key.
     *
     * @return the key
     */
    public String getKey(){
        // The key is the string concatenation of tenantNo, posCd, contactNo, companyNo,
        // departmentNo, marketNo, customerNo, customerContractNo and validFrom, joined by ";". A
        // null part is written as the text "null" and nothing throws, so two beans that are both
        // missing the same field still get equal keys. For example, tenantNo 1, posCd "A" and all
        // other parts null gives "1;A;null;null;null;null;null;null;null".
        String vKey = "";
        vKey += this.getTenantNo();
        vKey += ";"+this.getPosCd();
        vKey += ";"+this.getContactNo();
        vKey += ";"+this.getCompanyNo();
        vKey += ";"+this.getDepartmentNo();
        vKey += ";"+this.getMarketNo();
        // validTo, the card fields, the price list, the condition codes, phaseOut and updateCnt
        // are not part of the key. Beans that differ only in those fields share one key.
        vKey += ";"+this.getCustomerNo();
        vKey += ";"+this.getCustomerContractNo();
        // validFrom goes in through Date.toString(), which depends on the default time zone and
        // drops milliseconds. Two dates in the same second produce the same key, and the same date
        // can produce a different key on a JVM with a different zone setting.
        vKey += ";"+this.getValidFrom();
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
     * static convert planetCustomerContractCondition to jsPlanetCustomerContractCondition.
     *
     * @param pPlanetCustomerContractCondition the planetCustomerContractCondition
     * @return the jsPlanetCustomerContractCondition
     */
    public static GJSPlanetCustomerContractCondition toJsPlanetCustomerContractCondition(PlanetCustomerContractCondition pPlanetCustomerContractCondition){
        // The argument must not be null, because every getter call on it would throw
        // NullPointerException. Each field is handed over by reference, so the Date values are
        // shared between the two objects rather than copied.
        GJSPlanetCustomerContractCondition vJsPlanetCustomerContractCondition = new GJSPlanetCustomerContractCondition();
        vJsPlanetCustomerContractCondition.setTenantNo(pPlanetCustomerContractCondition.getTenantNo());
        vJsPlanetCustomerContractCondition.setPosCd(pPlanetCustomerContractCondition.getPosCd());
        vJsPlanetCustomerContractCondition.setContactNo(pPlanetCustomerContractCondition.getContactNo());
        vJsPlanetCustomerContractCondition.setCompanyNo(pPlanetCustomerContractCondition.getCompanyNo());
        vJsPlanetCustomerContractCondition.setDepartmentNo(pPlanetCustomerContractCondition.getDepartmentNo());
        vJsPlanetCustomerContractCondition.setMarketNo(pPlanetCustomerContractCondition.getMarketNo());
        vJsPlanetCustomerContractCondition.setCustomerNo(pPlanetCustomerContractCondition.getCustomerNo());
        vJsPlanetCustomerContractCondition.setCustomerContractNo(pPlanetCustomerContractCondition.getCustomerContractNo());
        // The new bean holds the same Date instance as the source. Changing that Date in place
        // through either object changes it in the other as well.
        vJsPlanetCustomerContractCondition.setValidFrom(pPlanetCustomerContractCondition.getValidFrom());
        vJsPlanetCustomerContractCondition.setValidTo(pPlanetCustomerContractCondition.getValidTo());
        vJsPlanetCustomerContractCondition.setCardNo(pPlanetCustomerContractCondition.getCardNo());
        vJsPlanetCustomerContractCondition.setCardNm(pPlanetCustomerContractCondition.getCardNm());
        vJsPlanetCustomerContractCondition.setSalesPricelistId(pPlanetCustomerContractCondition.getSalesPricelistId());
        vJsPlanetCustomerContractCondition.setItemConditionCd(pPlanetCustomerContractCondition.getItemConditionCd());
        vJsPlanetCustomerContractCondition.setSalesCreditCd(pPlanetCustomerContractCondition.getSalesCreditCd());
        // phaseOut keeps its Boolean wrapper type here, so a null stays null and is never turned
        // into false.
        vJsPlanetCustomerContractCondition.setPhaseOut(pPlanetCustomerContractCondition.getPhaseOut());
        vJsPlanetCustomerContractCondition.setUpdateCnt(pPlanetCustomerContractCondition.getUpdateCnt());
        return vJsPlanetCustomerContractCondition;
    }

    /**
     * set java values to js values.
     *
     * @param pPlanetCustomerContractCondition the planetCustomerContractCondition
     */
    public void setPlanetCustomerContractConditionValues(PlanetCustomerContractCondition pPlanetCustomerContractCondition){
        // This overwrites all seventeen fields, including with nulls from the source, so no
        // earlier value survives. The argument must not be null.
        this.setTenantNo(pPlanetCustomerContractCondition.getTenantNo());
        this.setPosCd(pPlanetCustomerContractCondition.getPosCd());
        this.setContactNo(pPlanetCustomerContractCondition.getContactNo());
        this.setCompanyNo(pPlanetCustomerContractCondition.getCompanyNo());
        this.setDepartmentNo(pPlanetCustomerContractCondition.getDepartmentNo());
        this.setMarketNo(pPlanetCustomerContractCondition.getMarketNo());
        this.setCustomerNo(pPlanetCustomerContractCondition.getCustomerNo());
        this.setCustomerContractNo(pPlanetCustomerContractCondition.getCustomerContractNo());
        this.setValidFrom(pPlanetCustomerContractCondition.getValidFrom());
        this.setValidTo(pPlanetCustomerContractCondition.getValidTo());
        this.setCardNo(pPlanetCustomerContractCondition.getCardNo());
        this.setCardNm(pPlanetCustomerContractCondition.getCardNm());
        this.setSalesPricelistId(pPlanetCustomerContractCondition.getSalesPricelistId());
        this.setItemConditionCd(pPlanetCustomerContractCondition.getItemConditionCd());
        this.setSalesCreditCd(pPlanetCustomerContractCondition.getSalesCreditCd());
        this.setPhaseOut(pPlanetCustomerContractCondition.getPhaseOut());
        this.setUpdateCnt(pPlanetCustomerContractCondition.getUpdateCnt());
    }

    /**
     * convert jsPlanetCustomerContractCondition to planetCustomerContractCondition.
     *
     * @return the planetCustomerContractCondition
     */
    public PlanetCustomerContractCondition toPlanetCustomerContractCondition(){
        // Every field goes back from this bean to a new instance, updateCnt included. Whatever
        // value this bean holds for updateCnt is the one the returned object carries.
        PlanetCustomerContractCondition vPlanetCustomerContractCondition = new PlanetCustomerContractCondition();
        vPlanetCustomerContractCondition.setTenantNo(this.getTenantNo());
        vPlanetCustomerContractCondition.setPosCd(this.getPosCd());
        vPlanetCustomerContractCondition.setContactNo(this.getContactNo());
        vPlanetCustomerContractCondition.setCompanyNo(this.getCompanyNo());
        vPlanetCustomerContractCondition.setDepartmentNo(this.getDepartmentNo());
        vPlanetCustomerContractCondition.setMarketNo(this.getMarketNo());
        vPlanetCustomerContractCondition.setCustomerNo(this.getCustomerNo());
        vPlanetCustomerContractCondition.setCustomerContractNo(this.getCustomerContractNo());
        vPlanetCustomerContractCondition.setValidFrom(this.getValidFrom());
        vPlanetCustomerContractCondition.setValidTo(this.getValidTo());
        vPlanetCustomerContractCondition.setCardNo(this.getCardNo());
        vPlanetCustomerContractCondition.setCardNm(this.getCardNm());
        vPlanetCustomerContractCondition.setSalesPricelistId(this.getSalesPricelistId());
        vPlanetCustomerContractCondition.setItemConditionCd(this.getItemConditionCd());
        vPlanetCustomerContractCondition.setSalesCreditCd(this.getSalesCreditCd());
        vPlanetCustomerContractCondition.setPhaseOut(this.getPhaseOut());
        vPlanetCustomerContractCondition.setUpdateCnt(this.getUpdateCnt());
        return vPlanetCustomerContractCondition;
    }

}
