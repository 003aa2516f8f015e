/*
 * Builds RequestInterceptor objects for dependency injection. create() stores a Context provider,
 * and each get() reads a Context from it and hands it to newInstance. newInstance constructs a new
 * interceptor on every call and can also be used without a provider.
 */
package com.talrenix.the3i.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestInterceptor_Factory implements Factory<RequestInterceptor> {
  private final Provider<Context> contextProvider;

  public RequestInterceptor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RequestInterceptor get() {
    return newInstance(contextProvider.get());
  }

  public static RequestInterceptor_Factory create(Provider<Context> contextProvider) {
    return new RequestInterceptor_Factory(contextProvider);
  }

  public static RequestInterceptor newInstance(Context context) {
    return new RequestInterceptor(context);
  }
}
