/*
 * Supplies the SQL text and its parameter count, and binds its own arguments onto a given
 * statement.
 */
package app.db;

import org.jetbrains.annotations.NotNull;

public interface StatementSource {
  void bindTo(@NotNull SqlStatement statement);

  int getBindCount();

  @NotNull
  String getSql();
}
