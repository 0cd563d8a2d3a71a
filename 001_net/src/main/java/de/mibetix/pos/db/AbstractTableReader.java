/*
 * Reads rows for one bean class from its cache-described table, keeping the rows the filter's
 * condition selects. Each row is turned into a new bean and handed to the subclass's processRow,
 * and reading stops early when that returns false. The SQL is built from the table's column list,
 * its name and the filter's condition.
 */
package de.mibetix.pos.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import net.taldatec.transaction.Cache;
import net.taldatec.transaction.CacheTable;
import net.taldatec.transaction.TRow;
import net.taldatec.transaction.TransactException;

/**
 * Reads the rows of a bean's table that the filter selects and hands each to processRow, until
 * it returns false.
 */
public abstract class AbstractTableReader {

    private Cache cache;
    private String beanClassName;
    private IRowFilter filter;

    public AbstractTableReader(Cache cache, String beanClassName, IRowFilter filter) {
        this.cache = cache;
        this.beanClassName = beanClassName;
        this.filter = filter;
    }

    /**
     * Return false to stop reading. The remaining rows are skipped and the statement is still
     * closed.
     */
    public abstract boolean processRow(TRow row);

    public void getRows(Connection c) throws TransactException {
        CacheTable ct = cache.getCacheTable(beanClassName);
        // The condition is pasted in after WHERE, so it may carry an ORDER BY, as
        // BusinessunitImpl's does. Its '?' marks must match getValues.
        String sql = "SELECT " + ct.getColumnList(null) + " FROM " + ct.getTableName() + " WHERE " + filter.getCondition();
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            Object[] values = filter.getValues();
            for (int i = 0; i < values.length; i++) {
                // JDBC parameters start at 1, so values[0] fills the first '?'.
                ps.setObject(i + 1, values[i]);
            }
            try (ResultSet r = ps.executeQuery()) {
                while (r.next()) {
                    // A fresh bean for each row, made by reflection, so the bean class needs an
                    // accessible no-argument constructor.
                    TRow row = (TRow) Class.forName(beanClassName).getDeclaredConstructor().newInstance();
                    ct.getResult(row, r, 1);
                    if (!processRow(row)) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Every failure, whether SQL, reflection or an exception thrown by processRow,
            // surfaces as a TransactException with code 0.
            throw new TransactException(0, e);
        }
    }

}
