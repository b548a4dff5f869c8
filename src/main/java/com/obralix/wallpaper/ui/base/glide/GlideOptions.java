/*
 * RequestOptions subclass that keeps the GlideOptions type through builder chains: every
 * overridden builder calls the RequestOptions version and casts the result back. The cast holds
 * because those methods return this instance or a clone of it, and a clone keeps the runtime
 * class. Static factories start a fresh instance with one option set; for example, overrideOf(200)
 * gives a 200 by 200 request. The six parameterless factories instead hand out one shared instance
 * each, built lazily and made autoClone, so any later change works on a copy and the shared
 * instance stays as built.
 */
package com.obralix.wallpaper.ui.base.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;

public final class GlideOptions extends RequestOptions implements Cloneable {
    /**
     * Lazily built shared instances; if two threads build one at the same time, each gets an
     * equivalent object and the last write is kept.
     */
    private static GlideOptions fitCenterTransform0;
    private static GlideOptions centerInsideTransform1;
    private static GlideOptions centerCropTransform2;
    private static GlideOptions circleCropTransform3;
    private static GlideOptions noTransformation4;
    private static GlideOptions noAnimation5;

    /**
     * Glide accepts multipliers from 0 to 1 and throws IllegalArgumentException otherwise; 0.5 on
     * a 1000 by 800 target loads at 500 by 400.
     */
    public static GlideOptions sizeMultiplierOf(float sizeMultiplier){
        return new GlideOptions().sizeMultiplier(sizeMultiplier);
    }

    /**
     * Chooses which of the source data and the decoded resource are written to the disk cache.
     */
    public static GlideOptions diskCacheStrategyOf(DiskCacheStrategy diskCacheStrategy){
        return new GlideOptions().diskCacheStrategy(diskCacheStrategy);
    }

    public static GlideOptions priorityOf(Priority priority){
        return new GlideOptions().priority(priority);
    }

    /**
     * The placeholder shows while loading; errorOf sets what shows when the load fails.
     */
    public static GlideOptions placeholderOf(Drawable drawable){
        return new GlideOptions().placeholder(drawable);
    }

    public static GlideOptions placeholderOf(int resourceId){
        return new GlideOptions().placeholder(resourceId);
    }

    public static GlideOptions errorOf(Drawable drawable){
        return new GlideOptions().error(drawable);
    }

    public static GlideOptions errorOf(int resourceId){
        return new GlideOptions().error(resourceId);
    }

    /**
     * Passing true bypasses the memory cache for this request.
     */
    public static GlideOptions skipMemoryCacheOf(boolean skipMemoryCache){
        return new GlideOptions().skipMemoryCache(skipMemoryCache);
    }

    /**
     * Fixes the loaded size instead of taking it from the target view.
     */
    public static GlideOptions overrideOf(int width,int height){
        return new GlideOptions().override(width, height);
    }

    /**
     * Square size: the one value is used for both width and height.
     */
    public static GlideOptions overrideOf(int size){
        return new GlideOptions().override(size);
    }

    /**
     * The signature is mixed into the cache key, so changing it stops old cached entries from
     * being reused.
     */
    public static GlideOptions signatureOf(Key signature){
        return new GlideOptions().signature(signature);
    }

    public static GlideOptions fitCenterTransform(){
        // autoClone locks the shared instance, so later mutations produce a clone instead of
        // changing it for every caller.
        if (fitCenterTransform0 == null) {
            fitCenterTransform0 = new GlideOptions().fitCenter().autoClone();
        }
        return fitCenterTransform0;
    }

    public static GlideOptions centerInsideTransform(){
        if (centerInsideTransform1 == null) {
            centerInsideTransform1 = new GlideOptions().centerInside().autoClone();
        }
        return centerInsideTransform1;
    }

    public static GlideOptions centerCropTransform(){
        if (centerCropTransform2 == null) {
            centerCropTransform2 = new GlideOptions().centerCrop().autoClone();
        }
        return centerCropTransform2;
    }

    public static GlideOptions circleCropTransform(){
        if (circleCropTransform3 == null) {
            circleCropTransform3 = new GlideOptions().circleCrop().autoClone();
        }
        return circleCropTransform3;
    }


    /**
     * Unlike the cached transforms, each call builds a new instance because the transformation
     * varies.
     */
    public static GlideOptions bitmapTransform(Transformation<Bitmap> transformation){
        return new GlideOptions().transform(transformation);
    }

    public static GlideOptions noTransformation(){
        if (noTransformation4 == null) {
            // dontTransform removes any transformation; this instance is cached like the other
            // parameterless ones.
            noTransformation4 = new GlideOptions().dontTransform().autoClone();
        }
        return noTransformation4;
    }

    /**
     * Sets an arbitrary typed option; the type parameter ties the value to the option's type.
     */
    public static <T>GlideOptions option(Option<T> option,T value){
        return new GlideOptions().set(option, value);
    }

    /**
     * Restricts decoding to resources of the given class.
     */
    public static GlideOptions decodeTypeOf(Class<?> decodeClass){
        return new GlideOptions().decode(decodeClass);
    }

    /**
     * Bitmap format to decode into, such as PREFER_RGB_565 to use less memory.
     */
    public static GlideOptions formatOf(DecodeFormat format){
        return new GlideOptions().format(format);
    }

