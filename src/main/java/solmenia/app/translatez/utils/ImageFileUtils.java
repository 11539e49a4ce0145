/*
 * Renders a view to a bitmap, finds the app's image folder and writes bitmaps there as JPEG;
 * together they turn what is on screen into a file that a share can hand out.
 */
package solmenia.app.translatez.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFileUtils {

  /**
   * Draws the view into a new bitmap. Returns null while the view has no size.
   */
  public static Bitmap getBitmapFromView(View view) {
    if (view.getWidth() <= 0 || view.getHeight() <= 0) {
      return null;
    }
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    // Draws the view's current state, children included, into the bitmap.
    view.draw(new Canvas(bitmap));
    return bitmap;
  }

  /**
   * The folder under the app's files that the FileProvider paths share.
   */
  public static File getImageDirectory(Context context) {
    File directory = new File(context.getFilesDir(), "images");
    // mkdirs returns false when the folder already exists; because the result is ignored, that
    // case passes through.
    directory.mkdirs();
    return directory;
  }

  public static File saveBitmap(Bitmap bitmap, String fileName, File directory) {
    File file = new File(directory, fileName);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    } catch (IOException e) {
      throw new IllegalStateException("Could not save " + file, e);
    }
    return file;
  }
}
