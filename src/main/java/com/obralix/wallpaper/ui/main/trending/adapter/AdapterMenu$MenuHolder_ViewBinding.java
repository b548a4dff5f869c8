/*
 * Binds the menu holder's single text view, failing if the layout lacks it. unbind clears it and
 * throws on a second call.
 */
package com.obralix.wallpaper.ui.main.trending.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.backgrounds.hd.wallpaper.pro.R;

public class AdapterMenu$MenuHolder_ViewBinding implements Unbinder {
	private AdapterMenu.MenuHolder target;

	public AdapterMenu$MenuHolder_ViewBinding(AdapterMenu.MenuHolder target, View view) {
		this.target = target;

		target.tvItemMenu = Utils.findRequiredViewAsType(view, R.id.tv_item_menu, "field 'tvItemMenu'", TextView.class);
	}

	@Override
	public void unbind() {
		AdapterMenu.MenuHolder target = this.target;
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvItemMenu = null;
	}
}
