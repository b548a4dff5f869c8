/*
 * Connects DownloadFragment's @BindView fields to views in its inflated layout;
 * ButterKnife.bind(this, view) finds this class by the fragment's name. The constructor assigns
 * each required view, and unbind clears them once.
 */
package com.obralix.wallpaper.ui.download;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.backgrounds.hd.wallpaper.pro.R;

public class DownloadFragment_ViewBinding implements Unbinder {
    private DownloadFragment target;

    /**
     * Each lookup throws if its id is missing or has another type, so a layout change surfaces
     * when the view is created.
     */
    public DownloadFragment_ViewBinding(DownloadFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_download, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rvDownloads = Utils.findRequiredViewAsType(source, R.id.rv_downloads, "field 'rvDownloads'", RecyclerView.class);
        target.llNativeDownload = Utils.findRequiredViewAsType(source, R.id.ll_native_ads_download, "field 'llNativeDownload'", LinearLayout.class);
        target.llGroupNativeDownLoad = Utils.findRequiredViewAsType(source, R.id.ll_group_native_ads_download, "field 'llGroupNativeDownLoad'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DownloadFragment target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.rvDownloads = null;
        target.llNativeDownload = null;
        target.llGroupNativeDownLoad = null;
    }
}
