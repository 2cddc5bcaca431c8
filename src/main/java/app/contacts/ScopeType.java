/*
 * Names the LOCAL and REMOTE scopes and exposes them as a Kotlin EnumEntries list.
 */
package app.contacts;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScopeType {
  LOCAL,
  REMOTE;

  @NotNull
  public static EnumEntries<ScopeType> getEntries() {
    return $ENTRIES;
  }

  /**
   * Built once at class load, so getEntries returns the same list each time instead of copying
   * values() on every call.
   */
  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(ScopeType.values());
}
