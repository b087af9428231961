/*
 * Handles a successful fetch of the fake-avatar list. It replaces AvatarPreloader.fakeAvatars with
 * the received URLs, resets the download position and starts the parallel download chains. It then
 * marks the preloader as loaded and no longer loading.
 */
package app.meet.avatar;

import com.melvalia.xmeet.bean.MeetListMatchingUserResponse;

import app.util.Logger2;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AvatarListHandler extends Lambda implements Function1 {
    public static final AvatarListHandler INSTANCE = new AvatarListHandler();

    public AvatarListHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object result) {
        MeetListMatchingUserResponse response = (MeetListMatchingUserResponse) result;
        // A null response changes nothing, so loading keeps whatever value it had.
        if (response != null) {
            Logger2.LogPrinter.logInfo("agore", "开始准备拉取速配队列中的假头像成功");
            AvatarPreloader.fakeAvatars.clear();
            AvatarPreloader.fakeAvatars.addAll(response.getAvatar_list());
            AvatarPreloader preloader = AvatarPreloader.INSTANCE;
            // Reset before the first downloadNext so the new list is walked from its start; it is
            // written outside the preloader lock.
            AvatarPreloader.downloadIndex = 0;
            // 同时开始五个下载，每完成一个再取下一个
            preloader.downloadNext();
            preloader.downloadNext();
            preloader.downloadNext();
            preloader.downloadNext();
            preloader.downloadNext();
            // The flags flip as soon as the downloads are queued, not when they finish.
            AvatarPreloader.loading = false;
            AvatarPreloader.loaded = true;
        }
        return Unit.INSTANCE;
    }
}
