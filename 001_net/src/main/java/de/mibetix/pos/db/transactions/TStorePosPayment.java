/*
 * Books a POS payment in the latest open POS session of a drawer. The static book is shared with
 * TAddSalesInvPayment and TCancelPosPayment, and executeSQL is the standalone entry that first
 * sets the value date. book fills in the payment's tenant, POS, drawer, session and next payment
 * id, then inserts it.
 */
package de.mibetix.pos.db.transactions;

import de.mibetix.pos.beans.PosPayment;

import java.io.Serializable;
import java.sql.Connection;
import java.util.Date;

import net.rl.obj.json.transaction.Session;
import net.taldatec.transaction.Cache;
import net.taldatec.transaction.TransactException;
import net.taldatec.transaction.Transaction;

/**
 * Books a payment in the open POS session of a drawer: null when booked, "-noPosSession" when the
 * drawer has no open session.
 */
public class TStorePosPayment extends Transaction {

    private static final long serialVersionUID = 1L;

    /**
     * This marker is returned in place of null when a drawer has no open session. The callers
     * compare against null or pass it on unchanged.
     */
    static final String NO_POS_SESSION = "-noPosSession";

    private String posCd;
    private Integer tenantNo;
    private Integer companyNo;
    private Integer departmentNo;
    private Date paymentValueDateTs;
    private PosPayment posPayment;
    private Session jsSession;
    private Integer drawerNo;

    @Override
    public Serializable executeSQL(Connection connection, Cache cache) throws TransactException {
        // Only this entry point sets the value date. Calls to book from other transactions keep
        // whatever value date the payment already carries.
        posPayment.setPaymentValueDateTs(paymentValueDateTs);
        return book(connection, cache, tenantNo, posCd, drawerNo, posPayment);
    }

    /**
     * Books the payment in the drawer's open POS session under the session's next payment id.
     */
    static String book(Connection c, Cache cache, Integer tenantNo, String posCd, Integer drawerNo, PosPayment p)
            throws TransactException {
        // MAX picks the highest open session id. With session 3 closed and session 4 open it gives
        // 4; with none open, MAX is NULL and intValue returns null.
        Integer posSessionId = Sql.intValue(c, "SELECT MAX(pos_session_id) FROM pos_sessions"
                + " WHERE tenant_no = ? AND pos_cd = ? AND drawer_no = ? AND closed = FALSE", tenantNo, posCd, drawerNo);
        if (posSessionId == null) {
            return NO_POS_SESSION;
        }
        // These fields overwrite any tenant, POS, drawer and session the payment brought in, so a
        // cloned payment lands in this drawer's session.
        p.setTenantNo(tenantNo);
        p.setPosCd(posCd);
        p.setDrawerNo(drawerNo);
        p.setPosSessionId(posSessionId);
        // Payment ids count per drawer session. With ids 1 to 7 in session 4 the new one is 8; in
        // a session with none it is 1.
        p.setPosPaymentId(Sql.intValue(c, "SELECT COALESCE(MAX(pos_payment_id), 0) + 1 FROM pos_payments"
                + " WHERE tenant_no = ? AND pos_cd = ? AND drawer_no = ? AND pos_session_id = ?",
                tenantNo, posCd, drawerNo, posSessionId));
        // A null return means the payment was inserted.
        cache.getCacheTable(PosPayment.class.getName()).insert(c, p, false);
        return null;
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

    public void setPaymentValueDateTs(Date paymentValueDateTs) {
        this.paymentValueDateTs = paymentValueDateTs;
    }

    public void setPosPayment(PosPayment posPayment) {
        this.posPayment = posPayment;
    }

    public void setJsSession(Session jsSession) {
        this.jsSession = jsSession;
    }

    public void setDrawerNo(Integer drawerNo) {
        this.drawerNo = drawerNo;
    }

}
