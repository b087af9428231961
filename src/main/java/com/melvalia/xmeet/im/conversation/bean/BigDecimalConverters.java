/*
 * Room converters that store a BigDecimal as a long count of hundredths, so a stored 1234 reads
 * back as 12.34 and a null column reads as 0.
 */
package com.melvalia.xmeet.im.conversation.bean;

import androidx.room.TypeConverter;

import java.math.BigDecimal;

public final class BigDecimalConverters {
    @TypeConverter
    public final BigDecimal fromLong(Long value) {
        BigDecimal divide = new BigDecimal(value != null ? value.longValue() : 0L).divide(new BigDecimal(100));
        return divide;
    }

    @TypeConverter
    public final long toLong(BigDecimal bigDecimal) {
        BigDecimal multiply;
        // A null value is stored as 0, and longValue drops any digits past the hundredths, so
        // 1.239 becomes 123.
        return (bigDecimal == null || (multiply = bigDecimal.multiply(new BigDecimal(100))) == null) ? 0L : multiply.longValue();
    }
}
