/*
 * Shows a list of wallpapers as grid cells in a RecyclerView and asks a CategoryListContract
 * callback for further pages as the user scrolls. The constructor attaches a scroll listener that,
 * when the end of the list is visible and no load is pending, increments page, calls loadMore with
 * it and sets loading. The caller must call finishLoading after a page arrives, or decrementPage
 * after a failed one, before another request can fire. Each bound cell loads a thumbnail, marks
 * the favorite icon, shows a progress bar while its image URL is queued for download, and sends
 * clicks to onItemClick with the cell position.
 */
package com.obralix.wallpaper.ui.details.category.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.backgrounds.hd.wallpaper.pro.R;
import com.obralix.wallpaper.FeatureFlags;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.details.category.CategoryListContract;
import com.obralix.wallpaper.ui.main.trending.adapter.ImageLoadCallback;
import com.obralix.wallpaper.util.WallPaperDownloader;
import com.obralix.wallpaper.util.WallpaperHelper;

import java.util.List;

public class AdapterGridDetails extends RecyclerView.Adapter<AdapterGridDetails.GirdDetailsHolder> {

    private Context context;

    private CategoryListContract callback;
    private List<WallPaper> wallPapers;
    private RecyclerView recyclerView;
    /**
     * Set when a page is requested and cleared only by finishLoading; while true, further
     * scrolling requests nothing.
     */
    private boolean loading = false;
    /**
     * Number of the last page requested; the listener increments it before each loadMore, so the
     * first request asks for page 3, or page 2 when isProVersion starts it at 1.
     */
    private int page = 2;

    public AdapterGridDetails(RecyclerView recyclerView, Context context, List<WallPaper> wallPapers, CategoryListContract callback) {
        this.context = context;
        this.wallPapers = wallPapers;
        this.callback = callback;
        this.recyclerView = recyclerView;

        if (FeatureFlags.isProVersion) {
            page = 1;
        }

        // Requests the next page once the end of the list is reached
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Fires when the last visible index plus one reaches the item count: with 20 items
                // and last visible position 19, 20 <= 20 holds and a request is made.
                if (!loading && totalItemCount <= lastVisibleItem + 1) {
                    page++;

                    if (callback != null) {
                        callback.loadMore(page);
                    }
                    // Set after loadMore so later scroll events near the end send no second
                    // request until finishLoading.
                    loading = true;
                }
            }
        });


    }

    public void decrementPage() {
        // Keeps page at 1 or above, so a failed request can undo the listener's increment without
        // going below the first page.
        if (page > 1) {
            page--;
        }
    }

    /**
     * Paging starts again as it starts above, as when a pull to refresh reloads the first page.
     */
    public void resetPage() {
        page = FeatureFlags.isProVersion ? 1 : 2;
    }

    public void finishLoading() {
        loading = false;
    }

    @Override
    public void onViewRecycled(GirdDetailsHolder holder) {
        clearItemAnimation(holder);
    }

    public void clearItemAnimation(GirdDetailsHolder holder) {
        // Calls the base recycle hook, then stops any running animation so a reused cell starts
        // without one.
        super.onViewRecycled(holder);
        holder.itemView.clearAnimation();
    }

    @Override
    public GirdDetailsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public GirdDetailsHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wallpaper,
                null);
        return new GirdDetailsHolder(view);
    }


    @Override
    public void onBindViewHolder(GirdDetailsHolder holder, int position) {
        bindWallPaper(holder, position);
    }

    public void bindWallPaper(GirdDetailsHolder holder, int position) {
        WallPaper wallPaper = wallPapers.get(position);
        // A nonzero idDrawable stands for a bundled drawable resource, passed as the load source
        // instead of url_thumb.
        Object thumbnail = (wallPaper.idDrawable == 0) ? wallPaper.url_thumb : wallPaper.idDrawable;

        WallpaperHelper.loadThumbnail(context, holder.ivWallPaper, thumbnail, new ImageLoadCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {

            }
        });
        if (wallPaper.isFavorite) {
            holder.iv_favorite_wallpaper.setImageResource(R.drawable.fav_active);
        } else
            holder.iv_favorite_wallpaper.setImageResource(R.drawable.fav_inactive);

        // Keyed by url_image, so a cell whose full image is still queued shows its progress bar
        // again when rebound.
        if (WallPaperDownloader.getInstance().isQueued(wallPaper.url_image)) {
            holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.progressBar.setVisibility(View.GONE);

        }

        // All three clicks go to the same callback method, which receives the clicked view v to
        // tell them apart.
        holder.ivWallPaper.setOnClickListener((v) -> callback.onItemClick(v, position));

        holder.btnFavorite.setOnClickListener((v) -> callback.onItemClick(v, position));

        holder.btnSave.setOnClickListener((v) -> callback.onItemClick(v, position));
    }

    @Override
    public int getItemCount() {
        return wallPapers.size();
    }

    public class GirdDetailsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_thumbnail_wallpaper)
        ImageView ivWallPaper;

        @BindView(R.id.btn_save)
        View btnSave;

        @BindView(R.id.btn_favorite)
        View btnFavorite;

        @BindView(R.id.iv_favorite_wallpaper)
        ImageView iv_favorite_wallpaper;

        @BindView(R.id.rl_action)
        RelativeLayout rlAction;

        @BindView(R.id.progress_bar)
        View progressBar;

        public GirdDetailsHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; bindWallPaper relies on them being set.
            ButterKnife.bind(this, itemView);
        }

        public ImageView getFavoriteIcon() {
            return iv_favorite_wallpaper;
        }
    }
}
