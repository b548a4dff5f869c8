/*
 * Adapts a list of wallpapers to recycler view cells. Each cell gets a thumbnail, a favorite icon
 * matching the item's flag, and tap handlers that report the view and position back to the
 * listener. The list is held by reference, not copied, so its owner changes the contents and then
 * calls the adapter's notify methods. The adapter itself only reads the list.
 */
package com.obralix.wallpaper.ui.main.gallery;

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
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Priority;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.base.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class AdapterGallery extends RecyclerView.Adapter {
    private Context context;
    /**
     * The empty list here is replaced in the constructor, so the adapter reads the caller's list
     * from then on.
     */
    private List<WallPaper> wallPapers = new ArrayList<>();
    private GalleryItemClickListener listener;

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                          int viewType) {
        return createHolder(parent, viewType);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder(((GalleryHolder) holder), position);
    }

    public AdapterGallery(Context context, List<WallPaper> wallPapers, GalleryItemClickListener listener) {
        this.context = context;
        this.wallPapers = wallPapers;
        this.listener = listener;
    }


    public GalleryHolder createHolder(ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams")
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_wallpaper, null);
        return new GalleryHolder(rootView);
    }

    public void bindHolder(GalleryHolder holder, int position) {
        WallPaper wallPaper = wallPapers.get(position);

        // A wallpaper already on the device loads from its local file, otherwise from its
        // thumbnail URL. Glide accepts either, which is why the source is typed Object.
        Object src = wallPaper.local_file == null ? wallPaper.url_thumb : wallPaper.local_file;
        loadImage(src, holder.ivThumbnailWallPaper);

        if (wallPaper.isFavorite) {
            holder.getFavoriteIcon().setImageResource(R.drawable.fav_active);
        } else {
            holder.getFavoriteIcon().setImageResource(R.drawable.fav_inactive);
        }
        // Cells are reused, so the icon and every visibility are set again on each bind. The
        // action bar and save button stay hidden in this grid, while the favorite button shows.
        holder.rlAction.setVisibility(View.INVISIBLE);
        holder.btnSave.setVisibility(View.INVISIBLE);
        holder.btnFavorite.setVisibility(View.VISIBLE);
        // Both listeners pass the clicked view, so the receiver can tell the thumbnail from the
        // favorite button by view id. The position is the one captured at bind time.
        holder.ivThumbnailWallPaper.setOnClickListener(view -> {
            listener.onItemClick(view, position);
        });
        holder.btnFavorite.setOnClickListener(view -> {
            listener.onItemClick(view, position);
        });
    }


    private void loadImage(Object url, ImageView imgView) {
        // High priority, a center crop to fill the cell, the same default drawable while loading
        // and on failure, then an animation resource applied when the image appears.
        GlideApp.with(context)
                .load(url)
                .priority(Priority.HIGH)
                .centerCrop()
                .placeholder(R.drawable.thump_default)
                .error(R.drawable.thump_default)
                .transition(GenericTransitionOptions.with(R.anim.glide_anim))
                .into(imgView);
    }

    @Override
    public int getItemCount() {
        return wallPapers.size();
    }

    public class GalleryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_thumbnail_wallpaper)
        ImageView ivThumbnailWallPaper;
        @BindView(R.id.rl_action)
        RelativeLayout rlAction;
        @BindView(R.id.btn_save)
        View btnSave;
        @BindView(R.id.btn_favorite)
        View btnFavorite;
        @BindView(R.id.iv_favorite_wallpaper)
        ImageView iv_favorite_wallpaper;

        public GalleryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Lets outside code update the icon of a visible cell without rebinding it.
         */
        public ImageView getFavoriteIcon() {
            return iv_favorite_wallpaper;
        }

    }

}
