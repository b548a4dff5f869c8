/*
 * Runs the main tabbed screen: a ViewPager of pages with custom tab views, plus the app's ad flow,
 * exit flow and pro-version prompt. onCreate binds the views, registers on the default EventBus,
 * attaches a MainPresenter and builds the pager and tabs, then loads banner, medium-rectangle and
 * promotion interstitial ads 3 s later if the network is up. The first onResume tries the open-app
 * interstitial; after it is shown or times out, showProPromptIfDue counts launches in preferences
 * to decide when to offer the pro dialog. Favorite changes arrive as FavoriteListener calls or
 * update_favorite events and are passed to matching fragments found in the fragment manager.
 * AdHelper.adState and the AdHolder fields are static and outlive this activity, and the promotion
 * button's visibility is derived from adState and the current page.
 */
package com.obralix.wallpaper.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.backgrounds.hd.wallpaper.pro.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.obralix.lib.AppExitPrompt;
import com.obralix.wallpaper.FeatureFlags;
import com.obralix.wallpaper.data.models.datacache.DataCacheHelper;
import com.obralix.wallpaper.data.models.event.EventUpdateFavorite;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.data.moreapps.MoreAppsRepository;
import com.obralix.wallpaper.ui.base.BaseActivity;
import com.obralix.wallpaper.ui.base.BaseEvent;
import com.obralix.wallpaper.ui.main.favorites.FavoriteFragment;
import com.obralix.wallpaper.ui.main.favorites.FavoritesView;
import com.obralix.wallpaper.ui.search.SearchActivity;
import com.obralix.wallpaper.util.AdHelper;
import com.obralix.wallpaper.util.AdHolder;
import com.obralix.wallpaper.util.AppLinkHelper;
import com.obralix.wallpaper.util.WallpaperHelper;
import com.utility.NetworkUtils;
import com.utility.PermissionHelper;
import com.utility.PrefsHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements FavoriteListener by handing each call to the first FavoriteFragment that the support
 * fragment manager currently holds.
 */
public class MainActivity extends BaseActivity implements FavoriteListener {
    @BindView(R.id.view_pager_main)
    ViewPager viewPagerMain;

    @BindView(R.id.iv_search_main)
    ImageView ivSearchMain;

    @BindView(R.id.tabs_main)
    TabLayout tabLayoutMain;

    @BindView(R.id.ll_ads_banner)
    LinearLayout llBannerAds;

    @BindView(R.id.fr_promotion_ads)
    FrameLayout btnPromotionAds;

    @BindView(R.id.progress_loading)
    FrameLayout mProgressLoading;

    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;

    private MainPagerAdapter mPagerAdapter;
    private AdView bannerAdView;
    private EventBus mEventBus;
    /**
     * Drives the exit-polling runnable; it is set to null when that runnable finishes the
     * activity, so scheduleFinish must not run after that.
     */
    private Handler mHandler = new Handler();
    /**
     * Kept apart from mHandler so that onDestroy can drop every pending promotion reload with
     * removeCallbacksAndMessages(null) and nothing else.
     */
    private final Handler mPromotionHandler = new Handler();
    private Runnable mFinishRunnable;
    private Context context;
    private MainPresenter mPresenter;
    /**
     * retry counts reloads of the home banner and mRetryInterstitialTime counts reloads of the
     * promotion interstitial; each goes back to 0 after success or after its third retry.
     */
    private int retry = 0, mRetryInterstitialTime = 0;
    /**
     * True until the first onResume, which uses it to try the open-app interstitial once per
     * activity instance and to keep that first pass from hiding the loading overlay.
     */
    private boolean firstOpen = true;
    /**
     * Set by the open-app interstitial listener when it shows the ad from the overlay path; the 2
     * s timeout in showInterstitialAd reads it to leave the overlay alone.
     */
    public volatile boolean mAdShown = false;

