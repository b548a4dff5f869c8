/*
 * Displays one wallpaper passed in through its arguments, first as a thumbnail and then as the
 * full image, and tells the hosting WallPaperActivity how loading went through its callback.
 * newInstance packs the wallpaper into the arguments, onCreate reads it back and borrows the
 * activity's loading indicator, and onViewCreated starts showWallPaper once the bound views exist.
 * showWallPaper picks the image source and either loads it directly or starts the full load after
 * the thumbnail request ends; loadImage sizes and runs the full request. A cropped copy returned
 * to onActivityResult is shown the same way.
 */
package com.obralix.wallpaper.ui.wallpaper.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.backgrounds.hd.wallpaper.pro.R;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.utility.Logger;
import com.daimajia.swipe.SwipeLayout;
import com.github.chrisbanes.photoview.PhotoView;
import com.obralix.wallpaper.ui.base.BaseFragment;
import com.obralix.wallpaper.util.ScreenUtils;
import com.obralix.wallpaper.util.WallpaperHelper;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.base.glide.GlideApp;
import com.obralix.wallpaper.ui.base.glide.GlideImageLoader;
import com.obralix.wallpaper.ui.wallpaper.WallPaperActivity;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Shows one wallpaper, first a thumbnail and then the full image, and reports the load state to
 * the activity.
 */
public class WallPaperFragment extends BaseFragment {
    private View rootView;
    private Context context;
    private WallPaper wallPaper;

    @BindView(R.id.iv_wallpaper_details_thumb)
    ImageView ivWallPaperDetailsThumb;
    @BindView(R.id.iv_wallpaper_details)
    PhotoView ivWallPaperDetails;
    @BindView(R.id.rl_container_preview_image)
    RelativeLayout rlContainerPreviewImage;
    @BindView(R.id.iv_drag_preview_image)
    ImageView ivDragPreview;
    @BindView(R.id.iv_swipe_left)
    ImageView ivSwipeLeft;
    @BindView(R.id.iv_swipe_right)
    ImageView ivSwipeRight;
    @BindView(R.id.swipe_layout_preview)
    SwipeLayout swipeLayout;
    /**
     * This field is not bound from the layout. It holds the activity's shared indicator and stays
     * null if the activity returns none, which the show and hide helpers allow for.
     */
    AVLoadingIndicatorView progressBar;

    /**
     * Set by showWallPaper and read by loadImage, so loadImage must run after a showWallPaper call
     * has chosen it.
     */
    private Object source = null;
    private int imageWidth = 0;
    private int imageHeight = 0;

    /**
     * The wallpaper travels as a Parcelable so the fragment can be recreated from its arguments;
     * onlyShowView is stored under KEY_RELOAD_DATA.
     */
    public static WallPaperFragment newInstance(WallPaper wallPaper, boolean onlyShowView) {
        WallPaperFragment fragment = new WallPaperFragment();
        Bundle args = new Bundle();
        args.putParcelable("KEY_WALLPAPER", wallPaper);
        args.putBoolean("KEY_RELOAD_DATA", onlyShowView);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        this.wallPaper = getArguments().getParcelable("KEY_WALLPAPER");
        // Casting here requires the fragment to be attached to a WallPaperActivity by the time
        // onCreate runs.
        progressBar = ((WallPaperActivity) context).getLoadingIndicator();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wallpaper, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView has bound the views, so every view field used by
        // showWallPaper is already set.
        showWallPaper(wallPaper);
    }

