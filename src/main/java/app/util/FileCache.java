/*
 * Builds paths for the app's storage directories and deletes or measures directory trees. The im
 * and moment getters add a separator and a fixed name to the static rootDir, so rootDir must be
 * assigned before they are called. Each creates that single level with mkdir and returns the path.
 * getVideoCacheDir works from the application context's cache directory instead. The recursive
 * helpers handle a directory's children before the directory itself.
 */
package app.util;

import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import app.common.view.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class FileCache {

    public static String rootDir;

    public static boolean initialized;

    public static final void deleteRecursive(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        // listFiles is null for a plain file or an unreadable directory, and then only the file
        // itself is deleted.
        File[] childs = file.listFiles();
        if (childs != null) {
            for (File f : childs) {
                Intrinsics.checkNotNullExpressionValue(f, "temp");
                deleteRecursive(f);
            }
        }

        // Children go first because delete fails on a directory that still has entries.
        if (file.delete()) {
            System.out.printf("删除成功 : %s%n", file);
        } else {
            System.err.printf("删除失败 : %s%n", file);
        }
    }

    public static final String getImageDir() {
        StringBuilder dirBuilder = new StringBuilder().append(rootDir);
        String dir = CommonHelpers.appendStringString(dirBuilder, File.separator, "im");
        new File(dir).mkdir();
        return dir;
    }

    public static final String getMomentDir() {
        StringBuilder dirBuilder = new StringBuilder().append(rootDir);
        String dir = CommonHelpers.appendStringString(dirBuilder, File.separator, "moment");
        new File(dir).mkdir();
        return dir;
    }

    public static final void clearDirectory(File file) {
        if (file.exists() && file.isDirectory()) {
            File[] subFile = file.listFiles();
            if (subFile == null) {
                return;
            }
            for (File myFile : subFile) {
                if (myFile.isFile()) {
                    myFile.delete();
                } else if (myFile.isDirectory()) {
                    Intrinsics.checkNotNullExpressionValue(myFile, "file");
                    clearDirectory(myFile);
                }
            }
            // The directory itself is removed too, not only emptied.
            file.delete();
        }
    }
    /*
     * Java文件操作 获取文件夹大小
     */

    public static final long computeSize(File file) {
        File[] f_list = file.listFiles();
        long v_size = 0;
        if (f_list != null) {
            for (File f : f_list) {
                // Example: a folder with a 100-byte file and a subfolder holding a 50-byte file
                // gives 100 + 50 = 150; a plain file passed in gives 0 because its listFiles is
                // null.
                v_size += f.isFile() ? f.length() : computeSize(f);
            }
        }
        return v_size;
    }

    public static final long getDirSize(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        if (!file.exists()) {
            return 0;
        }
        return computeSize(file);

    }

    /**
     * Creates the app's cache directory when it is missing.
     */
    public static final void initCacheDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static final String getVideoCacheDir() {
        /*需要的话能够在SD卡上创建目录*/
        BaseApplication.Companion companion = BaseApplication.Companion;
        // Prefers the external cache directory and falls back to the internal one when the
        // external one is unavailable.
        File usingDir = companion.getAppContext().getExternalCacheDir() != null ? companion.getAppContext().getExternalCacheDir() : companion.getAppContext().getCacheDir();
        String dir = CommonHelpers.appendStringString(new StringBuilder().append(usingDir != null ? usingDir.getPath() : null), File.separator, "video-cache");
        new File(dir).mkdir();
        return dir;
    }
}
