/*
 * Declares the call a component uses to fill a NotificationFragment's injected fields.
 */
package com.talrenix.the3i.presentation.screens.notifications;

public interface NotificationFragment_GeneratedInjector {
  void injectNotificationFragment(NotificationFragment notificationFragment);
}
