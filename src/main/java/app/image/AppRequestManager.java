/*
 * Glide RequestManager subclass whose builders and default options are always the app's own
 * subclasses. Its as override creates every AppRequestBuilder, and the typed entry points
 * (asDrawable, asBitmap, asFile and the load methods) reach it through the base, so their casts
 * hold. setRequestOptions wraps foreign options so default options are always AppRequestOptions.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public class AppRequestManager extends com.bumptech.glide.RequestManager {
    public AppRequestManager(@NonNull com.bumptech.glide.Glide imageLoader, @NonNull com.bumptech.glide.manager.Lifecycle lifecycle, @NonNull com.bumptech.glide.manager.RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(imageLoader, lifecycle, treeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.RequestBuilder as(@NonNull Class cls) {
        // Hands over this manager's glide and context fields, so the builder is tied to this
        // manager.
        return new AppRequestBuilder<>(this.glide, this, cls, this.context);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> asDrawable() {
        // The base asDrawable builds through as, so the returned builder is an AppRequestBuilder.
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        // The load methods all start from asDrawable and then load through the builder's load.
        return (AppRequestBuilder<Drawable>) asDrawable().load(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable File file) {
        // Each call starts a fresh builder, so options set on an earlier one do not carry over.
        return (AppRequestBuilder<Drawable>) asDrawable().load(file);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable Object model) {
        return (AppRequestBuilder<Drawable>) asDrawable().load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) asDrawable().load(string);
    }

    @Override
    public void setRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions options) {
        // Options that are not already AppRequestOptions are copied into a new one, so
        // super.setRequestOptions only ever receives this subclass.
        if (options instanceof AppRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // applyOptions merges the incoming options onto a new AppRequestOptions with default
            // settings.
            super.setRequestOptions(new AppRequestOptions().applyOptions(options));
        }
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Bitmap> asBitmap() {
        // The base asBitmap also builds through as, then applies bitmap-decoding options to the
        // result.
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<File> asFile() {
        // Starts a File builder with the download-only options.
        return (AppRequestBuilder<File>) downloadOnly();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> loadDrawable(@Nullable String string) {
        // Same as load(String) above, under a name that states the Drawable result type.
        return (AppRequestBuilder<Drawable>) asDrawable().load(string);
    }
}
