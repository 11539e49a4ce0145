/*
 * Robolectric tests that the launcher shows the default languages drawn from the shipped list and
 * that resuming it clears MainApplication.pendingResume.
 */
package solmenia.app.translatez.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import solmenia.app.translatez.application.MainApplication;
import solmenia.app.translatez.helper.TranslationRepository;

@RunWith(RobolectricTestRunner.class)
public class PhotoTranslateActivityTest {

  @Test
  public void launcherOpensWithTheDefaultLanguagesFromTheShippedList() {
    // getLanguageByName matches localizedName and returns the record, whose name is the English
    // form.
    assertEquals("Spanish", TranslationRepository.getInstance().getLanguageByName("Español").getName());

    PhotoTranslateActivity activity = Robolectric.setupActivity(PhotoTranslateActivity.class);

    // With no recent languages both sides default to the first translatable language, English.
    assertEquals("English", activity.languageFromTextView.getText().toString());
    assertEquals("English", activity.languageToTextView.getText().toString());
  }

  @Test
  public void resumeClearsPendingResume() {
    ActivityController<PhotoTranslateActivity> controller = Robolectric.buildActivity(PhotoTranslateActivity.class).setup();
    MainApplication.getInstance().pendingResume = true;

    // pause then resume drives a fresh onResume on the already set-up activity.
    controller.pause().resume();

    assertFalse(MainApplication.getInstance().pendingResume);
  }
}
