/*
 * Reads the ro.build.version.emui property through getprop and treats the ROM as matching when the
 * value starts with EmotionUI. getVersion returns the raw value, or null if the read fails.
 */
package osutil.sdk.ralnenex.cc.rom;

/**
 * 华为相关工具类
 */
public class HuaWeiUtils {

  private static final String UI_NAME       = "EmotionUI";
  private static final String PROP_NAME     = "ro.build.version.emui";

  public static boolean isEMUI() {
    String emuiVersion = RomUtil.getSystemProperty(PROP_NAME);
    return emuiVersion != null && emuiVersion.startsWith(UI_NAME);
  }

  public static String getVersion() {
    return RomUtil.getSystemProperty(PROP_NAME);
  }
}
