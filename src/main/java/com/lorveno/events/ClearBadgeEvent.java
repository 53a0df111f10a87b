package com.lorveno.events;

/**
 * Posted on the EventBus when the items of a bottom menu entry have been seen, so its badge is
 * cleared.
 */
public class ClearBadgeEvent {

    public enum BOTTOM_MENU {
        NOTICEBOARD, NOTIFICATIONS
    }

    public final BOTTOM_MENU menu;

    public ClearBadgeEvent(BOTTOM_MENU menu) {
        this.menu = menu;
    }
}
