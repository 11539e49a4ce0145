/*
 * Deletes a file by path, returning false instead of throwing on failure.
 */
package solmenia.app.translatez.utils;

import java.io.File;

public class FileUtils {

  public static boolean deleteFile(String path) {
    return new File(path).delete();
  }
}
