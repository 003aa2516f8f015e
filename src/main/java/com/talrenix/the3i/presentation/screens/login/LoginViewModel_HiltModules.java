/*
 * Registers LoginViewModel with Hilt's view-model lookup. BindsModule maps the instance under its
 * fully qualified class name, and KeyModule adds that same name to the key set.
 */
package com.talrenix.the3i.presentation.screens.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string returned by KeyModule.provide must be identical for the lookup to
     * match.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.talrenix.the3i.presentation.screens.login.LoginViewModel")
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must stay identical to the StringKey on binds.
      return "com.talrenix.the3i.presentation.screens.login.LoginViewModel";
    }
  }
}
