/*
 * Connects the activity's annotated fields and click methods to views in the inflated layout, and
 * undoes that in unbind. The constructor looks up each required view by id and casts it to the
 * field's type. It also wires the back and switch buttons to backCategory and changeListOrGridView
 * through debouncing listeners. Those two views are kept so that unbind can clear their listeners
 * after nulling the fields, and unbind may run only once.
 */
package com.obralix.wallpaper.ui.details.category;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.backgrounds.hd.wallpaper.pro.R;
import com.wang.avi.AVLoadingIndicatorView;

public class CategoryDetailsActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which is how a second unbind is detected.
	 */
	private CategoryDetailsActivity target;
	private View                    backView;
	private View                    switchView;

	public CategoryDetailsActivity_ViewBinding(final CategoryDetailsActivity target, View source) {
		this.target = target;

		// If the id is missing from the layout, findRequiredView fails with this description,
		// which names both the field and the method that depend on the view.
		View btnBack = Utils.findRequiredView(source, R.id.btn_back_category_details,
				"field 'btnBack' and method 'backCategory'");
		target.btnBack = Utils.castView(btnBack, R.id.btn_back_category_details, "field 'btnBack'", FrameLayout.class);
		backView = btnBack;
		// DebouncingOnClickListener ignores a tap that arrives before the previous one has been
		// handled, so a quick double tap finishes the activity only once.
		btnBack.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.backCategory();
			}
		});

		View btnSwitchView = Utils.findRequiredView(source, R.id.btn_switch_category_details,
				"field 'btnSwitchView' and method 'changeListOrGridView'");
		target.btnSwitchView = Utils.castView(btnSwitchView, R.id.btn_switch_category_details, "field 'btnSwitchView'", FrameLayout.class);
		switchView = btnSwitchView;
		btnSwitchView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.changeListOrGridView();
			}
		});

		target.frDetails = Utils.findRequiredViewAsType(source, R.id.frame_details, "field 'frDetails'", FrameLayout.class);
		target.ivListCategory = Utils.findRequiredViewAsType(source, R.id.iv_list_category, "field 'ivListCategory'", ImageView.class);
		target.ivGirdCateGory = Utils.findRequiredViewAsType(source, R.id.iv_grid_category, "field 'ivGirdCateGory'", ImageView.class);
		target.indicatorDetails = Utils.findRequiredViewAsType(source, R.id.indicator_loading_details, "field 'indicatorDetails'", AVLoadingIndicatorView.class);
		target.tvTitleCategory = Utils.findRequiredViewAsType(source, R.id.tv_title_category_details, "field 'tvTitleCategory'", TextView.class);
		target.llBannerCategory = Utils.findRequiredViewAsType(source, R.id.ll_ads_banner_category, "field 'llBannerCategory'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		CategoryDetailsActivity target = this.target;
		// A second unbind throws instead of running again, because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.btnBack = null;
		target.btnSwitchView = null;
		target.frDetails = null;
		target.ivListCategory = null;
		target.ivGirdCateGory = null;
		target.indicatorDetails = null;
		target.tvTitleCategory = null;
		target.llBannerCategory = null;

		// The listeners are removed so that the views stop holding references to the activity
		// after unbinding.
		backView.setOnClickListener(null);
		backView = null;
		switchView.setOnClickListener(null);
		switchView = null;
	}
}
