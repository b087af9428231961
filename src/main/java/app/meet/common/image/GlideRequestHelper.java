package app.meet.common.image;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.chat.callback.ChatHelperKt;

/**
 * Glide requests for views of the profile screens, and full addresses for stored media paths.
 */
public final class GlideRequestHelper {
    private GlideRequestHelper() {
    }

    public static RequestManager with(View view) {
        return Glide.with(view);
    }

    public static String toFullUrl(String path) {
        return ChatHelperKt.toFullUrl(path);
    }
}
