/*
 * Launcher screen: binds the camera, crop, language and loading views of its layout through
 * ButterKnife and, in setupViews, labels the From and To buttons with each side's default language
 * from the repository. On a fresh install with no recent languages both read English, the first
 * translatable entry of the shipped list.
 */
package solmenia.app.translatez.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import solmenia.app.translatez.R;
import solmenia.app.translatez.enums.LanguageType;
import solmenia.app.translatez.helper.TranslationRepository;
import solmenia.app.translatez.view.ZoomableScrollView;
import solmenia.app.translatez.view.cameraview.CameraView;

/**
 * The launcher: the camera screen with the From and To languages.
 */
public class PhotoTranslateActivity extends PhotoDetailBaseActivity {

  @BindView(R.id.camera_view) CameraView cameraView;
  @BindView(R.id.zoomable_scroll_view) ZoomableScrollView zoomableScrollView;

  @BindView(R.id.layout_image) FrameLayout imageLayout;
  @BindView(R.id.layout_button_camera) RelativeLayout buttonCameraLayout;

  @BindView(R.id.button_flash) ImageButton flashButton;

  @BindView(R.id.translate_layout) RelativeLayout translateLayout;
  @BindView(R.id.layout_crop) RelativeLayout cropLayout;
  @BindView(R.id.layout_language) RelativeLayout languageLayout;

  @BindView(R.id.button_language_from_layout) LinearLayout languageFromLayout;
  @BindView(R.id.button_language_from) TextView languageFromTextView;
  @BindView(R.id.button_language_to_layout) LinearLayout languageToLayout;
  @BindView(R.id.button_language_to) TextView languageToTextView;

  @BindView(R.id.loading_layout) FrameLayout loadingLayout;

  @BindView(R.id.radio_line) RadioButton lineRadioButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_photo_translate);

    ButterKnife.bind(this);
    // The toolbar is filled by the bind call above, so that call must come first.
    setSupportActionBar(toolbar);
    setupViews();
  }

  @Override
  protected void setupViews() {
    // getDefaultLanguage gives the newest recent language recorded for that side, or the first
    // translatable language when none resolves.
    TranslationRepository repository = TranslationRepository.getInstance();
    languageFromTextView.setText(repository.getDefaultLanguage(LanguageType.From).getName());
    languageToTextView.setText(repository.getDefaultLanguage(LanguageType.To).getName());
  }
}
