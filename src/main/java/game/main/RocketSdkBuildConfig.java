/*
 * Build constants for the rocket SDK packer: release build, i18n flavor, version code 1, and a
 * separate VERSION equal to VERSION_NAME.
 */
package game.main;

public final class RocketSdkBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "game_sdk.packers.rocket_sdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "i18n";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2.6.0-alpha62";
  public static final String VERSION = "2.6.0-alpha62";
}
