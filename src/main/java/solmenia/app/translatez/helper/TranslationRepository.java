/*
 * Persists and reads the app's Realm records: detected items that can sit in a history list, a
 * starred list or both, translations and saved translations, the Language catalogue, and a short
 * per-type list of recently used languages. Callers reach it through getInstance and get detached
 * copies back, so edits to returned objects reach the store only through the save, update and
 * insert methods here. Deleting a detected item also deletes its file through FileUtils. Only
 * updateHistory, insertItem and saveTranslation call DataChangeNotifier, each after its Realm
 * instance is closed.
 */
package solmenia.app.translatez.helper;

import solmenia.app.translatez.enums.LanguageType;
import solmenia.app.translatez.enums.TranslateMode;
import solmenia.app.translatez.event.DataChangeNotifier;
import solmenia.app.translatez.model.DetectObject;
import solmenia.app.translatez.model.Language;
import solmenia.app.translatez.model.RecentLanguage;
import solmenia.app.translatez.model.SavedTranslation;
import solmenia.app.translatez.model.Translation;
import solmenia.app.translatez.utils.FileUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * Singleton over the default Realm. Each method opens its own instance with getDefaultInstance and
 * closes it before returning. Methods that return stored objects first pass them through
 * copyFromRealm.
 */
public class TranslationRepository {
    /**
     * Created on the first getInstance call and kept from then on; the class has no other fields,
     * since every method works through a Realm instance it opens itself.
     */
    private static TranslationRepository sInstance;

    private TranslationRepository() {
    }

    /**
     * synchronized so that two threads making the first call at the same time cannot each create
     * an instance.
     */
    public static synchronized TranslationRepository getInstance() {
        if (sInstance == null) {
            sInstance = new TranslationRepository();
        }
        return sInstance;
    }

    public void saveItem(final DetectObject detectObject) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // copyToRealmOrUpdate needs DetectObject to declare a primary key; a stored row with the
        // same key has its fields replaced by those of detectObject, otherwise a new row is added.
        realm.copyToRealmOrUpdate(detectObject);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Only the id of detectObject is read; the flag is written on the stored row found by that id,
     * and no matching row means no write. Any exception is printed and swallowed, and the finally
     * block closes the instance either way. No change notification is sent here.
     */
    public void updateStarred(final DetectObject detectObject, final boolean isStarred) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            RealmQuery<DetectObject> query = realm.where(DetectObject.class);
            query.equalTo("id", detectObject.getId());

            final DetectObject object = query.findFirst();
            if (object != null) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // object was fetched from the same realm that runs this transaction, which
                        // Realm requires for writing to a managed object.
                        object.setStarred(isStarred);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Same lookup and error handling as updateStarred, but sets both the history flag and
     * detectedAt, the field getItems(false) sorts on.
     */
    public void updateHistory(final DetectObject detectObject, final boolean isHistory, final Date detectedAt) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            RealmQuery<DetectObject> query = realm.where(DetectObject.class);
            query.equalTo("id", detectObject.getId());

