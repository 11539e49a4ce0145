/*
 * The two sides of a translation; recent languages and defaults are kept per side.
 */
package solmenia.app.translatez.enums;

/**
 * The side a recent language was picked for. Its toString() is what RecentLanguage stores.
 */
public enum LanguageType {
    From,
    To
}
