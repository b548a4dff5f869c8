/*
 * Shows wallpapers for the selected sort key in a two-column grid and loads further pages when the
 * user scrolls to the end. It keeps each key's results in a cache, so switching keys can show them
 * without a request. TrendingPresenter performs the loads and reports back through showWallPapers,
 * onLoadError, showLoading, hideLoading and updateWallpaper. The loadingMore flag ties these
 * together: loadMore sets it, hideLoading and reloadFirstPage clear it, and it decides whether a
 * result replaces or extends both the list and the cache. The presenter and the EventBus
 * subscription are set up in onCreate and released in onDestroy.
 */
package com.obralix.wallpaper.ui.main.trending;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.backgrounds.hd.wallpaper.pro.R;
import com.utility.NetworkUtils;
import com.utility.PermissionHelper;
import com.obralix.wallpaper.FeatureFlags;
import com.obralix.wallpaper.data.DataManager;
import com.obralix.wallpaper.util.WallPaperDownloader;
import com.obralix.wallpaper.util.WallPaperNavigator;
import com.obralix.wallpaper.util.WallpaperHelper;
import com.obralix.wallpaper.util.CategoryUtils;
import com.obralix.wallpaper.data.models.event.Event;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.main.BaseMainFragment;
import com.obralix.wallpaper.ui.main.FavoriteListener;
import com.obralix.wallpaper.ui.main.trending.adapter.AdapterMenu;
import com.obralix.wallpaper.ui.main.trending.adapter.AdapterTrending;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrendingFragment extends BaseMainFragment implements OnItemClickListener, TrendingView {

    @BindView(R.id.rv_menu_trending)
    RecyclerView rvMenuTrending;
    @BindView(R.id.rv_wall_paper_trending)
    RecyclerView rvWallPaperTrending;
    @BindView(R.id.iv_disconnect_trending)
    TextView ivDisconnectTrending;
    @BindView(R.id.indicator_loading)
    AVLoadingIndicatorView indicatorLoading;
    @BindView(R.id.indicator_load_more)
    AVLoadingIndicatorView indicatorLoadMore;
    @BindView(R.id.swipe_refresh_trending)
    SwipeRefreshLayout swipeRefreshTrending;
    @BindView(R.id.fr_disconnect_network)
    FrameLayout frDisconnectNetwork;

    private static final String TAG = TrendingFragment.class.getSimpleName();
    /**
     * Restored from preferences in onCreate and forced to KEY_BEST outside the pro version;
     * KEY_BEST never triggers load-more.
     */
    private String currentSortKey = "KEY_BEST";
    private boolean loadingMore = false;
    private Context context;
    private AdapterTrending wallpaperAdapter;
    private AdapterMenu menuAdapter;

    private List<WallPaper> wallpapers = new ArrayList<>();
    private List<String> menuItems = new ArrayList<>();
    private TrendingPresenter presenter;
    /**
     * Next page to request for each pageable key. They start at 2 because refresh and retry
     * request page 1, and a first-page result sets its key back to 2.
     */
    private int newestPage = 2;
    private int ratePage = 2;
    private int viewsPage = 2;
    private int favoritesPage = 2;

    /**
     * Set from the current key's counter just before loadMore, so it holds the page being
     * requested.
     */
    private int currentPage = 2;
    /**
     * Maps each sort key to the wallpapers loaded for it; resetWallpaperAdapter reads it when the
     * user switches keys.
     */
    private HashMap<String, List<WallPaper>> cachedWallpapers = new HashMap<>();
    private View rootView;

    public static TrendingFragment newInstance() {
        Bundle args = new Bundle();
        TrendingFragment fragment = new TrendingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();

        presenter = new TrendingPresenter(context);
        presenter.attachView(this);

        // The saved key overrides the default before any view or menu is built.
        currentSortKey = DataManager.getInstance().getPreferences().getMenuTrending();
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_trending, container, false);
        ButterKnife.bind(this, rootView);

        if (FeatureFlags.isProVersion) {
            setupMenu();
            rvMenuTrending.setVisibility(View.VISIBLE);
        } else {
            currentSortKey = "KEY_BEST";
            // Without the menu row, the refresh layout gets an 8 dp top margin; the cast assumes
            // it sits in a FrameLayout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) swipeRefreshTrending.getLayoutParams();
            params.topMargin = NetworkUtils.dpToPx(context, 8);
            swipeRefreshTrending.setLayoutParams(params);
        }
        setupWallpaperList();
        // Runs after setupWallpaperList, because the result is delivered into wallpaperAdapter.
        reloadFirstPage();
        return rootView;
    }

    private void setupMenu() {
        menuItems = WallpaperHelper.getSortLabels(context);
        // In the pro version the menu never starts on KEY_BEST: a saved KEY_BEST becomes
        // KEY_NEWEST before AdapterMenu marks the selected label.
        if (FeatureFlags.isProVersion && currentSortKey.equals("KEY_BEST"))
            currentSortKey = "KEY_NEWEST";
        menuAdapter = new AdapterMenu(context, menuItems, currentSortKey, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvMenuTrending.setLayoutManager(layoutManager);
        rvMenuTrending.setItemAnimator(new DefaultItemAnimator());
        rvMenuTrending.setAdapter(menuAdapter);
    }

    private void setupWallpaperList() {
        swipeRefreshTrending.setOnRefreshListener(this);
        wallpaperAdapter = new AdapterTrending(context, wallpapers, this);
        rvWallPaperTrending.setLayoutManager(new GridLayoutManager(context, 2));
        rvWallPaperTrending.setAdapter(wallpaperAdapter);
        rvWallPaperTrending.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                int lastVisiblePos = layoutManager.findLastVisibleItemPosition();

                // Load the next page once the end of the list is reached
                if (!loadingMore && totalItemCount <= (lastVisiblePos + 1) && !currentSortKey.equalsIgnoreCase("KEY_BEST")) {
                    // Example: with 20 items, the last visible position is 19, which gives 20 <=
                    // 20; with KEY_RATE and ratePage 3, page 3 is requested. The counter does not
                    // advance here but when the page arrives, and loadingMore blocks new triggers
                    // until hideLoading clears it.
                    updateCurrentPage();
                    loadMore(currentPage);
                }
            }
        });
    }

    private void reloadFirstPage() {
        loadingMore = false;
        presenter.loadData();
    }

    @Override
    public void showWallPapers(String sortKey, List<WallPaper> loadedWallpapers) {
        cacheWallpapers(sortKey, loadedWallpapers);
        // Every result is cached, but the visible list changes only if the result is for the key
        // still selected; a late result for a key the user has left only fills the cache.
        if (sortKey.equals(currentSortKey)) {
            // A first-page result replaces the grid; a load-more result is appended.
            if (!loadingMore)
                wallpapers.clear();
            wallpapers.addAll(loadedWallpapers);
            wallpaperAdapter.notifyDataSetChanged();
        }
    }

    private void cacheWallpapers(String sortKey, List<WallPaper> loadedWallpapers) {
        // A load-more result is appended only if the key already has a list; otherwise it is left
        // out of the cache. Only a load-more result advances its key's page counter. A first-page
        // result stores the passed list itself, so later appends modify that list.
        if (loadingMore) {
            if (cachedWallpapers.containsKey(sortKey))
                cachedWallpapers.get(sortKey).addAll(loadedWallpapers);
            // Example: newestPage is 2 and a load-more result for KEY_NEWEST arrives, so
            // newestPage becomes 3 and the next scroll to the end asks for page 3.
            incrementPage(sortKey);
        } else {
            cachedWallpapers.put(sortKey, loadedWallpapers);
            // A first page (start, pull to refresh, retry) starts the key's paging again.
            if (sortKey.equalsIgnoreCase("KEY_NEWEST")) newestPage = 2;
            if (sortKey.equalsIgnoreCase("KEY_RATE")) ratePage = 2;
            if (sortKey.equalsIgnoreCase("KEY_VIEWS")) viewsPage = 2;
            if (sortKey.equalsIgnoreCase("KEY_FAVORITES")) favoritesPage = 2;
        }
    }

    /**
     * Rebuilds the grid for a newly selected key: it stops any scroll in progress, attaches a
     * fresh adapter over the same wallpapers list and refills that list from the cache. addAll
     * copies the cached items, so a later clear of wallpapers leaves the cache intact; with no
     * cache entry the list stays empty.
     */
    private void resetWallpaperAdapter() {
        if (rvWallPaperTrending.isScrollContainer()) {
            rvWallPaperTrending.stopScroll();
        }
        wallpapers.clear();
        wallpaperAdapter = new AdapterTrending(context, wallpapers, this);
        rvWallPaperTrending.setAdapter(wallpaperAdapter);
        if (cachedWallpapers.get(currentSortKey) != null)
            wallpapers.addAll(cachedWallpapers.get(currentSortKey));
    }

    /**
     * Copies the selected key's counter into currentPage; for example, KEY_RATE with ratePage 4
     * gives page 4. KEY_BEST matches nothing and leaves currentPage as it was, while an empty key
     * advances currentPage by one instead.
     */
    private void updateCurrentPage() {
        if (currentSortKey.equalsIgnoreCase("KEY_NEWEST")) {
            currentPage = newestPage;
        }
        if (currentSortKey.equalsIgnoreCase("KEY_RATE")) {
            currentPage = ratePage;
        }
        if (currentSortKey.equalsIgnoreCase("KEY_VIEWS")) {
            currentPage = viewsPage;
        }
        if (currentSortKey.equalsIgnoreCase("KEY_FAVORITES")) {
            currentPage = favoritesPage;
        }
        if (currentSortKey.isEmpty())
            currentPage++;
    }

    /**
     * Keys other than the four pageable ones, such as KEY_BEST, change no counter.
     */
    private void incrementPage(String sortKey) {
        if (sortKey.equalsIgnoreCase("KEY_NEWEST")) {
            ++newestPage;
        }
        if (sortKey.equalsIgnoreCase("KEY_RATE")) {
            ++ratePage;
        }
        if (sortKey.equalsIgnoreCase("KEY_VIEWS")) {
            ++viewsPage;
        }
        if (sortKey.equalsIgnoreCase("KEY_FAVORITES")) {
            ++favoritesPage;
        }
    }

    // Refreshes the item whose download state changed
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        if (event.getEventName().equals("update_state_download")) {
            for (int i = 0; i < wallpapers.size(); i++) {
                // Matching is by url_image and stops at the first hit, so only one row is redrawn;
                // events without a URL change nothing.
                if (event.getUrl() != null && event.getUrl().equals(wallpapers.get(i).url_image)) {
                    wallpaperAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onLoadError() {
        super.onLoadError();
        // The toast tells a failed request apart from a missing connection.
        if (NetworkUtils.isNetworkAvailable(context))
            NetworkUtils.showToast(context, getString(R.string.lbl_alert_call_api_failure));
        else
            NetworkUtils.showToast(context, getString(R.string.lbl_alert_not_connect));
        indicatorLoadMore.setVisibility(View.GONE);
        swipeRefreshTrending.setRefreshing(false);
        // With items already shown the grid stays visible; with nothing loaded only the retry
        // panel is shown.
        if (wallpapers.size() > 0) {
            frDisconnectNetwork.setVisibility(View.GONE);
            rvWallPaperTrending.setVisibility(View.VISIBLE);
            wallpaperAdapter.notifyDataSetChanged();
        } else {
            rvWallPaperTrending.setVisibility(View.GONE);
            frDisconnectNetwork.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_disconnect_trending)
    void onReloadData() {
        // hideLoading also clears loadingMore, so the page-1 result replaces the grid instead of
        // being appended.
        hideLoading();
        frDisconnectNetwork.setVisibility(View.GONE);
        swipeRefreshTrending.setRefreshing(true);
        presenter.loadWallPapers(currentSortKey, 1);
    }

    @Override
    public void onRefresh() {
        // Requests page 1 for the current key; the result replaces or extends the grid according
        // to loadingMore at the time it arrives.
        presenter.loadWallPapers(currentSortKey, 1);
    }

    @Override
    public void onItemClick(View child, final int position) {
        // One handler serves both adapters: the grid buttons index into wallpapers, while
        // tv_item_menu indexes into menuItems.
        switch (child.getId()) {
            case R.id.btn_save:
                downloadWallpaper(wallpapers.get(position));
                break;

            case R.id.btn_favorite:
                toggleFavorite(position, wallpapers.get(position));
                break;

            case R.id.iv_thumbnail_wallpaper:
                // Without a network only a toast is shown, and the viewer still opens.
                if (!NetworkUtils.isNetworkAvailable(context))
                    NetworkUtils.showToast(context, context.getString(R.string.lbl_alert_not_connect));
                WallPaperNavigator.openWallPapers(context, wallpapers, position);
                break;

            case R.id.tv_item_menu:
                // Switching keys saves the new key, marks it in the menu, clears loadingMore
                // through hideLoading and rebuilds the grid from the cache. With no cached items,
                // onReloadData requests page 1.
                currentSortKey = CategoryUtils.getSortKey(menuItems.get(position), context);
                presenter.saveSortKey(currentSortKey);
                rvMenuTrending.scrollToPosition(position);
                menuAdapter.setSelectedKey(currentSortKey);
                menuAdapter.notifyDataSetChanged();
                hideLoading();

                resetWallpaperAdapter();

                if (wallpapers.size() > 0) {
                    frDisconnectNetwork.setVisibility(View.GONE);
                    rvWallPaperTrending.setVisibility(View.VISIBLE);
                    rvWallPaperTrending.getRecycledViewPool().clear();
                    wallpaperAdapter.notifyDataSetChanged();
                } else {
                    onReloadData();
                }
                break;
        }
    }

    public void loadMore(int page) {
        // Set before the request, so the result is appended and advances the key's page counter.
        loadingMore = true;
        indicatorLoadMore.setVisibility(View.VISIBLE);
        presenter.loadWallPapers(currentSortKey, page);
    }

    @Override
    public void showLoading() {
        indicatorLoading.setVisibility(View.VISIBLE);
        // The grid is hidden while the full-screen indicator runs; hideLoading shows it again.
        rvWallPaperTrending.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // Ends every loading state at once: the load-more flag, the refresh spinner and both
        // indicators.
        loadingMore = false;
        swipeRefreshTrending.setRefreshing(false);
        indicatorLoadMore.setVisibility(View.GONE);
        indicatorLoading.setVisibility(View.GONE);
        rvWallPaperTrending.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter and unregisters from EventBus, matching the setup in onCreate.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void downloadWallpaper(WallPaper wp) {
        // Without storage permission this only asks for it, and the download starts on a later tap
        // once permission is granted. The application context keeps the download independent of
        // the activity.
        if (!PermissionHelper.hasStoragePermission(context))
            PermissionHelper.requestStoragePermission(context);
        else
            WallPaperDownloader.getInstance().download(getActivity().getApplicationContext(), wp);
    }

    /**
     * Flips the favorite flag and reports it to the presenter and to the object getActivity()
     * returns. That object must implement FavoriteListener, or the cast throws ClassCastException.
     */
    private synchronized void toggleFavorite(int pos, WallPaper wp) {
        boolean isFavorite = !wp.isFavorite;
        if (isFavorite) {
            presenter.addFavorite(wp);
            ((FavoriteListener) getActivity()).onAddFavorite(wp);
        } else {
            presenter.removeFavorite(wp);
            ((FavoriteListener) getActivity()).onRemoveFavorite(wp);
        }
        // Only the flag changes in the list; the row's icon is updated directly below rather than
        // rebound through the adapter.
        wallpapers.get(pos).isFavorite = isFavorite;
        updateFavoriteIcon(pos, isFavorite);
    }

    private void updateFavoriteIcon(int pos, boolean isFavorite) {
        // Looks up the holder currently shown at pos and swaps its favorite drawable.
        AdapterTrending.TrendingHolder holder = (AdapterTrending.TrendingHolder) rvWallPaperTrending.findViewHolderForAdapterPosition(pos);
        ImageView ivFav = holder.getIvFavoriteWallpaper();
        if (isFavorite) {
            ivFav.setImageResource(R.drawable.fav_active);
        } else {
            ivFav.setImageResource(R.drawable.fav_inactive);
        }
    }

    @Override
    public void updateWallpaper(WallPaper wp) {
        try {
            int pos = -1;
            for (int i = 0; i < wallpapers.size(); i++) {
                if (wp.equals(wallpapers.get(i))) {
                    pos = i;
                    break;
                }
            }
            wallpapers.set(pos, wp);
            wallpaperAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
