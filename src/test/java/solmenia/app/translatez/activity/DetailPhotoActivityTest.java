/*
 * Robolectric tests that store detection d1 with a real 40x30 photo, launch DetailPhotoActivity on
 * its id and drive its controls. They read the results from the store, the shadow dialog, the last
 * TextToSpeech instance, the clipboard, started intents and the log.
 */
package solmenia.app.translatez.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;

import solmenia.app.translatez.R;
import solmenia.app.translatez.helper.TranslationRepository;
import solmenia.app.translatez.model.DetectObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Each test stores a detection with a small photo and opens the detail screen on it.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailPhotoActivityTest {

  private DetailPhotoActivity open(String fromLanguage) throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    File photo = new File(context.getFilesDir(), "photo.png");
    try (FileOutputStream out = new FileOutputStream(photo)) {
      // A real PNG, so BitmapFactory.decodeFile returns a bitmap and the content area can be sized
      // from it.
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    TranslationRepository.getInstance().insertItem(
        new DetectObject("d1", photo.getPath(), fromLanguage, "Español", "bonjour", "hola", "fr"));
    Intent intent = new Intent(context, DetailPhotoActivity.class).putExtra("detect_object_id_extra", "d1");
    // setup() runs create, start and resume, so setupViews has wired every listener before the
    // test clicks.
    return Robolectric.buildActivity(DetailPhotoActivity.class, intent).setup().get();
  }

  private static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  @Test
  public void showsThePhotoWithItsTextStarsAndHidesTheText() throws Exception {
    DetailPhotoActivity activity = open("English");

    assertEquals("hola", text(activity.textLayout, R.id.text_translated));
    assertEquals(View.VISIBLE, activity.contentLayout.getVisibility());
    // fitContentToImage has given the content area a real height from the 40x30 photo.
    assertTrue(activity.contentLayout.getLayoutParams().height > 0);

    activity.starButton.performClick();
    assertTrue(TranslationRepository.getInstance().findItemById("d1").isStarred());
    assertTrue(activity.starButton.isSelected());

    activity.segmentedGroup.check(R.id.radio_hide_text);
    assertEquals(View.GONE, activity.textLayout.getVisibility());
    activity.segmentedGroup.check(R.id.radio_show_text);
    assertEquals(View.VISIBLE, activity.textLayout.getVisibility());
  }

  @Test
  public void translationDialogNamesTheLanguagesSpeaksAndCopies() throws Exception {
    DetailPhotoActivity activity = open("English");
    activity.textLayout.performClick();
    View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();

    // The target is stored as Español but shown as Spanish, the name of the Language whose
    // localizedName matches; the source English shows unchanged.
    assertEquals("English", text(dialog, R.id.button_language_from));
    assertEquals("Spanish", text(dialog, R.id.button_language_to));
    assertEquals("bonjour", text(dialog, R.id.original_text));

    // Speech goes through the activity's one TextToSpeech, so the shadow's last instance holds the
    // spoken original.
    dialog.findViewById(R.id.button_tts_original).performClick();
    assertEquals("bonjour", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    dialog.findViewById(R.id.button_copy_translation).performClick();
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("hola", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
  }

  @Test
  public void translationDialogNamesTheDetectedLanguageForAnAutoSource() throws Exception {
    open("Detect language").textLayout.performClick();

    // With Detect language as the source, the label is built from detectedLanguageKey fr, giving
    // Detected French.
    assertEquals("Detected French", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.button_language_from));
  }

  @Test
  public void optionsSheetSharesAJpegOfTheContentAndHidesCropAndLanguage() throws Exception {
    DetailPhotoActivity activity = open("English");
    activity.findViewById(R.id.button_options).performClick();
    Dialog sheet = ShadowDialog.getLatestDialog();

    assertEquals(View.GONE, sheet.findViewById(R.id.button_crop).getVisibility());
    assertEquals(View.GONE, sheet.findViewById(R.id.button_language).getVisibility());

    // An afternoon clock: the file name keeps the 24-hour hour, so morning and afternoon differ.
    TimeZone zone = TimeZone.getDefault();
    // Current UTC hour, for example 20 at 20:30 UTC.
    long utcHour = System.currentTimeMillis() / 3600000 % 24;
    // Offset that puts local time at 14 o'clock: with utcHour 20 it is (14 - 20 + 24) % 24 = 18
    // hours, and 20 + 18 = 38 wraps to 14.
    TimeZone.setDefault(new SimpleTimeZone((int) ((14 - utcHour + 24) % 24) * 3600000, "Afternoon"));
    // The default zone is global, so it is restored even if the click throws.
    try {
      sheet.findViewById(R.id.button_screenshot).performClick();
    } finally {
      TimeZone.setDefault(zone);
    }
    // The share goes out wrapped in a chooser; the actual send intent is its EXTRA_INTENT.
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Uri uri = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("solmenia.app.translatez.provider", uri.getAuthority());
    // The provider URI's last segment is the file name inside filesDir/images, the folder
    // getImageDirectory makes.
    File image = new File(activity.getFilesDir(), "images/" + uri.getLastPathSegment());
    // Ten digits or dashes for the date, then the hour as 14, or 15 if the clock passed the hour
    // after utcHour was read, then minutes and seconds.
    assertTrue(image.getName(), image.getName().matches("ScreenShoot_[-0-9]{10} 1[45]\\.\\d\\d\\.\\d\\d\\.jpg") && image.length() > 0);
    // The share was logged through MainApplication.logEvent, whose tag is the class name.
    assertTrue(ShadowLog.getLogsForTag("MainApplication").get(0).msg.startsWith("as_share_image"));
  }

  @Test
  public void textTranslatorOpensOnTheDetection() throws Exception {
    DetailPhotoActivity activity = open("English");
    activity.findViewById(R.id.button_text_translator).performClick();
    Intent intent = shadowOf(activity).getNextStartedActivity();
    // The started intent is then replayed into a real TextTranslatorActivity to check that it
    // opens on d1.
    assertEquals(TextTranslatorActivity.class.getName(), intent.getComponent().getClassName());
    TextTranslatorActivity translator = Robolectric.buildActivity(TextTranslatorActivity.class, intent).setup().get();
    View content = translator.findViewById(android.R.id.content);

    assertEquals("English", text(content, R.id.button_language_from));
    // Unlike the dialog, this screen shows the stored Español unchanged.
    assertEquals("Español", text(content, R.id.button_language_to));
    assertEquals("bonjour", text(content, R.id.original_text));
    assertEquals("hola", text(content, R.id.result_text));
  }
}
