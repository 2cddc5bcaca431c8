/*
 * Declares a SQLite database handle modeled on Android's database API. It covers transactions,
 * compiled statements, raw and StatementSource queries, inserts, updates and deletes, and settings
 * such as version, size, locale and write-ahead logging. Queries return Android Cursors that the
 * caller must close.
 */
package app.db;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.util.Pair;

import androidx.annotation.RequiresApi;

import java.io.Closeable;
import java.util.List;
import java.util.Locale;

public interface SupportDatabase extends Closeable {
  void addTransactionListener(@NotNull SQLiteTransactionListener transactionListener);

  /**
   * Calls follow the order beginTransaction, setTransactionSuccessful, endTransaction, as in
   * Android's SQLiteDatabase, where ending a transaction that was never marked successful rolls it
   * back.
   */
  void beginTransaction();

  void beginTransactionWithListener(@NotNull SQLiteTransactionListener transactionListener);

  @NotNull
  CompiledStatement compileStatement(@NotNull String sql);

  int delete(@NotNull String table, @Nullable String whereClause, @Nullable Object[] whereArgs);

  @RequiresApi(api = 16)
  void disableWriteAheadLogging();

  void endTransaction();

  void execPerConnectionSql(@NotNull String sql, @Nullable @SuppressLint("ArrayReturn") Object[] bindArgs);

  void execSQL(@NotNull String sql) throws SQLException;

  void execSQL(@NotNull String sql, @NotNull Object[] bindArgs) throws SQLException;

  @Nullable
  List<Pair<String, String>> getAttachedDbs();

  long getLastInsertRowId();

  long getMaximumSize();

  @Nullable
  String getPath();

  int getVersion();

  /**
   * conflictAlgorithm takes one of Android's SQLiteDatabase CONFLICT_ constants, for example
   * CONFLICT_REPLACE to overwrite a row that clashes on a unique key.
   */
  long insertRow(@NotNull String table, int conflictAlgorithm, @NotNull ContentValues values) throws SQLException;

  boolean isDatabaseCorrupt();

  boolean isDbLockedByCurrentThread();

  boolean isDbLockedByOtherThreads();

  boolean isInTransaction();

  boolean isOpen();

  boolean isOpenReadOnly();

  boolean isReadOnly();

  boolean isRecovering();

  /**
   * Takes the SQL and its bind arguments together from a StatementSource, while rawQuery takes SQL
   * text only.
   */
  @NotNull
  Cursor query(@NotNull StatementSource statementSource);

  @RequiresApi(api = 16)
  @NotNull
  Cursor queryWithCancellation(@NotNull StatementSource statementSource, @Nullable CancellationSignal cancellationSignal);

  @NotNull
  Cursor rawQuery(@NotNull String sql);

  @NotNull
  Cursor rawQueryWithArgs(@NotNull String sql, @NotNull Object[] bindArgs);

  void releaseConnection();

  boolean setBusyTimeout(int timeout);

  void setCacheSize(int size);

  void setLocale(@NotNull Locale locale);

  long setMaximumSize(long maxSize);

  void setMaxSqlCacheSize(long cacheSize);

  void setTransactionSuccessful();

  void setVersion(int version);

  @RequiresApi(api = 16)
  void setWriteAheadLoggingEnabled(boolean enabled);

  /**
   * As with Android's SQLiteDatabase update, a null whereClause applies the values to every row in
   * the table.
   */
  int update(@NotNull String table, int conflictAlgorithm, @NotNull ContentValues values, @Nullable String whereClause, @Nullable Object[] whereArgs);

  @RequiresApi(api = 16)
  boolean yieldIfContendedSafely();

  /**
   * delayMillis is how long, in milliseconds, to wait before taking the lock back after yielding
   * it to another thread.
   */
  boolean yieldIfContendedSafelyDelayed(long delayMillis);
}
