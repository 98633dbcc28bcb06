package app.welralor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "app.welralor";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Welralor";
  public static final int VERSION_CODE = 91;
  public static final String VERSION_NAME = "2.1.21";
  public static final String DOCUMENTS_AUTHORITY = "app.welralor.documents";
  public static final boolean REPORT_CRASHES = true;
  public static final String GOOGLE_MAP_API_KEY = "YOUR_GOOGLE_MAP_API_KEY";
}
