/*
 * Attaches a WallPaperFragment's seven view fields to the views of its inflated layout and clears
 * them again on unbind. The constructor does every lookup at once, so a layout missing any of
 * these ids fails at bind time rather than on first use.
 */
package com.obralix.wallpaper.ui.wallpaper.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.backgrounds.hd.wallpaper.pro.R;
import com.daimajia.swipe.SwipeLayout;
import com.github.chrisbanes.photoview.PhotoView;

public class WallPaperFragment_ViewBinding implements Unbinder {
    private WallPaperFragment target;

    public WallPaperFragment_ViewBinding(WallPaperFragment target, View source) {
        this.target = target;

        target.ivWallPaperDetailsThumb = Utils.findRequiredViewAsType(source, R.id.iv_wallpaper_details_thumb, "field 'ivWallPaperDetailsThumb'", ImageView.class);
        // The view must be a PhotoView, not just any ImageView, or the typed lookup throws.
        target.ivWallPaperDetails = Utils.findRequiredViewAsType(source, R.id.iv_wallpaper_details, "field 'ivWallPaperDetails'", PhotoView.class);
        target.rlContainerPreviewImage = Utils.findRequiredViewAsType(source, R.id.rl_container_preview_image, "field 'rlContainerPreviewImage'", RelativeLayout.class);
        target.ivDragPreview = Utils.findRequiredViewAsType(source, R.id.iv_drag_preview_image, "field 'ivDragPreview'", ImageView.class);
        target.ivSwipeLeft = Utils.findRequiredViewAsType(source, R.id.iv_swipe_left, "field 'ivSwipeLeft'", ImageView.class);
        target.ivSwipeRight = Utils.findRequiredViewAsType(source, R.id.iv_swipe_right, "field 'ivSwipeRight'", ImageView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout_preview, "field 'swipeLayout'", SwipeLayout.class);
    }

    @Override
    public void unbind() {
        WallPaperFragment target = this.target;
        // Unbinding twice throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view tree, so the views
        // can be released while the fragment lives on.
        target.ivWallPaperDetailsThumb = null;
        target.ivWallPaperDetails = null;
        target.rlContainerPreviewImage = null;
        target.ivDragPreview = null;
        target.ivSwipeLeft = null;
        target.ivSwipeRight = null;
        target.swipeLayout = null;
    }
}
