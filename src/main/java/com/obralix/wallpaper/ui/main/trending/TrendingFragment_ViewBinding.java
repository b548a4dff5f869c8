/*
 * Fills the trending fragment's view fields from its inflated layout and wires the disconnect view
 * so that a tap calls onReloadData through a debouncing click listener. Each lookup fails at bind
 * time if the layout lacks that id. unbind clears every field and removes that listener. It can
 * run only once, because it nulls target first and a second call then throws.
 */
package com.obralix.wallpaper.ui.main.trending;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.backgrounds.hd.wallpaper.pro.R;
import com.wang.avi.AVLoadingIndicatorView;

public class TrendingFragment_ViewBinding implements Unbinder {
	private TrendingFragment target;

	/**
	 * Kept only so unbind can remove the click listener. The fragment's own field is nulled before
	 * that happens.
	 */
	private View disconnectView;

	public TrendingFragment_ViewBinding(TrendingFragment target, View view) {
		this.target = target;

		target.rvWallPaperTrending = Utils.findRequiredViewAsType(view, R.id.rv_wallpaper_trending, "field 'rvWallPaperTrending'", RecyclerView.class);
		target.rvMenuTrending = Utils.findRequiredViewAsType(view, R.id.rv_menu_trending, "field 'rvMenuTrending'", RecyclerView.class);
		target.indicatorLoading = Utils.findRequiredViewAsType(view, R.id.indicator_loading_trending, "field 'indicatorLoading'", AVLoadingIndicatorView.class);
		target.indicatorLoadMore = Utils.findRequiredViewAsType(view, R.id.indicator_load_more, "field 'indicatorLoadMore'", AVLoadingIndicatorView.class);
		target.frDisconnectNetwork = Utils.findRequiredViewAsType(view, R.id.fr_disconnect_network, "field 'frDisconnectNetwork'", FrameLayout.class);
		// One lookup serves both the field and the click handler, so the error message names both.
		View reloadView = Utils.findRequiredView(view, R.id.iv_disconnect_trending, "field 'ivDisconnectTrending' and method 'onReloadData'");
		target.ivDisconnectTrending = Utils.castView(reloadView, R.id.iv_disconnect_trending, "field 'ivDisconnectTrending'", TextView.class);
		disconnectView = reloadView;
		reloadView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onReloadData();
			}
		});
		target.swipeRefreshTrending = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_trending, "field 'swipeRefreshTrending'", SwipeRefreshLayout.class);
	}

	@Override
	public void unbind() {
		TrendingFragment target = this.target;
		// Clearing target before the fields makes any later unbind fail fast instead of nulling
		// the fields again.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvWallPaperTrending = null;
		target.rvMenuTrending = null;
		target.indicatorLoading = null;
		target.indicatorLoadMore = null;
		target.frDisconnectNetwork = null;
		target.ivDisconnectTrending = null;
		target.swipeRefreshTrending = null;

		disconnectView.setOnClickListener(null);
		disconnectView = null;
	}
}
