/*
 * Loads all currencies of the tenant through Sql.rows and indexes them by currency code.
 */
package de.mibetix.pos.db.transactions;

import de.mibetix.pos.beans.Currency;

import java.io.Serializable;
import java.sql.Connection;
import java.util.HashMap;

import net.taldatec.transaction.Cache;
import net.taldatec.transaction.TransactException;
import net.taldatec.transaction.Transaction;

/**
 * Reads the currencies of a tenant, by currency code.
 */
public class TReadCurrencies extends Transaction {

    private static final long serialVersionUID = 1L;

    private Integer tenantNo;

    @Override
    public Serializable executeSQL(Connection connection, Cache cache) throws TransactException {
        // A HashMap does not keep query order. A code that appears twice keeps the last row read.
        HashMap<String, Currency> currencies = new HashMap<String, Currency>();
        // A tenant with no currencies gives an empty map, not null.
        for (Currency currency : Sql.rows(connection, cache, Currency.class, "WHERE t.tenant_no = ?", tenantNo)) {
            currencies.put(currency.getCurrencyCd(), currency);
        }
        return currencies;
    }

    public void setTenantNo(Integer tenantNo) {
        this.tenantNo = tenantNo;
    }

}
