package net.taldatec.transaction;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * The server's table cache: one CacheTable per row bean class, made on first use from the
 * database's metadata.
 */
public class Cache {

    private Connection connection;
    private HashMap<String, CacheTable> tables = new HashMap<String, CacheTable>();

    public Cache(Connection connection) {
        this.connection = connection;
    }

    /**
     * synchronized, so concurrent first uses build only one CacheTable per class. A failure stores
     * nothing, so every later call tries again and throws IllegalStateException again.
     */
    public synchronized CacheTable getCacheTable(String beanClassName) {
        CacheTable table = tables.get(beanClassName);
        if (table == null) {
            try {
                table = new CacheTable(connection, Class.forName(beanClassName));
            } catch (ClassNotFoundException | SQLException e) {
                throw new IllegalStateException("no table for " + beanClassName, e);
            }
            tables.put(beanClassName, table);
        }
        return table;
    }

}
