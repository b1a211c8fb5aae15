package com.pelnorex.xiaoyao;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
}
