/*
 * Pairs a sales invoice with its POS payments and keeps the map in insertion order. The
 * constructor stores the given map itself and the getter hands out that same map, so a change made
 * through either one is seen by both.
 */
package net.mibetix.pos.beans;

import de.mibetix.pos.beans.PosPayment;
import de.mibetix.pos.beans.SalesInv;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * A note with its POS payments, keyed "drawerNo;posSessionId;posPaymentId".
 */
public class VRSalesInv implements Serializable {

    private static final long serialVersionUID = 1L;

    private SalesInv salesInv;
    private LinkedHashMap<String, PosPayment> posPayments;

    public VRSalesInv(SalesInv salesInv, LinkedHashMap<String, PosPayment> posPayments) {
        this.salesInv = salesInv;
        this.posPayments = posPayments;
    }

    public SalesInv getSalesInv() {
        return salesInv;
    }

    public LinkedHashMap<String, PosPayment> getPosPayments() {
        return posPayments;
    }

}
