/*
 * Looks up the six views of a wallpaper grid item, three by widget type and three as plain views,
 * failing if any id is missing. unbind nulls all six. It can run only once, because target is
 * cleared first and a second call throws.
 */
package com.obralix.wallpaper.ui.main.trending.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.backgrounds.hd.wallpaper.pro.R;

public class AdapterTrending$TrendingHolder_ViewBinding implements Unbinder {
	private AdapterTrending.TrendingHolder target;

	public AdapterTrending$TrendingHolder_ViewBinding(AdapterTrending.TrendingHolder target, View view) {
		this.target = target;

		target.rlAction = Utils.findRequiredViewAsType(view, R.id.rl_action, "field 'rlAction'", RelativeLayout.class);
		target.ivWallPaper = Utils.findRequiredViewAsType(view, R.id.iv_thumbnail_wallpaper, "field 'ivWallPaper'", ImageView.class);
		target.ivFavoriteWallpaper = Utils.findRequiredViewAsType(view, R.id.iv_favorite_wallpaper, "field 'ivFavoriteWallpaper'", ImageView.class);
		// These three are bound as plain View, so the layout may use any widget type for them
		// without a cast error.
		target.progressBar = Utils.findRequiredView(view, R.id.progress_bar, "field 'progressBar'");
		target.btnSave = Utils.findRequiredView(view, R.id.btn_save, "field 'btnSave'");
		target.btnFavorite = Utils.findRequiredView(view, R.id.btn_favorite, "field 'btnFavorite'");
	}

	@Override
	public void unbind() {
		AdapterTrending.TrendingHolder target = this.target;
		// Throwing here keeps a second unbind from running after the holder's fields are already
		// gone.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rlAction = null;
		target.ivWallPaper = null;
		target.ivFavoriteWallpaper = null;
		target.progressBar = null;
		target.btnSave = null;
		target.btnFavorite = null;
	}
}
