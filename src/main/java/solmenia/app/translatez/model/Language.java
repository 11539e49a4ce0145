/*
 * Realm record of one language as loaded from assets/languages.json; lookups use its key, id or
 * localizedName, and type decides which lists offer it.
 */
package solmenia.app.translatez.model;

import io.realm.RealmObject;

/**
 * code is "auto" for the detection entry. type is a TranslateMode value.
 */
public class Language extends RealmObject {
    private String id;
    private String key;
    private String code;
    private String name;
    private String localizedName;
    private int type;
    private boolean offline;

    /**
     * Argument order matches the JSON keys MainApplication reads: id, key, code, name,
     * localizedName, type, offline.
     */
    public Language(String id, String key, String code, String name, String localizedName, int type, boolean offline) {
        this.id = id;
        this.key = key;
        this.code = code;
        this.name = name;
        this.localizedName = localizedName;
        this.type = type;
        this.offline = offline;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
