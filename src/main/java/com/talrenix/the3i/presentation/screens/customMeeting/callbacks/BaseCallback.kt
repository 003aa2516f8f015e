/*
 * Base of the meeting callbacks: subclasses fan SDK events out to the listeners kept here.
 */
package com.talrenix.the3i.presentation.screens.customMeeting.callbacks

import com.talrenix.the3i.presentation.screens.customMeeting.BaseEvent

/**
 * Keeps the listeners that the SDK's events are handed to.
 */
abstract class BaseCallback<T : BaseEvent> {
    protected val callbacks = mutableListOf<T>()

    fun addListener(event: T) {
        // A listener added twice is kept once, so it gets each event once.
        if (!callbacks.contains(event)) callbacks.add(event)
    }

    fun removeListener(event: T) {
        callbacks.remove(event)
    }
}