    /**
     * Time in microseconds of the video frame to extract: 2000000 takes the frame at 2 seconds.
     */
    public static GlideOptions frameOf(long frameTimeMicros){
        return new GlideOptions().frame(frameTimeMicros);
    }

    /**
     * Sets how the source is scaled down to the requested size.
     */
    public static GlideOptions downsampleOf(DownsampleStrategy strategy){
        return new GlideOptions().downsample(strategy);
    }

    /**
     * Timeout in milliseconds for network loads.
     */
    public static GlideOptions timeoutOf(int timeout){
        return new GlideOptions().timeout(timeout);
    }

    /**
     * Quality passed to Bitmap.compress, from 0 to 100.
     */
    public static GlideOptions encodeQualityOf(int quality){
        return new GlideOptions().encodeQuality(quality);
    }

    public static GlideOptions encodeFormatOf(Bitmap.CompressFormat format){
        return new GlideOptions().encodeFormat(format);
    }

    public static GlideOptions noAnimation(){
        if (noAnimation5 == null) {
            // dontAnimate keeps animated resources from being returned, so loads yield static
            // images.
            noAnimation5 = new GlideOptions().dontAnimate().autoClone();
        }
        return noAnimation5;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions sizeMultiplier(float sizeMultiplier) {
        // Each override below follows this pattern: call the parent and cast its result back to
        // GlideOptions.
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        // Lets source loads use an unbounded thread pool instead of the default one.
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions useAnimationPool(boolean flag) {
        // Runs loads of animated resources on the executor pool kept for animations.
        return (GlideOptions) super.useAnimationPool(flag);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions onlyRetrieveFromCache(boolean flag) {
        // With true, the load fails instead of fetching when the resource is not in a cache.
        return (GlideOptions) super.onlyRetrieveFromCache(flag);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions placeholder(Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions placeholder(int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions fallback(Drawable drawable) {
        // The fallback shows when the model passed to load is null, separate from the error image.
        return (GlideOptions) super.fallback(drawable);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions fallback(int resourceId) {
        return (GlideOptions) super.fallback(resourceId);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions error(Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions error(int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions theme(Resources.Theme theme) {
        // Theme used to resolve placeholder, error and fallback resource ids.
        return (GlideOptions) super.theme(theme);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions skipMemoryCache(boolean skip) {
        return (GlideOptions) super.skipMemoryCache(skip);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions override(int size) {
        return (GlideOptions) super.override(size);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions signature(Key signature) {
        return (GlideOptions) super.signature(signature);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions clone() {
        // The clone is unlocked and independent, so it can be changed even when this instance is
        // locked or shared.
        return (GlideOptions) super.clone();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T> GlideOptions set(Option<T> option, T value) {
        return (GlideOptions) super.set(option, value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions decode(Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions encodeFormat(Bitmap.CompressFormat format) {
        return (GlideOptions) super.encodeFormat(format);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions encodeQuality(int quality) {
        return (GlideOptions) super.encodeQuality(quality);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions frame(long frameTimeMicros) {
        return (GlideOptions) super.frame(frameTimeMicros);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions format(DecodeFormat format) {
        return (GlideOptions) super.format(format);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions disallowHardwareConfig() {
        // Keeps Glide from decoding into hardware bitmaps, which are needed off when pixels must
        // be read or drawn in software.
        return (GlideOptions) super.disallowHardwareConfig();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions timeout(int value) {
        return (GlideOptions) super.timeout(value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions optionalCenterCrop() {
        // Optional variants apply the transformation only to resource types that support it and
        // skip others instead of failing.
        return (GlideOptions) super.optionalCenterCrop();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions centerCrop() {
        // Non-optional variants make the transformation required, so a resource type that cannot
        // take it fails the load.
        return (GlideOptions) super.centerCrop();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions transform(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @SuppressWarnings({"unchecked", "varargs"})
    @SafeVarargs
    @Override
    public final GlideOptions transforms(Transformation<Bitmap>... transformations) {
        // The transformations run in the given order, combined into one.
        return (GlideOptions) super.transforms(transformations);
    }

    @SuppressWarnings({"unchecked", "deprecation"})
    @Override
    public final GlideOptions optionalTransform(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.optionalTransform(transformation);
    }

    @SuppressWarnings({"unchecked", "deprecation"})
    @Override
    public final <T> GlideOptions optionalTransform(Class<T> resourceClass,
                                                     Transformation<T> transformation) {
        return (GlideOptions) super.optionalTransform(resourceClass, transformation);
    }

    @SuppressWarnings({"unchecked", "deprecation"})
    @Override
    public final <T> GlideOptions transform(
            Class<T> resourceClass, Transformation<T> transformation) {
        return (GlideOptions) super.transform(resourceClass, transformation);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions dontTransform() {
        // Clears transformations set earlier in the chain, including default ones.
        return (GlideOptions) super.dontTransform();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final GlideOptions apply(RequestOptions options) {
        // Copies the options set on the other instance into this one, overwriting overlapping
        // values.
        return (GlideOptions) super.apply(options);
    }

    @Override
    public final GlideOptions lock() {
        // After lock, any mutation throws IllegalStateException, so a locked instance cannot
        // change.
        return (GlideOptions) super.lock();
    }

    @Override
    public final GlideOptions autoClone() {
        // Locks the instance and marks it so later mutations clone first; the cached factories
        // rely on this.
        return (GlideOptions) super.autoClone();
    }
}
