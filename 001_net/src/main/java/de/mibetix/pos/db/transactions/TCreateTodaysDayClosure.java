/*
 * Ensures the POS has a day_closures row for today. It looks the row up by tenant, POS and the
 * start of the current day, and inserts one only when the count is 0.
 */
package de.mibetix.pos.db.transactions;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.Timestamp;
import java.time.LocalDate;

import net.taldatec.transaction.Cache;
import net.taldatec.transaction.TransactException;
import net.taldatec.transaction.Transaction;

/**
 * Makes today's day closure row of the POS when there is none yet.
 */
public class TCreateTodaysDayClosure extends Transaction {

    private static final long serialVersionUID = 1L;

    private Integer tenantNo;
    private String posCd;

    public TCreateTodaysDayClosure(Integer tenantNo, String posCd) {
        this.tenantNo = tenantNo;
        this.posCd = posCd;
    }

    @Override
    public Serializable executeSQL(Connection connection, Cache cache) throws TransactException {
        // LocalDate.now() uses the JVM's default time zone. Every call on the same local day
        // yields the same midnight timestamp, so the count finds an existing row.
        Timestamp today = Timestamp.valueOf(LocalDate.now().atStartOfDay());
        // COUNT(*) always returns a row, so intValue never gives null here and the comparison with
        // 0 is safe to unbox.
        if (Sql.intValue(connection, "SELECT COUNT(*) FROM day_closures WHERE tenant_no = ? AND pos_cd = ? AND closure_day = ?",
                tenantNo, posCd, today) == 0) {
            Sql.update(connection, "INSERT INTO day_closures (tenant_no, pos_cd, closure_day) VALUES (?, ?, ?)",
                    tenantNo, posCd, today);
        }
        return null;
    }

}
