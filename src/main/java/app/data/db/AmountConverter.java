/*
 * Room converter dividing a stored long by 100 into a BigDecimal, so 1234 becomes 12.34.
 */
package app.data.db;

import androidx.room.TypeConverter;

import java.math.BigDecimal;

public final class AmountConverter {
  @TypeConverter
  public final BigDecimal toBigDecimal(long value) {
    BigDecimal result = (new BigDecimal(value)).divide(new BigDecimal(100));
    return result;
  }
}
