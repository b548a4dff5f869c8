/*
 * Shows one wallpaper in a two-page preview. onCreate inflates the layout, binds views, copies the
 * wallpaper held in WallPaperNavigator into a field, then wires the pager and tabs. The home and
 * lock pages read that wallpaper back through getWallPaper. Each resume attaches the shared banner
 * ad into the banner container.
 */
package com.obralix.wallpaper.ui.preview;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.backgrounds.hd.wallpaper.pro.R;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.base.BaseActivity;
import com.obralix.wallpaper.util.AdHelper;
import com.obralix.wallpaper.util.AdHolder;
import com.obralix.wallpaper.util.WallPaperNavigator;

/**
 * Hosts two preview pages over the wallpaper picked before launch; both fragments read that
 * wallpaper back through getWallPaper.
 */
public class PreviewActivity extends BaseActivity {

    //region Variables
    @BindView(R.id.view_paper_preview)
    ViewPager viewPagerPreview;

    @BindView(R.id.ll_ads_banner_preview)
    LinearLayout llBannerPreview;

    @BindView(R.id.tab_layout_preview)
    TabLayout tabLayout;

    private PreviewPagerAdapter pagerAdapter;

    /**
     * Reference taken from the navigator at creation, so a later change to the navigator's
     * selection does not reach this screen.
     */
    private WallPaper wallPaper;
    //endregion

    //region Override Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ButterKnife.bind(this);
        // Runs before setupViewPager so the field is already set when pages ask for it.
        loadSelectedWallPaper();
        setupViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the banner is attached again each time the screen returns to
        // the foreground.
        AdHelper.attachAdView(llBannerPreview, AdHolder.homeBannerAd);
    }

    //endregion

    //region Business Methods
    private void loadSelectedWallPaper() {
        wallPaper = WallPaperNavigator.selectedWallPaper;
    }

    private void setupViewPager() {
        // The activity passes itself as the Context the adapter uses to resolve tab titles.
        pagerAdapter = new PreviewPagerAdapter(getSupportFragmentManager(), this);
        viewPagerPreview.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPagerPreview);
    }

    public WallPaper getWallPaper() {
        return wallPaper;
    }

    //endregion

    @Override
    protected synchronized void exitWithAnimation() {
        finish();
        super.exitWithAnimation();
    }
}
