/*
 * Extends the shared photo-detail binding with the views that PhotoTranslateActivity adds. These
 * are the camera preview, the zoomable scroll view, the image and camera-button layouts, the flash
 * button, the translate, crop and language panels, both language selectors, the loading overlay
 * and the line radio button. The super call runs first, so all inherited fields are already set
 * when these assignments run. Every lookup is required, so this layout must contain each id with
 * the declared type, or construction throws.
 */
package solmenia.app.translatez.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import solmenia.app.translatez.R;
import solmenia.app.translatez.view.ZoomableScrollView;
import solmenia.app.translatez.view.cameraview.CameraView;

public class PhotoTranslateActivity_ViewBinding extends PhotoDetailBaseActivity_ViewBinding {

  /**
   * Keeps the activity that this binding filled in.
   */
  private PhotoTranslateActivity translateActivity;

  public PhotoTranslateActivity_ViewBinding(PhotoTranslateActivity translateActivity, View view) {
    super(translateActivity, view);

    this.translateActivity = translateActivity;
    translateActivity.topToolbarLayout = Utils.findRequiredViewAsType(view, R.id.top_toolbar_layout, "field 'topToolbarLayout'", RelativeLayout.class);
    // CameraView and ZoomableScrollView are the app's own view classes, so the layout must declare
    // exactly those types at these ids.
    translateActivity.cameraView = Utils.findRequiredViewAsType(view, R.id.camera_view, "field 'cameraView'", CameraView.class);
    translateActivity.zoomableScrollView = Utils.findRequiredViewAsType(view, R.id.zoomable_scroll_view, "field 'zoomableScrollView'", ZoomableScrollView.class);

    translateActivity.imageLayout = Utils.findRequiredViewAsType(view, R.id.layout_image, "field 'imageLayout'", FrameLayout.class);
    translateActivity.buttonCameraLayout = Utils.findRequiredViewAsType(view, R.id.layout_button_camera, "field 'buttonCameraLayout'", RelativeLayout.class);

    translateActivity.flashButton = Utils.findRequiredViewAsType(view, R.id.button_flash, "field 'flashButton'", ImageButton.class);

    translateActivity.translateLayout = Utils.findRequiredViewAsType(view, R.id.translate_layout, "field 'translateLayout'", RelativeLayout.class);
    translateActivity.cropLayout = Utils.findRequiredViewAsType(view, R.id.layout_crop, "field 'cropLayout'", RelativeLayout.class);
    translateActivity.languageLayout = Utils.findRequiredViewAsType(view, R.id.layout_language, "field 'languageLayout'", RelativeLayout.class);

    // Each language selector is bound twice: once as its clickable container layout and once as
    // the TextView label inside it.
    translateActivity.languageFromLayout = Utils.findRequiredViewAsType(view, R.id.button_language_from_layout, "field 'languageFromLayout'", LinearLayout.class);
    translateActivity.languageFromTextView = Utils.findRequiredViewAsType(view, R.id.button_language_from, "field 'languageFromTextView'", TextView.class);
    translateActivity.languageToLayout = Utils.findRequiredViewAsType(view, R.id.button_language_to_layout, "field 'languageToLayout'", LinearLayout.class);
    translateActivity.languageToTextView = Utils.findRequiredViewAsType(view, R.id.button_language_to, "field 'languageToTextView'", TextView.class);

    translateActivity.loadingLayout = Utils.findRequiredViewAsType(view, R.id.loading_layout, "field 'loadingLayout'", FrameLayout.class);

    translateActivity.lineRadioButton = Utils.findRequiredViewAsType(view, R.id.radio_line, "field 'lineRadioButton'", RadioButton.class);
  }
}
