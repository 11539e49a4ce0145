/*
 * Realm record of one translation with its texts, its source and target Language records and a
 * type string. The repository finds a stored one by both texts, both language keys and the type,
 * and lists each type newest createdAt first.
 */
package solmenia.app.translatez.model;

import io.realm.RealmObject;

import java.util.Date;

public class Translation extends RealmObject {
    private String id;
    private String originalText;
    private String translateText;
    private Language fromLanguage;
    private Language toLanguage;
    private String typeTranslate;
    private Date createdAt;

    public Translation(String id, String originalText, String translateText, Language fromLanguage,
                       Language toLanguage, String typeTranslate, Date createdAt) {
        this.id = id;
        this.originalText = originalText;
        this.translateText = translateText;
        this.fromLanguage = fromLanguage;
        this.toLanguage = toLanguage;
        this.typeTranslate = typeTranslate;
        this.createdAt = createdAt;
    }

    public String getId() {
        return id;
    }
}