            final DetectObject object = query.findFirst();
            if (object != null) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        object.setHistory(isHistory);
                        object.setDetectedAt(detectedAt);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        // Runs after the finally block, so listeners are notified even when no row matched or the
        // write threw.
        DataChangeNotifier.getInstance().notifyDataChanged();
    }

    /**
     * Only the id of detectObject is used; when no stored row has it, nothing is deleted.
     */
    public void deleteItem(DetectObject detectObject) {
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<DetectObject> query = realm.where(DetectObject.class);
        query.equalTo("id", detectObject.getId());

        final DetectObject object = query.findFirst();
        if (object != null) {
            // The path is read while the object is still managed, because after deleteFromRealm
            // the object is invalid and its getters throw.
            FileUtils.deleteFile(object.getFilePath());
            realm.beginTransaction();
            object.deleteFromRealm();
            realm.commitTransaction();
        }
        realm.close();
    }

    /**
     * fromHistory names the list the items are being removed from; the other flag decides whether
     * each row survives.
     */
    public void removeItems(ArrayList<DetectObject> detectObjects, boolean fromHistory) {
        Realm realm = Realm.getDefaultInstance();

        // Ids are gathered so that one in query fetches every stored match; ids with no stored row
        // are simply absent from items.
        String[] ids = new String[detectObjects.size()];
        int index = 0;
        for (DetectObject detectObject : detectObjects) {
            ids[index] = detectObject.getId();
            index++;
        }

        RealmQuery<DetectObject> query = realm.where(DetectObject.class);
        query.in("id", ids);
        RealmResults<DetectObject> items = query.findAll();
        if (items != null && items.size() > 0) {
            realm.beginTransaction();

            // An item still referenced by the other list only loses its flag; otherwise it is deleted
            for (DetectObject item : items) {
                // Example with fromHistory true: an item both starred and in history stays, with
                // history set to false; an item only in history has its file and row deleted. With
                // fromHistory false the two flags swap roles.
                if (fromHistory) {
                    if (item.isStarred()) {
                        item.setHistory(false);
                    } else {
                        FileUtils.deleteFile(item.getFilePath());
                        item.deleteFromRealm();
                    }
                } else {
                    if (item.isHistory()) {
                        item.setStarred(false);
                    } else {
                        FileUtils.deleteFile(item.getFilePath());
                        item.deleteFromRealm();
                    }
                }
            }
            // All flag changes and deletions in the loop are committed together in this one
            // transaction.
            realm.commitTransaction();
        }

        realm.close();
    }

    /**
     * Deletes only the database row matched by id; unlike deleteItem, no file is touched.
     */
    public void deleteTranslation(Translation translation) {
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<Translation> query = realm.where(Translation.class);
        query.equalTo("id", translation.getId());

        final Translation object = query.findFirst();
        if (object != null) {
            realm.beginTransaction();
            object.deleteFromRealm();
            realm.commitTransaction();
        }
        realm.close();
    }

    /**
     * Collects ids the same way as removeItems, but deletes every match outright with no flag
     * check and no file cleanup.
     */
    public void deleteTranslations(ArrayList<Translation> translations) {
        Realm realm = Realm.getDefaultInstance();

        String[] ids = new String[translations.size()];
        int index = 0;
        for (Translation translation : translations) {
            ids[index] = translation.getId();
            index++;
        }

        RealmQuery<Translation> query = realm.where(Translation.class);
        query.in("id", ids);
        RealmResults<Translation> items = query.findAll();
        if (items != null) {
            realm.beginTransaction();
            // On an empty result deleteAllFromRealm deletes nothing.
            items.deleteAllFromRealm();
            realm.commitTransaction();
        }

        realm.close();
    }

    /**
     * Mirrors deleteTranslations for SavedTranslation rows.
     */
    public void deleteSavedTranslations(ArrayList<SavedTranslation> translations) {
        Realm realm = Realm.getDefaultInstance();

        String[] ids = new String[translations.size()];
        int index = 0;
        for (SavedTranslation translation : translations) {
            ids[index] = translation.getId();
            index++;
        }

        RealmQuery<SavedTranslation> query = realm.where(SavedTranslation.class);
        query.in("id", ids);
        RealmResults<SavedTranslation> items = query.findAll();
        if (items != null) {
            realm.beginTransaction();
            items.deleteAllFromRealm();
            realm.commitTransaction();
        }

        realm.close();
    }

    /**
     * Returns null when no row has this id; the copy is taken before close because a managed
     * object cannot be read once its Realm is closed.
     */
    public DetectObject findItemById(String id) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<DetectObject> query = realm.where(DetectObject.class);
        query.equalTo("id", id);
        DetectObject item = query.findFirst();
        DetectObject result = null;
        if (item != null) {
            result = realm.copyFromRealm(item);
        }
        realm.close();
        return result;
    }

    /**
     * isStarred picks the list: true gives starred rows newest starredAt first, false gives
     * history rows newest detectedAt first. A row in both lists shows up in either result.
     */
    public ArrayList<DetectObject> getItems(boolean isStarred) {
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<DetectObject> query = realm.where(DetectObject.class);
        if (isStarred) {
            query.equalTo("isStarred", true);
            query.sort("starredAt", Sort.DESCENDING);
        } else {
            query.equalTo("isHistory", true);
            query.sort("detectedAt", Sort.DESCENDING);
        }
        // The cast requires copyFromRealm to return an ArrayList; any other List type fails here
        // with ClassCastException.
        ArrayList<DetectObject> list = (ArrayList<DetectObject>) realm.copyFromRealm(query.findAll());

        realm.close();
        return list;
    }

    /**
     * Takes the newest RecentLanguage for the type and resolves its languageId with
     * getLanguageById, which opens and closes its own nested instance. With no recent entry, or an
     * id that matches no Language, it falls back to the first Language whose type is the Translate
     * or Both value.
     */
    public Language getDefaultLanguage(LanguageType typeLanguage) {
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<RecentLanguage> query = realm.where(RecentLanguage.class);
        // typeLanguage is matched on the enum's toString text, the same form getRecentLanguages
        // queries with.
        query.equalTo("typeLanguage", typeLanguage.toString());
        query.sort("createdAt", Sort.DESCENDING);

        RecentLanguage data = query.findFirst();

        Language result = null;
        if (data != null) {
            result = getLanguageById(data.getLanguageId());
        }

        if (result == null) {
            ArrayList<Language> defaultLanguages = getLanguagesByType(new Integer[]{TranslateMode.Translate.getValue(), TranslateMode.Both.getValue()});
            // Assumes at least one such language is stored; with none, get(0) throws
            // IndexOutOfBoundsException.
            result = defaultLanguages.get(0);
        }

        realm.close();
        return result;
    }

    /**
     * Exact match on key; null when no Language has it.
     */
    public Language getLanguageByKey(String key) {
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<Language> query = realm.where(Language.class);
        query.equalTo("key", key);
        Language item = query.findFirst();
        Language result = null;
        if (item != null) {
            result = realm.copyFromRealm(item);
        }
        realm.close();
        return result;
    }

    /**
     * Used by getDefaultLanguage and getRecentLanguages to resolve stored language ids; null when
     * no row has the id.
     */
    public Language getLanguageById(String id) {
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<Language> query = realm.where(Language.class);
        query.equalTo("id", id);
        Language item = query.findFirst();
        Language result = null;
        if (item != null) {
            result = realm.copyFromRealm(item);
        }
        realm.close();
        return result;
    }

    /**
     * Matches localizedName exactly, not name; null when absent.
     */
    public Language getLanguageByName(String name) {
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<Language> query = realm.where(Language.class);
        query.equalTo("localizedName", name);
        Language item = query.findFirst();
        Language result = null;
        if (item != null) {
            result = realm.copyFromRealm(item);
        }
        realm.close();
        return result;
    }


    /**
     * values are TranslateMode numbers compared with the type field; a language matching any of
     * them is returned, unsorted.
     */
    public ArrayList<Language> getLanguagesByType(Integer[] values) {
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<Language> query = realm.where(Language.class);
        query.in("type", values);

        ArrayList<Language> languages = (ArrayList<Language>) realm.copyFromRealm(query.findAll());

        realm.close();
        return languages;
    }

    public ArrayList<Language> getOfflineLanguages() {
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<Language> query = realm.where(Language.class);
        query.equalTo("offline", true);
        ArrayList<Language> languages = (ArrayList<Language>) realm.copyFromRealm(query.findAll());

        // The sort runs in memory on the detached copy, by name ignoring case; Collections.sort is
        // stable, so names such as Greek and greek keep their query order.
        Collections.sort(languages, new Comparator<Language>() {
            @Override
            public int compare(Language o1, Language o2) {
                return o1.getName().compareToIgnoreCase(o2.getName());
            }
        });

        realm.close();
        return languages;
    }

    /**
     * Entries come newest createdAt first and each is resolved with getLanguageById; an entry
     * whose id matches no Language adds a null element. recordRecentLanguage trims each type to
     * five entries on insert, so the list stays short.
     */
    public ArrayList<Language> getRecentLanguages(LanguageType typeLanguage) {
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<RecentLanguage> query = realm.where(RecentLanguage.class);
        query.equalTo("typeLanguage", typeLanguage.toString());
        query.sort("createdAt", Sort.DESCENDING);

        RealmResults<RecentLanguage> recentLanguages = query.findAll();
        ArrayList<Language> languages = new ArrayList<>();

        for (RecentLanguage recentLanguage : recentLanguages) {
            languages.add(getLanguageById(recentLanguage.getLanguageId()));
        }

        realm.close();
        return languages;
    }

    /**
     * Null when no Translation has this id.
     */
    public Translation findTranslationById(String id) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Translation> query = realm.where(Translation.class);
        query.equalTo("id", id);
        Translation translation = query.findFirst();
        Translation result = null;
        if (translation != null) {
            result = realm.copyFromRealm(translation);
        }
        realm.close();
        return result;
    }

    /**
     * All five conditions must hold; fromLanguage and toLanguage are compared through the key
     * field of the linked Language objects, not through the strings stored on the translation.
     */
    public Translation findTranslation(String originalText, String translateText, String fromLanguage, String toLanguage, String typeTranslate) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Translation> query = realm.where(Translation.class);
        query.beginGroup();
        query.equalTo("originalText", originalText);
        query.and();
        query.equalTo("fromLanguage.key", fromLanguage);
        query.and();
        query.equalTo("translateText", translateText);
        query.and();
        query.equalTo("toLanguage.key", toLanguage);
        query.and();
        query.equalTo("typeTranslate", typeTranslate);
        query.endGroup();
        Translation translation = query.findFirst();
        Translation result = null;
        if (translation != null) {
            result = realm.copyFromRealm(translation);
        }
        realm.close();
        return result;
    }

    /**
     * Newest createdAt first.
     */
    public ArrayList<Translation> getTranslationsByType(String typeTranslate) {
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<Translation> query = realm.where(Translation.class);
        query.equalTo("typeTranslate", typeTranslate);
        query.sort("createdAt", Sort.DESCENDING);
        ArrayList<Translation> items = (ArrayList<Translation>) realm.copyFromRealm(query.findAll());

        realm.close();
        return items;
    }

    /**
     * Null when no SavedTranslation has this id.
     */
    public SavedTranslation findSavedTranslationById(String id) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<SavedTranslation> query = realm.where(SavedTranslation.class);
        query.equalTo("id", id);
        SavedTranslation savedTranslation = query.findFirst();
        SavedTranslation result = null;
        if (savedTranslation != null) {
            result = realm.copyFromRealm(savedTranslation);
        }
        realm.close();
        return result;
    }

    /**
     * The newest saved translation of the type by createdAt, or null when there is none.
     */
    public SavedTranslation findLatestSavedByType(String typeTranslate) {
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<SavedTranslation> query = realm.where(SavedTranslation.class);
        query.equalTo("typeTranslate", typeTranslate);
        query.sort("createdAt", Sort.DESCENDING);
        SavedTranslation savedTranslation = query.findFirst();
        SavedTranslation result = null;
        if (savedTranslation != null) {
            result = realm.copyFromRealm(savedTranslation);
        }

        realm.close();
        return result;
    }

    /**
     * The group holds a single condition, so only typeTranslate filters; results are newest first.
     */
    public ArrayList<SavedTranslation> getSavedByType(String typeTranslate) {
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<SavedTranslation> query = realm.where(SavedTranslation.class);
        query.beginGroup();
        query.equalTo("typeTranslate", typeTranslate);
        query.endGroup();

        query.sort("createdAt", Sort.DESCENDING);
        ArrayList<SavedTranslation> items = (ArrayList<SavedTranslation>) realm.copyFromRealm(query.findAll());

        realm.close();
        return items;
    }

    /**
     * Uses copyToRealm rather than copyToRealmOrUpdate, so it only adds rows. An exception thrown
     * inside execute makes executeTransaction cancel the transaction before rethrowing, and the
     * catch then prints it and goes on.
     */
    public void insertItem(final DetectObject value) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealm(value);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }

        // Reached even when the insert failed, so listeners are notified either way.
        DataChangeNotifier.getInstance().notifyDataChanged();
    }

    /**
     * Every language is written in one transaction, with a single commit for the whole list.
     */
    public void insertLanguages(ArrayList<Language> languages) {
        Realm realm = Realm.getDefaultInstance();

        realm.beginTransaction();
        for (Language language : languages) {
            realm.copyToRealm(language);
        }
        realm.commitTransaction();

        realm.close();
    }

    /**
     * If an entry for the same language and type exists, only its createdAt is reset to now,
     * moving it to the front; otherwise recentLanguage is inserted and the list for its type is
     * trimmed.
     */
    public void recordRecentLanguage(final RecentLanguage recentLanguage) {
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<RecentLanguage> query = realm.where(RecentLanguage.class);
        // The two equalTo calls inside the group are combined with AND, so both the language and
        // the type must match.
        query.beginGroup();
        query.equalTo("languageId", recentLanguage.getLanguageId());
        query.equalTo("typeLanguage", recentLanguage.getTypeLanguage());
        query.endGroup();

        RecentLanguage data = query.findFirst();
        if (data != null) {
            realm.beginTransaction();
            // Refreshing an entry adds no row, so no trimming is needed in this branch.
            data.setCreatedAt(new Date());
            realm.commitTransaction();
        } else {
            realm.beginTransaction();
            realm.copyToRealm(recentLanguage);
            realm.commitTransaction();

            RealmQuery<RecentLanguage> queryList = realm.where(RecentLanguage.class);
            queryList.equalTo("typeLanguage", recentLanguage.getTypeLanguage());
            queryList.sort("createdAt", Sort.DESCENDING);

            // Keep only the five most recent languages of this type
            RealmResults<RecentLanguage> items = queryList.findAll();
            if (items.size() > 5) {
                realm.beginTransaction();
                // Example: with six entries sorted newest first, indices 0 to 4 stay and index 5,
                // the oldest, is deleted.
                for (int i = 5; i < items.size(); i++) {
                    items.get(i).deleteFromRealm();
                }
                realm.commitTransaction();
            }
        }

        realm.close();
    }

    /**
     * Same upsert as saveItem; listeners are notified after the instance is closed.
     */
    public void saveTranslation(Translation translation) {
        Realm realm = Realm.getDefaultInstance();

        realm.beginTransaction();
        realm.copyToRealmOrUpdate(translation);
        realm.commitTransaction();
        realm.close();

        DataChangeNotifier.getInstance().notifyDataChanged();
    }

    /**
     * Upserts like saveTranslation but sends no change notification.
     */
    public void saveSavedTranslation(SavedTranslation savedTranslation) {
        Realm realm = Realm.getDefaultInstance();

        realm.beginTransaction();
        realm.copyToRealmOrUpdate(savedTranslation);
        realm.commitTransaction();
        realm.close();
    }
}
