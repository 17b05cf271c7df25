package com.master.doctor.droid.cooler;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
