/*
 * Shows a two-column grid of setting tiles and turns taps on them into navigation, app-store,
 * share or ad actions. onCreateView binds the view, keeps the context, builds the adapter and only
 * then fills the list. That order matters because loadSettings ends by notifying the adapter. The
 * tile list is shared with SettingAdapter and rebuilt in place, which is also how the promotion
 * tile disappears once its ad has been shown.
 */
package com.obralix.wallpaper.ui.main.settings;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.backgrounds.hd.wallpaper.pro.R;
import com.obralix.wallpaper.FeatureFlags;
import com.obralix.wallpaper.util.AdHelper;
import com.obralix.wallpaper.util.AdHolder;
import com.obralix.wallpaper.util.AppLinkHelper;
import com.obralix.wallpaper.util.MenuConstants;
import com.obralix.wallpaper.data.models.Setting;
import com.obralix.wallpaper.ui.base.BaseFragment;
import com.obralix.wallpaper.ui.details.auto_change.AutoChangeActivity;
import com.obralix.wallpaper.ui.download.DownloadActivity;

import java.util.ArrayList;

public class SettingsFragment extends BaseFragment implements SettingAdapter.OnSettingClickListener {

    @BindView(R.id.rv_settings)
    RecyclerView rvSettings;

    private SettingAdapter adapter;
    /**
     * The same list object is handed to SettingAdapter, so loadSettings must change it in place
     * rather than replace it.
     */
    private ArrayList<Setting> settings = new ArrayList<>();
    private Context context;

    public static SettingsFragment newInstance() {
        Bundle args = new Bundle();
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);
        // Stored once here and used by both setup steps and by the click actions.
        context = getContext();

        setupRecyclerView();
        loadSettings();
        return view;
    }

    @Override
    public void onResume() {
        // Only defers to the base class; the tiles are built once in onCreateView, not on each
        // resume.
        super.onResume();
    }

    public void setupRecyclerView() {
        adapter = new SettingAdapter(context, settings, this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        rvSettings.setLayoutManager(layoutManager);
        rvSettings.setItemAnimator(new DefaultItemAnimator());
        rvSettings.setAdapter(adapter);
    }

    public void loadSettings() {
        // Clearing first keeps repeated calls from duplicating tiles.
        settings.clear();
        settings.add(new Setting(context.getString(R.string.lbl_settings), MenuConstants.MenuItem.SETTINGS, R.drawable.setting_setting));
        if (!FeatureFlags.isDebugBuild) {
            settings.add(new Setting(context.getString(R.string.lbl_get_full_version), MenuConstants.MenuItem.DOWNLOADS, R.drawable.setting_download));
        }
        settings.add(new Setting(context.getString(R.string.lbl_rate_us), MenuConstants.MenuItem.RATE_US, R.drawable.setting_rate));
        // The promotion tile appears only outside debug builds, and only when an ad object exists
        // and AdHelper.adState equals STATE_CLOSED.
        if (!FeatureFlags.isDebugBuild)
            if ((AdHolder.giftInterstitialAd != null) && (AdHelper.adState == AdHelper.STATE_CLOSED))
                settings.add(new Setting(context.getString(R.string.lbl_promotion_ads), MenuConstants.MenuItem.GIFT_THIS_APP, R.drawable.setting_ads));
        settings.add(new Setting(context.getString(R.string.lbl_share), MenuConstants.MenuItem.SHARE, R.drawable.setting_share));
        settings.add(new Setting(context.getString(R.string.lbl_more_app), MenuConstants.MenuItem.MORE_APP, R.drawable.setting_apps));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSettingClick(MenuConstants.MenuItem param) {
        // Each MenuItem maps to one action. DOWNLOADS opens DownloadActivity in debug builds and
        // otherwise calls AppLinkHelper.rateApp, while RATE_US calls showAppPromo.
        if (param == MenuConstants.MenuItem.SETTINGS)
            navigateTo(AutoChangeActivity.class);
        else if (param == MenuConstants.MenuItem.DOWNLOADS) {
            if (FeatureFlags.isDebugBuild)
                navigateTo(DownloadActivity.class);
            else
                AppLinkHelper.rateApp(context);
        } else if (param == MenuConstants.MenuItem.RATE_US)
            AppLinkHelper.showAppPromo(context);
        else if (param == MenuConstants.MenuItem.GIFT_THIS_APP) {
            // The ad is shown only once it has loaded. Setting adState to STATE_LOADING before
            // rebuilding makes the check in loadSettings fail, so the promotion tile is removed
            // right after the ad is shown.
            if (AdHolder.giftInterstitialAd != null && AdHolder.giftInterstitialAd.isLoaded()) {
                AdHolder.giftInterstitialAd.show();
                AdHelper.adState = AdHelper.STATE_LOADING;
                loadSettings();
            }
        } else if (param == MenuConstants.MenuItem.SHARE)
            AppLinkHelper.shareApp(context);
        else if (param == MenuConstants.MenuItem.MORE_APP)
            AppLinkHelper.openMoreAppsStore(context);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }
}
