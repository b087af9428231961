/*
 * Runs as a no-argument callback that records a file's absolute path as the profile's local voice,
 * then logs that path under the user_info tag.
 */
package app.friend;

import java.io.File;

import app.common.view.CommonHelpers;
import app.main.core.support.util.LogExtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CacheLocalAudioAction extends Lambda<Unit> implements Function0<Unit> {
    public final UserProfile host;

    public final File file;

    public CacheLocalAudioAction(UserProfile userProfile, File file) {
        super(0);
        this.host = userProfile;
        this.file = file;
    }

    @Override
    public Unit invoke() {
        UserProfile userProfile = this.host;
        String absolutePath = this.file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
        // Only the path string is stored on the profile, and the file itself is not read here, so
        // the file must still exist at that path when the voice is used later.
        userProfile.setLocalVoice(absolutePath);

        LogExtKt.logD(this.host, "user_info",
                CommonHelpers.newBuilder("缓存本地音频成功 本地文件：").append(this.file.getAbsolutePath()).toString());

        return Unit.INSTANCE;
    }
}
