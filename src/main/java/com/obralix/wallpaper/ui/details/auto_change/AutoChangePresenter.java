/*
 * Reads and writes the auto-change frequency index in DataManager preferences; it keeps no state,
 * so every call goes straight to the preferences.
 */
package com.obralix.wallpaper.ui.details.auto_change;

import com.obralix.wallpaper.data.DataManager;
import com.obralix.wallpaper.ui.base.BasePresenter;

public class AutoChangePresenter extends BasePresenter<AutoChangeView> {

    public void setFrequency(int index) {
        DataManager.getInstance().getPreferences().setTimeFrequency(index);
    }

    public int getFrequency(){
        return DataManager.getInstance().getPreferences().getTimeFrequency();
    }
}
