/*
 * Records one payment booked on a drawer in a POS session, with its amount, currency and the
 * voucher or note it belongs to. Drawer number, session id and payment id together pick it out
 * within a tenant and POS code. A cancel row fills the three cancelFor fields with the drawer,
 * session and payment id of the payment it reverses. Tenant, POS code, value date, note id and
 * cancel reason can only be set here, not read back.
 */
package de.mibetix.pos.beans;

import java.util.Date;
import net.taldatec.transaction.TRow;

/**
 * A payment booked in a POS session of a drawer (direction 1 in, 2 out); a cancel points at the
 * payment it cancels.
 */
public class PosPayment extends TRow {

    private static final long serialVersionUID = 1L;

    private Integer tenantNo;
    private String posCd;
    private Integer drawerNo;
    private Integer posSessionId;
    private Integer posPaymentId;
    /**
     * Write-only here: it has a setter and no getter.
     */
    private Date paymentValueDateTs;
    private Integer paymentDirection;
    private Integer paymentType;
    /**
     * A nullable Double. SalesPaymentCalculation counts null as 0, subtracts the amount when
     * paymentDirection is 2 and adds it otherwise. For example, 30.0 in and 10.0 out count as 20.0
     * paid.
     */
    private Double payment;
    private String currencyCd;
    private String paymentRef;
    /**
     * The voucher id has a getter, while salesInvId below can only be set.
     */
    private Integer salesVoucherId;
    private Integer salesInvId;
    /**
     * These three fields name the cancelled payment. There is no field for its tenant or POS code,
     * so only this row's own values can apply.
     */
    private Integer cancelForDrawerNo;
    private Integer cancelForPosSessionId;
    private Integer cancelForPosPaymentId;
    /**
     * Write-only, like salesInvId.
     */
    private String cancelReason;

    public void setTenantNo(Integer tenantNo) {
        this.tenantNo = tenantNo;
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

    public Integer getPosSessionId() {
        return posSessionId;
    }

    public void setPosSessionId(Integer posSessionId) {
        this.posSessionId = posSessionId;
    }

    public Integer getPosPaymentId() {
        return posPaymentId;
    }

    public void setPosPaymentId(Integer posPaymentId) {
        this.posPaymentId = posPaymentId;
    }

    public void setPaymentValueDateTs(Date paymentValueDateTs) {
        this.paymentValueDateTs = paymentValueDateTs;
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

    public void setSalesInvId(Integer salesInvId) {
        this.salesInvId = salesInvId;
    }

    public Integer getCancelForDrawerNo() {
        return cancelForDrawerNo;
    }

    public void setCancelForDrawerNo(Integer cancelForDrawerNo) {
        this.cancelForDrawerNo = cancelForDrawerNo;
    }

    public Integer getCancelForPosSessionId() {
        return cancelForPosSessionId;
    }

    public void setCancelForPosSessionId(Integer cancelForPosSessionId) {
        this.cancelForPosSessionId = cancelForPosSessionId;
    }

    public Integer getCancelForPosPaymentId() {
        return cancelForPosPaymentId;
    }

    public void setCancelForPosPaymentId(Integer cancelForPosPaymentId) {
        this.cancelForPosPaymentId = cancelForPosPaymentId;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

}
