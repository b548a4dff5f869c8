/*
 * Shows downloaded wallpaper images in a two-column grid, with banner ads above it or in an
 * empty-state slot. onCreate binds the views, builds the grid over the shared wallpapers list,
 * starts the ad requests and attaches a DownloadPresenter. Each onResume asks the presenter to
 * reload. The presenter then calls showDownloads, which copies the files, switches between the
 * grid and the empty-state ad, and rebuilds wallpapers from the file names. A tap on a row opens
 * the viewer over that list, and onDestroy detaches the presenter and passes this screen to
 * AdHolder.releaseBanners.
 */
package com.obralix.wallpaper.ui.download;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.backgrounds.hd.wallpaper.pro.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.base.BaseActivity;
import com.obralix.wallpaper.util.AdHelper;
import com.obralix.wallpaper.util.AdHolder;
import com.obralix.wallpaper.util.WallPaperNavigator;
import com.utility.Logger;
import com.utility.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadActivity extends BaseActivity
implements DownloadAdapter.OnItemClickListener, DownloadView {

    private Context context;
    private DownloadPresenter presenter;
    private DownloadAdapter adapter;

    /**
     * Holds the presenter's latest file list; it is refilled on each showDownloads call and read
     * by buildWallPapersFromFiles.
     */
    private List<File> files = new ArrayList<>();

    @BindView(R.id.toolbar_downloads)
    Toolbar toolbar;
    @BindView(R.id.rv_downloads)
    RecyclerView rvDownloads;
    @BindView(R.id.ll_native_ads_download)
    LinearLayout llNativeDownload;
    @BindView(R.id.ll_ads_banner_download)
    LinearLayout llAdsBannerDownLoad;
    @BindView(R.id.ll_group_banner_ads_download)
    LinearLayout llGroupBannerDownload;

    private AdView adView;
    /**
     * The entries the grid draws, built only from files whose names pass the filter in
     * buildWallPapersFromFiles, so it can be shorter than files.
     */
    private List<WallPaper> wallpapers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        this.context = this;

        // Must run before initToolbarAndGrid, which uses toolbar and rvDownloads.
        ButterKnife.bind(this);
        initToolbarAndGrid();
        loadAds();
        setupAdView();

        presenter = new DownloadPresenter(context);
        // No files load here; onResume follows onCreate and calls loadFiles, so the views and
        // adapter already exist when showDownloads arrives.
        presenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so files added or removed while this screen was in the background
        // show up on return.
        presenter.loadFiles();
        // The one AdHolder banner is shared with other screens, so it is put back into this
        // screen's container each time the screen returns.
        AdHelper.attachAdView(llAdsBannerDownLoad, AdHolder.homeBannerAd);
    }

    private void setupAdView() {
        adView = new AdView(context);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(getString(R.string.ad_banner_medium_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Starts hidden and becomes visible only through onAdLoaded below.
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
    }

    public void initToolbarAndGrid() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.lbl_downloads);
        }


        // The adapter shares wallpapers, which buildWallPapersFromFiles refills in place.
        adapter = new DownloadAdapter(context, wallpapers, this);
        // Two columns per row.
        GridLayoutManager glm = new GridLayoutManager(getContext(), 2);
        rvDownloads.setLayoutManager(glm);
        rvDownloads.setItemAnimator(new DefaultItemAnimator());
        rvDownloads.setAdapter(adapter);
    }

    private void loadAds() {
        // Without a network no banner is created, and llAdsBannerDownLoad keeps its layout
        // visibility.
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The banner is created when no screen holds one and kept in AdHolder, so later screens
            // reuse it instead of requesting a new one until the screen that built it is destroyed.
            if (AdHolder.homeBannerAd == null) {
                AdHolder.homeBannerAd = AdHelper.createBannerAd(context,
                        new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        // On failure both the container and the shared banner are hidden;
                        // onAdLoaded shows both again.
                        llAdsBannerDownLoad.setVisibility(View.GONE);
                        AdHolder.homeBannerAd.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        llAdsBannerDownLoad.setVisibility(View.VISIBLE);
                        AdHolder.homeBannerAd.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The back press runs 200 ms after the up tap, while the super result is returned at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DownloadActivity.this.onBackPressed();
            }
        }, 200);

        return super.onSupportNavigateUp();

    }

    @Override
    public void showDownloads(List<File> files) {
        this.files.clear();
        // An empty list hides the grid and shows the group holding the settings banner in the
        // native ad slot.
        if (files.size() > 0) {
            llGroupBannerDownload.setVisibility(View.GONE);
            rvDownloads.setVisibility(View.VISIBLE);
            this.files.addAll(files);
            adapter.notifyDataSetChanged();
        } else {
            rvDownloads.setVisibility(View.GONE);
            llGroupBannerDownload.setVisibility(View.VISIBLE);
            AdHelper.showAdView(llNativeDownload, AdHolder.settingsBannerAd);
        }
        // Runs in both branches, so an empty file list also empties wallpapers.
        buildWallPapersFromFiles();
    }

    /**
     * Builds one WallPaper per accepted file, in the order of files, which the presenter sorts
     * newest first.
     */
    public void buildWallPapersFromFiles() {
        wallpapers.clear();
        for (int i = 0; i < files.size(); i++) {

            try {
                File fileImage = files.get(i);
                String name = fileImage.getName();

                Logger.debug("Name: " + name);

                // Only names beginning with "Wallpaper_" are kept; other images in the folder are
                // skipped.
                if (name.startsWith("Wallpaper_")) {
                    // For "Wallpaper_12.jpg" this yields "Wallpaper_12" and then "12"; a name like
                    // "Wallpaper_" splits to a single part, so index [1] throws and the catch
                    // below skips that file.
                    String indexName = name.split("\\.")[0];
                    indexName = indexName.split("\\_")[1];

                    WallPaper wallPaper = new WallPaper();

                    try {
                        // The id is the index in files, not in wallpapers: with files [a.png,
                        // Wallpaper_3.png] the entry gets id "1" but sits at index 0 of
                        // wallpapers.
                        wallPaper.id = String.valueOf(i);
                    } catch (NumberFormatException e) {}

                    BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
                    // Decodes only the image header to read its size, with no bitmap allocated; if
                    // decoding fails, outWidth and outHeight are -1.
                    bitmapFactoryOptions.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(fileImage.getAbsolutePath(), bitmapFactoryOptions);
                    wallPaper.isDownload = true;
                    wallPaper.width = bitmapFactoryOptions.outWidth;
                    wallPaper.height = bitmapFactoryOptions.outHeight;
                    wallPaper.local_file = fileImage;
                    wallpapers.add(wallPaper);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Any click from a row, on the image or on the heart, opens the viewer, since the view id is
     * not checked here.
     */
    @Override
    public void onItemClick(View view, int position) {
        // The position is an index into wallpapers, which can be shorter than files because of the
        // name filter. The list goes by WallPaperNavigator, as from the Downloads tab, so each
        // local_file arrives too.
        WallPaperNavigator.openWallPapers(context, wallpapers, position);
    }

    @Override
    protected void onDestroy() {
        // Detaches before super.onDestroy so the presenter no longer calls back into this screen.
        presenter.detachView();
        AdHolder.releaseBanners(this);

        super.onDestroy();
    }

    @Override
    protected synchronized void exitWithAnimation() {
        // finish() is called before the base class's exit step runs.
        finish();
        super.exitWithAnimation();
    }
}
