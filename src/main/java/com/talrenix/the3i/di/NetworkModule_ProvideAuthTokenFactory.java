/*
 * Supplies the auth token string for injection by calling provideAuthToken on the NetworkModule
 * singleton and rejecting a null result.
 */
package com.talrenix.the3i.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideAuthTokenFactory implements Factory<String> {
  @Override
  public String get() {
    return provideAuthToken();
  }

  public static NetworkModule_ProvideAuthTokenFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideAuthToken() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthToken());
  }

  /**
   * The nested holder class delays building the shared factory until create() first reads
   * INSTANCE, and every later call gets that same object.
   */
  private static final class InstanceHolder {
    private static final NetworkModule_ProvideAuthTokenFactory INSTANCE = new NetworkModule_ProvideAuthTokenFactory();
  }
}
