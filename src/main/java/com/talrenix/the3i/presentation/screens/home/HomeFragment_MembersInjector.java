/*
 * Fills a HomeFragment's baseApp field from a BaseApplication provider. An instance built by
 * create or the constructor does this in injectMembers, and the static injectBaseApp lets a caller
 * that already holds the value set it directly.
 */
package com.talrenix.the3i.presentation.screens.home;

import com.talrenix.the3i.presentation.BaseApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<BaseApplication> baseAppProvider;

  public HomeFragment_MembersInjector(Provider<BaseApplication> baseAppProvider) {
    this.baseAppProvider = baseAppProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<BaseApplication> baseAppProvider) {
    return new HomeFragment_MembersInjector(baseAppProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // The provider is read on each call, so each fragment gets whatever the provider returns at
    // that moment.
    injectBaseApp(instance, baseAppProvider.get());
  }

  public static void injectBaseApp(HomeFragment instance, BaseApplication baseApp) {
    // Assigns the field directly, so baseApp must stay non-private for this same-package write to
    // compile.
    instance.baseApp = baseApp;
  }
}