    public void showWallPaper(final WallPaper wallPaper) {
        ivWallPaperDetails.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivWallPaperDetails.setAllowParentInterceptOnEdge(true);
        ivWallPaperDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((WallPaperActivity) getActivity()).stopSlideShow();
            }
        });

        if (wallPaper != null) {
            // The local file comes first, then the image URL, then the drawable id. For example, a
            // wallpaper with no local file but with a URL loads from the URL.
            source = wallPaper.local_file == null ? wallPaper.url_image : wallPaper.local_file;
            if (source == null) {
                source = wallPaper.idDrawable;
            }

            ivWallPaperDetailsThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ((WallPaperActivity) context).getWallPaperCallback().showImageLoadResult(true, wallPaper.id);

            // Only a String source goes through the thumbnail step; any other source loads the
            // full image at once, with the progress indicator hidden.
            if (!(source instanceof String)) {
                ivWallPaperDetailsThumb.setVisibility(View.GONE);
                ivWallPaperDetails.setVisibility(View.VISIBLE);
                hideProgressBar();
                // Cropped wallpapers are drawn by WallpaperHelper instead of by the sized Glide
                // request in loadImage.
                if (wallPaper.isCrop) {
                    WallpaperHelper.loadWallpaperImage(context, ivWallPaperDetails, source, wallPaper);
                } else {
                    loadImage();
                }
            } else {
                ivWallPaperDetails.setVisibility(View.GONE);
                ivWallPaperDetailsThumb.setVisibility(View.VISIBLE);

                // The indicator is shown only for an image URL that Glide's disk cache does not
                // already hold.
                if (this.wallPaper.url_image != null && !GlideImageLoader.isCachedInDisk(this.wallPaper.url_image))
                    showProgressBar();

                // Show the thumbnail first, then load the full image whatever the thumbnail's outcome
                GlideApp.with(this)
                        .load(wallPaper.url_thumb)
                        .centerCrop()
                        .placeholder(R.drawable.details_default)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                                loadImage();
                                // Both callbacks return false, so Glide still sets the thumbnail
                                // view itself.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                loadImage();
                                return false;
                            }
                        })
                        .transition(GenericTransitionOptions.with(R.anim.glide_anim))
                        .into(ivWallPaperDetailsThumb);
            }
        }
    }

    public void loadImage() {
        // The dimensions, and the id sent in the callbacks below, come from the wallPaper field
        // set in onCreate, not from the object passed to showWallPaper.
        imageWidth = wallPaper.width;
        imageHeight = wallPaper.height;

        Logger.log("width: " + imageWidth);
        Logger.log("height: " + imageHeight);

        // Without known dimensions, fall back to the screen size
        if (imageWidth <= 0 || imageHeight <= 0) {
            imageWidth = ScreenUtils.getScreenWidth(context);
            imageHeight = ScreenUtils.getScreenHeight(context);
        }

        // Scale very large images so that they fit into 3000 x 3000
        if (wallPaper.width > 3000 || wallPaper.height > 3000) {
            // For example, 6000 x 4000 gives a ratio of min(0.5, 0.75) = 0.5, so the request is
            // 3000 x 2000 with the aspect ratio kept. The test reads the wallpaper's own
            // dimensions, not the ones the fallback may have replaced.
            float ratio = Math.min(3000f / imageWidth, 3000f / imageHeight);
            imageWidth = Math.round(imageWidth * ratio);
            imageHeight = Math.round(imageHeight * ratio);

            Logger.log("ratio: " + ratio);
            Logger.log("width: " + imageWidth);
            Logger.log("height: " + imageHeight);
        }

        // override fixes the decoded size to the computed bounds, and DiskCacheStrategy.ALL keeps
        // both the original and the resized result on disk.
        GlideApp.with(this)
                .load(source)
                .override(imageWidth, imageHeight)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.details_default)
                .error(R.drawable.full_error)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                        ((WallPaperActivity) context).getWallPaperCallback().showImageLoadResult(false, wallPaper.id);
                        hideProgressBar();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Visibility is swapped only on success, so the thumbnail stays in place
                        // until the full image is ready.
                        ivWallPaperDetails.setVisibility(View.VISIBLE);
                        ivWallPaperDetailsThumb.setVisibility(View.GONE);
                        hideProgressBar();
                        ((WallPaperActivity) context).getWallPaperCallback().showImageLoadResult(true, wallPaper.id);
                        return false;
                    }
                })
                .into(ivWallPaperDetails);
    }

    private void showProgressBar() {
        if (progressBar != null) {
            progressBar.show();
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressBar() {
        if (progressBar != null) {
            progressBar.hide();
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 110: the cropped wallpaper comes back
        if (resultCode == Activity.RESULT_OK && requestCode == 110) {
            WallPaper wallPaperCrop = data.getParcelableExtra("KEY_WALLPAPER_CROP");
            // The id check keeps a crop made for another wallpaper from replacing this page.
            if (wallPaperCrop.id.equals(wallPaper.id)) {
                ((WallPaperActivity) context).getWallPaperCallback().showWallPaper(wallPaperCrop);
                showWallPaper(wallPaperCrop);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
