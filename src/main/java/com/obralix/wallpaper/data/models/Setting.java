/*
 * Holds one settings menu entry: its title text, the MenuItem it stands for, and an int icon.
 */
package com.obralix.wallpaper.data.models;

import com.obralix.wallpaper.util.MenuConstants.MenuItem;

public class Setting {

    public String title = "";
    public MenuItem setting;
    public int icon;

    public Setting(String _title, MenuItem _setting, int _icon) {
        title = _title;
        setting = _setting;
        icon = _icon;
    }
}
