// Stand-in for com.google.mlkit:language-id (not served by the registries here): the identifier
// client. Its member names (o, a, oO) are the ones the app's copy of the library's glue
// (app.langid.internal) calls.
package com.google.mlkit.nl.languageid.internal;

import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.nl.languageid.IdentifiedLanguage;
import com.google.mlkit.nl.languageid.LanguageIdentifier;

import app.langid.LanguageIdOptions;
import app.langid.internal.DelegatingIdentifier;
import app.langid.internal.IdentifyTask;
import app.mlkit.common.internal.SharedResourceHolder;
import encoding.protobuf.ContextDataWrapper;
import encoding.protobuf.ErrorCode;

import java.util.List;
import java.util.concurrent.Executor;

public class LanguageIdentifierImpl implements LanguageIdentifier {
    private static final String TAG = "LanguageIdentifier";

    /** The options this client was made with. */
    public final LanguageIdOptions a;
    private final DelegatingIdentifier identifier;
    private final Executor executor;

    LanguageIdentifierImpl(LanguageIdOptions options, DelegatingIdentifier identifier, Executor executor) {
        this.a = options;
        this.identifier = identifier;
        this.executor = executor;
    }

    @Override
    public Task<String> identifyLanguage(String text) {
        return identifier.callAfterLoad(executor, new IdentifyTask(this, identifier, text, true));
    }

    /** The clients share the one identifier and hold nothing of their own to free. */
    @Override
    public void close() {
    }

    /** Logs one finished request: its latency from startAt, outcome and result. */
    public void oO(long startAt, boolean shouldLog, @Nullable List<IdentifiedLanguage> languages,
            @Nullable ContextDataWrapper data, ErrorCode errorCode) {
        if (!shouldLog) {
            return;
        }
        long latency = SystemClock.elapsedRealtime() - startAt;
        String result = data != null && data.configSource != null ? data.configSource.value : null;
        Log.d(TAG, "identifyLanguage: " + latency + " ms, error " + errorCode.code + ", result " + result
                + (languages != null ? ", " + languages.size() + " candidates" : ""));
    }

    /** Makes clients that share the one identifier and the executor choice. */
    public static class o {
        private final DelegatingIdentifier identifier;
        private final SharedResourceHolder executors;

        public o(DelegatingIdentifier identifier, SharedResourceHolder executors) {
            this.identifier = identifier;
            this.executors = executors;
        }

        public LanguageIdentifierImpl create(LanguageIdOptions options) {
            return new LanguageIdentifierImpl(options, identifier, executors.getExecutor(options.executor));
        }
    }
}
