/*
 * Robolectric tests of the TranslationRepository singleton: detections and their history and
 * starred lists, language lookups and sorting, default and recent languages per side, translations
 * and saved translations. Change notifications are counted by a listener that increments notified.
 */
package solmenia.app.translatez.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import solmenia.app.translatez.enums.LanguageType;
import solmenia.app.translatez.enums.TranslateMode;
import solmenia.app.translatez.event.DataChangeNotifier;
import solmenia.app.translatez.model.DetectObject;
import solmenia.app.translatez.model.Language;
import solmenia.app.translatez.model.RecentLanguage;
import solmenia.app.translatez.model.SavedTranslation;
import solmenia.app.translatez.model.Translation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Runs on the languages that MainApplication loads from assets/languages.json, and on data each
 * test stores itself.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslationRepositoryTest {
    private final TranslationRepository repository = TranslationRepository.getInstance();
    /**
     * A one-element array, so the anonymous listener can increment a counter held in a final
     * field.
     */
    private final int[] notified = {0};

    private DetectObject storeDetection(String id) throws IOException {
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), id + ".jpg");
        // An empty file is enough: the tests only check whether deletion removed it.
        photo.createNewFile();
        DetectObject detection = new DetectObject(id, photo.getPath(), "English", "Español", "hello " + id, "hola " + id, "en");
        repository.insertItem(detection);
        return detection;
    }

    private void listenForChanges() {
        DataChangeNotifier.getInstance().addListener(new DataChangeNotifier.OnDataChangeListener() {
            @Override
            public void onDataChanged() {
                notified[0]++;
            }
        });
    }

    @SafeVarargs
    private static <T> ArrayList<T> list(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    private static <T> List<String> map(List<T> items, Function<T, String> value) {
        return items.stream().map(value).collect(Collectors.toList());
    }

    private static void recordRecent(String languageId, LanguageType type, long time) {
        TranslationRepository.getInstance().recordRecentLanguage(new RecentLanguage(languageId, type.toString(), new Date(time)));
    }

    @Test
    public void detectionsAreStoredOrderedByTheirListsDateAndNotified() throws Exception {
        listenForChanges();
        DetectObject b = storeDetection("b");
        DetectObject a = storeDetection("a");
        // saveItem with an existing id replaces that detection, so a's translation becomes salut.
        repository.saveItem(new DetectObject("a", a.getFilePath(), "English", "Français", "hi", "salut", "en"));
        // getItems(false) is the history list, ordered by these dates newest first: a at 2000
        // before b at 1000.
        repository.updateHistory(a, true, new Date(2000));
        repository.updateHistory(b, true, new Date(1000));
        repository.updateStarred(a, true);
        // Date keeps milliseconds, so the pause gives b a strictly later starredAt than a.
        Thread.sleep(5);
        repository.updateStarred(b, true);

        assertEquals("salut", repository.findItemById("a").getTranslateText());
        assertNull(repository.findItemById("missing"));
        assertEquals(list("a", "b"), map(repository.getItems(false), DetectObject::getId));
        // getItems(true) is the starred list, newest star first, so b, starred last, leads.
        assertEquals(list("b", "a"), map(repository.getItems(true), DetectObject::getId));
        // insertItem twice and updateHistory twice; updateStarred and saveItem send none
        assertEquals(4, notified[0]);
    }

    @Test
    public void removingKeepsAnItemStillInTheOtherListAndDeletesTheRest() throws Exception {
        DetectObject bothA = storeDetection("bothA");
        DetectObject bothB = storeDetection("bothB");
        DetectObject historyOnly = storeDetection("history");
        DetectObject starredOnly = storeDetection("starred");
        for (DetectObject item : list(bothA, bothB, historyOnly)) {
            repository.updateHistory(item, true, new Date());
        }
        for (DetectObject item : list(bothA, bothB, starredOnly)) {
            repository.updateStarred(item, true);
        }

        // removeItems with true takes items off the history list: bothA stays because it is
        // starred, while the history-only item is deleted with its photo.
        repository.removeItems(list(bothA, historyOnly), true);
        // removeItems with false takes them off the starred list: bothB stays in history, while
        // the starred-only item is deleted with its photo.
        repository.removeItems(list(bothB, starredOnly), false);

        assertEquals(list("bothA"), map(repository.getItems(true), DetectObject::getId));
        assertEquals(list("bothB"), map(repository.getItems(false), DetectObject::getId));
        assertTrue(new File(bothA.getFilePath()).exists());
        assertTrue(new File(bothB.getFilePath()).exists());
        assertNull(repository.findItemById("history"));
        assertNull(repository.findItemById("starred"));
        assertFalse(new File(historyOnly.getFilePath()).exists());
        assertFalse(new File(starredOnly.getFilePath()).exists());

        // deleteItem removes the record and its photo whatever lists it is in.
        repository.deleteItem(bothA);
        assertNull(repository.findItemById("bothA"));
        assertFalse(new File(bothA.getFilePath()).exists());
    }

    @Test
    public void languagesAreFoundByKeyIdLocalizedNameAndTypeAndOfflineOnesSortByName() {
        // The added language has name dutch and localizedName Nederlands, so the lookups below
        // show which field each one matches.
        repository.insertLanguages(list(new Language("10", "nl", "nl", "dutch", "Nederlands", TranslateMode.Translate.getValue(), true)));

        assertEquals("dutch", repository.getLanguageByKey("nl").getName());
        assertEquals("dutch", repository.getLanguageById("10").getName());
        assertEquals("dutch", repository.getLanguageByName("Nederlands").getName());
        // getLanguageByName matches localizedName only, so the plain name finds nothing.
        assertNull(repository.getLanguageByName("dutch"));
        assertNull(repository.getLanguageByKey("xx"));
        // Only the shipped German and Japanese plus the added dutch carry the Translate type
        // value.
        assertEquals(list("German", "Japanese", "dutch"),
            map(repository.getLanguagesByType(new Integer[]{TranslateMode.Translate.getValue()}), Language::getName));
        // dutch comes before English, so the offline list is sorted by name ignoring case.
        assertEquals(list("dutch", "English", "French", "Spanish"), map(repository.getOfflineLanguages(), Language::getName));
    }

    @Test
    public void defaultLanguageIsTheNewestRecentOneElseTheFirstTranslatable() {
        // The shipped list starts with the detection entry, which is neither Translate nor Both.
        assertEquals("English", repository.getDefaultLanguage(LanguageType.To).getName());
        // A recent entry whose language id resolves to nothing is passed over, leaving English.
        recordRecent("missing", LanguageType.To, 1000);
        assertEquals("English", repository.getDefaultLanguage(LanguageType.To).getName());

        recordRecent("4", LanguageType.To, 2000);
        recordRecent("3", LanguageType.To, 500);

        // The newest To entry wins whatever the insertion order: id 4 at 2000 beats id 3 at 500,
        // and id 4 is French.
        assertEquals("French", repository.getDefaultLanguage(LanguageType.To).getName());
        assertEquals("English", repository.getDefaultLanguage(LanguageType.From).getName());
    }

    @Test
    public void recordingRefreshesAnExistingEntryAndKeepsTheFiveNewestOfAType() {
        for (int id = 6; id >= 1; id--) {
            recordRecent(String.valueOf(id), LanguageType.From, id * 1000L);
        }
        recordRecent("5", LanguageType.To, 1000);

        // Only the five newest From entries remain, newest first: ids 6 to 2 are Japanese, German,
        // French, Spanish and English, and id 1 at 1000 is dropped.
        assertEquals(list("Japanese", "German", "French", "Spanish", "English"),
            map(repository.getRecentLanguages(LanguageType.From), Language::getName));

        // Id 3 is already listed for From, so this refreshes that entry rather than adding one.
        recordRecent("3", LanguageType.From, 0);

        // Spanish moves to the front although 0 was passed, so the refreshed entry counts as
        // newest, and the list stays five long.
        assertEquals(list("Spanish", "Japanese", "German", "French", "English"),
            map(repository.getRecentLanguages(LanguageType.From), Language::getName));
        // The To list holds only id 5, German; trimming and refreshing the From side left it
        // alone.
        assertEquals(list("German"), map(repository.getRecentLanguages(LanguageType.To), Language::getName));
    }

    @Test
    public void translationsAreSavedMatchedOnTextsLanguageKeysAndTypeAndDeleted() {
        listenForChanges();
        Language english = repository.getLanguageByKey("en");
        Language spanish = repository.getLanguageByKey("es");
        Translation older = new Translation("t1", "hello", "hola", english, spanish, "text", new Date(1000));
        Translation newer = new Translation("t2", "bye", "adios", english, spanish, "text", new Date(2000));
        // A photo-type copy of the same texts, newest of all, which must not match the text-type
        // lookups below.
        repository.saveTranslation(new Translation("t3", "hello", "hola", english, spanish, "photo", new Date(3000)));
        repository.saveTranslation(older);
        repository.saveTranslation(newer);

        assertEquals("t2", repository.findTranslationById("t2").getId());
        // A match needs both texts, both language keys and the type to agree.
        assertEquals("t1", repository.findTranslation("hello", "hola", "en", "es", "text").getId());
        assertNull(repository.findTranslation("hello", "hola", "en", "fr", "text"));
        // getTranslationsByType lists newest createdAt first and leaves out t3 of type photo.
        assertEquals(list("t2", "t1"), map(repository.getTranslationsByType("text"), Translation::getId));
        // Three saves give three notifications.
        assertEquals(3, notified[0]);

        repository.deleteTranslation(older);
        assertNull(repository.findTranslationById("t1"));
        repository.deleteTranslations(list(newer));
        // Deleting one translation singly and the other as a list empties the text type, while
        // photo t3 remains.
        assertEquals(list(), repository.getTranslationsByType("text"));
        assertEquals(list("t3"), map(repository.getTranslationsByType("photo"), Translation::getId));
    }

    @Test
    public void savedTranslationsAreListedNewestFirstAndDeleted() {
        SavedTranslation older = new SavedTranslation("s1", "text", new Date(1000));
        SavedTranslation newer = new SavedTranslation("s2", "text", new Date(2000));
        // Saved out of date order, to show that listing sorts by createdAt rather than insertion.
        repository.saveSavedTranslation(newer);
        repository.saveSavedTranslation(older);
        repository.saveSavedTranslation(new SavedTranslation("s3", "photo", new Date(3000)));

        assertEquals("s1", repository.findSavedTranslationById("s1").getId());
        // The latest of a type is the one with the newest createdAt, s2 at 2000.
        assertEquals("s2", repository.findLatestSavedByType("text").getId());
        assertEquals(list("s2", "s1"), map(repository.getSavedByType("text"), SavedTranslation::getId));

        repository.deleteSavedTranslations(list(older, newer));
        assertNull(repository.findLatestSavedByType("text"));
        assertEquals(list("s3"), map(repository.getSavedByType("photo"), SavedTranslation::getId));
    }
}
