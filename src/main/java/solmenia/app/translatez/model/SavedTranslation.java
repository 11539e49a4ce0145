/*
 * Realm record of a saved translation: its id, a type string that groups saved entries, and the
 * creation date that orders them newest first.
 */
package solmenia.app.translatez.model;

import io.realm.RealmObject;

import java.util.Date;

public class SavedTranslation extends RealmObject {
    private String id;
    private String typeTranslate;
    private Date createdAt;

    public SavedTranslation(String id, String typeTranslate, Date createdAt) {
        this.id = id;
        this.typeTranslate = typeTranslate;
        this.createdAt = createdAt;
    }

    public String getId() {
        return id;
    }
}
