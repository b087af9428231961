// Stand-in for com.google.mlkit:language-id (not served by the registries here): the entry point
// that hands out identifier clients from ML Kit's component container.
package com.google.mlkit.nl.languageid;

import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;

import app.langid.LanguageIdOptions;

public final class LanguageIdentification {
    private LanguageIdentification() {
    }

    public static LanguageIdentifier getClient() {
        return MlKitContext.getInstance().get(LanguageIdentifierImpl.o.class)
                .create(LanguageIdOptions.DEFAULT);
    }
}
