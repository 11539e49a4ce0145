/*
 * Robolectric tests of TextActivity: it shows the text extra as given, titles the toolbar from the
 * title extra, copies and speaks the text trimmed through its menu items, and finishes on the home
 * item.
 */
package solmenia.app.translatez.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import solmenia.app.translatez.R;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

  @Test
  public void showsTheTextAndCopiesSpeaksAndGoesUp() {
    // Leading and trailing spaces make trimming visible: the field keeps them, the clipboard and
    // speech do not.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextActivity.class)
        .putExtra("text_result_extra", "  hello world ").putExtra("text_title_extra", "Result");
    TextActivity activity = Robolectric.buildActivity(TextActivity.class, intent).setup().get();

    assertEquals("  hello world ", activity.editText.getText().toString());
    assertEquals("Result", activity.toolbar.getTitle().toString());

    shadowOf(activity).clickMenuItem(R.id.action_copy);
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("hello world", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

    shadowOf(activity).clickMenuItem(R.id.action_tts);
    TextToSpeech textToSpeech = ShadowTextToSpeech.getLastTextToSpeechInstance();
    // The menu's speech goes through BaseActivity's engine, the last TextToSpeech created.
    assertEquals("hello world", shadowOf(textToSpeech).getLastSpokenText());

    shadowOf(activity).clickMenuItem(android.R.id.home);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void withoutExtrasTheFieldIsEmptyAndTheTitleStays() {
    // Without extras nothing overwrites the field or the title, so the title stays Translatez.
    TextActivity activity = Robolectric.setupActivity(TextActivity.class);

    assertEquals("", activity.editText.getText().toString());
    assertEquals("Translatez", activity.toolbar.getTitle().toString());
  }
}
