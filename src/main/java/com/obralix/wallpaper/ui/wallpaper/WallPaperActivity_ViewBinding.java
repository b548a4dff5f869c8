/*
 * Connects the views of a WallPaperActivity layout to the activity's fields and click handlers,
 * and later undoes that link. The constructor looks up each id inside source and stores the typed
 * view on target. For clickable views it also installs a debounced listener that forwards to a
 * method on target, and keeps the raw view in a private field. unbind() reverses both halves: it
 * nulls the target's view fields and strips the listeners from the saved views. The constructor
 * must finish before unbind(), and unbind() may run only once.
 */
package com.obralix.wallpaper.ui.wallpaper;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.backgrounds.hd.wallpaper.pro.R;
import com.github.jorgecastilloprz.FABProgressCircle;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * One instance binds one target; the target reference is cleared in unbind() and also serves as
 * the marker that the bindings are still live.
 */
public class WallPaperActivity_ViewBinding implements Unbinder {
    private WallPaperActivity target;

    /**
     * Each private View field holds a clickable view only so that unbind() can remove its
     * listener. The last three have no matching field on the target at all.
     */
    private View viewPreview;
    private View viewCrop;
    private View viewSave;
    private View viewFavorite;
    private View viewShare;
    private View viewExit;
    private View viewSetLock;
    private View viewSetHome;
    private View viewSetBoth;
    private View viewParent;
    private View viewPreviewHome;
    private View viewPreviewLock;
    private View viewMoreCrop;
    private View viewMoreShare;
    private View viewSlideShow;

