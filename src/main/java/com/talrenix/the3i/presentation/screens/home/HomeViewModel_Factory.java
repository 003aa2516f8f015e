/*
 * Builds HomeViewModel instances from a Context provider and an ApiService provider. The get
 * method reads one value from each and passes both to the constructor through newInstance, while
 * create and the constructor only store the providers.
 */
package com.talrenix.the3i.presentation.screens.home;

import android.content.Context;

import com.talrenix.the3i.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<Context> mContextProvider;

  private final Provider<ApiService> mApiServiceProvider;

  public HomeViewModel_Factory(Provider<Context> mContextProvider,
      Provider<ApiService> mApiServiceProvider) {
    this.mContextProvider = mContextProvider;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  @Override
  public HomeViewModel get() {
    // Context is read before ApiService to match the constructor's argument order, and each call
    // yields a new view model.
    return newInstance(mContextProvider.get(), mApiServiceProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<Context> mContextProvider,
      Provider<ApiService> mApiServiceProvider) {
    return new HomeViewModel_Factory(mContextProvider, mApiServiceProvider);
  }

  /**
   * Builds the view model from values the caller already holds, without going through providers.
   */
  public static HomeViewModel newInstance(Context mContext, ApiService mApiService) {
    return new HomeViewModel(mContext, mApiService);
  }
}
