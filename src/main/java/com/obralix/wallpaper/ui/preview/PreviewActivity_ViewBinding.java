/*
 * Binds PreviewActivity's three views by id. The constructor looks up each required view in
 * source, casts it and stores it in the activity field. unbind clears those fields. unbind may run
 * once only: a second call finds target null and throws IllegalStateException.
 */
package com.obralix.wallpaper.ui.preview;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.backgrounds.hd.wallpaper.pro.R;

public class PreviewActivity_ViewBinding implements Unbinder {
    private PreviewActivity target;

    public PreviewActivity_ViewBinding(PreviewActivity target, View source) {
        this.target = target;

        // ButterKnife fails here if the id is missing or has another view type, and the string
        // names the field in that error.
        target.viewPagerPreview = Utils.findRequiredViewAsType(source, R.id.view_paper_preview, "field 'viewPagerPreview'", ViewPager.class);
        target.llBannerPreview = Utils.findRequiredViewAsType(source, R.id.ll_ads_banner_preview, "field 'llBannerPreview'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_preview, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        PreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later unbind call hits the guard above.
        this.target = null;

        target.viewPagerPreview = null;
        target.llBannerPreview = null;
        target.tabLayout = null;
    }
}
