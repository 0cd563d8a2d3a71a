/*
 * Reads one row by key through the CacheTable chosen by the key's runtime class, filling the given
 * row object and returning it. Code 11 from the table becomes a null result, and every other
 * TransactException is rethrown. Both key and row must be set first.
 */
package net.taldatec.transaction;

import java.io.Serializable;
import java.sql.Connection;

/**
 * Reads one row by its key; the result is the row, or null when there is none.
 */
public class TRead extends Transaction {

    private static final long serialVersionUID = 1L;

    private boolean client = true;
    private TRow key;
    private TRow row;

    public void setClient(boolean client) {
        this.client = client;
    }

    public void setKey(TRow key) {
        this.key = key;
    }

    public void setRow(TRow row) {
        this.row = row;
    }

    @Override
    public Serializable executeSQL(Connection connection, Cache cache) throws TransactException {
        try {
            return cache.getCacheTable(key.getClass().getName()).read(connection, key, row);
        } catch (TransactException e) {
            if (e.getCode() == TransactException.ROW_NOT_FOUND) {
                return null;
            }
            throw e;
        }
    }

    public Serializable executeCache(Cache cache) throws TransactException {
        return null;
    }

}
