/*
 * Maps each translatable mode to the int stored in Language.type.
 */
package solmenia.app.translatez.enums;

/**
 * The values of Language.type that can be translated. The detection entry has neither.
 */
public enum TranslateMode {
    Translate(1),
    Both(2);

    /**
     * The int that getLanguagesByType is given to match against Language.type.
     */
    private final int value;

    TranslateMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
