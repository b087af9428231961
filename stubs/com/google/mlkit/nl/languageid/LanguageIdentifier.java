// Stand-in for com.google.mlkit:language-id (not served by the registries here): the language
// identifier client interface, with the members the app calls.
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;

public interface LanguageIdentifier extends java.io.Closeable {
    Task<String> identifyLanguage(String text);

    @Override
    void close();
}
