/*
 * View contract for the auto-change screen; it adds nothing to BaseView.
 */
package com.obralix.wallpaper.ui.details.auto_change;

import com.obralix.wallpaper.ui.base.BaseView;

public interface AutoChangeView extends BaseView {
}
