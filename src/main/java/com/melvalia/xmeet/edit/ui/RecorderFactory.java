/*
 * Lazy factory that builds a VoiceRecorder writing into a "cache" folder under the file cache
 * root, and creates that folder first.
 */
package com.melvalia.xmeet.edit.ui;

import app.common.text.builder.StringBuilders;
import app.util.FileCache;
import app.chat.util.VoiceRecorder;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecorderFactory extends Lambda implements Function0 {
    public static final RecorderFactory INSTANCE = new RecorderFactory();

    public RecorderFactory() {
        super(0);
    }

    // recorder that writes into the "cache" folder under the root directory
    @Override
    public Object invoke() {
        // On a root of "/data/app" this gives "/data/app/cache", using the platform separator.
        String path = StringBuilders.appendAndBuild(new StringBuilder().append(FileCache.rootDir), File.separator, "cache");
        // mkdirs also creates missing parent folders; when the folder already exists it changes
        // nothing and the recorder is still built.
        new File(path).mkdirs();
        return new VoiceRecorder(path);
    }
}
