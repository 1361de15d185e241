/*
 * Build constants for the WebView implementation module: release build, i18n flavor, version code
 * 1.
 */
package game.main;

public final class WebViewImplBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.webview_impl";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "i18n";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2.6.0-alpha62";
}
