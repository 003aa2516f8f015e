/*
 * Supplies ApiService to Dagger: each get takes a Context from contextProvider and hands it to
 * provideApiService, which calls NetworkModule's single instance and rejects a null result through
 * checkNotNullFromProvides. Nothing is cached, so every get calls the module again.
 */
package com.talrenix.the3i.di;

import android.content.Context;

import com.talrenix.the3i.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideApiServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(contextProvider.get());
  }

  public static NetworkModule_ProvideApiServiceFactory create(Provider<Context> contextProvider) {
    return new NetworkModule_ProvideApiServiceFactory(contextProvider);
  }

  public static ApiService provideApiService(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiService(context));
  }
}
