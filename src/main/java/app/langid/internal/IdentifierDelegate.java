/*
 * Contract for a language-identification backend. It loads its model, returns candidate languages
 * for text at a confidence threshold, and finally releases its resources.
 */
package app.langid.internal;

import androidx.annotation.NonNull;

import com.google.mlkit.nl.languageid.IdentifiedLanguage;

import app.mlkit.common.MlKitException;

import java.util.List;

public interface IdentifierDelegate {

   void loadModel() throws MlKitException;

   @NonNull
   List<IdentifiedLanguage> identify(@NonNull String text, float confidence)
     throws MlKitException;

   void release();

}
