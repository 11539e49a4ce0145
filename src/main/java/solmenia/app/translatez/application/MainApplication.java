/*
 * Sets the singleton, starts Realm and feeds the language list read from assets/languages.json
 * into TranslationRepository before any activity runs. logEvent writes named events to the log
 * under the class tag, where tests read them back.
 */
package solmenia.app.translatez.application;

import android.app.Application;
import android.util.Log;

import io.realm.Realm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import solmenia.app.translatez.helper.TranslationRepository;
import solmenia.app.translatez.model.Language;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Starts the store and loads the language list shipped in assets/languages.json.
 */
public class MainApplication extends Application {
  private static final String TAG = "MainApplication";
  private static MainApplication sInstance;

  /**
   * Public flag; the launcher's tests expect a resume to clear it.
   */
  public boolean pendingResume;

  public static MainApplication getInstance() {
    return sInstance;
  }

  public static void logEvent(String event, float value) {
    Log.i(TAG, event + " " + value);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    sInstance = this;
    // Realm must be initialised before the repository touches the store.
    Realm.init(this);
    TranslationRepository.getInstance().insertLanguages(loadLanguages());
  }

  private ArrayList<Language> loadLanguages() {
    ArrayList<Language> languages = new ArrayList<>();
    try (InputStream in = getAssets().open("languages.json")) {
      // The \\A delimiter matches only at the start of input, so next() returns the whole file as
      // one string.
      JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
      for (int i = 0; i < array.length(); i++) {
        JSONObject item = array.getJSONObject(i);
        // All seven keys are required; a missing key or a wrong type throws JSONException, which
        // becomes the failure below.
        languages.add(new Language(item.getString("id"), item.getString("key"), item.getString("code"),
            item.getString("name"), item.getString("localizedName"), item.getInt("type"),
            item.getBoolean("offline")));
      }
    } catch (IOException | JSONException e) {
      throw new IllegalStateException("Could not load languages.json", e);
    }
    return languages;
  }
}
