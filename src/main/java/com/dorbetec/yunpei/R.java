package com.dorbetec.yunpei;

public final class R {
  public static final class string {
    public static final int app_name = 2131886205;

    private string() {}
  }
}
