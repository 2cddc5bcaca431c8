/*
 * Pairs an SLF4J Logger with a name, both read through getters.
 */
package app.logging;

public interface LoggerHolder {
  org.slf4j.Logger getLogger();

  String getName();
}
