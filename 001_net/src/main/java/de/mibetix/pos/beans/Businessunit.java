package de.mibetix.pos.beans;

import net.taldatec.transaction.TRow;

/**
 * A business unit of a department, with the market it belongs to.
 */
public class Businessunit extends TRow {

    private static final long serialVersionUID = 1L;

    /**
     * The key is tenant, company, department and business unit number, the columns
     * BusinessunitImpl filters and orders on.
     */
    private Integer tenantNo;
    private Integer companyNo;
    private Integer departmentNo;
    private Integer businessunitNo;
    /**
     * The market this unit belongs to. It is not part of the key.
     */
    private Integer marketNo;

    public Integer getBusinessunitNo() {
        return businessunitNo;
    }

    public Integer getMarketNo() {
        return marketNo;
    }

}
