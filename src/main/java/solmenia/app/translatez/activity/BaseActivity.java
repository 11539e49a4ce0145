/*
 * Gives every screen a toolbar field that its view binding fills, one text-to-speech engine that
 * lives from onCreate to onDestroy, and clipboard copying. A subclass sets its layout, binds its
 * views, then calls setupViews.
 */
package solmenia.app.translatez.activity;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import solmenia.app.translatez.utils.ClipboardUtils;

/**
 * Base of every screen: the bound toolbar, speaking text aloud and copying it.
 */
public abstract class BaseActivity extends AppCompatActivity {

  Toolbar toolbar;

  private TextToSpeech textToSpeech;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    textToSpeech = new TextToSpeech(this, null);
  }

  /**
   * Called by a screen once its views are bound.
   */
  protected void setupViews() {
  }

  protected void speakText(String text) {
    // QUEUE_FLUSH drops whatever is still queued or playing, so the newest text replaces it.
    textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
  }

  protected void copyText(String text) {
    ClipboardUtils.copyToClipboard(getApplicationContext(), text);
  }

  @Override
  protected void onDestroy() {
    // Releases the engine created in onCreate before the activity itself goes.
    textToSpeech.shutdown();
    super.onDestroy();
  }
}
