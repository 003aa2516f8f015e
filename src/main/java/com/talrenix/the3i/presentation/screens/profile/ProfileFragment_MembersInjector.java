/*
 * Fills a ProfileFragment's baseApp field from a BaseApplication provider. The injectMembers
 * method reads the provider and delegates to the static injectBaseApp, which callers holding a
 * value can also call directly.
 */
package com.talrenix.the3i.presentation.screens.profile;

import com.talrenix.the3i.presentation.BaseApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<BaseApplication> baseAppProvider;

  public ProfileFragment_MembersInjector(Provider<BaseApplication> baseAppProvider) {
    this.baseAppProvider = baseAppProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<BaseApplication> baseAppProvider) {
    return new ProfileFragment_MembersInjector(baseAppProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // The provider is read on each call rather than cached, so each injection gets the provider's
    // current result.
    injectBaseApp(instance, baseAppProvider.get());
  }

  public static void injectBaseApp(ProfileFragment instance, BaseApplication baseApp) {
    // Assigns the field directly, so baseApp must stay non-private for this write to compile.
    instance.baseApp = baseApp;
  }
}
