package de.mibetix.pos.db.transactions;

import de.mibetix.pos.beans.DSalesInvPayment;

/**
 * Adds a payment to a draft note; a draft's payment is not booked in the drawer.
 */
public class TAddDSalesInvPayment extends TAddSalesInvPayment {

    private static final long serialVersionUID = 1L;

    public void setdSalesInvPayment(DSalesInvPayment dSalesInvPayment) {
        setSalesInvPayment(dSalesInvPayment);
    }

    /**
     * False makes the parent stop after the insert, so a draft payment needs no open drawer
     * session.
     */
    @Override
    protected boolean booksInDrawer() {
        return false;
    }

}
