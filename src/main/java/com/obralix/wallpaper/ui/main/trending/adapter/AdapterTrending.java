/*
 * Binds a list of wallpapers to grid items. Each item loads its thumbnail, shows the favorite icon
 * from isFavorite, and shows a progress bar while the image url is queued in WallPaperDownloader.
 * Taps on the image, save button and favorite button all reach the same listener with the item
 * position, and the listener tells them apart by the view passed in.
 */
package com.obralix.wallpaper.ui.main.trending.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.backgrounds.hd.wallpaper.pro.R;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.main.trending.OnItemClickListener;
import com.obralix.wallpaper.util.WallPaperDownloader;
import com.obralix.wallpaper.util.WallpaperHelper;

import java.util.List;

public class AdapterTrending extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context context;
	/**
	 * Holds the caller's list itself, so the caller's changes appear once a notify method is
	 * called.
	 */
	private List<WallPaper> wallPapers;
	private OnItemClickListener listener;

	public AdapterTrending(Context context, List<WallPaper> wallPaperList, OnItemClickListener listener) {
		this.context = context;
		this.listener = listener;
		wallPapers = wallPaperList;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false);
		return new TrendingHolder(v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final WallPaper wallPaper = wallPapers.get(position);
		TrendingHolder trendingHolder = (TrendingHolder) holder;
		// An idDrawable of 0 means no bundled image, so the thumbnail url is loaded instead.
		// Otherwise the resource id is passed, boxed as an Integer.
		Object source = wallPaper.idDrawable == 0 ? wallPaper.url_thumb : wallPaper.idDrawable;
		// Both callback bodies are empty, so the load result changes nothing in the item.
		WallpaperHelper.loadThumbnail(context, trendingHolder.ivWallPaper, source, new ImageLoadCallback() {
			@Override
			public void onSuccess() {

			}

			@Override
			public void onError() {

			}
		});
		// Both states set an icon, because a recycled holder still shows the last item's icon.
		if (wallPaper.isFavorite) {
			trendingHolder.getIvFavoriteWallpaper().setImageResource(R.drawable.fav_active);
		} else {
			trendingHolder.getIvFavoriteWallpaper().setImageResource(R.drawable.fav_inactive);
		}
		// Checked only at bind time, so the bar changes only when this item is bound again.
		if (WallPaperDownloader.getInstance().isQueued(wallPaper.url_image))
			trendingHolder.progressBar.setVisibility(View.VISIBLE);
		else
			trendingHolder.progressBar.setVisibility(View.GONE);

		// All three handlers send the same position; the clicked view is what tells them apart.
		trendingHolder.ivWallPaper.setOnClickListener(view -> {
			listener.onItemClick(view, position);
		});

		trendingHolder.btnSave.setOnClickListener(view -> {
			listener.onItemClick(view, position);
		});

		trendingHolder.btnFavorite.setOnClickListener(view -> {
			listener.onItemClick(view, position);
		});
	}

	public class TrendingHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.rl_action)
		RelativeLayout rlAction;

		@BindView(R.id.iv_thumbnail_wallpaper)
		ImageView ivWallPaper;

		@BindView(R.id.iv_favorite_wallpaper)
		ImageView ivFavoriteWallpaper;

		@BindView(R.id.progress_bar)
		View progressBar;

		@BindView(R.id.btn_save)
		View btnSave;

		@BindView(R.id.btn_favorite)
		View btnFavorite;

		public TrendingHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		public ImageView getIvFavoriteWallpaper() {
			return ivFavoriteWallpaper;
		}
	}

	@Override
	public int getItemCount() {
		return wallPapers.size();
	}
}
