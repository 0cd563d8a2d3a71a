package net.rl.obj.json.transaction;

import java.io.Serializable;

/**
 * An error answer to the client.
 */
public class ErrorMessage implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Answered as the JSON field "message"; there is no getter.
   */
  private String message;

  public void setMessage(String message) {
    this.message = message;
  }

}
