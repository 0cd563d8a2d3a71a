/*
 * Cancels an existing POS payment, optionally booking it under a different payment type.
 * executeSql first validates the payload and resolves the target type; those checks throw out of
 * the method instead of answering. It then fills a TCancelPosPayment from the response properties,
 * the session's drawer and the payload converted to a PosPayment, runs it, and maps the agent's
 * result to an answer. On failure it rolls back the supplied connection and answers "-err".
 */
package net.ixvavel.pos.transactions;

import de.mibetix.pos.beans.PosPayment;
import de.mibetix.pos.db.transactions.TCancelPosPayment;

import java.io.Serializable;
import java.sql.Connection;

import net.rl.obj.json.transaction.AbstractJsonSqlTransaction;
import net.rl.obj.json.transaction.IResponder;
import net.rl.obj.json.transaction.Session;
import net.mibetix.pos.beans.JSNotePayment;

/**
 * Transaction to cancel an existing PosSession-Payment
 *
 */
public class CancelPosPayment extends AbstractJsonSqlTransaction {

    private static final long serialVersionUID = 1L;

    /**
     * Must carry a pos session id, drawer number and note payment id; each is checked for null
     * before any database work.
     */
    private JSNotePayment jsNotePayment;

    private String cancelReason;

    /**
     * When left null it is filled from the payload's own payment type, so the payment keeps its
     * type.
     */
    private Integer newNotePaymentType;

    private String sessionHash;


    @Override
    public boolean requiresSession() {
        return true;
    }


    @Override
    public String getSessionHash() {
        return this.sessionHash;
    }


    @Override
    public void setSessionHash(String sessionId) {
        this.sessionHash = sessionId;
    }


    @Override
    public void executeSql(Session session, IResponder response, Connection c)
            throws Exception {
        if (this.jsNotePayment == null) {
            throw new Exception("no jsNotePayment");
        }

        if (this.jsNotePayment.getPosSessionId() == null) {
            throw new Exception("no PosSessionId(");
        }

        if (this.jsNotePayment.getDrawerNo() == null) {
            throw new Exception("no getDrawerNo");
        }

        if (this.jsNotePayment.getNotePaymentId() == null) {
            throw new Exception("no NotePaymentId");
        }

        if (this.newNotePaymentType == null) {
            // If the payload's payment type is also null, the intValue call below throws a
            // NullPointerException outside the try block.
            this.newNotePaymentType = this.jsNotePayment.getPaymentType();
        }

        // Only types 1, 4, 5 and 8 pass; for example a value of 2 throws "invalid newPaymentType"
        // before any agent runs.
        if (this.newNotePaymentType.intValue() == 1
                || this.newNotePaymentType.intValue() == 5
                || this.newNotePaymentType.intValue() == 4
                || this.newNotePaymentType.intValue() == 8) {
            // ok
        } else {
            throw new Exception("invalid newPaymentType");
        }

        try {

            TCancelPosPayment tCancelPosPayment = new TCancelPosPayment();
            tCancelPosPayment.setPosCd(response.getProperty("pos-cd"));
            tCancelPosPayment.setTenantNo(response.getIntProperty("tenant-no",
                    0));
            tCancelPosPayment.setCompanyNo(response.getIntProperty(
                    "company-no", 0));
            tCancelPosPayment.setDepartmentNo(response.getIntProperty(
                    "department-no", 0));
            tCancelPosPayment.setBusinessunitNo(response.getIntProperty(
                    "businessunit-no", 0));

            // The context drawer is taken from the session; the payload's drawer number is only
            // required to be non-null here.
            tCancelPosPayment.setContextDrawerNo(session.getDrawerNo());
            tCancelPosPayment.setJsSession(session);

            tCancelPosPayment.setCancelReason(this.cancelReason);
            tCancelPosPayment.setNewNotePaymentType(this.newNotePaymentType);

            PosPayment sipay = this.jsNotePayment.getAsPosPayment();

            tCancelPosPayment.setPosPayment(sipay);

            Serializable returnValue = response.executeAgent(tCancelPosPayment);

            // null answers "+ok"; a String or a PosPayment result is sent back as is; any other
            // non-null result answers "-noPosSession".
            if (returnValue == null) {
                response.respond("+ok");
                return;
            } else if (returnValue instanceof String) {
                response.respond(returnValue);
                return;
            } else if (returnValue instanceof PosPayment) {
                response.respond(returnValue);
                return;
            }

            response.respond("-noPosSession");
            return;

        } catch (Exception tex) {
            tex.printStackTrace();
            // The rollback undoes work done on c by this call before "-err" is answered; if
            // rollback itself throws, the exception leaves executeSql and no answer is sent.
            c.rollback();
        }

        response.respond("-err");
    }


    public JSNotePayment getJsNotePayment() {
        return jsNotePayment;
    }


    public void setJsNotePayment(JSNotePayment jsNotePayment) {
        this.jsNotePayment = jsNotePayment;
    }


    public String getCancelReason() {
        return cancelReason;
    }


    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }


    public Integer getNewNotePaymentType() {
        return newNotePaymentType;
    }


    public void setNewNotePaymentType(Integer newNotePaymentType) {
        this.newNotePaymentType = newNotePaymentType;
    }

}
