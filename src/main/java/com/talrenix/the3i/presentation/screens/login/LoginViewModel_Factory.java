/*
 * Builds LoginViewModel instances from an ApiService provider and an AppBasicInfoRepository
 * provider. The create method and the constructor only store the providers. Each get call reads
 * both providers once and passes the values to the constructor through newInstance.
 */
package com.talrenix.the3i.presentation.screens.login;

import com.talrenix.the3i.dataAccess.repositories.AppBasicInfoRepository;
import com.talrenix.the3i.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AppBasicInfoRepository> appBasicInfoRepoProvider;

  public LoginViewModel_Factory(Provider<ApiService> apiServiceProvider,
      Provider<AppBasicInfoRepository> appBasicInfoRepoProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.appBasicInfoRepoProvider = appBasicInfoRepoProvider;
  }

  @Override
  public LoginViewModel get() {
    // The service is read before the repository to match the constructor's parameter order, and
    // every call creates a new view model.
    return newInstance(apiServiceProvider.get(), appBasicInfoRepoProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<AppBasicInfoRepository> appBasicInfoRepoProvider) {
    return new LoginViewModel_Factory(apiServiceProvider, appBasicInfoRepoProvider);
  }

  /**
   * Builds the view model from values the caller already holds, without going through providers.
   */
  public static LoginViewModel newInstance(ApiService apiService,
      AppBasicInfoRepository appBasicInfoRepo) {
    return new LoginViewModel(apiService, appBasicInfoRepo);
  }
}
