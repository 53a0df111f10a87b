package com.lorveno.events;

/**
 * Posted on the EventBus when the thumbnail of an attached video has been made, so the attachment
 * list can be redrawn.
 */
public class OnVideoReadyEvent {
}
