/*
 * Inserts a payment under a note with the next free payment id for that note, then, unless a
 * subclass turns it off, books a matching POS payment in the open session of the session's drawer.
 * The tenant, POS and note id set through the setters are copied onto the payment before the
 * insert. The drawer booking goes through TStorePosPayment.book, and a missing open session is
 * turned into a TransactException.
 */
package de.mibetix.pos.db.transactions;

import de.mibetix.pos.beans.PosPayment;
import de.mibetix.pos.beans.SalesInvPayment;

import java.io.Serializable;
import java.sql.Connection;

import net.rl.obj.json.transaction.Session;
import net.taldatec.transaction.Cache;
import net.taldatec.transaction.CacheTable;
import net.taldatec.transaction.TransactException;
import net.taldatec.transaction.Transaction;

/**
 * Adds a payment to a note under the note's next payment id, and books it as the note's POS
 * payment in the open POS session of the session's drawer (none open: TransactException).
 */
public class TAddSalesInvPayment extends Transaction {

    private static final long serialVersionUID = 1L;

    private Session jsSession;
    private String posCd;
    private Integer tenantNo;
    private Integer companyNo;
    private Integer departmentNo;
    private Integer businessunitNo;
    private Integer salesInvId;
    private SalesInvPayment salesInvPayment;

    @Override
    public Serializable executeSQL(Connection connection, Cache cache) throws TransactException {
        // The cache table comes from the payment's runtime class, so a subclass bean is written to
        // its own table.
        CacheTable table = cache.getCacheTable(salesInvPayment.getClass().getName());
        salesInvPayment.setTenantNo(tenantNo);
        salesInvPayment.setPosCd(posCd);
        salesInvPayment.setSalesInvId(salesInvId);
        // The next id is MAX plus 1 over this note's payments. With ids 1 and 2 present it gives
        // 3; with none, COALESCE gives 0 + 1 = 1.
        salesInvPayment.setSalesInvPaymentId(Sql.intValue(connection, "SELECT COALESCE(MAX(sales_inv_payment_id), 0) + 1 FROM "
                + table.getTableName() + " WHERE tenant_no = ? AND pos_cd = ? AND sales_inv_id = ?", tenantNo, posCd, salesInvId));
        // The note payment is inserted before any drawer booking. A missing session later throws
        // after this insert has already run on the same connection.
        table.insert(connection, salesInvPayment, false);
        // Subclasses return false from booksInDrawer to stop after the note payment.
        if (!booksInDrawer()) {
            return null;
        }
        PosPayment p = new PosPayment();
        p.setPaymentDirection(salesInvPayment.getPaymentDirection());
        p.setPaymentType(salesInvPayment.getPaymentType());
        p.setPayment(salesInvPayment.getPayment());
        p.setCurrencyCd(salesInvPayment.getCurrencyCd());
        p.setPaymentRef(salesInvPayment.getPaymentRef());
        p.setSalesVoucherId(salesInvPayment.getSalesVoucherId());
        p.setSalesInvId(salesInvId);
        // Only amount, direction, type, currency, reference, voucher and note id are copied. book
        // sets the tenant, POS, drawer, session and payment id itself.
        String noSession = TStorePosPayment.book(connection, cache, tenantNo, posCd, jsSession.getDrawerNo(), p);
        if (noSession != null) {
            throw new TransactException(0, noSession);
        }
        return null;
    }

    /**
     * This is the hook that decides whether the note payment is also booked in the drawer. The
     * base answer is true.
     */
    protected boolean booksInDrawer() {
        return true;
    }

    public void setJsSession(Session jsSession) {
        this.jsSession = jsSession;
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

    public void setSalesInvId(Integer salesInvId) {
        this.salesInvId = salesInvId;
    }

    public void setSalesInvPayment(SalesInvPayment salesInvPayment) {
        this.salesInvPayment = salesInvPayment;
    }

}
