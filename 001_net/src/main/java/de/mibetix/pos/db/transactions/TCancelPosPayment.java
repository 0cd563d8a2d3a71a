/*
 * Cancels a stored POS payment. It reads the payment, books a negated copy that points back at the
 * original in the context drawer's open session, and can book a replacement under a new payment
 * type. The result is "-noPosSession" when no session is open. It is null when the new type equals
 * the old one. Otherwise it is the replacement payment.
 */
package de.mibetix.pos.db.transactions;

import de.mibetix.pos.beans.PosPayment;

import java.io.Serializable;
import java.sql.Connection;

import net.rl.obj.json.transaction.Session;
import net.taldatec.transaction.Cache;
import net.taldatec.transaction.TransactException;
import net.taldatec.transaction.Transaction;

/**
 * Cancels a POS payment: books its negated amount, pointing at it, in the open POS session of the
 * context drawer; with another new payment type it books the amount again under that type and
 * gives that payment. "-noPosSession" when the drawer has no open session.
 */
public class TCancelPosPayment extends Transaction {

    private static final long serialVersionUID = 1L;

    private String posCd;
    private Integer tenantNo;
    private Integer companyNo;
    private Integer departmentNo;
    private Integer businessunitNo;
    private Integer contextDrawerNo;
    private Session jsSession;
    private String cancelReason;
    private Integer newNotePaymentType;
    private PosPayment posPayment;

    @Override
    public Serializable executeSQL(Connection connection, Cache cache) throws TransactException {
        posPayment.setTenantNo(tenantNo);
        posPayment.setPosCd(posCd);
        // Only tenant and POS are set here. The other key fields of posPayment must come from the
        // caller so that the read finds the stored payment.
        PosPayment paid = (PosPayment) cache.getCacheTable(PosPayment.class.getName()).read(connection, posPayment,
                new PosPayment());

        // The clone keeps the original's amount, type and other fields. book later replaces its
        // drawer, session and payment id with those of the context drawer's open session.
        PosPayment cancel = copy(paid);
        // An amount of 25.0 books as -25.0, which offsets the original in the session.
        cancel.setPayment(-paid.getPayment());
        // The cancelFor fields record the original payment's full key: drawer, session and payment
        // id.
        cancel.setCancelForDrawerNo(paid.getDrawerNo());
        cancel.setCancelForPosSessionId(paid.getPosSessionId());
        cancel.setCancelForPosPaymentId(paid.getPosPaymentId());
        cancel.setCancelReason(cancelReason);
        String noSession = TStorePosPayment.book(connection, cache, tenantNo, posCd, contextDrawerNo, cancel);
        // Without an open session, noSession is returned before any replacement is tried. If the
        // new type matches the paid type, nothing else is booked and null is returned.
        if (noSession != null || newNotePaymentType.equals(paid.getPaymentType())) {
            return noSession;
        }

        // The replacement is a second clone of the original, so it carries the original positive
        // amount under the new type.
        PosPayment again = copy(paid);
        again.setPaymentType(newNotePaymentType);
        TStorePosPayment.book(connection, cache, tenantNo, posCd, contextDrawerNo, again);
        return again;
    }

    /**
     * A CloneNotSupportedException becomes a TransactException with code 0.
     */
    private static PosPayment copy(PosPayment p) throws TransactException {
        try {
            return (PosPayment) p.clone();
        } catch (CloneNotSupportedException e) {
            throw new TransactException(0, e);
        }
    }

    public void setPosCd(String posCd) {
        this.posCd = posCd;
    }

    public void setTenantNo(Integer tenantNo) {
        this.tenantNo = tenantNo;
    }

    public void setCompanyNo(Integer companyNo) {
        this.companyNo = companyNo;
    }

    public void setDepartmentNo(Integer departmentNo) {
        this.departmentNo = departmentNo;
    }

    public void setBusinessunitNo(Integer businessunitNo) {
        this.businessunitNo = businessunitNo;
    }

    public void setContextDrawerNo(Integer contextDrawerNo) {
        this.contextDrawerNo = contextDrawerNo;
    }

    public void setJsSession(Session jsSession) {
        this.jsSession = jsSession;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setNewNotePaymentType(Integer newNotePaymentType) {
        this.newNotePaymentType = newNotePaymentType;
    }

    public void setPosPayment(PosPayment posPayment) {
        this.posPayment = posPayment;
    }

}
