/*
 * Shows downloaded wallpapers in a two-column grid inside a swipe-to-refresh layout and lets each
 * one be marked as a favorite. refresh drives the loading: presenter.loadFiles calls showDownloads
 * back at once, which fills files; then favorites are read from the presenter, loadWallpapers
 * builds entries flagged against them, and the adapter gets the list. It refreshes when shown, on
 * a swipe and on onFavoriteChanged. A heart tap updates the cache, tells the host activity and
 * redraws only that icon.
 */
package com.obralix.wallpaper.ui.download;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.backgrounds.hd.wallpaper.pro.R;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.main.BaseFragment;
import com.obralix.wallpaper.ui.main.FavoriteListener;
import com.obralix.wallpaper.util.AdHelper;
import com.obralix.wallpaper.util.AdHolder;
import com.obralix.wallpaper.util.WallPaperNavigator;
import com.obralix.wallpaper.util.WallpaperHelper;
import com.utility.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadFragment extends BaseFragment
        implements DownloadAdapter.OnItemClickListener, DownloadView {

    private Context context;
    private DownloadPresenter presenter;
    private DownloadAdapter adapter;

    /**
     * Filled by showDownloads and read by loadWallpapers.
     */
    private List<File> files = new ArrayList<>();
    @BindView(R.id.swipe_refresh_download)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_downloads)
    RecyclerView rvDownloads;
    @BindView(R.id.ll_native_ads_download)
    LinearLayout llNativeDownload;
    @BindView(R.id.ll_group_native_ads_download)
    LinearLayout llGroupNativeDownLoad;

    private List<WallPaper> wallpapers = new ArrayList<>();
    /**
     * Replaced on each refresh with the presenter's cached favorites.
     */
    private List<WallPaper> favorites = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download, container, false);
        context = getContext();

        ButterKnife.bind(this, view);
        presenter = new DownloadPresenter(context);
        // Attached here so that refresh, from onFragmentShown or a swipe, can reach showDownloads.
        presenter.attachView(this);

        setupRecyclerView();

        return view;
    }

    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
        refresh();
    }

    public void refresh() {
        // Must come first: loadFiles calls showDownloads directly, which fills files before
        // loadWallpapers reads them.
        presenter.loadFiles();
        if(favorites != null && favorites.size() > 0) {
            favorites.clear();
        }
        // The previous list is emptied before the reference is swapped.
        favorites = presenter.getFavorites();
        loadWallpapers();
        // The adapter already holds this list; the call mainly triggers a redraw after the
        // rebuild.
        adapter.setWallpapers(wallpapers);
    }

    public void setupRecyclerView() {
        adapter = new DownloadAdapter(context, wallpapers, this);
        GridLayoutManager glm = new GridLayoutManager(getContext(), 2);
        rvDownloads.setLayoutManager(glm);
        rvDownloads.setItemAnimator(new DefaultItemAnimator());
        rvDownloads.setAdapter(adapter);

        // A swipe runs the same refresh, and showDownloads stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    @Override
    public void showDownloads(List<File> files) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        this.files.clear();
        if (files.size() > 0) {
            llGroupNativeDownLoad.setVisibility(View.GONE);
            rvDownloads.setVisibility(View.VISIBLE);
            this.files.addAll(files);
            adapter.notifyDataSetChanged();
        } else {
            rvDownloads.setVisibility(View.GONE);
            llGroupNativeDownLoad.setVisibility(View.VISIBLE);
            // Empty state: the grid is hidden and the list banner is shown in the native ad slot.
            AdHelper.showAdView(llNativeDownload, AdHolder.listBannerAd);
        }
        Log.i("TAG", "AAAAAAAAAAAAA");
    }

    private void loadWallpapers() {
        wallpapers.clear();
        for (int i = 0; i < files.size(); i++) {
            try {
                File file = files.get(i);
                if (file.getName().startsWith("Wallpaper_")) {

                    WallPaper wallPaper = new WallPaper();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    // The album name is the key that is compared with the favorites' ids.
                    wallPaper.id = WallpaperHelper.getAlbumName(file);
                    wallPaper.local_file = file;
                    wallPaper.isDownload = true;

                    // A linear scan over the favorites that stops at the first matching id.
                    for(WallPaper wp : favorites){
                        if(wallPaper.id.equals(wp.id)){
                            wallPaper.isFavorite = true;
                            break;
                        }
                    }
                    wallPaper.width = options.outWidth;
                    wallPaper.height = options.outHeight;
                    wallPaper.local_file = file;
                    wallpapers.add(wallPaper);
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Both row views report the same position, so the clicked view's id decides between
        // opening the viewer and toggling the favorite.
        switch (view.getId()) {
            case R.id.iv_image_downloaded:
                WallPaperNavigator.openWallPapers(context, wallpapers, position);
                break;

            case R.id.iv_favorite_wallpaper:
                toggleFavorite(position, wallpapers.get(position));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * The order is: update the cache, notify the host, then flip the flag on the shared entry. The
     * host activity must implement FavoriteListener, or the cast throws ClassCastException.
     */
    private synchronized void toggleFavorite(int position, WallPaper w) {
        boolean isFav = w.isFavorite;
        if (isFav) {
            presenter.removeFavorite(w);
            ((FavoriteListener)getActivity()).onRemoveFavorite(w);
        } else {
            presenter.addFavorite(w);
            ((FavoriteListener)getActivity()).onAddFavorite(w);
        }
        w.isFavorite = !isFav;

        wallpapers.set(position, w);
        // Passes the old state: a favorite (true) is removed, so the icon turns inactive.
        updateFavoriteIcon(position, isFav);
    }

    private void updateFavoriteIcon(int position, boolean isFav) {
        // Looks up the visible row directly, which exists when the call comes from a click on that
        // row.
        DownloadAdapter.ViewHolder holder =
                (DownloadAdapter.ViewHolder) rvDownloads.findViewHolderForAdapterPosition(position);
        ImageView favoriteIcon = holder.getFavoriteView();
        if (isFav) {
            favoriteIcon.setImageResource(R.drawable.fav_inactive);
        } else {
            favoriteIcon.setImageResource(R.drawable.fav_active);
        }
    }

    @Override
    public void onFavoriteChanged(WallPaper wallPaper) {
        refresh();
    }
}
