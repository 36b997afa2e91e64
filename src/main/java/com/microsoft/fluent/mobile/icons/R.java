package com.microsoft.fluent.mobile.icons;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int fluent_default_icon_tint = 0x7f050052;
  }
}
