/*
 * Subclasses Glide's RequestBuilder so that option and load calls made on a builder from
 * AppRequestManager keep returning AppRequestBuilder. Every method forwards to the matching base
 * method, which records the option or model on the builder, and casts the result back. A caller
 * chains option setters and one load call, then hands the builder to Glide to start the request.
 * applyRequestOptions, loadString, overrideSize, placeholderRes and placeholderDrawable are
 * renamed entry points to the same base methods that apply, load, override and placeholder
 * override.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import java.io.File;

/**
 * Every override casts the base result back to AppRequestBuilder so chained calls keep the type;
 * each cast relies on the base returning this class, which AppRequestManager.as ensures for
 * builders it creates.
 */
public class AppRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * AppRequestManager.as calls this with its own Glide instance, itself and its context; all
     * four go to the base unchanged.
     */
    public AppRequestBuilder(
            @NonNull com.bumptech.glide.Glide imageLoader,
            @NonNull com.bumptech.glide.RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context
    ) {
        super(imageLoader, requestManager, transcodeClass, context);
    }

    /**
     * Copies other's loader, manager, context and model through the base constructor, which then
     * applies other's options last.
     */
    public AppRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull com.bumptech.glide.RequestBuilder<?> other) {
        // getDownloadOnlyRequest passes File.class with this builder, so the copy's transcode type
        // can differ from the source's.
        super(transcodeClass, other);
    }

    /**
     * Takes options of any type parameter and merges them through super.apply, with the same
     * result as the raw-typed apply override below.
     */
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> applyRequestOptions(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (AppRequestBuilder<TranscodeType>) super.apply(options);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> autoClone() {
        // Typed alias of the base autoClone.
        return (AppRequestBuilder<TranscodeType>) super.autoClone();
    }

    /**
     * The cast holds because the base clone goes down to Object.clone, which keeps the runtime
     * class, so the copy is also an AppRequestBuilder.
     */
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> dontAnimate() {
        // Glide's dontAnimate turns off the transition used when the loaded resource is shown.
        return (AppRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> disallowHardwareConfig() {
        return (AppRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
    }

    /**
     * loadString and the load overrides all set the model through the base load.
     */
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> loadString(@Nullable String string) {
        return (AppRequestBuilder<TranscodeType>) super.load(string);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> overrideSize(int width, int height) {
        // Same call as override below: the sizes are the target width and height in pixels that
        // the image is decoded to.
        return (AppRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> placeholderRes(@DrawableRes int resourceId) {
        // Same call as placeholder(int) below; the resource is shown while the load is in
        // progress.
        return (AppRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> placeholderDrawable(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> apply(@NonNull com.bumptech.glide.request.BaseRequestOptions options) {
        // Raw-typed form of the base apply; later options replace earlier ones where they set the
        // same field.
        return (AppRequestBuilder<TranscodeType>) super.apply(options);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<File> getDownloadOnlyRequest() {
        // Builds a File-typed copy of this builder, then applies the download-only options.
        return new AppRequestBuilder<>(File.class, this).applyRequestOptions(DOWNLOAD_ONLY_OPTIONS);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> listener(@Nullable com.bumptech.glide.request.RequestListener listener) {
        // In Glide, listener replaces any listeners already set, while addListener at the end of
        // the class appends to them.
        return (AppRequestBuilder<TranscodeType>) super.listener(listener);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
        // Besides setting the model, the base load also applies diskCacheStrategyOf(NONE), so a
        // drawable load carries options the other load methods do not add.
        return (AppRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable File file) {
        return (AppRequestBuilder<TranscodeType>) super.load(file);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable Object model) {
        // Generic model entry; Glide picks a model loader from the model's runtime type.
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (AppRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> centerCrop() {
        // Unlike the optional variants below, Glide's non-optional transforms are required, not
        // skipped for resource types they cannot handle.
        return (AppRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> error(@DrawableRes int id) {
        return (AppRequestBuilder<TranscodeType>) super.error(id);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> frame(@IntRange(from = 0) long frameTimeMicros) {
        // Time position, in microseconds and never negative, of the video frame to decode.
        return (AppRequestBuilder<TranscodeType>) super.frame(frameTimeMicros);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        // With true, Glide fails the load instead of fetching the source when the resource is not
        // already cached.
        return (AppRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> optionalCenterCrop() {
        // The optional variants are skipped by Glide for resource types that have no matching
        // transformation.
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> optionalCenterInside() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> override(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> placeholder(@DrawableRes int id) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(id);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> priority(@NonNull com.bumptech.glide.Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> decode(@NonNull Class cls) {
        // Sets the resource class Glide decodes the data into.
        return (AppRequestBuilder<TranscodeType>) super.decode(cls);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> downsample(@NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> set(@NonNull com.bumptech.glide.load.Option option, @NonNull Object value) {
        // Stores a per-request decoder option; the value must match the option's type.
        return (AppRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> signature(@NonNull com.bumptech.glide.load.Key key) {
        // The key becomes part of the cache key, so changing it stops earlier cached entries from
        // matching.
        return (AppRequestBuilder<TranscodeType>) super.signature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        // With true, the in-memory cache is neither read nor written for this request.
        return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> transform(@NonNull com.bumptech.glide.load.Transformation transformation) {
        // The transformation is required, matching AppRequestOptions.transform.
        return (AppRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        // Lets source loads for this request run on an unbounded thread pool instead of the
        // regular source executor.
        return (AppRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> addListener(@Nullable com.bumptech.glide.request.RequestListener listener) {
        return (AppRequestBuilder<TranscodeType>) super.addListener(listener);
    }

}
