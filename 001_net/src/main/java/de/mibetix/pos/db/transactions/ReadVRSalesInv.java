/*
 * Reads a note through the base read and, when one is found, collects the POS payments booked
 * against it into a VRSalesInv. The payments come from Sql.rows in drawer, session and payment-id
 * order and are kept in that order.
 */
package de.mibetix.pos.db.transactions;

import de.mibetix.pos.beans.PosPayment;
import de.mibetix.pos.beans.SalesInv;

import java.io.Serializable;
import java.sql.Connection;
import java.util.LinkedHashMap;

import net.mibetix.pos.beans.VRSalesInv;
import net.taldatec.transaction.Cache;
import net.taldatec.transaction.TRead;
import net.taldatec.transaction.TransactException;

/**
 * Reads a note by its key with the POS payments booked for it; null when there is no such note.
 */
public class ReadVRSalesInv extends TRead {

    private static final long serialVersionUID = 1L;

    @Override
    public Serializable executeSQL(Connection connection, Cache cache) throws TransactException {
        // The base TRead does the note lookup. A null result ends the transaction here, so no
        // payment query runs for a missing note.
        SalesInv salesInv = (SalesInv) super.executeSQL(connection, cache);
        if (salesInv == null) {
            return null;
        }
        // A LinkedHashMap keeps the ORDER BY sequence of the query when the payments are handed
        // on.
        LinkedHashMap<String, PosPayment> posPayments = new LinkedHashMap<String, PosPayment>();
        for (PosPayment p : Sql.rows(connection, cache, PosPayment.class,
                "WHERE t.tenant_no = ? AND t.pos_cd = ? AND t.sales_inv_id = ? ORDER BY t.drawer_no, t.pos_session_id, t.pos_payment_id",
                salesInv.getTenantNo(), salesInv.getPosCd(), salesInv.getSalesInvId())) {
            // The key joins the three parts of a payment's id. Drawer 2, session 5, payment 3
            // gives "2;5;3". A repeated id would overwrite the earlier entry.
            posPayments.put(p.getDrawerNo() + ";" + p.getPosSessionId() + ";" + p.getPosPaymentId(), p);
        }
        return new VRSalesInv(salesInv, posPayments);
    }

}
