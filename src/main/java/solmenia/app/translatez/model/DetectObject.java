/*
 * Realm record of one detection, looked up by id. One record serves both the history list, through
 * isHistory, and the starred list, through isStarred and starredAt. removeItems deletes it, photo
 * file included, only once it is in neither list.
 */
package solmenia.app.translatez.model;

import io.realm.RealmObject;

import java.util.Date;

/**
 * A photo with the text found in it and its translation. fromLanguage and toLanguage hold language
 * names as Language.localizedName has them; detectedLanguageKey is a Language key.
 */
public class DetectObject extends RealmObject {
    /**
     * Key that findItemById looks up; saving a record with an existing id replaces its texts.
     */
    private String id;
    private String filePath;
    private String fromLanguage;
    private String toLanguage;
    private String originalText;
    private String translateText;
    private String detectedLanguageKey;
    private boolean isStarred;
    private Date starredAt;
    /**
     * Set through updateHistory, whose date orders the history list newest first.
     */
    private boolean isHistory;
    private Date detectedAt;

    /**
     * New records start in neither list: both flags false and both dates null.
     */
    public DetectObject(String id, String filePath, String fromLanguage, String toLanguage,
                        String originalText, String translateText, String detectedLanguageKey) {
        this.id = id;
        this.filePath = filePath;
        this.fromLanguage = fromLanguage;
        this.toLanguage = toLanguage;
        this.originalText = originalText;
        this.translateText = translateText;
        this.detectedLanguageKey = detectedLanguageKey;
    }

    public String getId() {
        return id;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFromLanguage() {
        return fromLanguage;
    }

    public String getToLanguage() {
        return toLanguage;
    }

    public String getOriginalText() {
        return originalText;
    }

    public String getTranslateText() {
        return translateText;
    }

    public String getDetectedLanguageKey() {
        return detectedLanguageKey;
    }

    public boolean isStarred() {
        return isStarred;
    }

    /**
     * Starring stamps starredAt, which orders the starred list.
     */
    public void setStarred(boolean starred) {
        // Unstarring leaves the last starredAt in place.
        isStarred = starred;
        if (starred) {
            starredAt = new Date();
        }
    }

    public boolean isHistory() {
        return isHistory;
    }

    public void setHistory(boolean history) {
        isHistory = history;
    }

    public void setDetectedAt(Date detectedAt) {
        this.detectedAt = detectedAt;
    }
}
