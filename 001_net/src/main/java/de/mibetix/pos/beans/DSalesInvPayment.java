package de.mibetix.pos.beans;

/**
 * A payment on a draft note; the same columns as a payment on a note.
 */
public class DSalesInvPayment extends SalesInvPayment {

    /**
     * This class adds no columns. Its class name alone selects the draft table when the bean's
     * table is looked up by class name.
     */
    private static final long serialVersionUID = 1L;

}
