/*
 * Registers ScheduleViewModel with Hilt's view-model lookup. BindsModule maps the instance under
 * its fully qualified class name, and KeyModule contributes that same name to the key set the
 * lookup checks.
 */
package com.talrenix.the3i.presentation.screens.home.schedule;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ScheduleViewModel_HiltModules {
  private ScheduleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must equal the string returned by KeyModule.provide, or the view model cannot be
     * found through its key.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.talrenix.the3i.presentation.screens.home.schedule.ScheduleViewModel")
    public abstract ViewModel binds(ScheduleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must stay identical to the StringKey on binds above.
      return "com.talrenix.the3i.presentation.screens.home.schedule.ScheduleViewModel";
    }
  }
}
