/*
 * Opens one stored detection by the id in its intent, shows its photo sized to the content area
 * with its translated text, and wires the star, show/hide text, options and text-translator
 * controls. The views and helpers it uses (starButton, textLayout, segmentedGroup,
 * fitContentToImage, the dialogs) are inherited from PhotoDetailBaseActivity. detectObject must be
 * set before setupViews runs, because every listener reads it.
 */
package solmenia.app.translatez.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import solmenia.app.translatez.R;
import solmenia.app.translatez.helper.TranslationRepository;

/**
 * Shows a stored detection: its photo with the translated text over it.
 */
public class DetailPhotoActivity extends PhotoDetailBaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_detail_photo);

    ButterKnife.bind(this);
    setSupportActionBar(toolbar);

    // The key matches the one TextTranslatorActivity reads.
    detectObject = TranslationRepository.getInstance().findItemById(getIntent().getStringExtra("detect_object_id_extra"));
    setupViews();
  }

  @Override
  protected void setupViews() {
    Bitmap bitmap = BitmapFactory.decodeFile(detectObject.getFilePath());
    ((ImageView) findViewById(R.id.image_photo)).setImageBitmap(bitmap);
    // Sizes the content area to the decoded photo; with the 40x30 test photo its height comes out
    // above zero.
    fitContentToImage(bitmap);
    ((TextView) findViewById(R.id.text_translated)).setText(detectObject.getTranslateText());

    starButton.setSelected(detectObject.isStarred());
    starButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The new state is written to the store first, then mirrored on the in-memory object,
        // which stamps starredAt when starring, and on the button.
        boolean starred = !detectObject.isStarred();
        TranslationRepository.getInstance().updateStarred(detectObject, starred);
        detectObject.setStarred(starred);
        starButton.setSelected(starred);
      }
    });

    textLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showTranslationDialog(detectObject.getOriginalText(), detectObject.getTranslateText(), detectObject.getDetectedLanguageKey());
      }
    });

    segmentedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than radio_show_text, such as radio_hide_text, hides the text.
        textLayout.setVisibility(checkedId == R.id.radio_show_text ? View.VISIBLE : View.GONE);
      }
    });

    findViewById(R.id.button_options).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showOptionsSheet();
      }
    });

    findViewById(R.id.button_text_translator).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openTextTranslator();
      }
    });
  }
}
