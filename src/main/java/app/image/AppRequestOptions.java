/*
 * RequestOptions subclass that keeps the AppRequestOptions type through chained calls, so callers
 * and AppRequestManager can build the app's default request options fluently. Each method forwards
 * to the base, which changes this instance's settings and returns it. lock freezes an instance,
 * and autoClone marks it so that later changes go to a copy.
 */
package app.image;

import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Every override casts the base result back to this class so chained calls keep the subtype. Each
 * cast holds only while the base method returns an AppRequestOptions, which is why
 * AppRequestManager.setRequestOptions copies foreign options into a new instance through applyOptions first.
 */
public final class AppRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
    @CheckResult
    @NonNull
    public AppRequestOptions applyOptions(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> other) {
        // Same delegation as apply below; the two differ only in declared return type.
        return (AppRequestOptions) super.apply(other);
    }

    /**
     * Raw-typed counterpart of applyOptions; settings that other sets overwrite the ones already
     * here.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions apply(@NonNull com.bumptech.glide.request.BaseRequestOptions options) {
        return (AppRequestOptions) super.apply(options);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions centerCrop() {
        // Scales so the image fills the target, then crops the overflow from the centre.
        return (AppRequestOptions) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions centerInside() {
        // Scales the image down, never up, so it fits inside the target while keeping its aspect
        // ratio.
        return (AppRequestOptions) super.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        // Chooses which forms of the resource, source data or decoded result, are kept in Glide's
        // disk cache.
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    public AppRequestOptions clone() {
        // Object.clone, reached through the base, keeps the runtime class, so the copy casts back
        // to AppRequestOptions.
        return (AppRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions error(@DrawableRes int id) {
        return (AppRequestOptions) super.error(id);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions frame(@IntRange(from = 0) long frameTimeMicros) {
        // Video frame position in microseconds; the annotation limits it to zero or more.
        return (AppRequestOptions) super.frame(frameTimeMicros);
    }

    @Override
    @NonNull
    public AppRequestOptions lock() {
        // Locks this instance and returns it, not a copy.
        return (AppRequestOptions) super.lock();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions onlyRetrieveFromCache(boolean flag) {
        // With true, loads that miss the cache fail instead of fetching the source.
        return (AppRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions optionalCircleCrop() {
        // Optional variants are skipped for resource types that have no matching transformation;
        // the non-optional ones are required.
        return (AppRequestOptions) super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions override(int width, int height) {
        // Target width and height in pixels that the image is decoded and transformed to.
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions placeholder(@DrawableRes int id) {
        return (AppRequestOptions) super.placeholder(id);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions placeholder(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.placeholder(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions priority(@NonNull com.bumptech.glide.Priority priority) {
        // Orders this request against others waiting in Glide's queues.
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions decode(@NonNull Class cls) {
        // Sets the resource class that decoding produces.
        return (AppRequestOptions) super.decode(cls);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions circleCrop() {
        // Crops to a circle centred in the image; the non-optional form is required for the
        // resource type.
        return (AppRequestOptions) super.circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions downsample(@NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        // Chooses how the source is scaled down while decoding toward the override size.
        return (AppRequestOptions) super.downsample(strategy);
    }

    @Override
    @NonNull
    public AppRequestOptions autoClone() {
        // After autoClone, a change to a locked instance is made on a copy instead of failing.
        return (AppRequestOptions) super.autoClone();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions set(@NonNull com.bumptech.glide.load.Option option, @NonNull Object value) {
        // Stores a decoder option; the value must match the option's declared type.
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions signature(@NonNull com.bumptech.glide.load.Key key) {
        // The key is added to the cache key, so changing it keeps earlier cached entries from
        // matching.
        return (AppRequestOptions) super.signature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions skipMemoryCache(boolean skip) {
        // With true, the memory cache is skipped for both reading and writing.
        return (AppRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions transform(@NonNull com.bumptech.glide.load.Transformation transformation) {
        // The transformation is required, matching AppRequestBuilder.transform.
        return (AppRequestOptions) super.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        // Lets source loads run on an unbounded thread pool.
        return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }
}
