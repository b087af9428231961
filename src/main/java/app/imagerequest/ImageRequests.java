package app.imagerequest;

import android.view.View;

import com.bumptech.glide.Glide;

import app.image.AppRequestManager;

/**
 * Image requests for a list row: the request manager bound to the row view's screen.
 */
public final class ImageRequests {
    private ImageRequests() {
    }

    public static AppRequestManager with(View view) {
        return (AppRequestManager) Glide.with(view);
    }
}
