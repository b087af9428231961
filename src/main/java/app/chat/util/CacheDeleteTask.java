/*
 * A no-argument Kotlin function that, when invoked, removes the file tree at path and then any
 * sibling file named path plus ".zip".
 */
package app.chat.util;

import java.io.File;

import app.common.view.CommonHelpers;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CacheDeleteTask extends Lambda implements Function0 {
    public final String path;

    public CacheDeleteTask(String path) {
        super(0);
        this.path = path;
    }

    @Override
    public Object invoke() {
        // The boolean from deleteRecursively is not checked, so the archive step runs even when
        // the tree was only partly removed.
        FilesKt.deleteRecursively(new File(this.path));
        File file = new File(CommonHelpers.appendStringString(new StringBuilder(), this.path, ".zip"));
        if (file.exists()) {
            file.delete();
        }
        return Unit.INSTANCE;
    }
}
