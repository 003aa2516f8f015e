/*
 * Registers HomeViewModel with Hilt's view-model lookup. BindsModule puts the instance into a map
 * keyed by its fully qualified class name, and KeyModule adds that same name to a key set.
 */
package com.talrenix.the3i.presentation.screens.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the string in KeyModule.provide exactly, or the map entry and key-set
     * entry will not line up.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.talrenix.the3i.presentation.screens.home.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey on binds character for character.
      return "com.talrenix.the3i.presentation.screens.home.HomeViewModel";
    }
  }
}
