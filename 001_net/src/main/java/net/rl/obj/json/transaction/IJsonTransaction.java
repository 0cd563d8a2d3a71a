package net.rl.obj.json.transaction;

import java.io.Serializable;

/**
 * A JSON transaction that a browser client posts: the server binds the JSON to its fields and
 * runs execute.
 */
public interface IJsonTransaction extends Serializable {

  public boolean requiresSession();

  public String getSessionHash();

  public void setSessionHash(String sessionHash);

  /**
   * The server supplies session and response; answers go out through response.respond.
   */
  public void execute(Session session, IResponder response) throws Exception;

}
