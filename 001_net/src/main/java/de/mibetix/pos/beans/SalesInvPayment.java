/*
 * A payment booked against one note, picked out by tenant, POS code, note id and payment id. The
 * four key numbers can only be set; the payment fields have getters and setters. DSalesInvPayment
 * reuses all of these fields for payments on draft notes.
 */
package de.mibetix.pos.beans;

import net.taldatec.transaction.TRow;

/**
 * A payment on a note.
 */
public class SalesInvPayment extends TRow {

    private static final long serialVersionUID = 1L;

    private Integer tenantNo;
    private String posCd;
    private Integer salesInvId;
    private Integer salesInvPaymentId;
    /**
     * The fields from paymentDirection to salesVoucherId match PosPayment's by name and type, so
     * values can be copied between the two with a getter and setter per field.
     */
    private Integer paymentDirection;
    private Integer paymentType;
    /**
     * A nullable Double. Treat null as no amount, as SalesPaymentCalculation does for PosPayment.
     */
    private Double payment;
    private String currencyCd;
    private String paymentRef;
    private Integer salesVoucherId;

    public void setTenantNo(Integer tenantNo) {
        this.tenantNo = tenantNo;
    }

    public void setPosCd(String posCd) {
        this.posCd = posCd;
    }

    public void setSalesInvId(Integer salesInvId) {
        this.salesInvId = salesInvId;
    }

    public void setSalesInvPaymentId(Integer salesInvPaymentId) {
        this.salesInvPaymentId = salesInvPaymentId;
    }

    public Integer getPaymentDirection() {
        return paymentDirection;
    }

    public void setPaymentDirection(Integer paymentDirection) {
        this.paymentDirection = paymentDirection;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public Double getPayment() {
        return payment;
    }

    public void setPayment(Double payment) {
        this.payment = payment;
    }

    public String getCurrencyCd() {
        return currencyCd;
    }

    public void setCurrencyCd(String currencyCd) {
        this.currencyCd = currencyCd;
    }

    public String getPaymentRef() {
        return paymentRef;
    }

    public void setPaymentRef(String paymentRef) {
        this.paymentRef = paymentRef;
    }

    public Integer getSalesVoucherId() {
        return salesVoucherId;
    }

    public void setSalesVoucherId(Integer salesVoucherId) {
        this.salesVoucherId = salesVoucherId;
    }

}