    /**
     * Constructor
     */
    public MainActivity() {
        // Polls every 100 ms until AppExitPrompt reports the exit confirmed; e.g. posted by
        // scheduleFinish at 100 ms, it rechecks at 200, 300 ms and so on, then stops its own
        // callbacks and finishes.
        mFinishRunnable = new Runnable() {
            @Override
            public void run() {
                if (AppExitPrompt.isExitConfirmed()) {
                    mHandler.removeCallbacks(mFinishRunnable);
                    mFinishRunnable = null;
                    mHandler = null;
                    // Clearing the shared flag keeps a later exit prompt from finishing on its
                    // very first poll.
                    AppExitPrompt.setExitConfirmed(false);
                    finish();
                } else {
                    mHandler.postDelayed(this, 100);
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        // Registration is needed for onEvent to receive update_favorite events; onDestroy
        // unregisters it.
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        // Must run before any isNetworkAvailable check here or in loadAds.
        NetworkUtils.init(getApplicationContext());
        ButterKnife.bind(this);
        mPresenter = new MainPresenter();
        // Attached here and detached in onDestroy, so the presenter lives exactly as long as this
        // activity.
        mPresenter.attachView(this);
        // Order matters: setupWithViewPager inside setupViewPager creates the tabs that setupTabs
        // then fetches with getTabAt.
        setupViewPager();
        setupTabs();

        // Ads start loading 3 s after creation, on a new main-thread Handler, rather than during
        // onCreate.
        new Handler().postDelayed(this::loadAds, 3000);

        if (FeatureFlags.isProVersion) { // DON'T NEED SEARCH IF PRO VERSION
            ivSearchMain.setVisibility(View.GONE);
        }
        // On the first install the stored favorites are cleared once; the flag is set to false
        // here and again in showProPromptIfDue.
        boolean firstTime = PrefsHelper.getBoolean(getContext(), "FIRST_APP_INSTALL", true);
        if (firstTime) {
            DataCacheHelper.removeAllFavorites(getContext());
            PrefsHelper.putBoolean(getContext(), "FIRST_APP_INSTALL", false);
        }
        // The load is started and its result is not read here.
        loadMoreAppsLink();
    }

    private void loadMoreAppsLink() {
        MoreAppsRepository repository=new MoreAppsRepository(getApplicationContext());
        repository.loadMoreApps();
    }

    /**
     * Skips every ad when offline; only loadNativeAds also checks FeatureFlags.isAdsEnabled, while
     * the banner and promotion loads run whenever the network is up.
     */
    public void loadAds() {
        // Load ADS
        if (NetworkUtils.isNetworkAvailable(context)) {
            loadBannerAd();
            loadNativeAds();
            loadPromotionInterstitial();
        }
    }

    /**
     * Show ads interstitial
     */
    private void showInterstitialAd() {
        // Returning here also skips showProPromptIfDue, so with ads off or offline this path never
        // queues the pro prompt.
        if (!FeatureFlags.isAdsEnabled || !NetworkUtils.isNetworkAvailable(getContext())) {
            return;
        }
        // An already loaded ad is shown at once and the pro prompt is queued immediately, since
        // showProPromptIfDue itself waits 1 s.
        if (AdHolder.openAppInterstitialAd != null && AdHolder.openAppInterstitialAd.isLoaded()) {
            AdHolder.openAppInterstitialAd.show();
            showProPromptIfDue();
        } else {
            // Otherwise the overlay covers the screen (its clicks are swallowed by
            // fakeClickProgress) while the ad loads. Trace: if the ad loads at 1.2 s it is shown
            // and mAdShown is set, the 2 s check does nothing, and the onResume after the ad
            // closes hides the overlay and queues the prompt.
            mProgressLoading.setVisibility(View.VISIBLE);
            // After 2 s the overlay is dropped unless the ad has already been shown. mAdShown is
            // set in the listener when the ad is shown from the overlay path.
            new Handler().postDelayed(() -> {
                if (!mAdShown) {
                    mProgressLoading.setVisibility(View.GONE);
                    showProPromptIfDue();
                }
            }, 2000);
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // On failure only the overlay is hidden; the 2 s timeout still fires, sees
                    // mAdShown false and queues the pro prompt.
                    if (mProgressLoading != null && mProgressLoading.getVisibility() == View.VISIBLE) {
                        mProgressLoading.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The ad is shown only while the overlay is still up, so a load arriving after
                    // the timeout or after onResume hid it is not shown.
                    if (AdHolder.openAppInterstitialAd != null && mProgressLoading != null && mProgressLoading.getVisibility() == View.VISIBLE) {
                        mAdShown = true;
                        AdHolder.openAppInterstitialAd.show();
                    }
                }
            };
            // With no ad yet, one is created around this listener; an existing ad just gets this
            // listener in place of its earlier one.
            if (AdHolder.openAppInterstitialAd == null) {
                AdHolder.openAppInterstitialAd = AdHelper.createOpenAppInterstitial(getContext(), adListener);
            } else {
                AdHolder.openAppInterstitialAd.setAdListener(adListener);
            }
        }
    }

    /**
     * Each failure sets adState to STATE_NONE and retries at once: the counter goes 0 to 1, 1 to 2
     * and 2 to 3 with a reload each time, then resets to 0 and stops, so at most four attempts run
     * per cycle.
     */
    private void loadPromotionInterstitial() {
        AdHelper.loadGiftInterstitial(getContext(), new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                AdHelper.adState = AdHelper.STATE_NONE;
                updatePromotionVisibility();
                if (mRetryInterstitialTime < 3) {
                    mRetryInterstitialTime++;
                    loadPromotionInterstitial();
                } else {
                    mRetryInterstitialTime = 0;
                }
                // The pager's settings refresh runs after every failure, right after the state
                // change.
                mPagerAdapter.refreshSettings();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mRetryInterstitialTime = 0;
                // STATE_CLOSED is the only state in which updatePromotionVisibility shows the
                // promotion button, and only on pages 4 and above.
                AdHelper.adState = AdHelper.STATE_CLOSED;
                mPagerAdapter.refreshSettings();
                updatePromotionVisibility();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // After a successful load the state is reset and the ad is reloaded once 60 s have
                // passed, so the promotion ad is refreshed every minute until onDestroy.
                mPromotionHandler.postDelayed(() -> {
                    // adState is reset only while the gift ad object exists; the reload runs
                    // either way.
                    if (AdHolder.giftInterstitialAd != null) {
                        AdHelper.adState = AdHelper.STATE_NONE;
                    }
                    loadPromotionInterstitial();
                }, 60 * 1000);
                // STATE_LOADED is not STATE_CLOSED, so this update hides the promotion button if
                // it was showing.
                AdHelper.adState = AdHelper.STATE_LOADED;
                updatePromotionVisibility();
            }
        });
    }

