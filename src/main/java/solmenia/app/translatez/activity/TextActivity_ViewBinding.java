/*
 * Binds the editText of TextActivity from the root view after the base binding has run; a missing
 * or mistyped edit_text view makes the lookup throw.
 */
package solmenia.app.translatez.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import solmenia.app.translatez.R;

public class TextActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TextActivity textActivity;

  public TextActivity_ViewBinding(TextActivity textActivity, View view) {
    super(textActivity, view);

    this.textActivity = textActivity;
    textActivity.editText = Utils.findRequiredViewAsType(view, R.id.edit_text, "field 'editText'", EditText.class);
  }
}
