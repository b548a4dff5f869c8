/*
 * Shows the user's saved wallpapers in a two-column grid, with an ad panel in place of the grid
 * when there are none. On each resume the presenter reads the stored list and passes it to
 * showFavorites. The `favorites` list is the same instance the adapter reads, so every change is
 * made on that list in place and then announced to the adapter. Tapping an item's favorite button
 * removes it from the grid and from storage, then posts an EventUpdateFavorite. Tapping the
 * thumbnail opens the viewer, and the save button starts a download. EventBus download events
 * refresh the matching row.
 */
package com.obralix.wallpaper.ui.main.favorites;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.backgrounds.hd.wallpaper.pro.R;
import com.utility.NetworkUtils;
import com.utility.PermissionHelper;
import com.obralix.wallpaper.data.models.event.Event;
import com.obralix.wallpaper.data.models.event.EventUpdateFavorite;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.main.BaseFragment;
import com.obralix.wallpaper.ui.main.MainActivity;
import com.obralix.wallpaper.ui.main.favorites.adapter.AdapterFavorite;
import com.obralix.wallpaper.util.AdHelper;
import com.obralix.wallpaper.util.AdHolder;
import com.obralix.wallpaper.util.WallPaperDownloader;
import com.obralix.wallpaper.util.WallPaperNavigator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavoriteFragment extends BaseFragment implements FavoritesView {
    private View rootView;

    @BindView(R.id.rv_favorite)
    RecyclerView rvFavorites;

    @BindView(R.id.ll_native_ads_favorite)
    LinearLayout llNativeFavorites;

    @BindView(R.id.ll_group_native_ads_favorite)
    LinearLayout llGroupNativeFavorites;

    private FavoritePresenter presenter;
    private AdapterFavorite adapter;
    /**
     * Handed to AdapterFavorite in setupRecyclerView, so it must never be reassigned. Reassigning
     * it would leave the grid drawing a stale list.
     */
    private List<WallPaper> favorites = new ArrayList<>();
    private Context context;
    private EventBus eventBus;

    public FavoriteFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_favorites, container, false);
        ButterKnife.bind(this, rootView);
        // Registered below and unregistered in onDestroy(); both calls must stay paired or the bus
        // keeps a reference to a dead fragment.
        eventBus = EventBus.getDefault();
        context = getContext();
        // The presenter needs the view attached before loadFavorites, which onResume calls after
        // this method.
        presenter = new FavoritePresenter(context);
        presenter.attachView(this);
        setupRecyclerView();
        EventBus.getDefault().register(this);

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so favorites added or removed on other screens appear when the
        // user returns.
        loadFavorites();
    }

    private void loadFavorites() {
        if (presenter != null) {
            presenter.loadFavorites();
        }
    }

    private void setupRecyclerView() {
        adapter = new AdapterFavorite(context, favorites, this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        rvFavorites.setLayoutManager(layoutManager);
        rvFavorites.setItemAnimator(new DefaultItemAnimator());
        rvFavorites.setAdapter(adapter);
    }

    @Override
    public void showFavorites(List<WallPaper> results) {
        // A null or empty result hides the grid and shows the ad group. It leaves the current
        // items in `favorites`.
        if (results != null && results.size() > 0) {
            rvFavorites.setVisibility(View.VISIBLE);
            llGroupNativeFavorites.setVisibility(View.GONE);
            // clear plus addAll keeps the adapter's list instance. Assigning `results` to the
            // field would detach the grid from it.
            favorites.clear();
            favorites.addAll(results);
            adapter.notifyDataSetChanged();
        } else {
            rvFavorites.setVisibility(View.GONE);
            llGroupNativeFavorites.setVisibility(View.VISIBLE);
            AdHelper.showAdView(llNativeFavorites, AdHolder.downloadBannerAd);
        }
    }

    @Override
    public void addFavorite(WallPaper wallPaper) {
        // The UI work is posted with runOnUiThread because views may only be changed on the main
        // thread.
        getActivity().runOnUiThread(() -> {
            if (favorites != null) {
                if (rvFavorites.getVisibility() == View.GONE) {
                    rvFavorites.setVisibility(View.VISIBLE);
                }
                if (llGroupNativeFavorites.getVisibility() == View.VISIBLE) {
                    llGroupNativeFavorites.setVisibility(View.GONE);
                }
                // Inserted only when no existing item equals the argument.
                if (!favorites.contains(wallPaper)) {
                    insertFavorite(wallPaper);
                }
            }
        });

    }

    /**
     * New favorites go to the top of the list. The grid then scrolls to position 0 so the new item
     * can be seen.
     */
    private void insertFavorite(WallPaper wallPaper) {
        wallPaper.isFavorite = true;
        favorites.add(0, wallPaper);
        adapter.notifyDataSetChanged();
        rvFavorites.scrollToPosition(0);
    }

    public void showNativeAds() {
        if (favorites.isEmpty()) {
            AdHelper.showAdView(llNativeFavorites, AdHolder.downloadBannerAd);
        }
    }


    @Override
    public void removeFavorite(WallPaper wallPaper) {
        // Two cases. With two or more items, the first equal item is removed and the rows from
        // there on are rebound. With exactly one item that equals the argument, the list empties
        // and the empty state is shown. In any other case nothing changes, for example an empty
        // list, or a single item that doesn't match.
        if (favorites != null && favorites.size() > 1) {


            for (int i = 0; i < favorites.size(); i++) {
                WallPaper favorite = favorites.get(i);
                if (favorite.equals(wallPaper)) {
                    // remove(Object) drops the first equal element, which is the one found at
                    // index i. Example: removing index 1 of 4 calls notifyItemRemoved(1), then
                    // notifyItemRangeChanged(1, 3). This rebinds the shifted rows so the positions
                    // they captured are current again.
                    if (favorites.remove(favorite)) {
                        adapter.notifyItemRemoved(i);
                        adapter.notifyItemRangeChanged(i, favorites.size());
                    }
                    return;
                }
            }
        } else if (favorites != null && favorites.size() == 1 && wallPaper.equals(favorites.get(0))) {
            if (favorites.remove(favorites.get(0))) {
                adapter.notifyItemRemoved(0);
                adapter.notifyItemRangeChanged(0, favorites.size());
            }
            ((MainActivity) getActivity()).setAppBarExpanded(true);
            rvFavorites.setVisibility(View.GONE);
            llGroupNativeFavorites.setVisibility(View.VISIBLE);
            AdHelper.showAdView(llNativeFavorites, AdHolder.downloadBannerAd);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event message) {

        // Matches on url_image and refreshes only the first match. The rebind re-checks the
        // downloader queue and shows or hides the progress bar.
        if ("update_state_download".equals(message.getEventName())) {
            for (int i = 0; i < favorites.size(); i++) {
                if (favorites.get(i).url_image.equals(message.getUrl())) {
                    adapter.notifyItemChanged(i);
                    return;
                }

            }
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        // Dispatches on the id of the tapped child view. The adapter passes each view together
        // with its position.
        switch (view.getId()) {
            case R.id.btn_favorite:
                WallPaper wallPaper = favorites.get(position);
                removeFavorite(wallPaper);
                // The WallPaper is removed from the list first, then deleted from storage, and its
                // flag is cleared before the event is posted. Subscribers therefore receive an
                // object that is already unfavorited.
                deleteFromDatabase(wallPaper);
                wallPaper.isFavorite = false;
                eventBus.post(new EventUpdateFavorite("update_favorite", wallPaper));
                break;
            case R.id.iv_thumbnail_wallpaper:
                // The viewer opens whether or not there is a connection. When offline, a message
                // is shown first.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    WallPaperNavigator.openWallPapers(context, favorites, position);
                } else {
                    NetworkUtils.showMessage(context, context.getString(R.string.lbl_alert_not_connect));
                    WallPaperNavigator.openWallPapers(context, favorites, position);
                }
                break;
            case R.id.btn_save:
                saveWallpaper(favorites.get(position));
                break;
        }

    }

    private void saveWallpaper(WallPaper wallPaper) {
        // Without storage permission this only asks for it, and the user must tap save again
        // afterwards.
        if (!PermissionHelper.hasStoragePermission(context)) {
            PermissionHelper.requestStoragePermission(context);
        } else {
            WallPaperDownloader.getInstance()
                    .download(getActivity().getApplicationContext(), wallPaper);
            // Rebinds every row so the progress bar appears on the queued item.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Synchronized on the fragment instance.
     */
    private synchronized void deleteFromDatabase(WallPaper wallPaper) {
        presenter.removeFromDatabase(wallPaper);
    }

    @Override
    public void clearFavorites(WallPaper wallPaper) {
        // Only a null argument clears the list. Any non-null WallPaper leaves it unchanged.
        if (wallPaper == null) {
            favorites.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
