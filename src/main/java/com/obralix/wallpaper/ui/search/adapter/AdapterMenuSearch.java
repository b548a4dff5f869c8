/*
 * Shows a list of menu keywords as clickable chips and highlights the one matching the current
 * keyword. Tapping a chip makes it the keyword, which redraws every row so only that chip stays
 * highlighted, and then reports the tap to the listener. RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which hand off to createMenuHolder and bindMenuHolder.
 */
package com.obralix.wallpaper.ui.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.backgrounds.hd.wallpaper.pro.R;
import com.obralix.wallpaper.ui.search.SearchItemListener;

import java.util.List;

public class AdapterMenuSearch extends RecyclerView.Adapter<AdapterMenuSearch.MenuHolder> {

    private List<String> menuItems;
    private Context context;
    private SearchItemListener listener;

    /**
     * Must never be null, because bindMenuHolder calls equalsIgnoreCase on it for every row.
     */
    private String keyword = "";

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createMenuHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, int position) {
        bindMenuHolder(holder, position);
    }

    public AdapterMenuSearch(Context context, List<String> menuItems, SearchItemListener listener) {
        this.context = context;
        this.menuItems = menuItems;
        this.listener = listener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Redraws every row, not just the changed ones, so the old chip loses its red border and
        // the new one gains it.
        notifyDataSetChanged();
    }

    public MenuHolder createMenuHolder (ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_menu_trending, null);
        return new MenuHolder(itemView);
    }

    public void bindMenuHolder(MenuHolder holder, int position) {
        holder.tvItemMenu.setText(menuItems.get(position));

        // The match ignores case, so with keyword "Nature" a row reading "nature" is drawn with
        // the red border and white text. Every other row gets the gray border and the darker text.
        if (keyword.equalsIgnoreCase(menuItems.get(position))) {
            holder.tvItemMenu.setBackgroundResource(R.drawable.style_border_red);
            holder.tvItemMenu.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tvItemMenu.setBackgroundResource(R.drawable.style_boder_gray);
            holder.tvItemMenu.setTextColor(context.getResources().getColor(R.color.black_gray));
        }

        // A new click listener is set on each bind, replacing the one left from the row this
        // recycled holder showed before.
        holder.tvItemMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is set before the listener runs, so the highlight has already moved
                // when the listener handles the tap.
                setKeyword(menuItems.get(position));
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    public class MenuHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_menu)
        TextView tvItemMenu;

        public MenuHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
