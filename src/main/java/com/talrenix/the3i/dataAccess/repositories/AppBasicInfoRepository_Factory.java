/*
 * Builds AppBasicInfoRepository objects for dagger injection: get() asks the stored Context
 * provider for a Context and hands it to newInstance, which calls the repository constructor.
 */
package com.talrenix.the3i.dataAccess.repositories;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppBasicInfoRepository_Factory implements Factory<AppBasicInfoRepository> {
  private final Provider<Context> contextProvider;

  public AppBasicInfoRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppBasicInfoRepository get() {
    // Each call fetches the Context again and builds a new repository, since this factory keeps no
    // instance.
    return newInstance(contextProvider.get());
  }

  public static AppBasicInfoRepository_Factory create(Provider<Context> contextProvider) {
    return new AppBasicInfoRepository_Factory(contextProvider);
  }

  public static AppBasicInfoRepository newInstance(Context context) {
    return new AppBasicInfoRepository(context);
  }
}
