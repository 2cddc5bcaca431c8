/*
 * Binds values to SQL parameters by index, counted from 1 as in SQLite, and is Closeable, so
 * callers close a statement after use.
 */
package app.db;

import org.jetbrains.annotations.NotNull;

import java.io.Closeable;

public interface SqlStatement extends Closeable {
  void bindBlob(int index, @NotNull byte[] value);

  void bindDouble(int index, double value);

  void bindLong(int index, long value);

  void bindNull(int index);

  void bindString(int index, @NotNull String value);

  void clearBindings();
}
