/*
 * On each animation repeat, picks the next downloaded avatar from the shared AvatarPreloader and
 * loads it blurred into the loading view's avatar image. The pick reads and advances a shared
 * index while holding the preloader's lock. An empty list or any exception while picking gives an
 * empty string. The start, end and cancel callbacks only check their argument.
 */
package app.ui.play;

import android.animation.Animator;
import android.content.Context;
import android.widget.ImageView;

import com.melvalia.xmeet.ag.telrinex.view.SpeedLoadingView;

import app.config.AppKeys;
import app.image.ImageLoader;
import app.meet.avatar.AvatarPreloader;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class AvatarRepeatListener implements Animator.AnimatorListener {
    public final Context context;
    public final SpeedLoadingView speedView;

    public AvatarRepeatListener(Context context, SpeedLoadingView speedView) {
        this.context = context;
        this.speedView = speedView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        ImageLoader.ImageLoaderHelper helper = ImageLoader.helper;
        Context context = this.context;
        AvatarPreloader preloader = AvatarPreloader.INSTANCE;
        Object avatar;
        // Cycle through the downloaded avatars; "user-" entries get the URL prefix
        synchronized (preloader) {
            try {
                // With nothing downloaded, an empty string is loaded instead.
                if (!AvatarPreloader.downloadedFiles.isEmpty()) {
                    ArrayList<Object> list = AvatarPreloader.downloadedFiles;
                    // The shared index wraps over the list size: index 5 with 3 files picks entry
                    // 2.
                    avatar = list.get(AvatarPreloader.avatarIndex % list.size());
                    Intrinsics.checkNotNullExpressionValue(avatar, "downloadedAvatar[avatarI\u2026 % downloadedAvatar.size]");
                    if (avatar instanceof String && StringsKt.startsWith((String) avatar, "user-", false)) {
                        avatar = AppKeys.avatarUrlPrefix + avatar;
                    }
                    // Advanced after each pick, so successive repeats step through the list.
                    AvatarPreloader.avatarIndex++;
                } else {
                    avatar = "";
                }
            } catch (Exception e) {
                // Any failure while picking yields an empty string rather than stopping the
                // animation.
                avatar = "";
            }
        }
        ImageView avatarView = this.speedView.avatarView;
        // The avatar view must be set before the first repeat; otherwise this throws.
        if (avatarView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("avatarIw");
            throw null;
        }
        ImageLoader.loadBlurred(context, avatar, avatarView, 200, 200, null, 20, 1);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
