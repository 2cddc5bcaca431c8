/*
 * Extends SqlStatement with execution: run the statement, count changed rows, return an insert row
 * id, or read a single string or long result.
 */
package app.db;

import org.jetbrains.annotations.Nullable;

public interface CompiledStatement extends SqlStatement {
  void execute();

  int executeUpdateDelete();

  long executeInsert();

  @Nullable
  String simpleQueryForString();

  long simpleQueryForLong();
}
