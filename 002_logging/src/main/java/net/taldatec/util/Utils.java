package net.taldatec.util;

/**
 * Small helpers shared by the logging and the row beans.
 */
public class Utils {

  /**
   * Returns a unless it is null, else b.
   */
  public static String coalesce( String a, String b ) {
    // Only null falls back; an empty string is returned as is.
    return a != null ? a : b;
  }

  /**
   * Null-safe equality: two nulls are equal, a null and a value are not.
   */
  public static boolean equals( Object a, Object b ) {
    // The result depends on a's equals, so equals(x, y) may differ from equals(y, x).
    return a == null ? b == null : a.equals( b );
  }

}
