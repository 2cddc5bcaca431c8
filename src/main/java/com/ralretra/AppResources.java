/*
 * Empty holder class; its private constructor blocks any instance from being created.
 */
package com.ralretra;

public final class AppResources {
  private AppResources() {
  }

}
