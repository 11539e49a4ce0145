/*
 * Shows a text passed in by intent in an editable field, optionally under a passed title. The
 * toolbar menu copies the text or speaks it, and the up button closes the screen.
 */
package solmenia.app.translatez.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import solmenia.app.translatez.R;
import solmenia.app.translatez.utils.ClipboardUtils;

public class TextActivity extends BaseActivity {

  @BindView(R.id.edit_text) EditText editText;

  /**
   * A missing text extra gives null, which the EditText shows as empty; a missing title leaves the
   * activity's default title.
   */
  private void loadTextFromIntent() {
    Intent intent = getIntent();
    String result = intent.getStringExtra("text_result_extra");
    editText.setText(result);

    String title = intent.getStringExtra("text_title_extra");
    if (title != null) {
      setTitle(title);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_text);

    // Binding fills editText, which loadTextFromIntent and the menu actions need, so it must come
    // before them.
    ButterKnife.bind(this);
    setSupportActionBar(toolbar);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    loadTextFromIntent();
    setupViews();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.text_activity, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    // Copy and speak both act on the current trimmed text, including user edits, then fall through
    // to the superclass handler. Only home returns true directly.
    switch (id) {
      case R.id.action_copy:
        ClipboardUtils.copyToClipboard(getApplicationContext(), editText.getText().toString().trim());
        break;
      case R.id.action_tts:
        String result = editText.getText().toString().trim();
        speakText(result);
        break;
      case android.R.id.home:
        finish();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }
}
