/*
 * Cancels the sales invoice identified by noteId through a TCancelSalesInv agent, filled from the
 * response properties, the session's drawer number and the client's cancel reason and type. It
 * implements IJsonTransaction directly, so it runs without a Connection, unlike the payment
 * transactions. The agent's result is answered as the id of the new draft sales invoice; a null
 * result or any exception answers "-err".
 */
package net.ixvavel.pos.transactions;

import de.mibetix.pos.db.transactions.TCancelSalesInv;

import net.rl.obj.json.transaction.IJsonTransaction;
import net.rl.obj.json.transaction.IResponder;
import net.rl.obj.json.transaction.Session;

public class CancelNote implements
        IJsonTransaction {

    private static final long serialVersionUID = 1L;

    private String sessionHash;

    private Integer noteId;

    private String cancelReason;

    private Integer cancelType;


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


    /**
     * @see net.rl.obj.json.transaction.IJsonTransaction#execute(net.rl.obj.json.transaction.Session,
     *      net.rl.obj.json.transaction.IResponder)
     */
    @Override
    public void execute(Session session, IResponder response)
            throws Exception {
        try {
            TCancelSalesInv tCancel = new TCancelSalesInv();

            tCancel.setJsSession(session);
            // tenant-no defaults to 1 while company, department and business unit default to 0.
            tCancel.setTenantNo(response.getIntProperty("tenant-no", 1));
            tCancel.setPosCd(response.getProperty("pos-cd"));
            tCancel.setCompanyNo(response.getIntProperty("company-no", 0));
            tCancel.setDepartmentNo(response.getIntProperty("department-no", 0));
            tCancel.setBusinessunitNo(response.getIntProperty("businessunit-no",
                    0));
            tCancel.setSalesInvId(this.noteId);
            // The drawer number comes from the session, not from the request, so a client cannot
            // cancel on another drawer's behalf through this field.
            tCancel.setDrawerNo(session.getDrawerNo());

            tCancel.setCancelReason(this.cancelReason);
            tCancel.setCancelType(this.cancelType);

            // A non-Integer result throws ClassCastException, which is caught below and answered
            // with "-err".
            Integer newDraftSalesInvId = (Integer) response.executeAgent(tCancel);

            // For example, if the agent returns 57, the client receives 57; if it returns null,
            // execution continues to the "-err" answer.
            if (newDraftSalesInvId != null) {
                response.respond(newDraftSalesInvId);
                return;
            }

        } catch (Exception e) {
            // Exceptions are only printed; the caller gets the same "-err" as for a null result,
            // with no detail.
            e.printStackTrace();
        }
        response.respond("-err");
    }


    public Integer getNoteId() {
        return noteId;
    }


    public void setNoteId(Integer noteId) {
        this.noteId = noteId;
    }


    public String getCancelReason() {
        return cancelReason;
    }


    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }


    public Integer getCancelType() {
        return cancelType;
    }


    public void setCancelType(Integer cancelType) {
        this.cancelType = cancelType;
    }

}
