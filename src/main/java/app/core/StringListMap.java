/*
 * Multimap from string keys to lists of string values, plus a connector and a second map kept
 * alongside.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class StringListMap {
  public final HashMap<String, List<String>> handlers;
  public final connection.Connector connector;
  public final HashMap pending;

  /**
   * A key's list is created on first use; duplicate values are kept.
   */
  public final void addValue(String key, String value) {
    if (!handlers.containsKey(key)) {
      handlers.put(key, new ArrayList<>());
    }
    handlers.get(key).add(value);
  }

  public StringListMap(connection.Connector connector) {
    this.connector = connector;
    this.handlers = new HashMap<>();
    this.pending = new HashMap<>();
  }
}
