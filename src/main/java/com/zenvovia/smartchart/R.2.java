/*
 * Exposes one constant integer resource identifier for the application name string.
 */
package com.zenvovia.smartchart;

public final class R {
  private R() {
  }
  public static final class string {
    public static final int app_name = 2131887278;

    private string() {
    }
  }
}
