/*
 * Shows sort menu labels, highlighting the one whose sort key equals selectedKey, or the first
 * when no key is selected. Taps are reported to the listener with the item position.
 * setSelectedKey redraws every item so the highlight moves. In the pro version each item takes
 * half of the screen width minus 32dp, with a 4dp gap on the inner sides of the first two items.
 */
package com.obralix.wallpaper.ui.main.trending.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.backgrounds.hd.wallpaper.pro.R;
import com.utility.NetworkUtils;
import com.obralix.wallpaper.util.ScreenUtils;
import com.obralix.wallpaper.FeatureFlags;
import com.obralix.wallpaper.ui.main.trending.OnItemClickListener;
import com.obralix.wallpaper.util.CategoryUtils;

import java.util.List;

public class AdapterMenu extends RecyclerView.Adapter {
	private Context context;
	private OnItemClickListener listener;
	private List<String> items;
	/**
	 * Must not be null, since bindMenuHolder calls methods on it; empty means the first item is
	 * shown as selected.
	 */
	private String selectedKey = "";

	public AdapterMenu(Context context, List<String> items, String selectedKey, OnItemClickListener listener) {
		this.context = context;
		this.items = items;
		this.listener = listener;
		this.selectedKey = selectedKey;
	}

	public void setSelectedKey(String selectedKey) {
		this.selectedKey = selectedKey;
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createMenuHolder(parent, viewType);
	}

	public MenuHolder createMenuHolder(final ViewGroup parent, final int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_menu_trending, null);
		return new MenuHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindMenuHolder((MenuHolder) holder, position);
	}

	public void bindMenuHolder(MenuHolder holder, final int position) {
		holder.tvItemMenu.setText(items.get(position));
		// The label is turned into a sort key by CategoryUtils and compared case-insensitively
		// with selectedKey.
		if(selectedKey.equalsIgnoreCase(CategoryUtils.getSortKey(items.get(position),context))
				|| (selectedKey.isEmpty() && position == 0)) {
			// Both branches set the background and the text color, because a recycled holder still
			// carries the previous item's style.
			holder.tvItemMenu.setBackgroundResource(R.drawable.style_border_red);
			holder.tvItemMenu.setTextColor(context.getResources().getColor(R.color.white));
		} else {
			holder.tvItemMenu.setBackgroundResource(R.drawable.style_boder_gray);
			holder.tvItemMenu.setTextColor(context.getResources().getColor(R.color.black_gray));
		}
		// The position is captured at bind time; the listener must map it to a label itself.
		holder.tvItemMenu.setOnClickListener(view -> listener.onItemClick(view, position));

		if (FeatureFlags.isProVersion) {
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.tvItemMenu.getLayoutParams();
			// Example: a 1080px screen at density 3 gives 32dp = 96px, so each item is (1080 - 96)
			// / 2 = 492px wide.
			layoutParams.width = (ScreenUtils.getScreenWidth(context) - NetworkUtils.dpToPx(context, 32)) / 2;

			// Only positions 0 and 1 get margins set here; any later position keeps whatever
			// margins its holder already had.
			if (position == 0) {
				layoutParams.leftMargin = 0;
				layoutParams.rightMargin = NetworkUtils.dpToPx(context, 4);
			} else if (position == 1) {
				layoutParams.leftMargin = NetworkUtils.dpToPx(context, 4);
				layoutParams.rightMargin = 0;
			}
			holder.tvItemMenu.setLayoutParams(layoutParams);
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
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
