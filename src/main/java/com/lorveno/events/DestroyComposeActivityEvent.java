package com.lorveno.events;

/**
 * Posted on the EventBus to close an open compose screen.
 */
public class DestroyComposeActivityEvent {
}
