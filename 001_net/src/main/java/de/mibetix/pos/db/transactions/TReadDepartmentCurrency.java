/*
 * Finds a department's currency by joining the Currency table to departments on tenant and
 * currency code. It returns the first matching currency, or null when there is none.
 */
package de.mibetix.pos.db.transactions;

import de.mibetix.pos.beans.Currency;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import net.taldatec.transaction.Cache;
import net.taldatec.transaction.TransactException;
import net.taldatec.transaction.Transaction;

/**
 * Reads the currency of a department, null when it has none.
 */
public class TReadDepartmentCurrency extends Transaction {

    private static final long serialVersionUID = 1L;

    private Integer tenantNo;
    private Integer companyNo;
    private Integer departmentNo;

    @Override
    public Serializable executeSQL(Connection connection, Cache cache) throws TransactException {
        // The SQL begins with a JOIN because Sql.rows puts it right after "FROM <currency table>
        // t". The filter uses the department alias d.
        List<Currency> currencies = Sql.rows(connection, cache, Currency.class,
                "JOIN departments d ON d.tenant_no = t.tenant_no AND d.currency_cd = t.currency_cd"
                        + " WHERE d.tenant_no = ? AND d.company_no = ? AND d.department_no = ?",
                tenantNo, companyNo, departmentNo);
        // An empty list, such as an unknown department or one whose currency has no row, yields
        // null.
        return currencies.isEmpty() ? null : currencies.get(0);
    }

    public void setTenantNo(Integer tenantNo) {
        this.tenantNo = tenantNo;
    }

    public void setCompanyNo(Integer companyNo) {
        this.companyNo = companyNo;
    }

    public void setDepartmentNo(Integer departmentNo) {
        this.departmentNo = departmentNo;
    }

}
