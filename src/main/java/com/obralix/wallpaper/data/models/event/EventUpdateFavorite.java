/*
 * Carries the wallpaper whose favorite state changed under a BaseEvent name. The wallpaper is set
 * once, with no setter.
 */
package com.obralix.wallpaper.data.models.event;

import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.base.BaseEvent;

/**
 * Posted when a wallpaper's favorite state changes ("update_favorite").
 */
public class EventUpdateFavorite extends BaseEvent {

    /**
     * Null is stored exactly as passed; receivers must allow for it.
     */
    private WallPaper wallPaper;

    public EventUpdateFavorite(String eventName, WallPaper wallPaper) {
        super(eventName);
        this.wallPaper = wallPaper;
    }

    public WallPaper getWallPaper() {
        return wallPaper;
    }
}
