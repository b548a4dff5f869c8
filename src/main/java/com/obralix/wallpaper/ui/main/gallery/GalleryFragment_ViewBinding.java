/*
 * Binds the gallery fragment's five views by resource id into its fields and clears them again on
 * unbind. Each lookup throws if the id is absent from the inflated layout or the view is not of
 * the expected class, so every bound field is non-null once the constructor returns. Unbind may be
 * called only once, because a second call finds the target already dropped.
 */
package com.obralix.wallpaper.ui.main.gallery;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.backgrounds.hd.wallpaper.pro.R;
import com.wang.avi.AVLoadingIndicatorView;

/** @noinspection ALL*/
public class GalleryFragment_ViewBinding implements Unbinder {
    private GalleryFragment target;

    public GalleryFragment_ViewBinding(GalleryFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_gallery, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rvGallery = Utils.findRequiredViewAsType(source, R.id.rv_gallery, "field 'rvGallery'", RecyclerView.class);
        target.llNativeAdsGallery = Utils.findRequiredViewAsType(source, R.id.ll_native_ads_gallery, "field 'llNativeAdsGallery'", LinearLayout.class);
        target.loadingIndicatorGallery = Utils.findRequiredViewAsType(source, R.id.indicator_loading_gallery, "field 'loadingIndicatorGallery'", AVLoadingIndicatorView.class);
        target.llGroupNativeAdsGallery = Utils.findRequiredViewAsType(source, R.id.ll_group_native_ads_gallery, "field 'llGroupNativeAdsGallery'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GalleryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target before nulling the fields is what makes a repeated unbind fail at
        // the check above.
        this.target = null;

        target.swipeRefreshLayout = null;
        target.rvGallery = null;
        target.llNativeAdsGallery = null;
        target.loadingIndicatorGallery = null;
        target.llGroupNativeAdsGallery = null;
    }
}
