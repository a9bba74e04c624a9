/*
 * Carries no data; posting it signals that a reminder was stored.
 */
package com.elnevik.tiyu.event;

public class AddNotifyEvent {
}
