package kvp.jjy.ObviVik;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "kvp.jjy.ObviVik";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 681;
  public static final String VERSION_NAME = "1.5";
}
