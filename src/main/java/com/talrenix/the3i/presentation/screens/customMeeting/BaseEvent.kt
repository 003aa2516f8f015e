/*
 * Declares an empty marker interface with no members.
 */
package com.talrenix.the3i.presentation.screens.customMeeting

interface BaseEvent
