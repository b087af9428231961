/*
 * Holds optional language-identification settings, a confidence threshold and an executor, and
 * defines value equality and hashing over those two fields. DEFAULT is the instance built without
 * either setting. Because the constructor stores nothing, every instance compares equal to every
 * other.
 */
package app.langid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chat.callback.RequestHelper;

import java.util.Arrays;
import java.util.concurrent.Executor;

public class LanguageIdOptions {
  @NonNull
  public static final LanguageIdOptions DEFAULT = new LanguageIdOptions(null, null);
  @Nullable
  public final Float confidenceThreshold = null;
  @Nullable
  public final Executor executor = null;

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    }
    // The instanceof test is false for null, so equals(null) returns false.
    if (!(other instanceof LanguageIdOptions)) {
      return false;
    }
    LanguageIdOptions options = (LanguageIdOptions) other;
    return RequestHelper.equal(options.confidenceThreshold, confidenceThreshold)
        && RequestHelper.equal(options.executor, executor);
  }

  @Override
  public int hashCode() {
    // Arrays.hashCode over both fields keeps equal options hashing alike. Null elements contribute
    // 0.
    return Arrays.hashCode(new Object[]{confidenceThreshold, executor});
  }

  // The arguments are not stored; both settings always stay unset.
  public LanguageIdOptions(Float confidenceThreshold, Executor executor) {
  }

}
