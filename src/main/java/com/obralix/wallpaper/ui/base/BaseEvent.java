/*
 * Base for events identified only by a name fixed at construction.
 */
package com.obralix.wallpaper.ui.base;

public abstract class BaseEvent {
    public BaseEvent(String eventName) {
        this.eventName = eventName;
    }

    String eventName;

    public String getEventName() {
        return eventName;
    }

}
