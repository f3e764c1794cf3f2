package com.oblevex.justinmobile.sdk;

public final class R {
  private R() {
  }


  public static final class string {
    public static final int servicedesc = 2131886660;
    public static final int aiddescription = 2131886109;

    private string() {
    }
  }
}
