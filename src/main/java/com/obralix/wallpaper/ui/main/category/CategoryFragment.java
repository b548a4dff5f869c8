/*
 * Shows the list of categories, loads it through CategoryPresenter, and opens a details screen
 * when a category image is tapped. onCreate builds the presenter and attaches this fragment as its
 * view. onCreateView binds the layout, connects the adapter to the shared categories list and
 * starts the first load. Swipe-to-refresh and a tap on the disconnected message both load again.
 * The presenter answers through showLoading, hideLoading, showCategories and onRefresh, which
 * switch between the spinner, the list and the disconnected panel.
 */
package com.obralix.wallpaper.ui.main.category;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.backgrounds.hd.wallpaper.pro.R;
import com.obralix.wallpaper.data.models.categories.Category;
import com.obralix.wallpaper.ui.base.BaseFragment;
import com.obralix.wallpaper.ui.details.category.CategoryDetailsActivity;
import com.obralix.wallpaper.ui.main.category.adapter.AdapterCategory;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment implements CategoryClickListener, CategoryView {

    @BindView(R.id.rv_category)
    RecyclerView rvCategories;
    @BindView(R.id.fr_disconnect_category)
    FrameLayout frDisconnectCategory;
    @BindView(R.id.tv_disconnect_category)
    TextView tvDisconnectCategory;
    @BindView(R.id.swipe_refresh_category)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.indicator_loading_category)
    AVLoadingIndicatorView indicatorCategory;

    private AdapterCategory adapter;
    private Context context;
    private View rootView;
    /**
     * Starts empty, so the adapter shows no rows until the presenter delivers data.
     */
    private List<Category> categories = new ArrayList<>();
    private CategoryPresenter presenter;

    public static CategoryFragment newInstance() {
        Bundle args = new Bundle();
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // The presenter exists and is attached before any view is created, so it is ready when
        // onCreateView calls loadCategories.
        presenter = new CategoryPresenter(context);
        presenter.attachView(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category, container, false);
        ButterKnife.bind(this, rootView);
        // The adapter must be set up before loading, because a cached result reaches
        // showCategories straight away and calls adapter.notifyDataSetChanged.
        setupRecyclerView();
        presenter.loadCategories();
        swipeRefreshLayout.setOnRefreshListener(() -> {
            presenter.loadCategories();
        });
        return rootView;
    }

    private void setupRecyclerView() {
        adapter = new AdapterCategory(context, categories, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvCategories.setLayoutManager(layoutManager);
        rvCategories.setItemAnimator(new DefaultItemAnimator());
        rvCategories.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only taps on the category image open details. The position indexes the same list the
        // adapter displays, so categories.get(position) is the tapped category.
        if (view.getId() == R.id.iv_category) {
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_POSITION_CATEGORY", position);
            bundle.putSerializable("KEY_CATEGORY", categories.get(position));
            navigateTo(CategoryDetailsActivity.class, bundle);
        }
    }

    @Override
    public void showLoading() {
        indicatorCategory.show();
        indicatorCategory.setVisibility(View.VISIBLE);
        rvCategories.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        rvCategories.setVisibility(View.VISIBLE);
        indicatorCategory.hide();
        indicatorCategory.setVisibility(View.GONE);
    }

    @Override
    public void showCategories(List<Category> categories) {
        // Ends any pull-to-refresh spinner, since loads started by the swipe listener finish here.
        swipeRefreshLayout.setRefreshing(false);
        rvCategories.setVisibility(View.VISIBLE);
        // Copies into the existing list instead of replacing the field, because the adapter holds
        // a reference to this list object.
        this.categories.clear();
        this.categories.addAll(categories);
        adapter.notifyDataSetChanged();
    }

    // Shows the "disconnected" panel in place of the list
    @Override
    public void onRefresh() {
        frDisconnectCategory.setVisibility(View.VISIBLE);
        rvCategories.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_disconnect_category)
    void reloadData() {
        // Hides the disconnected panel before retrying. If the retry fails, the presenter's
        // onError shows it again through onRefresh.
        frDisconnectCategory.setVisibility(View.GONE);
        presenter.loadCategories();
    }


}
