package com.example.pepe.masstradeclient;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.shop";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "shop";
  public static final int VERSION_CODE = 25;
  public static final String VERSION_NAME = "1.8.3";
}
