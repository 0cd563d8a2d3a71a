/*
 * Serves one transaction call. It hands out the server's shared connection, cache and rating
 * engine, reads settings from the Properties, and keeps the answered object for the server to turn
 * into JSON. executeAgent runs a nested Transaction on the connection and ends it: a commit on
 * success, or a rollback after any SQL, transaction or runtime failure.
 */
package net.ixvavel.pos;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import de.mibetix.pos.interfaces.ICRSSessionProvider;
import de.mibetix.pos.rating.IRatingEngineProvider;
import de.mibetix.pos.rating.PosRatingEngine;

import net.rl.obj.json.transaction.IResponder;
import net.taldatec.transaction.Cache;
import net.taldatec.transaction.TransactException;
import net.taldatec.transaction.Transaction;

/**
 * The server's responder for one request: it keeps the answer, reads the settings and runs agent
 * transactions on the server's connection.
 */
public class PosResponder implements IResponder, IRatingEngineProvider, ICRSSessionProvider {

  private final Properties properties;
  private final Connection connection;
  private final Cache cache;
  private final PosRatingEngine ratingEngine;
  /**
   * Null until respond is called; each later respond replaces the earlier answer.
   */
  private Object answer;

  public PosResponder(Properties properties, Connection connection, Cache cache, PosRatingEngine ratingEngine) {
    this.properties = properties;
    this.connection = connection;
    this.cache = cache;
    this.ratingEngine = ratingEngine;
  }

  @Override
  public PosRatingEngine getRatingEngine() {
    return ratingEngine;
  }

  @Override
  public void respond(Object answer) {
    this.answer = answer;
  }

  public Object getAnswer() {
    return answer;
  }

  @Override
  public String getProperty(String name) {
    return properties.getProperty(name);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getProperty(String name, T defaultValue) {
    String value = properties.getProperty(name);
    if (value == null) {
      return defaultValue;
    }
    // The type of the default picks the conversion. Boolean.valueOf gives true only for "true" in
    // any case. Integer.valueOf throws NumberFormatException on text such as "7a". Any other
    // default, including null, gets the raw string. Example: a value of " 7 " with default 0 gives
    // 7.
    if (defaultValue instanceof Boolean) {
      return (T) Boolean.valueOf(value.trim());
    }
    if (defaultValue instanceof Integer) {
      return (T) Integer.valueOf(value.trim());
    }
    return (T) value;
  }

  @Override
  public Integer getIntProperty(String name, int defaultValue) {
    return getProperty(name, Integer.valueOf(defaultValue));
  }

  @Override
  public Serializable executeAgent(Transaction transaction) throws TransactException {
    try {
      Serializable result = transaction.executeSQL(connection, cache);
      connection.commit();
      return result;
    } catch (SQLException e) {
      rollback();
      // The SQLException is wrapped with code 0 after the rollback.
      throw new TransactException(0, e);
    } catch (TransactException | RuntimeException e) {
      rollback();
      throw e;
    }
  }

  /**
   * A failed rollback is swallowed, so the exception that caused it is the one thrown.
   */
  private void rollback() {
    try {
      connection.rollback();
    } catch (SQLException ignored) {
    }
  }

  @Override
  public Cache getCache() {
    return cache;
  }

  /**
   * The CRS session of the settings (crs-session), null when unset.
   */
  @Override
  public String getCRSSession() {
    return properties.getProperty("crs-session");
  }

}
