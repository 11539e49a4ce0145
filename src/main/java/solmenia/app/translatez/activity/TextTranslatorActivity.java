/*
 * Reads a detection by the id extra and fills the language buttons and both text fields with its
 * stored values. The labels show the stored strings as they are, such as Español, not the Language
 * names the detail dialog shows.
 */
package solmenia.app.translatez.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import solmenia.app.translatez.R;
import solmenia.app.translatez.helper.TranslationRepository;
import solmenia.app.translatez.model.DetectObject;

/**
 * Shows the languages and texts of the detection whose id the intent carries.
 */
public class TextTranslatorActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_text_translator);

    ButterKnife.bind(this);
    setSupportActionBar(toolbar);

    // findItemById returns null for an unknown id, so the extra must name a stored detection.
    DetectObject detectObject = TranslationRepository.getInstance().findItemById(getIntent().getStringExtra("detect_object_id_extra"));
    ((TextView) findViewById(R.id.button_language_from)).setText(detectObject.getFromLanguage());
    ((TextView) findViewById(R.id.button_language_to)).setText(detectObject.getToLanguage());
    ((TextView) findViewById(R.id.original_text)).setText(detectObject.getOriginalText());
    ((TextView) findViewById(R.id.result_text)).setText(detectObject.getTranslateText());
  }
}
