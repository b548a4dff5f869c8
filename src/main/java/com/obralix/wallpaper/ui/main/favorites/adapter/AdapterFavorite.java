/*
 * Binds favorite wallpapers to grid cells. It reads the caller's list directly and sends every
 * click to the ItemClickListener. Each cell shows a thumbnail and a favorite icon that matches
 * isFavorite. The save button appears only while no local file exists. A progress bar appears
 * while the downloader has the image queued.
 */
package com.obralix.wallpaper.ui.main.favorites.adapter;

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
import com.obralix.wallpaper.ui.main.favorites.ItemClickListener;
import com.obralix.wallpaper.util.WallPaperDownloader;
import com.obralix.wallpaper.util.WallpaperHelper;

import java.util.List;

public class AdapterFavorite extends RecyclerView.Adapter {
  private List<WallPaper> items;
  private Context context;
  private ItemClickListener listener;


  public class FavoriteHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.iv_thumbnail_wallpaper) ImageView ivWallPaper;

    @BindView(R.id.btn_favorite) View btnFavorite;

    @BindView(R.id.btn_save) View  btnSave;

    @BindView(R.id.iv_favorite_wallpaper) ImageView iv_favorite_wallpaper;

    @BindView(R.id.progress_bar) View progressBar;

    public FavoriteHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }


  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent,viewType);
  }



  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHolder((FavoriteHolder) holder, position);
  }

  public AdapterFavorite(Context context, List<WallPaper> items, ItemClickListener listener) {
    this.items=items;
    this.context = context;
    this.listener = listener;
  }

  public FavoriteHolder createHolder(ViewGroup parent, int viewType) {
    // The view is inflated without a parent, so the root's layout parameters from the XML are not
    // applied.
    View view = LayoutInflater.from(context).inflate(R.layout.item_wallpaper, null);

    return new FavoriteHolder(view);
  }

  public void bindHolder(final FavoriteHolder holder, final int position) {
    WallPaper wallpaper = items.get(position);
    // Prefer the downloaded file, then the thumbnail url, then the bundled drawable
    Object source= wallpaper.local_file==null ? wallpaper.url_thumb : wallpaper.local_file;
    if(source==null){
      // Example: if local_file and url_thumb are both null, the drawable id is used.
      source= wallpaper.idDrawable;
    }
    WallpaperHelper.loadThumbnail(context, holder.ivWallPaper, source, null);
    // The thumbnail resolves its position when tapped. The save and favorite buttons use the
    // position captured at bind time, so they depend on the rows being rebound after items move.
    holder.ivWallPaper.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
    holder.btnSave.setOnClickListener(v -> listener.onItemClick(v, position));
    holder.btnFavorite.setOnClickListener(v -> listener.onItemClick(v, position));
    if(wallpaper.local_file==null){
      holder.btnSave.setVisibility(View.VISIBLE);
    } else {
      holder.btnSave.setVisibility(View.GONE);

    }
    if (wallpaper.isFavorite) {
      holder.iv_favorite_wallpaper.setImageResource(R.drawable.fav_active);
    } else {
      holder.iv_favorite_wallpaper.setImageResource(R.drawable.fav_inactive);
    }

    // The download queue is keyed by url_image. This is the same key FavoriteFragment uses to find
    // the row to refresh.
    if (WallPaperDownloader.getInstance().isQueued(wallpaper.url_image)) {
      holder.progressBar.setVisibility(View.VISIBLE);
    } else {
      holder.progressBar.setVisibility(View.GONE);
    }
  }

  @Override public int getItemCount() {
    return items.size();
  }
}
