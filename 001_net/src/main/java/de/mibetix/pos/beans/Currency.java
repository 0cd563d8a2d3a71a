/*
 * A currency as read back: the code, display name and symbol have getters, while tenantNo has
 * neither getter nor setter in this class.
 */
package de.mibetix.pos.beans;

import net.taldatec.transaction.TRow;

/**
 * A currency of a tenant, by its code.
 */
public class Currency extends TRow {

    private static final long serialVersionUID = 1L;

    private Integer tenantNo;
    private String currencyCd;
    private String currencyNm;
    private String currencySymbol;

    public String getCurrencyCd() {
        return currencyCd;
    }

    public String getCurrencyNm() {
        return currencyNm;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

}
