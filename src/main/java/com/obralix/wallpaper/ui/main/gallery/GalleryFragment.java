/*
 * Shows the device's images as a two-column grid with pull-to-refresh and lets the user toggle
 * favorites on them. In onCreateView the fragment creates a GalleryPresenter, attaches itself as
 * its view and shares its wallPapers list with the adapter. Results come back through
 * showWallPapers, which refills that list in place and notifies the adapter. Loading needs storage
 * permission: onResume loads only when it is already granted, loadWallPapers asks for it
 * otherwise, and the permission result retries the load.
 */
package com.obralix.wallpaper.ui.main.gallery;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.backgrounds.hd.wallpaper.pro.R;
import com.utility.PermissionHelper;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.main.BaseFragment;
import com.obralix.wallpaper.ui.main.FavoriteListener;
import com.obralix.wallpaper.util.AdHelper;
import com.obralix.wallpaper.util.AdHolder;
import com.obralix.wallpaper.util.WallPaperNavigator;
import com.obralix.wallpaper.util.WallpaperHelper;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class GalleryFragment extends BaseFragment
        implements GalleryItemClickListener, GalleryView {

    private View rootView;
    private Context context;
    private AdapterGallery adapter;
    private GalleryPresenter presenter;
    /**
     * One list object is shared with the adapter for the fragment's whole life. It is cleared and
     * refilled but never replaced, so the adapter always sees the current data.
     */
    private List<WallPaper> wallPapers = new ArrayList<>();

    @BindView(R.id.swipe_refresh_gallery)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_gallery)
    RecyclerView rvGallery;

    @BindView(R.id.ll_native_ads_gallery)
    LinearLayout llNativeAdsGallery;
    @BindView(R.id.indicator_loading_gallery)
    AVLoadingIndicatorView loadingIndicatorGallery;
    @BindView(R.id.ll_group_native_ads_gallery)
    LinearLayout llGroupNativeAdsGallery;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gallery, container, false);
        ButterKnife.bind(this, rootView);

        context = getContext();
        presenter = new GalleryPresenter(context);
        presenter.attachView(this);

        setupRecyclerView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asking here again would follow every denial with a new prompt, since the prompt itself
        // pauses and resumes the screen; the tab asks when it is selected.
        if (PermissionHelper.hasStoragePermission(context)) {
            loadWallPapers();
        }
    }

    public void loadWallPapers() {
        if (!PermissionHelper.hasStoragePermission(context)) {
            PermissionHelper.requestStoragePermission(context);
        } else {
            // The refresh spinner shows only on the first load. When items are already on screen,
            // the reload happens without it.
            if (wallPapers.isEmpty()) {
                swipeRefreshLayout.setRefreshing(true);
            }
            presenter.loadGallery();
        }
    }

    private void setupRecyclerView() {
        adapter = new AdapterGallery(context, wallPapers, this);
        rvGallery.setLayoutManager(new GridLayoutManager(context, 2));
        rvGallery.setAdapter(adapter);

        // A pull goes straight to the presenter without a permission check. While an earlier scan
        // is still running the presenter ignores the pull, and the spinner stops when that earlier
        // result arrives in showWallPapers.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            presenter.loadGallery();
        });

    }

    @Override
    public void onItemClick(View view, int position) {
        // The clicked view's id picks the action. The thumbnail opens the full viewer with the
        // whole list at that position, the favorite button flips the favorite state, and any other
        // id is ignored.
        switch (view.getId()) {
            case R.id.iv_thumbnail_wallpaper:
                WallPaperNavigator.openWallPapers(context,wallPapers, position);
                break;
            case R.id.btn_favorite:
                toggleFavorite(position, wallPapers.get(position));
                break;
        }
    }

    @Override
    public void showLoading() {
        loadingIndicatorGallery.show();
        loadingIndicatorGallery.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingIndicatorGallery.hide();
        loadingIndicatorGallery.setVisibility(View.GONE);
    }

    @Override
    public void showWallPapers(List<WallPaper> wallPapersLoaded) {
        // Stopping the spinner first means every result, empty or not, ends a pull or a first-load
        // refresh.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Clearing first makes the list hold exactly the latest result. With no images, the grid
        // is hidden and an ad fills its place instead.
        wallPapers.clear();
        if (wallPapersLoaded.size() == 0) {
            llGroupNativeAdsGallery.setVisibility(View.VISIBLE);
            rvGallery.setVisibility(View.GONE);

            AdHelper.showAdView(llNativeAdsGallery, AdHolder.mediumBannerAd);
        } else {
            llGroupNativeAdsGallery.setVisibility(View.GONE);
            rvGallery.setVisibility(View.VISIBLE);

            wallPapers.addAll(wallPapersLoaded);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            case PermissionHelper.REQUEST_STORAGE:
                // An empty result array means the request was interrupted, so it counts as a
                // denial and only the toast is shown.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    loadWallPapers();
                } else {
                    WallpaperHelper.showToast(context, context.getString(R.string.lbl_alert_storage_permission_denied));
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    private synchronized void toggleFavorite(int position, WallPaper wallPaper) {
        // The new state is the inverse of the item's flag. For example, an item with isFavorite
        // false is added through the presenter, the host activity is told, then the flag becomes
        // true and the icon turns active. The host activity must implement FavoriteListener, or
        // the cast throws.
        boolean isFavorite = !wallPaper.isFavorite;

        if (isFavorite) {
            presenter.addFavorite(wallPaper);
            ((FavoriteListener) getActivity()).onAddFavorite(wallPaper);
        } else {
            presenter.removeFavorite(wallPaper);
            ((FavoriteListener) getActivity()).onRemoveFavorite(wallPaper);
        }
        // Only the flag and this one icon change, with no adapter notify, so the cell is not
        // rebound.
        wallPapers.get(position).isFavorite = isFavorite;
        updateFavoriteIcon(position, isFavorite);
    }

    private void updateFavoriteIcon(int position, boolean isFavorite) {
        // Finds the cell currently bound to this position and changes its icon directly.
        ImageView ivFavorite = ((AdapterGallery.GalleryHolder) rvGallery.findViewHolderForAdapterPosition(position)).getFavoriteIcon();
        if (isFavorite) {
            ivFavorite.setImageResource(R.drawable.fav_active);
        } else {
            ivFavorite.setImageResource(R.drawable.fav_inactive);
        }
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void updateWallPaper(WallPaper wallPaper) {
        try {
            for (int i = 0; i < wallPapers.size(); i++) {
                WallPaper item = wallPapers.get(i);
                if (item.equals(wallPaper)) {
                    item.isFavorite = wallPaper.isFavorite;
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
