/*
 * Supplies BaseApplication to Dagger: get takes a Context from contextProvider on every call and
 * passes it to the static provideBaseApplication, which calls AppModule's single instance.
 * checkNotNullFromProvides turns a null result into an exception, so get never returns null, and
 * nothing is cached between calls.
 */
package com.talrenix.the3i.di;

import android.content.Context;

import com.talrenix.the3i.presentation.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBaseApplicationFactory implements Factory<BaseApplication> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideBaseApplicationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BaseApplication get() {
    return provideBaseApplication(contextProvider.get());
  }

  public static AppModule_ProvideBaseApplicationFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideBaseApplicationFactory(contextProvider);
  }

  public static BaseApplication provideBaseApplication(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBaseApplication(context));
  }
}
