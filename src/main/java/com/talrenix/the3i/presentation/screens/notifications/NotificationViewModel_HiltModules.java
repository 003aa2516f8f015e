/*
 * Registers NotificationViewModel with Hilt's view-model lookup. BindsModule places the instance
 * into a map keyed by its fully qualified class name, and KeyModule contributes the same name to
 * the key set.
 */
package com.talrenix.the3i.presentation.screens.notifications;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotificationViewModel_HiltModules {
  private NotificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must match KeyModule.provide's string exactly, or the view model cannot be found
     * through its key.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.talrenix.the3i.presentation.screens.notifications.NotificationViewModel")
    public abstract ViewModel binds(NotificationViewModel vm);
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
      return "com.talrenix.the3i.presentation.screens.notifications.NotificationViewModel";
    }
  }
}
