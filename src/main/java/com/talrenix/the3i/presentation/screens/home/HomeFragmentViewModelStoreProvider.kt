/*
 * Resolves the view model store from the lazily held owner on each invoke, so the owner is forced
 * only then.
 */
package com.talrenix.the3i.presentation.screens.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class HomeFragmentViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    operator override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
