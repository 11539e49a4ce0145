/*
 * Holds the shared behavior of screens that show a photo with its recognized text. The current
 * detectObject gates the translation dialog, the options sheet, the text translator launch and
 * each sheet action. showOptionsSheet sends the crop and language buttons to the onCropImage and
 * onChangeTargetLanguage hooks. Its screenshot button goes through takeScreenshot, which renders
 * contentLayout to a JPEG and hands it to shareImage. fitContentToImage sets the height of
 * contentLayout once, after the next layout pass, from the bitmap's aspect ratio and the screen
 * height.
 */
package solmenia.app.translatez.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import solmenia.app.translatez.R;
import solmenia.app.translatez.application.MainApplication;
import solmenia.app.translatez.helper.TranslationRepository;
import solmenia.app.translatez.model.DetectObject;
import solmenia.app.translatez.model.Language;
import solmenia.app.translatez.utils.DeviceUtils;
import solmenia.app.translatez.utils.ImageFileUtils;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class PhotoDetailBaseActivity extends BaseActivity {

  @BindView(R.id.top_toolbar_layout) RelativeLayout topToolbarLayout;
  @BindView(R.id.button_star) ImageButton starButton;

  @BindView(R.id.layout_content) FrameLayout contentLayout;
  @BindView(R.id.layout_text) FrameLayout textLayout;

  @BindView(R.id.segmented_layout) RelativeLayout segmentedLayout;
  @BindView(R.id.segmented_group) SegmentedGroup segmentedGroup;

  /**
   * enabled starts true and translated starts false; this class never reads or writes either of
   * them.
   */
  protected boolean enabled = true;
  protected boolean translated;
  /**
   * Starts null and is never assigned in this class; showTranslationDialog, showOptionsSheet and
   * openTextTranslator all do nothing while it is null.
   */
  protected DetectObject detectObject;

  /**
   * getUriForFile turns the file into a content URI under this authority so the receiving app can
   * read it; it throws if no provider with that authority covers the file's directory.
   */
  private void shareImage(File file) {
    Uri uri = FileProvider.getUriForFile(this, "solmenia.app.translatez.provider", file);

    Intent shareIntent = new Intent();
    shareIntent.setAction(Intent.ACTION_SEND);
    shareIntent.setType("image/*");
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
    shareIntent.putExtra(Intent.EXTRA_TEXT, "Share image translation with text");
    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
    // Wrapping the send intent in a chooser titled "Share image" makes the user pick the target
    // app each time.
    startActivity(Intent.createChooser(shareIntent, "Share image"));
  }

  private void takeScreenshot() {
    // The text overlay is made visible before capture so the bitmap of contentLayout includes it;
    // it stays visible afterwards.
    textLayout.setVisibility(View.VISIBLE);

    Bitmap bitmap = ImageFileUtils.getBitmapFromView(contentLayout);
    // When getBitmapFromView returns null, no file is written and nothing is shared.
    if (bitmap == null) {
      return;
    }

    File imagePath = ImageFileUtils.getImageDirectory(this);
    Date now = new Date();

    // Dots replace colons in the time part, giving names that end like " 14.05.09.jpg". Locale.US
    // keeps the digits ASCII whatever the device locale is.
    String fileName =
        "ScreenShoot_"
            + new SimpleDateFormat("yyyy-MM-dd" + " HH.mm.ss", Locale.US).format(now)
            + ".jpg";

    File file = ImageFileUtils.saveBitmap(bitmap, fileName, imagePath);

    shareImage(file);
  }

  /**
   * Builds a one-off dialog with both texts and their language names, and gives each text its own
   * speak and copy button. The listeners capture the final parameters, so they act on the texts
   * passed in, not on later state.
   */
  public void showTranslationDialog(final String originalText, final String translatedText, String detectedLanguageCode) {
    if (detectObject == null) {
      return;
    }

    LayoutInflater inflater = getLayoutInflater();
    View view = inflater.inflate(R.layout.layout_dialog_translation, null);

    TextView fromTextView = view.findViewById(R.id.button_language_from);
    TextView toTextView = view.findViewById(R.id.button_language_to);

    TextView originalTextView = view.findViewById(R.id.original_text);
    TextView translatedTextView = view.findViewById(R.id.result_text);

    ImageButton ttsOriginalImageButton = view.findViewById(R.id.button_tts_original);
    ImageButton copyOriginalImageButton = view.findViewById(R.id.button_copy_original);
    ImageButton ttsResultImageButton = view.findViewById(R.id.button_tts_translation);
    ImageButton copyResultImageButton = view.findViewById(R.id.button_copy_translation);

    // Both languages are looked up by the names stored on detectObject, not by code.
    Language fromLanguage = TranslationRepository.getInstance().getLanguageByName(detectObject.getFromLanguage());
    Language toLanguage = TranslationRepository.getInstance().getLanguageByName(detectObject.getToLanguage());

    boolean isDetected = false;

    // When the source is auto-detect and a detected code arrived, the from label shows that
    // language through the detected-language title. If the code is null or maps to no language,
    // the plain source name below is used instead.
    if (fromLanguage.getCode().equals("auto") && detectedLanguageCode != null) {
      Language detectedLanguage = TranslationRepository.getInstance().getLanguageByKey(detectedLanguageCode);
      if (detectedLanguage != null) {
        isDetected = true;
        fromTextView.setText(getString(R.string.photo_translate_activity_detected_language_title, detectedLanguage.getName()));
      }
    }

    if (!isDetected) {
      fromTextView.setText(fromLanguage.getName());
    }
    toTextView.setText(toLanguage.getName());

    originalTextView.setText(originalText);
    translatedTextView.setText(translatedText);

    ttsOriginalImageButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        speakText(originalText);
      }
    });

    copyOriginalImageButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        copyText(originalText);
      }
    });

    ttsResultImageButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        speakText(translatedText);
      }
    });

    copyResultImageButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        copyText(translatedText);
      }
    });

    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
    alertDialogBuilder.setView(view);

    final Dialog alertDialog = alertDialogBuilder.create();
    // getWindow can return null, so the enter and exit animation style is only applied when a
    // window exists.
    if (alertDialog.getWindow() != null) {
      WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
      wmlp.windowAnimations = R.style.DialogInOut;
    }
    alertDialog.show();
  }

  /**
   * Called by the sheet's crop button after the sheet is dismissed, and only while detectObject is
   * set; the base body does nothing.
   */
  protected void onCropImage() { // to override in sub class
  }

  /**
   * Called by the sheet's language button under the same conditions as onCropImage; the base body
   * does nothing.
   */
  protected void onChangeTargetLanguage() { // to override in sub class
  }

  // Makes the content at least as tall as the space left under the toolbar and the segmented bar.
  protected void fitContentToImage(final Bitmap bitmap) {
    // A null bitmap leaves contentLayout untouched, including its visibility.
    if (bitmap == null) {
      return;
    }

    // Screen metrics are read once here; the listener later uses these captured values.
    final DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);

    // The sizing waits for the next global layout pass, so the layout params of the toolbar and
    // segmented bar are in place.
    contentLayout.getViewTreeObserver()
        .addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override
              public void onGlobalLayout() {
                // The listener removes itself first, so the sizing runs only once per call.
                contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                Resources resources = getResources();

                int navHeight = 0;
                boolean hasNavigationBar = DeviceUtils.hasNavigationBar(resources);
                if (hasNavigationBar) {
                  // The navigation bar height is read from the platform dimension by name. An id
                  // of 0 means it was not found, and navHeight then stays 0.
                  int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                  if (id > 0) {
                    navHeight = resources.getDimensionPixelSize(id);
                  }
                }

                // These are layout param heights, which are pixel values only for fixed sizes;
                // match_parent and wrap_content come through as the negative constants -1 and -2.
                int toolbarHeight = ((RelativeLayout.LayoutParams) topToolbarLayout.getLayoutParams()).height;
                int segmentedHeight = ((RelativeLayout.LayoutParams) segmentedLayout.getLayoutParams()).height;

                // Example: heightPixels 1920, navigation bar 126, toolbar 168 and segmented bar
                // 144 leave 1482.
                int availableHeight = metrics.heightPixels - navHeight - toolbarHeight - segmentedHeight;

                LinearLayout.LayoutParams contentLayoutParams =
                    (LinearLayout.LayoutParams) contentLayout.getLayoutParams();

                // Scales the bitmap height to the screen width by its aspect ratio: a 3000x4000
                // bitmap on a 1080-wide screen gives 4000/3000*1080 = 1440.
                int photoHeight =
                    (int)
                        (((float) bitmap.getHeight() / (float) bitmap.getWidth())
                            * metrics.widthPixels);

                // With 1440 against 1482 the content gets 1482, so it fills the free space; a
                // photo that scales taller keeps its full height.
                contentLayoutParams.height = Math.max(photoHeight, availableHeight);

                contentLayout.setLayoutParams(contentLayoutParams);
                // The content is made visible here, after its height has been set.
                contentLayout.setVisibility(View.VISIBLE);
              }
            });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Clears the application-wide pendingResume flag every time one of these screens resumes.
    MainApplication.getInstance().pendingResume = false;
  }

  public void showOptionsSheet() {
    if (detectObject == null) {
      return;
    }

    LayoutInflater inflater = this.getLayoutInflater();
    final View view = inflater.inflate(R.layout.bottom_sheet, null);

    final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);

    // FLAG_TRANSLUCENT_STATUS needs API 19, and the dialog window may be null, so both are checked
    // first.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
        && bottomSheetDialog.getWindow()
        != null
    ) {
      bottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    bottomSheetDialog.setContentView(view);
    bottomSheetDialog.show();

    Button buttonCrop = view.findViewById(R.id.button_crop);
    buttonCrop.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Each button dismisses the sheet first, then checks detectObject again at click time. It
        // logs its event with value 1 only when the action actually runs.
        bottomSheetDialog.dismiss();
        if (detectObject != null) {
          onCropImage();
          MainApplication.logEvent("as_crop_image", 1.0F);
        }
      }
    });

    Button buttonLanguage = view.findViewById(R.id.button_language);
    buttonLanguage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        bottomSheetDialog.dismiss();
        if (detectObject != null) {
          onChangeTargetLanguage();
          MainApplication.logEvent("as_change_target_lang", 1.0F);
        }
      }
    });

    Button buttonScreenshot = view.findViewById(R.id.button_screenshot);
    buttonScreenshot.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        bottomSheetDialog.dismiss();
        if (detectObject != null) {
          takeScreenshot();
          MainApplication.logEvent("as_share_image", 1.0F);
        }
      }
    });

    // Crop and language change are hidden in DetailPhotoActivity
    if (this instanceof DetailPhotoActivity) {
      // Both buttons keep their listeners from above; here they are only hidden.
      buttonCrop.setVisibility(View.GONE);
      buttonLanguage.setVisibility(View.GONE);
    }
  }

  /**
   * The text translator receives only the object's id under detect_object_id_extra, not the object
   * itself.
   */
  protected void openTextTranslator() {
    if (detectObject != null) {
      Intent intent = new Intent(this, TextTranslatorActivity.class);
        intent.putExtra("detect_object_id_extra", detectObject.getId());
      startActivity(intent);

      MainApplication.logEvent("text2text", 1.0F);
    }
  }
}
