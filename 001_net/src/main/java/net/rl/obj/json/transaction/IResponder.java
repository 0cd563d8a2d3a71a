package net.rl.obj.json.transaction;

import java.io.IOException;
import java.io.Serializable;

import net.taldatec.transaction.Cache;
import net.taldatec.transaction.TransactException;
import net.taldatec.transaction.Transaction;

/**
 * What a JSON transaction gets from the server: the answer, the settings and the database.
 */
public interface IResponder {

  /**
   * Hands the answer to the client, as JSON.
   */
  public void respond(Object answer) throws IOException;

  /**
   * The setting's raw string, from name=value settings such as crs-saloon-no=4.
   */
  public String getProperty(String name);

  /**
   * The setting as the default's type (Boolean, Integer or String), or the default when unset.
   */
  public <T> T getProperty(String name, T defaultValue);

  /**
   * Reads the same setting as an Integer; the int default is used when it is unset.
   */
  public Integer getIntProperty(String name, int defaultValue);

  /**
   * Runs the agent transaction on the server's connection and commits; a throw rolls back.
   */
  public Serializable executeAgent(Transaction transaction) throws TransactException;

  public Cache getCache();

}
