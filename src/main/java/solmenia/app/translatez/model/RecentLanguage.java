/*
 * Realm record of one language picked for a side; createdAt orders the recent list newest first.
 */
package solmenia.app.translatez.model;

import io.realm.RealmObject;

import java.util.Date;

/**
 * typeLanguage holds LanguageType.toString().
 */
public class RecentLanguage extends RealmObject {
    private String languageId;
    private String typeLanguage;
    private Date createdAt;

    public RecentLanguage(String languageId, String typeLanguage, Date createdAt) {
        this.languageId = languageId;
        this.typeLanguage = typeLanguage;
        this.createdAt = createdAt;
    }

    public String getLanguageId() {
        return languageId;
    }

    public String getTypeLanguage() {
        return typeLanguage;
    }

    /**
     * Recording a language already present for that side refreshes this date instead of adding a
     * second entry.
     */
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }
}
