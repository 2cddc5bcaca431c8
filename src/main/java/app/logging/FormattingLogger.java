/*
 * Adds to the SLF4J Logger one log call that takes an explicit level, using constants spaced by 10
 * from TRACE at 0 to ERROR at 40.
 */
package app.logging;

import org.slf4j.Marker;

public interface FormattingLogger extends org.slf4j.Logger {
  int LEVEL_TRACE = 0;
  int LEVEL_DEBUG = 10;
  int LEVEL_INFO = 20;
  int LEVEL_WARN = 30;
  int LEVEL_ERROR = 40;

  void log(Marker marker, String callerFQCN, int level, String message, Object[] args, Throwable throwable);
}
