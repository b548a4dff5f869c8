/*
 * Wires SearchActivity to its layout. The constructor finds each required view in the root, stores
 * it in the activity's fields, and connects handlers: text changes and touches on the search
 * input, and clicks on the clear and back buttons. The views that carry listeners are also kept
 * here, because unbind must detach those listeners after clearing the activity's fields. unbind
 * may run only once.
 */
package com.obralix.wallpaper.ui.search;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.backgrounds.hd.wallpaper.pro.R;
import com.wang.avi.AVLoadingIndicatorView;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;
    /**
     * These references exist only so that unbind can remove the listeners from the same views.
     */
    private View viewSearchWallPaper;
    private TextWatcher searchWallPaperTextWatcher;
    private View viewClearSearch;
    private View viewBackSearch;

    @SuppressLint("ClickableViewAccessibility")
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;
        // One lookup serves the field and both handlers; the description string appears in the
        // error raised when the id is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.et_search_wallpaper, "field 'etSearchWallPaper', method 'onTextChange', and method 'onTouchSearch'");
        target.etSearchWallPaper = Utils.castView(view, R.id.et_search_wallpaper, "field 'etSearchWallPaper'", EditText.class);
        this.viewSearchWallPaper = view;
        // Only onTextChanged forwards to the activity, so onTextChange runs once per edit,
        // including text set from code; the other two callbacks do nothing.
        this.searchWallPaperTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChange();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(this.searchWallPaperTextWatcher);
        // The activity's return value is passed through. Because onTouchSearch returns false, the
        // EditText still receives the touch and handles focus and the cursor itself.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearSearch' and method 'clearTextSearch'");
        target.ivClearSearch = Utils.castView(view, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
        this.viewClearSearch = view;
        // Clicks are debounced before calling the handler; the back button below uses the same
        // pattern.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearTextSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back_search, "field 'btnBackSearch' and method 'backSearch'");
        target.btnBackSearch = Utils.castView(view, R.id.btn_back_search, "field 'btnBackSearch'", FrameLayout.class);
        this.viewBackSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backSearch();
            }
        });
        // The remaining views take no listeners, so each is found and cast in one step.
        target.rvMenuSearch = Utils.findRequiredViewAsType(source, R.id.rv_menu_search, "field 'rvMenuSearch'", RecyclerView.class);
        target.rvWallPaperSearch = Utils.findRequiredViewAsType(source, R.id.rv_wallpaper_search, "field 'rvWallPaperSearch'", RecyclerView.class);
        target.indicatorSearch = Utils.findRequiredViewAsType(source, R.id.indicator_loading_search, "field 'indicatorSearch'", AVLoadingIndicatorView.class);
        target.llNativeAds = Utils.findRequiredViewAsType(source, R.id.ll_ads_banner_medium_search, "field 'llNativeAds'", LinearLayout.class);
        target.indicatorLoadMore = Utils.findRequiredViewAsType(source, R.id.indicator_load_more_search, "field 'indicatorLoadMore'", AVLoadingIndicatorView.class);
        target.llBannerSearch = Utils.findRequiredViewAsType(source, R.id.ll_ads_banner_search, "field 'llBannerSearch'", LinearLayout.class);
        target.llGroupBannerSearch = Utils.findRequiredViewAsType(source, R.id.ll_group_native_ads_search, "field 'llGroupBannerSearch'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A second call finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.etSearchWallPaper = null;
        target.ivClearSearch = null;
        target.btnBackSearch = null;
        target.rvMenuSearch = null;
        target.rvWallPaperSearch = null;
        target.indicatorSearch = null;
        target.llNativeAds = null;
        target.indicatorLoadMore = null;
        target.llBannerSearch = null;
        target.llGroupBannerSearch = null;
        ((TextView) this.viewSearchWallPaper).removeTextChangedListener(this.searchWallPaperTextWatcher);
        this.searchWallPaperTextWatcher = null;
        this.viewSearchWallPaper.setOnTouchListener(null);
        this.viewSearchWallPaper = null;
        this.viewClearSearch.setOnClickListener(null);
        this.viewClearSearch = null;
        this.viewBackSearch.setOnClickListener(null);
        this.viewBackSearch = null;
    }
}
