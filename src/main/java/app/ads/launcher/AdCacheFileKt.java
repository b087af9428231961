/*
 * Finds an ad that was already downloaded for a URL. The URL maps to a file in an Ad folder under
 * the app's external cache directory, named by the URL's MD5 hash followed by the URL's text from
 * its last dot. The file is returned only if it exists; otherwise the result is null.
 */
package app.ads.launcher;

import android.content.Context;

import app.common.view.CommonHelpers;
import app.util.Logger2;
import app.core.base.util.common.crypto.Md5Util;

import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class AdCacheFileKt {
    public static final File getCachedAdFile(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        Logger2.LogPrinter.log("Launcher_AD", "尝试获取广告，URL是 " + url);
        Context context = BaseApplication.Companion.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        StringBuilder sb = new StringBuilder();
        File externalCacheDir = context.getExternalCacheDir();
        String absolutePath = externalCacheDir != null ? externalCacheDir.getAbsolutePath() : null;
        String appendStringString = CommonHelpers.appendStringString(sb, absolutePath, "/Ad");
        File file = new File(appendStringString);
        // The folder is created even when the lookup then returns null, and the result of mkdirs
        // is not checked.
        if (!file.exists()) {
            file.mkdirs();
        }
        String md5 = Md5Util.md5(url);
        // The search runs backwards from the final character, so it finds the last dot anywhere in
        // the URL. Example: a URL ending in banner.png gives md5(url) + ".png".
        int dotIndex = StringsKt.lastIndexOf(url, ".", StringsKt.getLastIndex(url), false);
        if (dotIndex < 0) {
            return null;
        }
        int length = url.length();
        // cached file name is the url hash plus the url's extension
        String substring = url.substring(dotIndex, length);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
        File file2 = new File(file, md5 + substring);
        if (!file2.exists()) {
            return null;
        }
        Logger2.LogPrinter.log("Launcher_AD", file2.getAbsolutePath() + " 存在，直接展示");
        return file2;
    }
}
