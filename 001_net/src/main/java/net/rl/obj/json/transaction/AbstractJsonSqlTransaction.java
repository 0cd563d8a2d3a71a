/*
 * Lets a JSON transaction do its database work inside a server agent transaction. A subclass
 * implements executeSql, and execute wraps that call in an anonymous Transaction which the
 * responder runs on its connection. The close helpers let subclasses release JDBC objects without
 * handling SQLException.
 */
package net.rl.obj.json.transaction;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.taldatec.transaction.Cache;
import net.taldatec.transaction.TransactException;
import net.taldatec.transaction.Transaction;

/**
 * A JSON transaction that works on the server's connection: execute runs executeSql there as one
 * agent transaction, committed when it ends and rolled back when it throws.
 */
public abstract class AbstractJsonSqlTransaction implements IJsonTransaction {

  private static final long serialVersionUID = 1L;

  public abstract void executeSql(Session session, IResponder response, Connection c) throws Exception;

  @Override
  public void execute(final Session session, final IResponder response) throws Exception {
    response.executeAgent(new Transaction() {
      private static final long serialVersionUID = 1L;

      @Override
      public Serializable executeSQL(Connection connection, Cache cache) throws TransactException {
        try {
          executeSql(session, response, connection);
        } catch (TransactException e) {
          // Rethrown as is, so its code, such as 11 for a missing row, reaches the caller.
          throw e;
        } catch (Exception e) {
          // Any other failure becomes code 0; throwing from here makes the responder roll back.
          throw new TransactException(0, e);
        }
        // The agent result is always null, so answers have to go out through response inside
        // executeSql.
        return null;
      }
    });
  }

  protected void close(ResultSet r) {
    if (r != null) {
      try {
        // Close failures are ignored, so cleanup in a finally block raises nothing of its own.
        r.close();
      } catch (SQLException e) {
      }
    }
  }

  protected void close(PreparedStatement ps) {
    if (ps != null) {
      try {
        ps.close();
      } catch (SQLException e) {
      }
    }
  }

}
