/*
 * Renders each category as a row with an image and a title. Each row uses either a remote
 * thumbnail or a bundled icon, and the title sits on alternating sides. The adapter reads the list
 * it was given directly on every bind and count, so callers change that list in place and then
 * notify the adapter. Taps on the image are forwarded to the CategoryClickListener with the row
 * position.
 */
package com.obralix.wallpaper.ui.main.category.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.backgrounds.hd.wallpaper.pro.R;
import com.obralix.wallpaper.data.models.categories.Category;
import com.obralix.wallpaper.ui.base.glide.GlideApp;
import com.obralix.wallpaper.ui.main.category.CategoryClickListener;
import com.obralix.wallpaper.util.CategoryUtils;
import com.obralix.wallpaper.util.WallpaperHelper;

import java.util.List;

public class AdapterCategory extends RecyclerView.Adapter {

    private CategoryClickListener listener;
    /**
     * The caller's list object is stored as is, so getItemCount reflects in-place changes once the
     * adapter is notified.
     */
    private List<Category> categories;
    private Context context;

    public AdapterCategory(Context context, List<Category> categories, CategoryClickListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only CategoryHolder instances.
        bindHolder((AdapterCategory.CategoryHolder) holder, position);
    }

    public AdapterCategory.CategoryHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout attributes on the root of item_catagory are
        // not resolved against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_catagory, null);
        return new AdapterCategory.CategoryHolder(view);
    }

    public void bindHolder(AdapterCategory.CategoryHolder holder, int pos) {

        String category = categories.get(pos).name;
        // Reset to hidden on every bind because holders are recycled; only rows with a remote URL
        // turn the overlay back on.
        holder.ivCategoryOverlay.setVisibility(View.GONE);
        // Remote thumbnail when a URL is present, otherwise the bundled icon for the category
        if (categories.get(pos).url != null && !categories.get(pos).url.isEmpty()) {
            WallpaperHelper.loadThumbnail(context, holder.ivCategory, categories.get(pos).url, null);
            holder.ivCategoryOverlay.setVisibility(View.VISIBLE);
        } else {
            int idIcon = CategoryUtils.getCategoryThumb(categories.get(pos).name, context);
            GlideApp.with(context).load(idIcon).placeholder(idIcon).centerCrop().into(holder.ivCategory);
        }

        // Both text views get the same name, so switching sides only changes which container is
        // visible.
        holder.tvCategoryLeft.setText(CategoryUtils.getCategoryName(category ,context));
        holder.tvCategoryRight.setText(CategoryUtils.getCategoryName(category, context));
        // Alternate the title side on every other row
        if (pos % 2 != 0) {
            holder.viewCateGoryLeft.setVisibility(View.GONE);
            holder.viewCateGoryRight.setVisibility(View.VISIBLE);
        } else {
            holder.viewCateGoryLeft.setVisibility(View.VISIBLE);
            holder.viewCateGoryRight.setVisibility(View.GONE);
        }
        // A new listener replaces the one from the holder's previous row; it reports the position
        // captured at bind time.
        holder.ivCategory.setOnClickListener(v -> {
            listener.onItemClick(v, pos);
        });

    }


    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_category)
        ImageView ivCategory;
        @BindView(R.id.iv_category_overlay)
        ImageView ivCategoryOverlay;
        @BindView(R.id.tv_category_left)
        TextView tvCategoryLeft;
        @BindView(R.id.tv_category_right)
        TextView tvCategoryRight;
        @BindView(R.id.view_text_category_left)
        View viewCateGoryLeft;
        @BindView(R.id.view_text_category_right)
        View viewCateGoryRight;

        public CategoryHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
