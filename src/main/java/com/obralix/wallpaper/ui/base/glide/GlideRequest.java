/*
 * Keeps a request chain typed as GlideRequest from start to end. Each option method applies one
 * setting to getMutableOptions(), stores the result back in requestOptions and returns this, so
 * the builder is changed in place. The overridden builder methods call the superclass and cast its
 * result, which is this same builder. Only GlideRequests makes instances, through the
 * package-private constructor.
 */
package com.obralix.wallpaper.ui.base.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;

/**
 * The RequestBuilder glide-compiler would generate: the request options the app chains return
 * this request, so a chain keeps the GlideRequest type.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so only GlideRequests.as builds one, passing the manager that will own the
     * request.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public GlideRequest<TranscodeType> placeholder(int resourceId) {
        // getMutableOptions clones the options while they are still the manager's shared defaults.
        // The change therefore stays with this request, and assigning the result back points
        // requestOptions at that copy.
        requestOptions = getMutableOptions().placeholder(resourceId);
        return this;
    }

    public GlideRequest<TranscodeType> error(int resourceId) {
        requestOptions = getMutableOptions().error(resourceId);
        return this;
    }

    public GlideRequest<TranscodeType> override(int width, int height) {
        // Sizes are in pixels and replace the target view's size when the image is decoded.
        requestOptions = getMutableOptions().override(width, height);
        return this;
    }

    /**
     * Fills the requested size and crops what overflows. centerInside instead scales the whole
     * image to fit within it.
     */
    public GlideRequest<TranscodeType> centerCrop() {
        requestOptions = getMutableOptions().centerCrop();
        return this;
    }

    public GlideRequest<TranscodeType> centerInside() {
        requestOptions = getMutableOptions().centerInside();
        return this;
    }

    /**
     * Chooses whether source data, decoded results, both or neither go to Glide's disk cache.
     */
    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        requestOptions = getMutableOptions().diskCacheStrategy(strategy);
        return this;
    }

    /**
     * Only orders this load against others waiting to run; it does not change what is loaded.
     */
    public GlideRequest<TranscodeType> priority(Priority priority) {
        requestOptions = getMutableOptions().priority(priority);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        // The multiplier must lie between 0 and 1, or Glide throws IllegalArgumentException. With
        // 0.5, a half-size copy is shown first.
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @Override
    public GlideRequest<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> options) {
        return (GlideRequest<TranscodeType>) super.transition(options);
    }

    @Override
    public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        // Sets the request's listener in place of any set earlier, rather than adding another.
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    @Override
    public GlideRequest<TranscodeType> load(Object model) {
        // The load overloads only narrow the return type; Glide picks how to fetch from the
        // model's runtime class.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @Override
    public GlideRequest<TranscodeType> load(String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @Override
    public GlideRequest<TranscodeType> load(Integer resourceId) {
        // An Integer is read as an Android resource id.
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }
}
