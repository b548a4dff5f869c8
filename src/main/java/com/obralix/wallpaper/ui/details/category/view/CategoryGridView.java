/*
 * Shows a category's wallpapers in a two-column grid under a header with the category thumbnail
 * and name, and lets the user open, save or favorite each item. The list is shared with the
 * activity, and each new page is appended to it. Every batch, the first one included, passes
 * through FavoritePresenter.checkFavorites, whose result comes back to showPagedWallPapers: mode 0
 * from initView builds the grid, and mode 1 from showWallPapers appends a page. Swipe-to-refresh
 * and load-more both fetch through the same presenter, and event-bus messages refresh favorite and
 * download state.
 */
package com.obralix.wallpaper.ui.details.category.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.backgrounds.hd.wallpaper.pro.R;
import com.utility.NetworkUtils;
import com.utility.PermissionHelper;
import com.obralix.wallpaper.data.models.categories.Category;
import com.obralix.wallpaper.data.models.event.EventUpdateFavorite;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.base.BaseEvent;
import com.obralix.wallpaper.ui.base.BaseFrameLayout;
import com.obralix.wallpaper.ui.base.glide.GlideApp;
import com.obralix.wallpaper.ui.details.category.adapter.AdapterGridDetails;
import com.obralix.wallpaper.util.CategoryUtils;
import com.obralix.wallpaper.util.WallPaperDownloader;
import com.obralix.wallpaper.util.WallPaperNavigator;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryGridView extends BaseFrameLayout implements CategoryItemView {
	private TextView rightTitle;
	private ImageView thumbnailView;
	private AdapterGridDetails  adapter;
	private Context             context;
	private List<WallPaper>     wallPapers;
	/**
	 * Set by a swipe refresh so that the next result replaces the list instead of being appended;
	 * stopRefreshing clears it.
	 */
	private boolean refreshing     = false;
	private RecyclerView        recyclerView;
	private SwipeRefreshLayout  swipeRefresh;
	private Category            category;
	private AVLoadingIndicatorView loadMoreIndicator;
	private View rootView;
	private View rightContainer;
	private View leftContainer;
	/**
	 * Category position; even values show the left title container and odd values the right one.
	 */
	private int     position = 0;
	private final int leftPosition  = 0;
	private final int rightPosition = 1;
	private TextView   leftTitle;
	private EventBus eventBus;
	private FavoritePresenter presenter;

	public CategoryGridView(Context context, List<WallPaper> wallPapers, Category category, int position) {
		super(context);
		this.context = context;
		eventBus = EventBus.getDefault();
		// Registration happens at construction; onDetachedFromWindow unregisters.
		eventBus.register(this);
		this.wallPapers = wallPapers;
		this.position = position;
		this.category = category;
		this.presenter = new FavoritePresenter(context);
		presenter.attachView(this);
		initView();
	}

	public void initView() {
		rootView = LayoutInflater.from(context).inflate(R.layout.subview_grid_wallpaper, null);
		addView(rootView);
		setupView();
		// Mode 0 makes showPagedWallPapers build the grid once favorites are marked, and the
		// adapter stays null until then.
		presenter.checkFavorites(wallPapers, 0);
		bindCategory();
	}

	private void bindCategory() {
		int thumbnail = CategoryUtils.getCategoryThumb(category.name, context);
		// A null or empty url becomes an empty string, so Glide never gets null here; the
		// placeholder drawable is chosen from the category name.
		String urlThumb = category.url == null || category.url.isEmpty() ? "" : category.url;

		GlideApp.with(context).load(urlThumb).placeholder(thumbnail).centerInside().into(thumbnailView);

		rightTitle.setText(CategoryUtils.getCategoryName(category.name, context));
		leftTitle.setText(CategoryUtils.getCategoryName(category.name, context));
	}

	private void showGrid(List<WallPaper> wallPapers) {
		adapter = new AdapterGridDetails(recyclerView, context, wallPapers, this);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
		recyclerView.setLayoutManager(gridLayoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void setupView() {
		loadMoreIndicator = rootView.findViewById(R.id.indicator_load_more_trending);
		thumbnailView = rootView.findViewById(R.id.iv_category_gird);
		recyclerView = rootView.findViewById(R.id.rv_category_gird);
		swipeRefresh = rootView.findViewById(R.id.swipe_refresh_category);

		leftContainer = rootView.findViewById(R.id.view_text_category_left);
		rightContainer = rootView.findViewById(R.id.view_text_category_right);
		rightTitle = rootView.findViewById(R.id.tv_category_right);
		leftTitle = rootView.findViewById(R.id.tv_category_left);

		// Example: position 4 gives 4 % 2 = 0, the left container; position 3 gives 1, the right
		// one.
		if (position % 2 == leftPosition) {
			leftContainer.setVisibility(View.VISIBLE);
			rightContainer.setVisibility(View.GONE);
		} else {
			leftContainer.setVisibility(GONE);
			rightContainer.setVisibility(View.VISIBLE);
		}

		swipeRefresh.setOnRefreshListener(() -> {
			refreshing = true;
			if (adapter != null)
				adapter.resetPage();
			// Page 1 is fetched, and the refreshing flag makes showWallPapers clear the list
			// before the result is appended.
			presenter.fetchWallPapers(String.valueOf(category.id), String.valueOf(1));
		});
	}

	@Override
	public void loadMore(int page) {
		if (presenter != null) {
			// The indicator is hidden again by hideLoading on success or by onRefresh on error.
			loadMoreIndicator.show();
			loadMoreIndicator.setVisibility(View.VISIBLE);
			presenter.fetchWallPapers(String.valueOf(category.id), "" + page);
		}
	}

	@Override
	public void onItemClick(View v, int position) {
		switch (v.getId()) {
			case R.id.iv_thumbnail_wallpaper:
				// Being offline only shows a warning; the wallpaper viewer is still opened with
				// the full list and the tapped position.
				if (!NetworkUtils.isNetworkAvailable(context)) {
					NetworkUtils.showMessage(context, context.getString(R.string.lbl_alert_not_connect));
				}
				WallPaperNavigator.openWallPapers(context, wallPapers, position);
				break;
			case R.id.btn_save:
				saveWallPaper(wallPapers.get(position));
				break;
			case R.id.btn_favorite:
				toggleFavorite(position, wallPapers.get(position));
				break;
		}
	}

	private void saveWallPaper(WallPaper wallPaper) {
		// Without storage permission the tap only requests it, and nothing is downloaded until
		// save is tapped again.
		if (!PermissionHelper.hasStoragePermission(context)) {
			PermissionHelper.requestStoragePermission(context);
		} else {
			WallPaperDownloader.getInstance().download(getContext().getApplicationContext(), wallPaper);
			adapter.notifyDataSetChanged();
		}
	}

	private synchronized void toggleFavorite(int position, WallPaper wallPaper) {
		// The new state is the inverse of the model's flag. The favorites cache is changed first,
		// then the model, then the visible icon.
		boolean isFavorite = !wallPaper.isFavorite;
		if (isFavorite) {
			presenter.addFavorite(wallPaper);
		} else {
			presenter.removeFavorite(wallPaper);
		}
		wallPapers.get(position).isFavorite = isFavorite;
		updateFavoriteIcon(position, isFavorite);
	}

    private void updateFavoriteIcon(int position, boolean isFavorite) {
        // Only the icon of the holder at this adapter position is changed, without rebinding the
        // whole grid.
        AdapterGridDetails.GirdDetailsHolder holder = (AdapterGridDetails.GirdDetailsHolder) recyclerView.findViewHolderForAdapterPosition(position);
        ImageView icon = holder.getFavoriteIcon();
        if (isFavorite) {
            icon.setImageResource(R.drawable.fav_active);
        } else {
            icon.setImageResource(R.drawable.fav_inactive);
        }
    }

    private void stopRefreshing() {
		refreshing = false;
		if (swipeRefresh != null)
			if (swipeRefresh.isRefreshing()) {
				swipeRefresh.setRefreshing(refreshing);
			}
	}

	@Override
	public void showWallPapers(List<WallPaper> wallPapers) {
		// A swipe refresh clears the shared list so that page 1 replaces the old items instead of
		// following them.
		if (refreshing) {
			this.wallPapers.clear();
		}

		// Mode 1 routes the marked page to showPagedWallPapers, where it is appended.
		presenter.checkFavorites(wallPapers, 1);
	}

	// 1 appends the loaded items, any other value builds the grid
	@Override
	public void showPagedWallPapers(List<WallPaper> wallPapers, int mode) {
		if (mode == 1) {
			// Appends to the list shared with the activity and the adapter, so the loaded pages
			// remain when the view is switched.
			this.wallPapers.addAll(wallPapers);
			adapter.notifyDataSetChanged();
			adapter.finishLoading();
			stopRefreshing();
		} else {
			// Builds the grid over the shared list; for the call from initView this is the same
			// list that was just marked.
			showGrid(this.wallPapers);
		}
	}

	@Override
	public void onRefresh() {
		stopRefreshing();
		NetworkUtils.showMessage(context, context.getString(R.string.lbl_alert_call_api_failure));
		loadMoreIndicator.hide();
		loadMoreIndicator.setVisibility(GONE);
		// Before the first grid is built the adapter is null, so the page step-back is skipped.
		if (adapter != null)
			adapter.decrementPage();
		super.onRefresh();
	}

	@Override
	public void hideLoading() {
		super.hideLoading();
		stopRefreshing();
		loadMoreIndicator.hide();
		loadMoreIndicator.setVisibility(View.GONE);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Matches the registration in the constructor; removing this view from the activity's
		// frame triggers it.
		eventBus.unregister(this);
		super.onDetachedFromWindow();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(BaseEvent baseEvent) {
		// Only two event names are acted on, and an update_favorite event must be an
		// EventUpdateFavorite or the cast throws.
		if (baseEvent.getEventName().equals("update_favorite"))
			updateWallPaper(((EventUpdateFavorite) baseEvent).getWallPaper());
		else if (baseEvent.getEventName().equals("update_state_download"))
			adapter.notifyDataSetChanged();
	}

	public void updateWallPaper(WallPaper wallPaper) {
		try {
			// Matching uses WallPaper.equals. If nothing matches, position stays -1, set throws,
			// and the catch leaves the list unchanged.
			int position = -1;
			for (int i = 0; i < wallPapers.size(); i++) {
				if (wallPaper.equals(wallPapers.get(i))) {
					position = i;
					break;
				}
			}
			this.wallPapers.set(position, wallPaper);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
