/*
 * Holds a three-state consent (granted, denied or unset) for each of the two consent types, and
 * converts it to and from bundles, a compact "G1" policy string and readable text. Unset entries,
 * whether missing from the map or stored as null, count as granted for isEnabled and compare equal
 * in equals and hashCode through toCode. intersect and hasNewDenial combine two settings, so
 * callers can merge consent and detect newly withdrawn permission.
 */
package app.measurement.internal;

import android.os.Bundle;

import java.util.EnumMap;
import java.util.Iterator;

public final class ConsentSettings {
    /**
     * All entries are unset, so isEnabled returns true for both types.
     */
    public static final ConsentSettings DEFAULT = new ConsentSettings(null, null);
    public final EnumMap settings;

    public ConsentSettings(EnumMap enumMap) {
        // Copies the entries into a fresh map, so later changes to the caller's map do not reach
        // this instance.
        this.settings = new EnumMap(ConsentType.class);
        this.settings.putAll(enumMap);
    }

    public ConsentSettings(Boolean adStorage, Boolean analyticsStorage) {
        this.settings = new EnumMap(ConsentType.class);
        this.settings.put(ConsentType.AD_STORAGE, adStorage);
        this.settings.put(ConsentType.ANALYTICS_STORAGE, analyticsStorage);
    }

    public static ConsentSettings fromBundle(Bundle bundle) {
        if (bundle == null) {
            return DEFAULT;
        }
        // Bundle values other than "granted" or "denied", including absent keys, become null
        // through parseStatus.
        EnumMap enumMap = new EnumMap(ConsentType.class);
        ConsentType[] consentTypes = ConsentType.values();
        for (int i = 0; i < 2; i++) {
            ConsentType consentType = consentTypes[i];
            enumMap.put(consentType, parseStatus(bundle.getString(consentType.key)));
        }
        return new ConsentSettings(enumMap);
    }

    public static ConsentSettings parse(String str) {
        EnumMap enumMap = new EnumMap(ConsentType.class);
        if (str != null) {
            int i = 0;
            while (true) {
                ConsentType[] consentTypeArr = ConsentType.VALUES;
                if (i >= 2) {
                    break;
                }
                ConsentType consentType = consentTypeArr[i];
                // Status characters follow the two-character "G1" prefix.
                int position = i + 2;
                // A string too short for this position leaves the type out of the map, which reads
                // as unset; e.g. "G10" sets the first type to denied and omits the second.
                if (position < str.length()) {
                    char charAt = str.charAt(position);
                    // '1' maps to granted, '0' maps to denied, and '-' or any other character maps
                    // to unset.
                    Boolean bool = charAt != '-' ? charAt != '0' ? charAt != '1' ? null : Boolean.TRUE : Boolean.FALSE : null;
                    enumMap.put(consentType, bool);
                }
                i++;
            }
        }
        return new ConsentSettings(enumMap);
    }

    public static Boolean parseStatus(String str) {
        if (str == null) {
            return null;
        }
        return str.equals("granted") ? Boolean.TRUE : str.equals("denied") ? Boolean.FALSE : null;
    }

    public static final int toCode(Boolean bool) {
        // Codes 0 for unset, 1 for granted and 2 for denied, giving equals and hashCode a value
        // that treats a missing entry like null.
        return bool == null ? 0 : bool.booleanValue() ? 1 : 2;
    }

    public final boolean isEnabled(ConsentType consentType) {
        Boolean bool = (Boolean) this.settings.get(consentType);
        // Unset consent counts as enabled, so only an explicit denial returns false.
        return bool == null || bool.booleanValue();
    }

    public final boolean hasNewDenial(ConsentSettings consentSettings, ConsentType... consentTypeArr) {
        for (ConsentType consentType : consentTypeArr) {
            Boolean own = (Boolean) this.settings.get(consentType);
            Boolean other = (Boolean) consentSettings.settings.get(consentType);
            Boolean denied = Boolean.FALSE;
            // A type counts as a new denial when this instance denies it while the other instance
            // grants it or leaves it unset.
            if (own == denied && other != denied) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ConsentSettings)) {
            return false;
        }
        ConsentSettings consentSettings = (ConsentSettings) obj;
        ConsentType[] consentTypes = ConsentType.values();
        // Only the first two consent types are compared, by code, so a missing key and an explicit
        // null are equal.
        for (int i = 0; i < 2; i++) {
            ConsentType consentType = consentTypes[i];
            if (toCode((Boolean) this.settings.get(consentType)) != toCode((Boolean) consentSettings.settings.get(consentType))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        ConsentType[] consentTypes = ConsentType.values();
        int i = 17;
        for (int j = 0; j < 2; j++) {
            // Example: both types granted gives 17*31+1 = 528, then 528*31+1 = 16369.
            i = (i * 31) + toCode((Boolean) this.settings.get(consentTypes[j]));
        }
        return i;
    }

    public final ConsentSettings intersect(ConsentSettings consentSettings) {
        EnumMap enumMap = new EnumMap(ConsentType.class);
        ConsentType[] consentTypes = ConsentType.values();
        for (int i = 0; i < 2; i++) {
            ConsentType consentType = consentTypes[i];
            Boolean own = (Boolean) this.settings.get(consentType);
            Boolean other = (Boolean) consentSettings.settings.get(consentType);
            // An unset side takes the other side's value; when both are set, the result is granted
            // only if both grant, e.g. granted with denied gives denied.
            if (own == null) {
                own = other;
            } else if (other != null) {
                own = Boolean.valueOf(own.booleanValue() && other.booleanValue());
            }
            enumMap.put(consentType, own);
        }
        return new ConsentSettings(enumMap);
    }

    public final boolean hasAnyNewDenial(ConsentSettings consentSettings) {
        // Checks every type present in this map, including ones stored as null, against the other
        // settings.
        return hasNewDenial(consentSettings, (ConsentType[]) this.settings.keySet().toArray(new ConsentType[0]));
    }

    public final String toPolicyString() {
        StringBuilder sb = new StringBuilder("G1");
        ConsentType[] consentTypeArr = ConsentType.VALUES;
        for (int i = 0; i < 2; i++) {
            ConsentType consentType = consentTypeArr[i];
            Boolean bool = (Boolean) this.settings.get(consentType);
            // Example: first type granted and second unset yields "G11-", which parse reads back
            // to the same settings.
            sb.append(bool == null ? '-' : bool.booleanValue() ? '1' : '0');
        }
        return sb.toString();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("settings: ");
        ConsentType[] consentTypeArr = ConsentType.values();
        for (int i = 0; i < 2; i++) {
            ConsentType consentType = consentTypeArr[i];
            if (i != 0) {
                sb.append(", ");
            }
            sb.append(consentType.name());
            sb.append("=");
            Boolean bool = (Boolean) this.settings.get(consentType);
            if (bool == null) {
                sb.append("uninitialized");
            } else {
                sb.append(true != bool.booleanValue() ? "denied" : "granted");
            }
        }
        return sb.toString();
    }

    public static boolean lessOrEqual(int left, int right) {
        return left <= right;
    }
}
