/*
 * Declares a logging contract of four report overloads, with and without a client number and
 * throwable, plus a debug switch, shared timestamp pattern and numeric level constants.
 */
package net.taldatec.logging;

import java.text.SimpleDateFormat;

public interface ILogger {
  public static final SimpleDateFormat sdftm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS" );

  /**
   * Levels are plain ints; no constant uses the value 4.
   */
  public static final int LEVEL_DEBUG = 1;
  public static final int LEVEL_INFO = 2;
  public static final int LEVEL_INFO_ONLY_ON_ERROR = 3;
  public static final int LEVEL_ERROR = 5;

  public abstract void report(int loggingLevel, int clientNo, String context, String msg);

  public abstract void report(int loggingLevel, String context, String msg);

  public abstract void report(int loggingLevel, int clientNo, String context, String msg, Throwable t);

  public abstract void report(int loggingLevel, String context, String msg, Throwable t);

  public abstract boolean isDebug();

  public abstract void setDebug(boolean value);
}
