package net.taldatec.transaction;

import java.io.Serializable;
import java.sql.Connection;

/**
 * An agent transaction: the responder runs it on the server's connection and commits.
 */
public abstract class Transaction implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The responder supplies the connection; throwing TransactException rolls the work back.
     */
    public abstract Serializable executeSQL(Connection connection, Cache cache) throws TransactException;

}
