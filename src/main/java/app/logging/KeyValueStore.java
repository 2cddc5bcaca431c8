/*
 * Holds String values by String key, with single and bulk put, lookup, removal and clearing.
 */
package app.logging;

import java.util.Map;

public interface KeyValueStore {
  void clear();

  String get(String key);

  Map<String, String> getAll();

  void put(String key, String value);

  void putAll(Map<String, String> values);

  void removeKey(String key);
}
