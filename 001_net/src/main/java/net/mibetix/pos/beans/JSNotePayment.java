/*
 * Carries a payment posted by the client and turns it into the server's payment beans. The amount
 * arrives as a string, so stringValuesToDouble must run before any getAs method; until then
 * paymentValue is null and the beans get a null payment. getAsPosPayment also copies drawer,
 * session and payment id, while the two sales invoice forms share fill and leave those three out.
 */
package net.mibetix.pos.beans;

import de.mibetix.pos.beans.DSalesInvPayment;
import de.mibetix.pos.beans.PosPayment;
import de.mibetix.pos.beans.SalesInvPayment;

import java.io.Serializable;

/**
 * A payment as the client posts it, the amount as a string (a decimal comma is read as a point).
 */
public class JSNotePayment implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer drawerNo;
    private Integer posSessionId;
    private Integer notePaymentId;
    /**
     * Stays 1 unless something sets another direction.
     */
    private Integer paymentDirection = 1;
    private Integer paymentType;
    private String payment;
    private String paymentRef;
    private Integer salesVoucherId;

    /** The amount as a number, set by stringValuesToDouble(). */
    private transient Double paymentValue;

    public void stringValuesToDouble() {
        // Null or empty text gives null, and "12,50" becomes 12.5; any other text that is not a
        // number makes Double.valueOf throw NumberFormatException.
        paymentValue = payment == null || payment.isEmpty() ? null : Double.valueOf(payment.replace(',', '.'));
    }

    public PosPayment getAsPosPayment() {
        PosPayment p = new PosPayment();
        p.setDrawerNo(drawerNo);
        p.setPosSessionId(posSessionId);
        p.setPosPaymentId(notePaymentId);
        p.setPaymentDirection(paymentDirection);
        p.setPaymentType(paymentType);
        p.setPayment(paymentValue);
        p.setPaymentRef(paymentRef);
        p.setSalesVoucherId(salesVoucherId);
        return p;
    }

    public SalesInvPayment getAsSalesInvPayment() {
        return fill(new SalesInvPayment());
    }

    public DSalesInvPayment getAsDSalesInvPayment() {
        // The cast holds because fill returns the very object it was given.
        return (DSalesInvPayment) fill(new DSalesInvPayment());
    }

    private SalesInvPayment fill(SalesInvPayment p) {
        p.setPaymentDirection(paymentDirection);
        p.setPaymentType(paymentType);
        p.setPayment(paymentValue);
        p.setPaymentRef(paymentRef);
        p.setSalesVoucherId(salesVoucherId);
        return p;
    }

    public Integer getDrawerNo() {
        return drawerNo;
    }

    public Integer getPosSessionId() {
        return posSessionId;
    }

    public Integer getNotePaymentId() {
        return notePaymentId;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

}
