package app.measurement.internal;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Small checks and conversions for audience filters and results.
 */
public final class Validators {
    private static final Pattern NUMBER = Pattern.compile("^-?\\d+(\\.\\d+)?$");

    private Validators() {
    }

    /** A plain decimal number, such as "-12" or "3.5". */
    public static boolean isNumeric(String value) {
        return !TextUtils.isEmpty(value) && NUMBER.matcher(value).matches();
    }

    /** The bits as longs of 64 bits each, lowest bits first. */
    public static List<Long> toLongList(BitSet bits) {
        int words = (bits.length() + 63) / 64;
        List<Long> list = new ArrayList<>(words);
        for (int i = 0; i < words; i++) {
            long word = 0;
            for (int bit = 0; bit < 64; bit++) {
                int index = i * 64 + bit;
                if (index >= bits.length()) {
                    break;
                }
                if (bits.get(index)) {
                    word |= 1L << bit;
                }
            }
            list.add(word);
        }
        return list;
    }
}
