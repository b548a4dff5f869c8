/*
 * Binds WallPaper entries to grid rows that show the local file's thumbnail and a heart icon. The
 * list is kept by reference, so an owner that refills it and then notifies the adapter sees the
 * change. A click on the image or the heart goes to the one OnItemClickListener with the clicked
 * view and the row position, and the listener tells them apart by view id.
 */
package com.obralix.wallpaper.ui.download;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.backgrounds.hd.wallpaper.pro.R;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.util.WallpaperHelper;

import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnItemClickListener listener;
    private List<WallPaper> wallpapers;

    /**
     * set list image download fro show in download fragment
     * @param wallpapers
     */
    public void setWallpapers(List<WallPaper> wallpapers) {
        this.wallpapers = wallpapers;
        notifyDataSetChanged();
    }

    /**
     * pos is the index into the adapter's wallpapers list.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int pos);
    }

    public DownloadAdapter(Context context, List<WallPaper> wallpapers,
            OnItemClickListener onItemClickListener) {
        this.context = context;
        this.listener = onItemClickListener;
        this.wallpapers = wallpapers;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image_downloaded)
        ImageView ivImage;
        @BindView(R.id.iv_favorite_wallpaper)
        ImageView iv_favorite_wallpaper;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public ImageView getFavoriteView() {
            return iv_favorite_wallpaper;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDownloadHolder(parent, viewType);
    }

    public ViewHolder createDownloadHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDownloadHolder((ViewHolder) holder, position);
    }

    public void bindDownloadHolder(ViewHolder holder, int position) {
        // The thumbnail comes only from local_file.
        WallPaper w = wallpapers.get(position);
        WallpaperHelper.loadThumbnail(context, holder.ivImage, w.local_file, null);
        // The position is captured at bind time; both listeners report that same position together
        // with the view that was clicked.
        holder.ivImage.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(view,position);
            }
        });

        // The heart image mirrors isFavorite each time the row is bound.
        if (w.isFavorite) {
            holder.iv_favorite_wallpaper.setImageResource(R.drawable.fav_active);
        } else {
            holder.iv_favorite_wallpaper.setImageResource(R.drawable.fav_inactive);
        }
        holder.iv_favorite_wallpaper.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(view,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return wallpapers == null ? 0 : wallpapers.size();
    }
}
