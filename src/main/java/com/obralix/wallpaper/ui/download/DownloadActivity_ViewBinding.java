/*
 * Connects DownloadActivity's @BindView fields to views in its inflated layout;
 * ButterKnife.bind(this) finds this class by the activity's name. The constructor looks up every
 * id and assigns it, and unbind clears them all once.
 */
package com.obralix.wallpaper.ui.download;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.backgrounds.hd.wallpaper.pro.R;

public class DownloadActivity_ViewBinding implements Unbinder {
    private DownloadActivity target;

    /**
     * findRequiredViewAsType throws if an id is missing from the layout or has another view type,
     * naming the field in the message.
     */
    public DownloadActivity_ViewBinding(DownloadActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_downloads, "field 'toolbar'", Toolbar.class);
        target.rvDownloads = Utils.findRequiredViewAsType(source, R.id.rv_downloads, "field 'rvDownloads'", RecyclerView.class);
        target.llNativeDownload = Utils.findRequiredViewAsType(source, R.id.ll_native_ads_download, "field 'llNativeDownload'", LinearLayout.class);
        target.llAdsBannerDownLoad = Utils.findRequiredViewAsType(source, R.id.ll_ads_banner_download, "field 'llAdsBannerDownLoad'", LinearLayout.class);
        target.llGroupBannerDownload = Utils.findRequiredViewAsType(source, R.id.ll_group_banner_ads_download, "field 'llGroupBannerDownload'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DownloadActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rvDownloads = null;
        target.llNativeDownload = null;
        target.llAdsBannerDownLoad = null;
        target.llGroupBannerDownload = null;
    }
}
