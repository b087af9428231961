/*
 * Consent types, each carrying its string key, with VALUES holding values() computed once at class
 * load.
 */
package app.measurement.internal;

/**
 * Known consent types.
 */
public enum ConsentType {
    AD_STORAGE("ad_storage"),
    ANALYTICS_STORAGE("analytics_storage");

    public static final ConsentType[] VALUES = values();

    public final String key;

    ConsentType(String str) {
        this.key = str;
    }
}
