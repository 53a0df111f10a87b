package com.lorveno.events;

/**
 * Posted on the EventBus when a contact list request has ended; refreshFlag false stops a running
 * refresh.
 */
public class UpdateContactFragmentEvent {

    public final boolean refreshFlag;

    public UpdateContactFragmentEvent(boolean refreshFlag) {
        this.refreshFlag = refreshFlag;
    }
}
