/*
 * Reads a device trait from platform resources.
 */
package solmenia.app.translatez.utils;

import android.content.res.Resources;

public class DeviceUtils {

  /**
   * Reads the platform's config_showNavigationBar flag; false when the platform has none.
   */
  public static boolean hasNavigationBar(Resources resources) {
    // getIdentifier returns 0 when no such resource exists, and the id > 0 test skips reading it.
    int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
    return id > 0 && resources.getBoolean(id);
  }
}
