/*
 * Creates identifier delegates, with getPriority ranking factories so the highest one registered
 * is selected.
 */
package app.langid.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import app.langid.LanguageIdOptions;

public interface IdentifierFactory {
  @NonNull
  IdentifierDelegate createIdentifier(@NonNull Context context, @NonNull LanguageIdOptions options);

  int getPriority();
}
