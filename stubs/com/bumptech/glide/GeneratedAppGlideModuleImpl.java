/*
 * Stand-in for the class Glide's annotation processor (com.github.bumptech.glide:compiler, not
 * served here) generates for the app's AppGlideModule: Glide finds it by name at its first use. It
 * hands on to com.melvalia.xmeet.utils.FunmeAppGlideModule and makes the app's request managers
 * (app.image.AppRequestManager, which the app's callers cast Glide.with(...) to).
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import app.image.AppRequestManager;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.melvalia.xmeet.utils.FunmeAppGlideModule;

import java.util.Collections;
import java.util.Set;

@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final FunmeAppGlideModule appGlideModule = new FunmeAppGlideModule();

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return AppRequestManager::new;
    }
}
