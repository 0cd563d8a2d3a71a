/*
 * Inserts its row through the CacheTable of the row's runtime class and returns that same row
 * object. setRow has to be called before the transaction runs, or executeSQL fails on the null
 * row.
 */
package net.taldatec.transaction;

import java.io.Serializable;
import java.sql.Connection;

/**
 * Inserts one row; the result is the stored row.
 */
public class TInsert extends Transaction {

    private static final long serialVersionUID = 1L;

    private TRow row;

    public void setRow(TRow row) {
        this.row = row;
    }

    @Override
    public Serializable executeSQL(Connection connection, Cache cache) throws TransactException {
        return cache.getCacheTable(row.getClass().getName()).insert(connection, row, false);
    }

}
