/*
 * Copies a stored sales credit balance into the form the client receives. salesCreditBalanceToJs
 * fills the id, the points and the selling and using invoice ids; the invoice timestamp is not
 * taken from that bean and has to be set on its own with setSalesInvTs.
 */
package net.mibetix.pos.beans;

import de.mibetix.pos.beans.SalesCreditBalance;

import java.io.Serializable;
import java.util.Date;

/**
 * A booking of sales credit points for the client, with the date of its note.
 */
public class JSSalesCreditBalance implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer salesCreditBalanceId;
    private Integer salesCreditPoints;
    private Integer soldBySalesInvId;
    private Integer usedBySalesInvId;
    private Date salesInvTs;

    public void salesCreditBalanceToJs(SalesCreditBalance scb) {
        this.salesCreditBalanceId = scb.getSalesCreditBalanceId();
        this.salesCreditPoints = scb.getSalesCreditPoints();
        this.soldBySalesInvId = scb.getSoldBySalesInvId();
        this.usedBySalesInvId = scb.getUsedBySalesInvId();
    }

    public void setSalesInvTs(Date salesInvTs) {
        this.salesInvTs = salesInvTs;
    }

}
