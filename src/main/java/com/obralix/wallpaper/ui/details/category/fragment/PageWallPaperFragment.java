/*
 * Displays one wallpaper of a list as a page with a loading indicator, and opens the wallpaper
 * browser when the image is tapped. newInstance stores the whole list and the page position in the
 * fragment's arguments; onCreate reads them back and picks the wallpaper at that position, and
 * onCreateView binds the views and starts loading its thumbnail with Glide. The list is stored as
 * Serializable, so the list passed in must implement it for the cast in newInstance to succeed.
 */
package com.obralix.wallpaper.ui.details.category.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.backgrounds.hd.wallpaper.pro.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.utility.NetworkUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.base.BaseFragment;
import com.obralix.wallpaper.ui.base.glide.GlideApp;
import com.obralix.wallpaper.util.WallPaperNavigator;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.Serializable;
import java.util.List;

public class PageWallPaperFragment extends BaseFragment {

    @BindView(R.id.iv_wallpaper_category)
    RoundedImageView ivWallPaperCategory;

    @BindView(R.id.indicator_page_wallpaper)
    AVLoadingIndicatorView indicatorPage;

    private List<WallPaper> wallPapers;
    private WallPaper wallPaper;
    /**
     * Index of this page's wallpaper in wallPapers, read in onCreate; setPosition changes the
     * index opened on tap but not wallPaper.
     */
    private int position = 0;
    private Context context;

    public static PageWallPaperFragment newInstance(List<WallPaper> wallPapers, int position) {
        PageWallPaperFragment fragment = new PageWallPaperFragment();
        Bundle args = new Bundle();

        args.putSerializable("KEY_LIST_WALLPAPER", (Serializable) wallPapers);
        args.putInt("KEY_POSITION_WALLPAPER", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wallPapers = (List<WallPaper>) getArguments().getSerializable("KEY_LIST_WALLPAPER");
        position = getArguments().getInt("KEY_POSITION_WALLPAPER");

        // Throws if position lies outside the list, so newInstance must receive a valid index.
        wallPaper = wallPapers.get(position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_list_wallpaper, container, false);
        this.context = getContext();
        ButterKnife.bind(this, view);

        // Must follow ButterKnife.bind, since loadImage skips the request while indicatorPage is
        // still null.
        loadImage(wallPaper, true);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_wallpaper_category})
    void intentWallPaperActivity() {

        if (!NetworkUtils.isNetworkAvailable(context)) {
            NetworkUtils.showMessage(context, context.getString(R.string.lbl_alert_not_connect));
        }

        // Passes the whole list with the current position, so the opened screen can start at this
        // wallpaper.
        WallPaperNavigator.openWallPapers(context, wallPapers, position);

    }

    public void setPosition(int position) {
        this.position = position;
    }


    public void loadImage(WallPaper wallPaper, boolean showPreview) {

        // Loads nothing unless showPreview is true and both the indicator view and the wallpaper
        // are present.
        if (showPreview && indicatorPage != null && wallPaper != null) {
            indicatorPage.show();
            indicatorPage.setVisibility(View.VISIBLE);
            GlideApp.with(context).load(wallPaper.url_thumb)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Checked again because unbind can null the field before the request
                            // finishes.
                            if (indicatorPage != null) {
                                indicatorPage.hide();
                                indicatorPage.setVisibility(View.GONE);
                            }
                            // Returning false lets Glide go on to show the error drawable; the
                            // listener only hides the indicator.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            if (indicatorPage != null) {
                                indicatorPage.hide();
                                indicatorPage.setVisibility(View.GONE);
                            }

                            // Returning false lets Glide set the image on the view and run the
                            // transition.
                            return false;
                        }
                    })
                    .centerCrop()
                    .placeholder(R.drawable.details_default)
                    .error(R.drawable.full_error)
                    .transition(com.bumptech.glide.GenericTransitionOptions.with(R.anim.glide_anim))
                    .into(ivWallPaperCategory);
        }
    }
}
