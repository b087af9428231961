/*
 * Creates an empty file named log_ plus the current milliseconds and .txt in a log folder under
 * FileCache.rootDir, and returns its path. Logger2.lazyLogFile wraps instance, so the file is made
 * when that value is first read.
 */
package app.util;

import app.common.view.CommonHelpers;

import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.functions.Function0;

public final class LogFileSupplier extends Lambda implements Function0 {

    public static final LogFileSupplier instance = new LogFileSupplier();

    @Override
    public Object invoke() {
        try {
            StringBuilder logDirBuilder = new StringBuilder().append(FileCache.rootDir);
            String logDir = CommonHelpers.appendStringString(logDirBuilder, File.separator, "log") ;
            new File(logDir).mkdir();
            StringBuilder logFileBuilder = new StringBuilder().append(logDir);
            String logFile = logFileBuilder.append(File.separator).append("log_").append(System.currentTimeMillis()).append(".txt").toString();
            File theLogFile = new File(logFile);
            theLogFile.createNewFile();
            return logFile;
        } catch (IOException e) {
            // Rethrows the IOException unwrapped, since invoke cannot declare checked exceptions.
            throw sneakyThrow(e);
        }
    }

    public LogFileSupplier() {
        // Arity 0, matching Function0.
        super(0);
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
