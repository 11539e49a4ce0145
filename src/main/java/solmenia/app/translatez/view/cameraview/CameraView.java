/*
 * A plain FrameLayout that the translate screen's layout inflates under R.id.camera_view.
 */
package solmenia.app.translatez.view.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the camera preview: a plain container. Camera capture is outside this app's jobs,
 * and no member of it is called.
 */
public class CameraView extends FrameLayout {

  /**
   * Needed for inflation from XML.
   */
  public CameraView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
