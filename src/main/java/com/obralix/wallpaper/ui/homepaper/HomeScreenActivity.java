/*
 * Shows a full-screen preview of the wallpaper from the intent bundle together with the shared
 * banner ad, and passes the same WallPaper on to HomePaperActivity when confirm is pressed. It
 * picks the image source in the same order as HomePaperActivity. It shares AdHolder.homeBannerAd
 * with that screen: the banner is created only when online and absent, and is reattached in
 * onResume.
 */
package com.obralix.wallpaper.ui.homepaper;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.backgrounds.hd.wallpaper.pro.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.utility.NetworkUtils;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.base.BaseActivity;
import com.obralix.wallpaper.ui.base.glide.GlideApp;
import com.obralix.wallpaper.util.AdHelper;
import com.obralix.wallpaper.util.AdHolder;

public class HomeScreenActivity extends BaseActivity {
    @BindView(R.id.iv_bg_home_screen)
    ImageView ivHomeScreen;
    @BindView(R.id.btn_confirm_home)
    FrameLayout btnConfirmHome;
    @BindView(R.id.ll_ads_banner_home_screen)
    LinearLayout llBannerWallPaper;

    /**
     * A local file, else a URL, else a drawable id, as chosen in loadWallPaper.
     */
    private Object imageSource;
    private WallPaper wallPaper;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        context = HomeScreenActivity.this;
        ButterKnife.bind(this);

        // Must run before showPreview, which reads imageSource and wallPaper.
        loadWallPaper();
        showPreview();
        loadBannerAd();
    }

    private void loadBannerAd() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Whichever of the two screens is created first while online builds the banner; the
            // other reuses it.
            if (AdHolder.homeBannerAd == null)
                AdHolder.homeBannerAd = AdHelper.createBannerAd(context, new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        // On failure this screen's container and the shared ad are both hidden;
                        // onAdLoaded shows both.
                        llBannerWallPaper.setVisibility(View.GONE);
                        AdHolder.homeBannerAd.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        llBannerWallPaper.setVisibility(View.VISIBLE);
                        AdHolder.homeBannerAd.setVisibility(View.VISIBLE);
                    }
                });
        }
    }

    private void showPreview() {
        // Unlike the HomePaperActivity preview, ALL caching stores both the source data and the
        // cropped result on disk.
        GlideApp.with(context)
                .load(imageSource)
                .override(wallPaper.width, wallPaper.height)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.details_default)
                .error(R.drawable.details_default)
                .into(ivHomeScreen);
    }

    private void loadWallPaper() {
        Bundle bundle = getIntent().getBundleExtra("KEY_BUNDLE");
        // Read as a Parcelable, the way HomePaperActivity reads the same key.
        wallPaper = bundle.getParcelable("KEY_WALLPAPER");

        imageSource = wallPaper.local_file == null ? wallPaper.url_image : wallPaper.local_file;

        // Falls back to the drawable id only when neither a local file nor a URL is set.
        if (imageSource == null)
            imageSource = wallPaper.idDrawable;
    }

    @OnClick
    void backHomeScreen() {
        finish();
    }

    @OnClick
    void pushToHomePaper() {
        // Only the wallpaper is passed on; HomePaperActivity reads it under KEY_WALLPAPER from its
        // KEY_BUNDLE extra.
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_WALLPAPER", wallPaper);
        navigateTo(HomePaperActivity.class, bundle);
    }

    @Override
    protected synchronized void exitWithAnimation() {
        finish();
        super.exitWithAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reattached on every resume, because HomePaperActivity may have held the shared banner
        // while it was in front.
        AdHelper.attachAdView(llBannerWallPaper, AdHolder.homeBannerAd);
    }

    @Override
    protected void onDestroy() {
        // There is no presenter here, so only the banner is released.
        AdHolder.releaseBanners(this);
        super.onDestroy();
    }
}
