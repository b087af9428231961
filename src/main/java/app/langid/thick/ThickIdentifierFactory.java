/*
 * Factory for the bundled ThickLanguageIdentifier backend, advertising the priority that marks it
 * as the thick model.
 */
package app.langid.thick;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.mlkit.nl.languageid.bundled.internal.ThickLanguageIdentifier;

import app.langid.LanguageIdOptions;
import app.langid.internal.IdentifierDelegate;
import app.langid.internal.IdentifierFactory;

public class ThickIdentifierFactory implements IdentifierFactory {

   @Override
   @NonNull
   public final IdentifierDelegate createIdentifier(
       @NonNull Context context, @NonNull LanguageIdOptions options) {
     // Only the context is used, and the options are ignored.
     return new ThickLanguageIdentifier(context);
   }

   @Override
   public final int getPriority() {
     // 100 is the value DelegatingIdentifier tests for isThickModel, and it ranks this factory
     // above lower priorities.
     return 100;
   }

  }
