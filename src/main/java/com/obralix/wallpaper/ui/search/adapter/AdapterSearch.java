/*
 * Shows search results as wallpaper tiles. Each tile has a thumbnail, save and favorite buttons, a
 * favorite icon and a download progress bar. Binding a row loads the thumbnail and sets the
 * favorite icon from the wallpaper's isFavorite flag. It shows the progress bar only while
 * WallPaperDownloader still has that wallpaper's full image queued. All three clickable parts
 * report the same row position to one SearchItemListener, which tells them apart by the view it
 * receives.
 */
package com.obralix.wallpaper.ui.search.adapter;

import android.annotation.SuppressLint;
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
import com.obralix.wallpaper.ui.main.trending.adapter.ImageLoadCallback;
import com.obralix.wallpaper.ui.search.SearchItemListener;
import com.obralix.wallpaper.util.WallPaperDownloader;
import com.obralix.wallpaper.util.WallpaperHelper;

import java.util.ArrayList;
import java.util.List;

public class AdapterSearch extends RecyclerView.Adapter<AdapterSearch.SearchHolder> {

    /**
     * The empty list set here is replaced by the constructor's argument. Callers change results by
     * changing that list and then notifying the adapter.
     */
    private List<WallPaper> wallpapers = new ArrayList<>();
    private Context context;
    private SearchItemListener listener;

    @Override
    public SearchHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createSearchHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(SearchHolder holder, @SuppressLint("RecyclerView") int position) {
        bindSearchHolder(holder, position);
    }

    public AdapterSearch(Context context, List<WallPaper> wallpapers, SearchItemListener listener) {
        this.context = context;
        this.wallpapers = wallpapers;
        this.listener = listener;
    }


    public SearchHolder createSearchHolder (ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_wallpaper, null);
        return new SearchHolder(itemView);
    }

    public void bindSearchHolder(SearchHolder holder, @SuppressLint("RecyclerView") int position) {
        WallPaper wallpaper = wallpapers.get(position);

        // Both load callbacks are empty, so a failed thumbnail load leaves the image view as it
        // was, with no retry.
        WallpaperHelper.loadThumbnail(context, holder.ivWallPaper, wallpaper.url_thumb, new ImageLoadCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {

            }
        });

        // The thumbnail, save and favorite taps all send the same position. Only the view passed
        // along shows which control was tapped.
        holder.ivWallPaper.setOnClickListener(view -> {
            listener.onItemClick(view,position);
        });

        holder.btnSave.setOnClickListener(view -> {
            listener.onItemClick(view, position);
        });

        holder.btnFavorite.setOnClickListener(view -> {
            listener.onItemClick(view, position);
        });

        // The icon is set in both branches, so a recycled holder never keeps the previous row's
        // favorite state.
        if (wallpaper.isFavorite) {
            holder.ivFavoriteWallpaper.setImageResource(R.drawable.fav_active);
        } else {
            holder.ivFavoriteWallpaper.setImageResource(R.drawable.fav_inactive);
        }

        // The queue is checked by full image URL, not thumbnail URL. The bar changes only when
        // this row is bound again, for example after the adapter is notified.
        if (WallPaperDownloader.getInstance().isQueued(wallpaper.url_image)) {
            holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    public class SearchHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_thumbnail_wallpaper)
        ImageView ivWallPaper;

        @BindView(R.id.btn_save)
        View btnSave;

        @BindView(R.id.btn_favorite)
        View btnFavorite;

        @BindView(R.id.iv_favorite_wallpaper)
        ImageView ivFavoriteWallpaper;

        @BindView(R.id.rl_action)
        RelativeLayout rl_action;

        @BindView(R.id.progress_bar)
        View progressBar;

        /**
         * The constructor is private, so holders are created only inside this adapter.
         */
        private SearchHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public ImageView getIvFavoriteWallpaper() {
            return ivFavoriteWallpaper;
        }
    }

}
