package ru.bravilor;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "su.art.bravilor";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 225;

  public static final String VERSION_NAME = "3.1.0";

  public static final String PN_API_BASE_URL = System.getProperty("bravilor.pn.url", "https://api01.developer.example/api/");

  public static final String PN_API_TEST_URL = "https://api01.developer.example/api-test/";

  public static final String PN_API_BASE_URL_2 = System.getProperty("bravilor.pn2.url", "https://api02.developer.example/api/");

  public static final String PN_API_TEST_URL_2 = "https://api02test.developer.example/api/";

  public static final String UXFEEDBACK_APPID = "YOUR_UXFEEDBACK_APP_ID";
}
