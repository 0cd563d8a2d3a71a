/*
 * Captures System.err to check StdErrLogger's levels. Outside debug mode, debug and unknown levels
 * print nothing and LEVEL_INFO_ONLY_ON_ERROR lines are held back. An error first replays the held
 * lines together with the info lines, then prints itself. Each test swaps System.err for a buffer
 * before it runs and restores it afterwards.
 */
package net.taldatec.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StdErrLoggerTest {

  /**
   * Kept so restoreStdErr can put the real stream back after each test.
   */
  private final PrintStream stdErr = System.err;
  private final ByteArrayOutputStream err = new ByteArrayOutputStream();
  private final StdErrLogger logger = new StdErrLogger("ctx");

  @BeforeEach
  void captureStdErr() {
    System.setErr(new PrintStream(err, true));
  }

  @AfterEach
  void restoreStdErr() {
    System.setErr(stdErr);
  }

  /**
   * Splits on any line break. An empty capture gives no lines instead of a single empty string.
   */
  private String[] lines() {
    String out = err.toString().trim();
    return out.isEmpty() ? new String[0] : out.split("\\R");
  }

  @Test
  void levelsOutsideDebug() {
    logger.report(ILogger.LEVEL_DEBUG, "c", "debug");
    // 4 is no known level, so outside debug mode it prints nothing.
    logger.report(4, "c", "unknown");
    logger.report(ILogger.LEVEL_INFO_ONLY_ON_ERROR, "c", "quiet");
    assertEquals(0, lines().length);
    // The overload with a number prints it in brackets between context and caller.
    logger.report(ILogger.LEVEL_INFO, 7, "c", "info");
    assertEquals(1, lines().length);
    assertTrue(lines()[0].startsWith("INFO ") && lines()[0].endsWith("ctx:[7]c: info"), lines()[0]);
  }

  @Test
  void errorReplaysTheBufferedLinesFirst() {
    // The info line prints at once and is buffered too, so it appears twice. The replay keeps the
    // order request then info, and the exception's text follows the error message.
    logger.report(ILogger.LEVEL_INFO_ONLY_ON_ERROR, "c", "request");
    logger.report(ILogger.LEVEL_INFO, "c", "info");
    logger.report(ILogger.LEVEL_ERROR, "c", "failed", new IllegalStateException("x"));
    String[] lines = lines();
    assertTrue(lines[0].endsWith("c: info"));
    assertTrue(lines[1].endsWith("c: request"));
    assertTrue(lines[2].endsWith("c: info"));
    assertTrue(lines[3].startsWith("ERROR ") && lines[3].endsWith("c: failed java.lang.IllegalStateException: x"), lines[3]);
    err.reset();
    // The replay empties the buffer, so a second error prints only itself.
    logger.report(ILogger.LEVEL_ERROR, "c", "again");
    assertEquals(1, lines().length, "the replay empties the buffer");
  }

  @Test
  void bufferKeepsTheNewestTenLines() {
    for (int i = 1; i <= 12; i++) {
      logger.report(ILogger.LEVEL_INFO_ONLY_ON_ERROR, "c", "line " + i);
    }
    logger.report(ILogger.LEVEL_ERROR, "c", "failed");
    String[] lines = lines();
    assertEquals(11, lines.length);
    assertTrue(lines[0].endsWith("line 3"));
  }

  @Test
  void debugPrintsEveryLevelAtOnce() {
    // In debug mode every level prints at once, and an unknown level prints with the prefix NO
    // LOGGING LEVEL.
    logger.setDebug(true);
    logger.report(ILogger.LEVEL_DEBUG, "c", "debug");
    logger.report(ILogger.LEVEL_INFO_ONLY_ON_ERROR, "c", "quiet");
    logger.report(4, "c", "unknown");
    String[] lines = lines();
    assertEquals(3, lines.length);
    assertTrue(lines[2].startsWith("NO LOGGING LEVEL "));
  }

}
