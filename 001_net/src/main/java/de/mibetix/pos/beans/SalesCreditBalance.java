package de.mibetix.pos.beans;

import java.util.Date;

import net.taldatec.transaction.TRow;

/**
 * A booking of sales credit points on a customer's card (the contract condition of the customer,
 * contract, valid-from date and credit code): points sold by one note or used by another.
 */
public class SalesCreditBalance extends TRow {

    private static final long serialVersionUID = 1L;

    private Integer tenantNo;
    private String posCd;
    private Integer salesCreditBalanceId;
    private Integer contactNo;
    private Integer customerNo;
    private Integer customerContractNo;
    private Date validFrom;
    private String salesCreditCd;
    private Integer salesCreditPoints;
    private Integer soldBySalesInvId;
    private Integer usedBySalesInvId;

    public Integer getSalesCreditBalanceId() {
        return salesCreditBalanceId;
    }

    public Integer getSalesCreditPoints() {
        return salesCreditPoints;
    }

    public Integer getSoldBySalesInvId() {
        return soldBySalesInvId;
    }

    public Integer getUsedBySalesInvId() {
        return usedBySalesInvId;
    }

}
