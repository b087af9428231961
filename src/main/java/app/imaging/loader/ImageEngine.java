package app.imaging.loader;

import android.view.View;

import com.bumptech.glide.Glide;

import app.image.AppRequestManager;

/**
 * Entry to the app's image requests: the request manager bound to a view's screen.
 */
public final class ImageEngine {
    private ImageEngine() {
    }

    public static AppRequestManager with(View view) {
        return (AppRequestManager) Glide.with(view);
    }
}
