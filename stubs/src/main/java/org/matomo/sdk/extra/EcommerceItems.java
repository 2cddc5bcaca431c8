// Stand-in for the Matomo Android SDK (org.matomo.sdk, analytics), written from the app's callers: the library can't be had here. Sends nothing.
package org.matomo.sdk.extra;

import java.util.ArrayList;
import java.util.List;

public class EcommerceItems {
  private final List<Item> items = new ArrayList<>();

  public void addItem(Item item) { items.add(item); }

  /** Matomo's ec_items JSON: [[sku, name, category, price, quantity], ...]; the app sets no price or quantity. */
  String toJson() {
    StringBuilder sb = new StringBuilder("[");
    for (Item i : items) {
      if (sb.length() > 1) sb.append(',');
      sb.append('[').append(quote(i.sku)).append(',').append(quote(i.name)).append(',').append(quote(i.category))
          .append(",0,1]");
    }
    return sb.append(']').toString();
  }

  private static String quote(String s) {
    return s == null ? "\"\"" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
  }

  public static class Item {
    private final String sku;
    private String name;
    private String category;

    public Item(String sku) { this.sku = sku; }

    public Item name(String name) {
      this.name = name;
      return this;
    }

    public Item category(String category) {
      this.category = category;
      return this;
    }
  }
}
