/*
 * Holds the small JDBC helpers used by the transactions in this package: a single integer query,
 * an update, and a typed row query driven by the cache's table metadata. Each helper prepares its
 * statement, binds the '?' parameters in the order given, and wraps any SQLException in a
 * TransactException with code 0.
 */
package de.mibetix.pos.db.transactions;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.taldatec.transaction.Cache;
import net.taldatec.transaction.CacheTable;
import net.taldatec.transaction.TRow;
import net.taldatec.transaction.TransactException;

/**
 * Plain SQL with '?' parameters for the payment and note transactions.
 */
final class Sql {

    /**
     * The private constructor means the class is never instantiated; only its static helpers are
     * used.
     */
    private Sql() {
    }

    /**
     * The first column of the first row, null when there is none or it is null.
     */
    static Integer intValue(Connection c, String sql, Object... params) throws TransactException {
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            bind(ps, params);
            try (ResultSet r = ps.executeQuery()) {
                if (!r.next()) {
                    return null;
                }
                // getInt gives 0 for SQL NULL, so wasNull tells a real 0 apart from NULL. An
                // aggregate such as MAX over no rows therefore comes back as null, not 0.
                int value = r.getInt(1);
                return r.wasNull() ? null : value;
            }
        } catch (SQLException e) {
            throw new TransactException(0, e);
        }
    }

    /**
     * Returns the JDBC update count, for example 1 for a single-row INSERT.
     */
    static int update(Connection c, String sql, Object... params) throws TransactException {
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            bind(ps, params);
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new TransactException(0, e);
        }
    }

    /**
     * The rows of the type's table "t" that the SQL after "SELECT t.columns FROM table t" selects.
     */
    static <T extends TRow> List<T> rows(Connection c, Cache cache, Class<T> type, String sql, Object... params)
            throws TransactException {
        // The cache table is found by the row class's name and supplies both the table name and
        // its column list.
        CacheTable table = cache.getCacheTable(type.getName());
        List<T> rows = new ArrayList<T>();
        // The caller's SQL is appended after "FROM <table> t", so it may start with a JOIN or a
        // WHERE and must refer to this table's columns as t.
        try (PreparedStatement ps = c.prepareStatement("SELECT " + table.getColumnList("t") + " FROM "
                + table.getTableName() + " t " + sql)) {
            bind(ps, params);
            try (ResultSet r = ps.executeQuery()) {
                while (r.next()) {
                    // Each row type needs an accessible no-argument constructor. A reflection
                    // failure is wrapped like an SQL error.
                    T row = type.getDeclaredConstructor().newInstance();
                    // The row is filled from the result set starting at column 1, matching the
                    // column list put in the SELECT.
                    table.getResult(row, r, 1);
                    rows.add(row);
                }
            }
        } catch (SQLException | ReflectiveOperationException e) {
            throw new TransactException(0, e);
        }
        return rows;
    }

    private static void bind(PreparedStatement ps, Object... params) throws SQLException {
        for (int i = 0; i < params.length; i++) {
            // JDBC parameters count from 1, so params[0] binds to the first '?'.
            ps.setObject(i + 1, params[i]);
        }
    }

}