    /**
     * Builds the medium-rectangle ad used by the exit dialog; it starts hidden and becomes visible
     * only after it loads.
     */
    private void loadBannerAd() {
        bannerAdView = new AdView(this);
        bannerAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        bannerAdView.setAdUnitId(getString(R.string.ad_banner_medium_dialog));
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
        bannerAdView.setVisibility(View.GONE);
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerAdView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                bannerAdView.setVisibility(View.GONE);
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    /**
     * Fills five AdHolder slots with ads that hide themselves on failure and show themselves on
     * load; only the home banner retries, up to three times, and only the download ad also tells
     * the pager to show the favorites ad.
     */
    private void loadNativeAds() {
        if (FeatureFlags.isAdsEnabled && NetworkUtils.isNetworkAvailable(getContext())) {
            AdHolder.homeBannerAd = AdHelper.createBannerAd(context, new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    AdHolder.homeBannerAd.setVisibility(View.GONE);
                    if (retry < 3) {
                        retry++;
                        // Reloads the same AdView with a fresh request instead of creating a new
                        // one.
                        AdHolder.homeBannerAd.loadAd(AdHelper.buildAdRequest(context));
                    } else {
                        retry = 0;
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    retry = 0;
                    AdHolder.homeBannerAd.setVisibility(View.VISIBLE);
                }
            });
            AdHolder.settingsBannerAd = AdHelper.createMediumRectangleAdOne(context, new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    AdHolder.settingsBannerAd.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    AdHolder.settingsBannerAd.setVisibility(View.VISIBLE);
                }
            });
            AdHolder.mediumBannerAd = AdHelper.createMediumRectangleAdThree(context, new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    AdHolder.mediumBannerAd.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    AdHolder.mediumBannerAd.setVisibility(View.VISIBLE);
                }
            });
            AdHolder.downloadBannerAd = AdHelper.createMediumRectangleAdTwo(context, new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    AdHolder.downloadBannerAd.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    AdHolder.downloadBannerAd.setVisibility(View.VISIBLE);
                    // The favorites page's ad is revealed only once this download ad has loaded.
                    mPagerAdapter.showFavoritesAd();
                }
            });
            AdHolder.listBannerAd = AdHelper.createMediumRectangleAdFour(context, new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    AdHolder.listBannerAd.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    AdHolder.listBannerAd.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Having a click listener makes the overlay consume taps, so views beneath it cannot be used
     * while an ad is loading.
     */
    @OnClick(R.id.progress_loading)
    void fakeClickProgress() {
        //do nothing
    }

    /**
     * Setup View Pager
     */
    private void setupViewPager() {
        mPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPagerMain.setAdapter(mPagerAdapter);
        // Keeps up to four pages on each side of the current one alive, so their fragments stay in
        // the fragment manager that onAddFavorite, onRemoveFavorite and onEvent search.
        viewPagerMain.setOffscreenPageLimit(4);
        tabLayoutMain.setupWithViewPager(viewPagerMain);
        viewPagerMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change re-expands the app bar and re-evaluates the promotion button,
                // which depends on the page index.
                setAppBarExpanded(true);
                updatePromotionVisibility();
                // Pages 4 and 3 reload their contents each time they are selected.
                if (position == 4) {
                    mPagerAdapter.refreshGallery();
                }
                if (position == 3) {
                    mPagerAdapter.refreshDownload();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The button shows only when the page index is 4 or more and adState is STATE_CLOSED; e.g.
     * after closing the gift ad on page 4 it appears, and moving to page 2 hides it. Nothing
     * changes when ads are disabled, the view is unbound or no gift ad exists, and visibility is
     * set only when it differs.
     */
    private void updatePromotionVisibility() {
        if (FeatureFlags.isAdsEnabled
                && btnPromotionAds != null
                && AdHolder.giftInterstitialAd != null) {
            if (viewPagerMain.getCurrentItem() >= 4
                    && AdHelper.adState == AdHelper.STATE_CLOSED && btnPromotionAds.getVisibility() == View.GONE) {
                btnPromotionAds.setVisibility(View.VISIBLE);
            } else if ((viewPagerMain.getCurrentItem() < 4
                    || AdHelper.adState != AdHelper.STATE_CLOSED) && btnPromotionAds.getVisibility() == View.VISIBLE) {
                btnPromotionAds.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Setup Tabs Layout
     */
    private void setupTabs() {
        List<Integer> mListIcons = WallpaperHelper.getBarIcons(context);
        List<String> mListNameTabs = WallpaperHelper.getTabTitles(context);
        // The icon list sets the loop count, so the title list must have at least as many entries
        // or get(i) throws.
        for (int i = 0; i < mListIcons.size(); i++) {
            TabLayout.Tab tab = tabLayoutMain.getTabAt(i);
            // The tab strip is the TabLayout's first child; each tab view in it is asked to lay
            // out again.
            ViewGroup tabStrip = (ViewGroup) tabLayoutMain.getChildAt(0);
            View tabView = tabStrip.getChildAt(i);
            tabView.requestLayout();

            // Each tab gets a custom view with title and icon; the listener below shows the title
            // of the selected tab and hides it for the others.
            View customView = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            TextView tv_title = customView.findViewById(R.id.tv_title);
            ImageView iv_thumbnail = customView.findViewById(R.id.iv_thumbnail);
            tv_title.setText(mListNameTabs.get(i));
            iv_thumbnail.setImageResource(mListIcons.get(i));
            if (tab != null) {
                tab.setCustomView(customView);
            }
        }

        // Tab 0 was already selected before the listener was added, so its title is made visible
        // by hand here.
        if (tabLayoutMain.getTabAt(0).isSelected()) {
            tabLayoutMain.getTabAt(0).getCustomView().findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
        }

        tabLayoutMain.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.tv_title).setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick(R.id.fr_promotion_ads)
    void showPromotionAds() {
        // Shows the gift ad only if loaded; STATE_LOADING then holds until onAdClosed sets
        // STATE_CLOSED.
        if (AdHolder.giftInterstitialAd != null && AdHolder.giftInterstitialAd.isLoaded()) {
            AdHolder.giftInterstitialAd.show();
            AdHelper.adState = AdHelper.STATE_LOADING;
            mPagerAdapter.refreshSettings();
        }
    }

    @OnClick(R.id.iv_search_main)
    void searchWallPaper() {
        Intent intent = new Intent(MainActivity.this, SearchActivity.class);
        startActivity(intent);
    }

    @Override
    protected synchronized void exitWithAnimation() {
        handleExit();
        super.exitWithAnimation();
    }

    private void handleExit() {
        // If AppExitPrompt shows its prompt, finishing is left to the polling runnable; otherwise
        // the exit dialog appears unless the user chose never to see it, in which case the
        // activity finishes at once.
        if (AppExitPrompt.showIfNeeded(this, 1, "app@mail.example", getString(R.string.app_name))) {
            scheduleFinish();
        } else {
            SharedPreferences preferences = getSharedPreferences("EXIT_APP_PREF", Context.MODE_PRIVATE);
            // Written by the checkbox in showExitDialog; defaults to false, so the dialog shows
            // until the box is ticked.
            boolean hideExitAppDialog = preferences.getBoolean("EXIT_APP_SEL", false);
            if (!hideExitAppDialog) {
                showExitDialog();
            } else {
                finish();
            }
        }
    }

    private void scheduleFinish() {
        mHandler.postDelayed(mFinishRunnable, 100);
    }

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.msg_exit_app);
        View exitAppView = this.getLayoutInflater().inflate(R.layout.dialog_exit_app, null);
        LinearLayout ll_ads = exitAppView.findViewById(R.id.ll_ads_container_exit);
        try {
            // A view can have only one parent, so the shared ad is detached from the previous
            // dialog's container before being added here. Any exception is swallowed: if loadAds
            // never created bannerAdView, the dialog simply shows without an ad.
            if (bannerAdView.getParent() != null) {
                ((ViewGroup) bannerAdView.getParent()).removeAllViews();
            }
            if (FeatureFlags.isAdsEnabled) {
                ll_ads.addView(bannerAdView);
            }
        } catch (Exception e) {
            // Don't handle yet!
        }

        CheckBox checkBox = exitAppView.findViewById(R.id.cb_never_show_again);
        // The choice is saved as soon as the box changes, even if the user then answers No.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferences preferences = getSharedPreferences("EXIT_APP_PREF", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("EXIT_APP_SEL", isChecked);
            editor.apply();
        });

        builder.setView(exitAppView);
        builder.setPositiveButton(R.string.lbl_yes, (dialog, which) -> {
            // The activity finishes 200 ms after the dialog is cancelled.
            new Handler().postDelayed(() -> {
                finish();
            }, 200);
            dialog.cancel();
        });
        builder.setNegativeButton(R.string.lbl_no, (dialog, which) -> {
            dialog.cancel();
        });

        builder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The home banner is re-attached to the container on every resume.
        AdHelper.showAdView(llBannerAds, AdHolder.homeBannerAd);
        if (FeatureFlags.isDebugBuild) {
            btnPromotionAds.setVisibility(View.GONE);
        }

        // Hides a visible promotion button once its gift ad is no longer loaded, e.g. after it has
        // been shown.
        if (btnPromotionAds.getVisibility() == View.VISIBLE && !AdHolder.giftInterstitialAd.isLoaded()) {
            btnPromotionAds.setVisibility(View.GONE);
        }

        // An overlay still visible on a later resume means the user is back from the open-app
        // interstitial, so it is hidden and the pro prompt queued.
        if (mProgressLoading != null && mProgressLoading.getVisibility() == View.VISIBLE && !firstOpen) {
            mProgressLoading.setVisibility(View.GONE);
            showProPromptIfDue();
        }
        // Only the first resume tries the open-app interstitial.
        if (firstOpen) {
            firstOpen = false;
            showInterstitialAd();
        }
    }

    /**
     * Show Promt Get Pro App Version Dialog if Showing
     */
    private void showProPromptIfDue() {
        if (FeatureFlags.isDebugBuild) {
            return;
        }
        // All counting happens 1 s later; once the prompt is disabled the counter stops moving.
        new Handler().postDelayed(() -> {
            boolean getProVersionDisable = PrefsHelper.getBoolean(getContext(), "GET_PRO_APP_VERSION_DISABLE", false);
            if (!getProVersionDisable) {
                int totalClick = PrefsHelper.getInt(getContext(), "GET_PRO_APP_VERSION", 0);
                totalClick = totalClick + 1;
                // Trace of stored counts: 1 and 2 show nothing, 3 shows the dialog, then every
                // multiple of 5 (5, 10, 15) shows it, provided FIRST_APP_INSTALL is already false.
                if (totalClick > 0
                        && (totalClick == 3 || totalClick % 5 == 0) // show at 3rd time and any 5 click next
                        && !PrefsHelper.getBoolean(getContext(), "FIRST_APP_INSTALL", true)) { // not show at first time
                    if (totalClick == 3) {
                        PrefsHelper.putInt(getContext(), "GET_PRO_APP_VERSION", 5);
                    }
                    showGetProVersionDialog();
                }
                if (PrefsHelper.getBoolean(getContext(), "FIRST_APP_INSTALL", true)) {
                    PrefsHelper.putInt(getContext(), "GET_PRO_APP_VERSION", 1);
                }
                // End first app install
                PrefsHelper.putBoolean(getContext(), "FIRST_APP_INSTALL", false);
                PrefsHelper.putInt(getContext(), "GET_PRO_APP_VERSION", totalClick);
            }
        }, 1000);
    }

    /**
     * Both Ok and No thanks disable the prompt for good, Ok also opening the app's store page;
     * Later leaves the counter running toward the next multiple of 5.
     */
    public void showGetProVersionDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .title(R.string.lbl_get_pro_version_title)
                .neutralText(getString(R.string.lbl_later))
                .positiveText(getString(R.string.lbl_ok_pro))
                .onPositive((dialog, which) -> {
                    PrefsHelper.putBoolean(getContext(), "GET_PRO_APP_VERSION_DISABLE", true);
                    AppLinkHelper.rateApp(getContext());
                })
                .negativeText(getString(R.string.lbl_no_thanks))
                .onNegative((dialog, which) -> PrefsHelper.putBoolean(getContext(), "GET_PRO_APP_VERSION_DISABLE", true)
                );
        builder.content(R.string.lbl_get_full_version);
        MaterialDialog dialog = builder.build();
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Drops pending promotion reloads, then undoes the presenter and EventBus setup from
        // onCreate.
        mPromotionHandler.removeCallbacksAndMessages(null);
        mPresenter.detachView();
        mEventBus.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PermissionHelper.REQUEST_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                }
                break;
        }
        // Every request code, storage included, still reaches the base class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onAddFavorite(WallPaper wallPaper) {
        List<Fragment> frList = getSupportFragmentManager().getFragments();
        // Only the first FavoriteFragment found is updated; if none is attached the call does
        // nothing.
        for (Fragment fr : frList) {
            if (fr instanceof FavoriteFragment) {
                ((FavoritesView) fr).addFavorite(wallPaper);
                break;
            }
        }
    }

    @Override
    public void onRemoveFavorite(WallPaper wallPaper) {
        List<Fragment> frList = getSupportFragmentManager().getFragments();
        for (Fragment fr : frList) {
            if (fr instanceof FavoriteFragment) {
                ((FavoritesView) fr).removeFavorite(wallPaper);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Runs on the main thread; any other event name is ignored, and this name must always come
        // with an EventUpdateFavorite or the cast throws.
        if (event.getEventName().equals("update_favorite")) {
            EventUpdateFavorite evt = (EventUpdateFavorite) event;
            WallPaper wallPaper = evt.getWallPaper();
            List<Fragment> frList = getSupportFragmentManager().getFragments();
            for (Fragment fr : frList) {
                // Every tab that shows hearts follows the change (Trending is a BaseMainFragment).
                if (fr instanceof BaseMainFragment) ((BaseMainFragment) fr).updateWallpaper(wallPaper);
                // The two checks are independent, so a fragment of both types receives both calls.
                if (fr instanceof BaseFragment) {
                    ((BaseFragment) fr).onFavoriteUpdated(wallPaper);
                }
            }
        }
    }

    public void setAppBarExpanded(boolean isExpanded) {
        // Public so callers outside this class can also expand or collapse the app bar; page
        // changes always expand it.
        appBarLayout.setExpanded(isExpanded);
    }
}
