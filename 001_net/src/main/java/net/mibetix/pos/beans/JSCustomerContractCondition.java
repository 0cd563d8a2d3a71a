package net.mibetix.pos.beans;

import de.mibetix.pos.beans.CustomerContractCondition;

/**
 * A customer contract condition for the client, with the points of its card (contract 4).
 */
public class JSCustomerContractCondition extends CustomerContractCondition {

    private static final long serialVersionUID = 1L;

    /**
     * Not part of CustomerContractCondition's own fields; it is null until set.
     */
    private Integer salesCreditPoints;

    public void setSalesCreditPoints(Integer salesCreditPoints) {
        this.salesCreditPoints = salesCreditPoints;
    }

}