    /**
     * source is the root searched for every id, and target receives the views. A missing id makes
     * findRequiredView throw, and a view of the wrong class makes castView throw, with the quoted
     * description in the message. Either case fails construction and leaves the later views
     * unbound.
     */
    public WallPaperActivity_ViewBinding(WallPaperActivity target, View source) {
        this.target = target;

        target.viewPagerDetails = Utils.findRequiredViewAsType(source, R.id.view_pager_details, "field 'viewPagerDetails'", ViewPager.class);
        View view;
        // The preview, btn_set_wallpaper, save, favorite, btn_more_wallpaper and parent views all
        // forward to the same onClickView(p0), so the target has to tell them apart by the clicked
        // view passed in.
        view = Utils.findRequiredView(source, R.id.btn_preview_wallpaper, "field 'btnPreview' and method 'onClickView'");
        target.btnPreview = Utils.castView(view, R.id.btn_preview_wallpaper, "field 'btnPreview'", ViewGroup.class);
        viewPreview = view;
        // ButterKnife's DebouncingOnClickListener drops further clicks on any debounced view until
        // the main thread runs the re-enable step it posts, so a rapid double tap reaches the
        // target method once. Each listener also captures target, which keeps the activity
        // reachable from the view until unbind().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // The btn_set_wallpaper id is stored as btnCrop; the field name and the id differ, so
        // search by id when tracing this button.
        view = Utils.findRequiredView(source, R.id.btn_set_wallpaper, "field 'btnCrop' and method 'onClickView'");
        target.btnCrop = Utils.castView(view, R.id.btn_set_wallpaper, "field 'btnCrop'", ViewGroup.class);
        viewCrop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save_wallpaper, "field 'btnSave' and method 'onClickView'");
        target.btnSave = Utils.castView(view, R.id.btn_save_wallpaper, "field 'btnSave'", ViewGroup.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_favorite_wallpaper, "field 'btnFavorites' and method 'onClickView'");
        target.btnFavorites = Utils.castView(view, R.id.btn_favorite_wallpaper, "field 'btnFavorites'", ViewGroup.class);
        viewFavorite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // The btn_more_wallpaper id is stored as btnShare and also uses the shared onClickView
        // handler.
        view = Utils.findRequiredView(source, R.id.btn_more_wallpaper, "field 'btnShare' and method 'onClickView'");
        target.btnShare = Utils.castView(view, R.id.btn_more_wallpaper, "field 'btnShare'", ViewGroup.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // Views bound with findRequiredViewAsType get no listener, so unbind() only has to null
        // their fields.
        target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite_wallpaper, "field 'ivFavorite'", ImageView.class);
        target.fabProgress = Utils.findRequiredViewAsType(source, R.id.fab_progress_circle, "field 'fabProgress'", FABProgressCircle.class);
        target.fabAction = Utils.findRequiredViewAsType(source, R.id.iv_fab_center, "field 'fabAction'", FloatingActionButton.class);
        // exitWallPaper and the set and preview handlers below take no arguments, so, unlike
        // onClickView, they do not learn which view was clicked.
        view = Utils.findRequiredView(source, R.id.btn_exit_wallpaper, "field 'frExitWallPaper' and method 'exitWallPaper'");
        target.frExitWallPaper = Utils.castView(view, R.id.btn_exit_wallpaper, "field 'frExitWallPaper'", FrameLayout.class);
        viewExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exitWallPaper();
            }
        });
        target.llMenuBottom = Utils.findRequiredViewAsType(source, R.id.ll_menu_bottom, "field 'llMenuBottom'", LinearLayout.class);
        target.llBannerWallPaper = Utils.findRequiredViewAsType(source, R.id.ll_ads_banner, "field 'llBannerWallPaper'", LinearLayout.class);
        target.frLoadShare = Utils.findRequiredViewAsType(source, R.id.fr_load_share, "field 'frLoadShare'", RelativeLayout.class);
        target.progressLoading = Utils.findRequiredViewAsType(source, R.id.indicator_wallpaper, "field 'progressLoading'", AVLoadingIndicatorView.class);
        target.llMenuOptionSet = Utils.findRequiredViewAsType(source, R.id.ll_menu_option_set, "field 'llMenuOptionSet'", LinearLayout.class);
        // Each of the three set buttons calls its own handler for the lock, home or both screens,
        // rather than going through onClickView.
        view = Utils.findRequiredView(source, R.id.btn_set_lock, "field 'btnSetLock' and method 'setLockScreen'");
        target.btnSetLock = Utils.castView(view, R.id.btn_set_lock, "field 'btnSetLock'", LinearLayout.class);
        viewSetLock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setLockScreen();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_set_home, "field 'btnSetHome' and method 'setFixHomeScreen'");
        target.btnSetHome = Utils.castView(view, R.id.btn_set_home, "field 'btnSetHome'", LinearLayout.class);
        viewSetHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setFixHomeScreen();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_set_both, "field 'btnSetBoth' and method 'setBothScreen'");
        target.btnSetBoth = Utils.castView(view, R.id.btn_set_both, "field 'btnSetBoth'", LinearLayout.class);
        viewSetBoth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBothScreen();
            }
        });
        target.llMenuOptionMore = Utils.findRequiredViewAsType(source, R.id.ll_menu_option_more, "field 'llMenuOptionMore'", LinearLayout.class);
        // The parent container is clickable too and shares onClickView, so taps on it reach the
        // same handler as the buttons above.
        view = Utils.findRequiredView(source, R.id.view_parent_wallpaper, "field 'viewParentWallPaper' and method 'onClickView'");
        target.viewParentWallPaper = Utils.castView(view, R.id.view_parent_wallpaper, "field 'viewParentWallPaper'", FrameLayout.class);
        viewParent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.llOptionPreview = Utils.findRequiredViewAsType(source, R.id.ll_menu_option_preview, "field 'llOptionPreview'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_preview_home, "field 'btnPreviewHome' and method 'setPreviewHome'");
        target.btnPreviewHome = Utils.castView(view, R.id.btn_preview_home, "field 'btnPreviewHome'", LinearLayout.class);
        viewPreviewHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setPreviewHome();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_preview_lock, "field 'btnPreviewLock' and method 'setPreviewLock'");
        target.btnPreviewLock = Utils.castView(view, R.id.btn_preview_lock, "field 'btnPreviewLock'", LinearLayout.class);
        viewPreviewLock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setPreviewLock();
            }
        });
        // Views bound only for a method, such as btn_more_crop, are never stored on target. The
        // private field is their only reference, kept so that unbind() can remove the listener.
        view = Utils.findRequiredView(source, R.id.btn_more_crop, "method 'onMoreCrop'");
        viewMoreCrop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreCrop();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_more_share, "method 'onMoreShare'");
        viewMoreShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_more_slide_show, "method 'slideShow'");
        viewSlideShow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.slideShow();
            }
        });
    }

    /**
     * target is set to null before anything else, so a second call throws at once, before any
     * field or listener is touched.
     */
    @Override
    public void unbind() {
        WallPaperActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields releases its references to the views; any use of those
        // fields after unbind() then throws NullPointerException.
        target.viewPagerDetails = null;
        target.btnPreview = null;
        target.btnCrop = null;
        target.btnSave = null;
        target.btnFavorites = null;
        target.btnShare = null;
        target.ivFavorite = null;
        target.fabProgress = null;
        target.fabAction = null;
        target.frExitWallPaper = null;
        target.llMenuBottom = null;
        target.llBannerWallPaper = null;
        target.frLoadShare = null;
        target.progressLoading = null;
        target.llMenuOptionSet = null;
        target.btnSetLock = null;
        target.btnSetHome = null;
        target.btnSetBoth = null;
        target.llMenuOptionMore = null;
        target.viewParentWallPaper = null;
        target.llOptionPreview = null;
        target.btnPreviewHome = null;
        target.btnPreviewLock = null;

        // Clearing each listener drops the anonymous listener that captured target, so the saved
        // views no longer keep the activity reachable. Every saved view is dereferenced without a
        // null check, which relies on the constructor having completed.
        viewPreview.setOnClickListener(null);
        viewPreview = null;
        viewCrop.setOnClickListener(null);
        viewCrop = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewFavorite.setOnClickListener(null);
        viewFavorite = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewExit.setOnClickListener(null);
        viewExit = null;
        viewSetLock.setOnClickListener(null);
        viewSetLock = null;
        viewSetHome.setOnClickListener(null);
        viewSetHome = null;
        viewSetBoth.setOnClickListener(null);
        viewSetBoth = null;
        viewParent.setOnClickListener(null);
        viewParent = null;
        viewPreviewHome.setOnClickListener(null);
        viewPreviewHome = null;
        viewPreviewLock.setOnClickListener(null);
        viewPreviewLock = null;
        viewMoreCrop.setOnClickListener(null);
        viewMoreCrop = null;
        viewMoreShare.setOnClickListener(null);
        viewMoreShare = null;
        viewSlideShow.setOnClickListener(null);
        viewSlideShow = null;
    }
}
