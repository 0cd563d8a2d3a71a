/*
 * Writes log lines to standard error, each made of a level label, a timestamp, the logger's
 * context, an optional bracketed client number, the caller's context, the message and any
 * throwable. Outside debug mode, recent info lines are held in a bounded queue and printed ahead
 * of the next error.
 */
package net.taldatec.logging;

import java.util.Date;
import java.util.LinkedList;
import java.util.Queue;

import net.taldatec.util.Utils;

public class StdErrLogger implements ILogger {
  private String loggerContext = null;
  private Queue<String> infoLoggingQueue = new LinkedList<String>();
  /**
   * Only the newest this many queued lines survive; with 10, an eleventh line evicts the oldest.
   */
  private int maxInfoLoggingQueueSize = 10;
  private boolean debug = false;

  public StdErrLogger() {
  }

  public StdErrLogger( String loggerContext ) {
    this.loggerContext = loggerContext;
  }

  @Override
  public void report(int loggingLevel, int clientNo, String context, String msg) {
    handleMsg( loggingLevel, getLogLevelNm( loggingLevel ) + " " + now() + " " + Utils.coalesce( loggerContext, "" ) + ":[" + clientNo + "]" + Utils.coalesce( context, "" ) + ": " + msg, null );
  }

  @Override
  public void report(int loggingLevel, String context, String msg) {
    handleMsg( loggingLevel, getLogLevelNm( loggingLevel ) + " " + now() + " " + Utils.coalesce( loggerContext, "" ) + ": " + Utils.coalesce( context, "" ) + ": " + msg, null );
  }

  @Override
  public void report(int loggingLevel, int clientNo, String context, String msg, Throwable t) {
    // The throwable's string form is appended to the line; its stack trace is printed separately
    // by handleMsg.
    handleMsg( loggingLevel, getLogLevelNm( loggingLevel ) + " " + now() + " " + Utils.coalesce( loggerContext, "" ) + ":[" + clientNo + "] " + Utils.coalesce( context, "" ) + ": " + msg + " " + t, t );
  }

  @Override
  public void report(int loggingLevel, String context, String msg, Throwable t) {
    handleMsg( loggingLevel, getLogLevelNm( loggingLevel ) + " " + now() + " " + Utils.coalesce( loggerContext, "" ) + ": " + Utils.coalesce( context, "" ) + ": " + msg + " " + t, t );
  }

  // The one shared formatter is not thread-safe, so every logger formats under its lock.
  private static String now() {
    synchronized ( sdftm ) {
      return sdftm.format( new Date() );
    }
  }

  private String getLogLevelNm( int loggingLevel ) {
    // Unknown levels keep this label; handleMsg then prints them only in debug mode.
    String logLevelNm = "NO LOGGING LEVEL";
    switch( loggingLevel ) {
      case LEVEL_DEBUG: logLevelNm = "DEBUG"; break;
      case LEVEL_INFO: logLevelNm = "INFO"; break;
      // Held-back lines carry the plain INFO label, so replayed lines look like ordinary info.
      case LEVEL_INFO_ONLY_ON_ERROR: logLevelNm = "INFO"; break;
      case LEVEL_ERROR: logLevelNm = "ERROR";
    }
    return logLevelNm;
  }

  // Outside debug mode, info messages are buffered and replayed when an error is reported.
  private void handleMsg( int loggingLevel, String msg, Throwable t ) {
    // Debug mode prints every level immediately and leaves the queue untouched.
    if ( debug ) {
      System.err.println( msg );
      if ( t != null ) {
        t.printStackTrace();
      }
    } else {
      // Debug-level lines fall through every branch here and are dropped.
      if ( loggingLevel == LEVEL_INFO_ONLY_ON_ERROR ) {
        infoLoggingQueue.add( msg );
      } else if ( loggingLevel == LEVEL_INFO ) {
        infoLoggingQueue.add( msg );
        System.err.println( msg );
      }
      if ( loggingLevel == LEVEL_ERROR ) {
        // Queued lines are printed oldest first, before the error, then the queue is emptied so
        // they are not replayed again.
        for ( String infoMsg : infoLoggingQueue ) {
          System.err.println( infoMsg );
        }
        System.err.println( msg );
        if ( t != null ) {
          t.printStackTrace();
        }
        infoLoggingQueue.clear();
      }
      if ( infoLoggingQueue.size() > 0 ) {
        while( infoLoggingQueue.size() > maxInfoLoggingQueueSize ) {
          infoLoggingQueue.poll();
        }
      }
    }
  }

  @Override
  public boolean isDebug() {
    return debug;
  }

  @Override
  public void setDebug( boolean value ) {
    this.debug = value;
  }

}
