/*
 * Runs a wallpaper search screen. The user types a query and presses the keyboard's search action,
 * or taps one of the horizontal menu titles, and the query goes to SearchPresenter. The presenter
 * answers through showLoading, hideLoading, onWallPapersLoaded or onRefresh. Results pile up in
 * wallPapers, which the grid adapter shares, and scrolling to the end asks for the next page. Each
 * new search resets pageNumber and sets loadingNextPage so that only one page request is
 * outstanding at a time. An ad group takes the grid's place until results arrive, and favorite or
 * download changes made elsewhere come in over EventBus and refresh the matching grid item.
 */
package com.obralix.wallpaper.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.backgrounds.hd.wallpaper.pro.R;
import com.google.android.gms.ads.AdListener;
import com.utility.NetworkUtils;
import com.utility.PermissionHelper;
import com.obralix.wallpaper.data.models.event.Event;
import com.obralix.wallpaper.data.models.event.EventUpdateFavorite;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.base.BaseActivity;
import com.obralix.wallpaper.ui.base.BaseEvent;
import com.obralix.wallpaper.ui.custom.MyGridLayoutManager;
import com.obralix.wallpaper.ui.search.adapter.AdapterMenuSearch;
import com.obralix.wallpaper.ui.search.adapter.AdapterSearch;
import com.obralix.wallpaper.util.AdHelper;
import com.obralix.wallpaper.util.AdHolder;
import com.obralix.wallpaper.util.CategoryUtils;
import com.obralix.wallpaper.util.WallPaperDownloader;
import com.obralix.wallpaper.util.WallPaperNavigator;
import com.obralix.wallpaper.util.WallpaperHelper;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity implements SearchView, SearchItemListener {
    @BindView(R.id.et_search_wallpaper)
    EditText etSearchWallPaper;
    @BindView(R.id.iv_clear_search)
    ImageView ivClearSearch;
    @BindView(R.id.btn_back_search)
    FrameLayout btnBackSearch;
    @BindView(R.id.rv_menu_search)
    RecyclerView rvMenuSearch;
    @BindView(R.id.rv_wallpaper_search)
    RecyclerView rvWallPaperSearch;
    @BindView(R.id.indicator_loading_search)
    AVLoadingIndicatorView indicatorSearch;
    @BindView(R.id.ll_ads_banner_medium_search)
    LinearLayout llNativeAds;
    @BindView(R.id.indicator_load_more_search)
    AVLoadingIndicatorView indicatorLoadMore;
    @BindView(R.id.ll_ads_banner_search)
    LinearLayout llBannerSearch;
    @BindView(R.id.ll_group_native_ads_search)
    LinearLayout llGroupBannerSearch;
    /**
     * Set when the input was filled from a menu title. loadMore then maps the text through
     * CategoryUtils instead of sending it as typed, and the next touch on the input clears it.
     */
    private boolean menuItemSelected = false;
    private List<String> menuItems = new ArrayList<>();
    /**
     * Shared by reference with the current AdapterSearch, so it is changed in place and the
     * adapter is notified afterwards.
     */
    private List<WallPaper> wallPapers = new ArrayList<>();
    private AdapterMenuSearch menuAdapter;
    private Context context;
    private AdapterSearch wallPaperAdapter;
    /**
     * True while a page request is outstanding and from the start of each search. It is cleared
     * only when a load leaves wallPapers non-empty, so paging stays off after a first page that
     * returns nothing.
     */
    private boolean loadingNextPage = false;
    /**
     * Page of the last request: 1 for a new search, raised by one before each scroll-triggered
     * request.
     */
    private int pageNumber = 1;
    private SearchPresenter presenter;
    private EventBus eventBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_wallpaper);
        // Binding must come before initMenu and the later init steps, which all use the bound view
        // fields.
        ButterKnife.bind(this);
        eventBus = EventBus.getDefault();
        // Matched by unregister in onDestroy; onEvent receives events only while registered.
        eventBus.register(this);
        context = this;
        presenter = new SearchPresenter(context);
        presenter.attachView(this);
        initMenu();
        initWallPaperList();
        showAdGroup();
        initSearchInput();
        loadBannerAd();
    }

    private void loadBannerAd() {
        // The banner lives in a static holder shared with other screens; it is created only when
        // online and when no screen holds one, and later screens reuse it until the screen that
        // built it is destroyed.
        if (NetworkUtils.isNetworkAvailable(context) && AdHolder.homeBannerAd == null) {
            AdHolder.homeBannerAd = AdHelper.createBannerAd(context, new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    llBannerSearch.setVisibility(View.GONE);
                    AdHolder.homeBannerAd.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    llBannerSearch.setVisibility(View.VISIBLE);
                    AdHolder.homeBannerAd.setVisibility(View.VISIBLE);
                }
            });
        }
    }


    /**
     * Starting state: the ad group is shown and the grid is hidden until a search returns
     * wallpapers.
     */
    private void showAdGroup() {
        llGroupBannerSearch.setVisibility(View.VISIBLE);
        AdHelper.showAdView(llNativeAds, AdHolder.settingsBannerAd);
        rvWallPaperSearch.setVisibility(View.GONE);
    }

    private void initMenu() {
        menuItems = WallpaperHelper.getMenuTitles(context);
        menuAdapter = new AdapterMenuSearch(context, menuItems, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvMenuSearch.setLayoutManager(linearLayoutManager);
        rvMenuSearch.setItemAnimator(new DefaultItemAnimator());
        rvMenuSearch.setAdapter(menuAdapter);
    }

    private void initWallPaperList() {
        wallPaperAdapter = new AdapterSearch(context, wallPapers, SearchActivity.this);
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(getContext(), 2);
        rvWallPaperSearch.setLayoutManager(layoutManager);
        rvWallPaperSearch.setItemAnimator(new DefaultItemAnimator());
        rvWallPaperSearch.setAdapter(wallPaperAdapter);
        rvWallPaperSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Cast to GridLayoutManager and used through the LinearLayoutManager methods that
                // GridLayoutManager inherits.
                LinearLayoutManager linearLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Request the next page unless one is already being loaded
                if (!loadingNextPage && totalItemCount <= lastVisibleItem + 1) {
                    // Example: with 20 items and item 19 last visible, 20 <= 20 holds, so
                    // pageNumber goes from 1 to 2 and page "2" is requested. Later scroll events
                    // do nothing until loadingNextPage is cleared.
                    pageNumber++;
                    loadMore(String.valueOf(pageNumber));
                    loadingNextPage = true;
                }
            }
        });

    }

    private void initSearchInput() {
        etSearchWallPaper.requestFocus();
        etSearchWallPaper.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other editor action returns false and
                // gets the default handling.
                boolean handled = false;
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return handled;
                }

                String search = etSearchWallPaper.getText().toString().trim();
                NetworkUtils.hideKeyboard(context, etSearchWallPaper);
                // An empty keyword is passed to the menu adapter before every typed search,
                // including an empty one.
                menuAdapter.setKeyword("");
                // An empty or all-space query only shows a toast; the current results and paging
                // state stay as they were.
                if (search.isEmpty()) {
                    NetworkUtils.showToast(context, context.getString(R.string.lbl_input_string));
                } else {
                    // Emptying the grid first, then setting loadingNextPage, keeps the scroll
                    // listener from requesting page 2 before page 1 has arrived.
                    wallPapers.clear();
                    wallPaperAdapter.notifyDataSetChanged();
                    loadingNextPage = true;
                    pageNumber = 1;
                    searchWallPapers(search, "1");
                }
                handled = true;
                return handled;
            }
        });

    }

    private void searchWallPapers(String key, String page) {
        presenter.search(key, page);
    }

    @OnTextChanged(R.id.et_search_wallpaper)
    void onTextChange() {
        // Runs on every text change, including setText from code, so clearing the input or filling
        // it from a menu title also toggles the clear icon.
        if (etSearchWallPaper.getText().toString().length() > 0) {
            ivClearSearch.setVisibility(View.VISIBLE);
        } else {
            ivClearSearch.setVisibility(View.GONE);
        }
    }

    @OnTouch(R.id.et_search_wallpaper)
    boolean onTouchSearch() {
        // After a menu title filled the input, the first touch empties it for typing. Both
        // branches return false, which leaves the touch to the EditText's own handling.
        if (menuItemSelected) {
            menuItemSelected = false;
            etSearchWallPaper.setText("");
            return false;
        }
        return false;
    }

    @OnClick(R.id.iv_clear_search)
    void clearTextSearch() {
        etSearchWallPaper.setText("");
    }

    @OnClick(R.id.btn_back_search)
    void backSearch() {
        finish();
    }

    @Override
    public void onItemClick(View view, int pos) {
        // One listener serves the grid (thumbnail, save, favorite) and the menu titles, told apart
        // by the clicked view's id. pos indexes wallPapers for the first three and menuItems for
        // the menu.
        switch (view.getId()) {
            case R.id.iv_thumbnail_wallpaper:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    NetworkUtils.showToast(context, context.getString(R.string.lbl_alert_not_connect));
                }
                WallPaperNavigator.openWallPapers(context, wallPapers, pos);
                break;
            case R.id.btn_save:
                downloadWallPaper(wallPapers.get(pos));
                break;
            case R.id.btn_favorite:
                toggleFavorite(pos, wallPapers.get(pos));
                break;

            case R.id.tv_item_menu:
                // The title itself goes into the input and the CategoryUtils keyword goes to the
                // search. The flag tells loadMore to map the shown title the same way for later
                // pages.
                menuItemSelected = true;
                indicatorLoadMore.hide();
                indicatorLoadMore.setVisibility(View.GONE);
                etSearchWallPaper.clearFocus();
                etSearchWallPaper.setText(menuItems.get(pos));
                String keySearch = CategoryUtils.getSearchKeyword(menuItems.get(pos), context);
                wallPapers.clear();
                // A fresh adapter over the same cleared list replaces the old one on the grid.
                wallPaperAdapter = new AdapterSearch(context, wallPapers, SearchActivity.this);
                rvWallPaperSearch.setAdapter(wallPaperAdapter);
                rvMenuSearch.scrollToPosition(pos);
                // As for a typed search, no page 2 is asked for until page 1 has arrived.
                loadingNextPage = true;
                pageNumber = 1;
                searchWallPapers(keySearch, "1");
                break;
            default:
                break;
        }
    }


    /**
     * Rebuilds the query from the current input text, not from a stored value. When
     * menuItemSelected is set, the title is mapped through CategoryUtils just as in onItemClick.
     * SearchPresenter ignores results whose query differs, ignoring case, from the one last passed
     * to search.
     */
    public void loadMore(String pageNumber) {
        String search;
        if (menuItemSelected) {
            search = CategoryUtils.getSearchKeyword(etSearchWallPaper.getText().toString().trim(), context);
        } else {
            search = etSearchWallPaper.getText().toString().trim();
        }

        // This indicator is hidden again by hideLoading or onRefresh.
        indicatorLoadMore.show();
        indicatorLoadMore.setVisibility(View.VISIBLE);
        presenter.loadPage(search, pageNumber);
    }

    @Override
    protected synchronized void exitWithAnimation() {
        finish();
        super.exitWithAnimation();
    }

    @Override
    public void onWallPapersLoaded(List<WallPaper> wallPapers) {
        this.wallPapers.addAll(wallPapers);
        if (this.wallPapers.size() > 0) {
            llGroupBannerSearch.setVisibility(View.GONE);
            rvWallPaperSearch.setVisibility(View.VISIBLE);
            wallPaperAdapter.notifyDataSetChanged();
            loadingNextPage = false;
        } else {
            llGroupBannerSearch.setVisibility(View.VISIBLE);
            rvWallPaperSearch.setVisibility(View.GONE);
            AdHelper.showAdView(llNativeAds, AdHolder.settingsBannerAd);
        }

    }

    /**
     * Called by the presenter on a request error, after hideLoading, and hides the grid that
     * hideLoading has just shown.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        NetworkUtils.showToast(context, getString(R.string.lbl_no_connection));
        llNativeAds.setVisibility(View.VISIBLE);
        indicatorLoadMore.hide();
        indicatorLoadMore.setVisibility(View.GONE);
        rvWallPaperSearch.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        indicatorSearch.show();
        indicatorSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        indicatorLoadMore.hide();
        indicatorLoadMore.setVisibility(View.GONE);
        indicatorSearch.hide();
        indicatorSearch.setVisibility(View.GONE);
        rvWallPaperSearch.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the shared banner in AdHolder is handed to this screen's
        // container again whenever the screen returns to the front.
        AdHelper.attachAdView(llBannerSearch, AdHolder.homeBannerAd);
    }

    @Override
    protected void onDestroy() {
        // Detaching and unregistering stop presenter and EventBus callbacks from reaching this
        // activity once it is destroyed.
        presenter.detachView();
        eventBus.unregister(this);
        AdHolder.releaseBanners(this);
        super.onDestroy();
    }

    /**
     * Without storage permission this only asks for it; the download is not retried here, so the
     * user must tap save again.
     */
    private void downloadWallPaper(WallPaper wallPaper) {
        if (!PermissionHelper.hasStoragePermission(context)) {
            PermissionHelper.requestStoragePermission(context);
        } else {
            WallPaperDownloader.getInstance().download(getApplicationContext(), wallPaper);
        }
    }

    /**
     * Flips the stored state and saves it through the presenter. It then updates the model and the
     * shown item's icon directly instead of rebinding the row.
     */
    private synchronized void toggleFavorite(int pos, WallPaper wallPaper) {
        boolean isFavorite = !wallPaper.isFavorite;
        if (isFavorite) {
            presenter.addFavorite(wallPaper);
        } else {
            presenter.removeFavorite(wallPaper);
        }
        wallPapers.get(pos).isFavorite = isFavorite;
        updateFavoriteIcon(pos, isFavorite);
    }

    private void updateFavoriteIcon(int pos, boolean isFavorite) {
        // Looks up the holder now shown at pos and changes only its favorite icon.
        ImageView ivFav = ((AdapterSearch.SearchHolder) rvWallPaperSearch.findViewHolderForAdapterPosition(pos)).getIvFavoriteWallpaper();
        if (isFavorite) {
            ivFav.setImageResource(R.drawable.fav_active);
        } else {
            ivFav.setImageResource(R.drawable.fav_inactive);
        }
    }

    /**
     * Delivered on the main thread. Favorite updates find the item with indexOf, which relies on
     * WallPaper.equals. Download updates compare url_image with the event URL and refresh only the
     * first match, and other event names are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        if (event.getEventName().equals("update_favorite")) {
            EventUpdateFavorite updateFavorite = (EventUpdateFavorite) event;
            WallPaper wallPaper = updateFavorite.getWallPaper();
            int pos = wallPapers.indexOf(wallPaper);
            if (pos != -1) {
                wallPaperAdapter.notifyItemChanged(pos);
            }
        } else if (event.getEventName().equals("update_state_download")) {
            Event downloadEvent = (Event) event;
            for (int index = 0; index < wallPapers.size(); index++) {
                if (wallPapers.get(index).url_image.equals(downloadEvent.getUrl())) {
                    wallPaperAdapter.notifyItemChanged(index);
                    break;
                }
            }
        }
    }

}
