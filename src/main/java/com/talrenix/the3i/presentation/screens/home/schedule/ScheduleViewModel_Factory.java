/*
 * Builds ScheduleViewModel instances from four providers: a Context, a String token, an ApiService
 * and an AppBasicInfoRepository. The create method and the constructor only store the providers.
 * No provider is read until get runs, and then each one is read once and the values are handed to
 * newInstance in constructor order.
 */
package com.talrenix.the3i.presentation.screens.home.schedule;

import android.content.Context;

import com.talrenix.the3i.dataAccess.repositories.AppBasicInfoRepository;
import com.talrenix.the3i.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleViewModel_Factory implements Factory<ScheduleViewModel> {
  private final Provider<Context> mContextProvider;

  /**
   * The token arrives through a plain String binding, and it is read again on every get call.
   */
  private final Provider<String> mTokenProvider;

  private final Provider<ApiService> mApiServiceProvider;

  private final Provider<AppBasicInfoRepository> mAppBasicInfoRepoProvider;

  public ScheduleViewModel_Factory(Provider<Context> mContextProvider,
      Provider<String> mTokenProvider, Provider<ApiService> mApiServiceProvider,
      Provider<AppBasicInfoRepository> mAppBasicInfoRepoProvider) {
    this.mContextProvider = mContextProvider;
    this.mTokenProvider = mTokenProvider;
    this.mApiServiceProvider = mApiServiceProvider;
    this.mAppBasicInfoRepoProvider = mAppBasicInfoRepoProvider;
  }

  @Override
  public ScheduleViewModel get() {
    // The reads go context, token, service, repository, which is the order the ScheduleViewModel
    // constructor expects, and each call builds a new view model.
    return newInstance(mContextProvider.get(), mTokenProvider.get(), mApiServiceProvider.get(), mAppBasicInfoRepoProvider.get());
  }

  public static ScheduleViewModel_Factory create(Provider<Context> mContextProvider,
      Provider<String> mTokenProvider, Provider<ApiService> mApiServiceProvider,
      Provider<AppBasicInfoRepository> mAppBasicInfoRepoProvider) {
    return new ScheduleViewModel_Factory(mContextProvider, mTokenProvider, mApiServiceProvider, mAppBasicInfoRepoProvider);
  }

  /**
   * Lets a caller that already holds all four values build the view model directly.
   */
  public static ScheduleViewModel newInstance(Context mContext, String mToken,
      ApiService mApiService, AppBasicInfoRepository mAppBasicInfoRepo) {
    return new ScheduleViewModel(mContext, mToken, mApiService, mAppBasicInfoRepo);
  }
}
