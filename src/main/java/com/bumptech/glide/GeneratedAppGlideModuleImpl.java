/*
 * Connects Glide's startup to the app's one MyGlideModule instance. Glide's options, component
 * registration and manifest-parsing choice all go straight to that instance. No module class is
 * excluded, and every request manager Glide builds is a GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.obralix.wallpaper.ui.base.glide.GlideRequests;
import com.obralix.wallpaper.ui.base.glide.MyGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What glide-compiler would generate for MyGlideModule (the build runs no annotation processor):
 * Glide finds this class by name, applies MyGlideModule and builds GlideRequests.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * The same instance receives applyOptions and registerComponents, so both calls act on one
     * object.
     */
    private final MyGlideModule appGlideModule = new MyGlideModule();

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference fits the factory's four arguments (Glide, Lifecycle,
        // RequestManagerTreeNode, Context), so each manager is created as GlideRequests.
        return GlideRequests::new;
    }
}
