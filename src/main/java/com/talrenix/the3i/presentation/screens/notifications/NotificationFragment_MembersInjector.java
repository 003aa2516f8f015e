/*
 * Fills a NotificationFragment's baseApp field from a BaseApplication provider. The injectMembers
 * method reads the provider and delegates to the static injectBaseApp, which a caller can also use
 * directly with a value it already holds.
 */
package com.talrenix.the3i.presentation.screens.notifications;

import com.talrenix.the3i.presentation.BaseApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationFragment_MembersInjector implements MembersInjector<NotificationFragment> {
  private final Provider<BaseApplication> baseAppProvider;

  public NotificationFragment_MembersInjector(Provider<BaseApplication> baseAppProvider) {
    this.baseAppProvider = baseAppProvider;
  }

  public static MembersInjector<NotificationFragment> create(
      Provider<BaseApplication> baseAppProvider) {
    return new NotificationFragment_MembersInjector(baseAppProvider);
  }

  @Override
  public void injectMembers(NotificationFragment instance) {
    // Reads the provider on every call, so repeated injections each get the provider's current
    // result.
    injectBaseApp(instance, baseAppProvider.get());
  }

  public static void injectBaseApp(NotificationFragment instance, BaseApplication baseApp) {
    // Assigns the field directly, so baseApp must remain non-private and visible to this package.
    instance.baseApp = baseApp;
  }
}
