package com.obralix.wallpaper.data.models.event;

import com.obralix.wallpaper.ui.base.BaseEvent;

/**
 * Event about the wallpaper with the given image url (e.g. "update_state_download").
 */
public class Event extends BaseEvent {

    private String url;

    /**
     * eventName says what happened; url says which wallpaper it concerns.
     */
    public Event(String eventName, String url) {
        super(eventName);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
