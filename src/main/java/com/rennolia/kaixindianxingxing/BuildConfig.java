package com.rennolia.kaixindianxingxing;

/**No modifications can be made to this class!*/
public final class BuildConfig {
  public final static boolean DEBUG = true;
}
