/*
 * Gives the ViewModelProvider factory as a no-argument function, so the store owner behind the
 * Lazy is only resolved when a factory is actually asked for.
 */
package com.talrenix.the3i.presentation.screens.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy
import kotlin.jvm.internal.Lambda

/** Uses the owner's default factory, falling back to the fragment's one. */
class HomeFragmentViewModelFactoryProvider(
    private val viewModelsFragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    operator override fun invoke(): ViewModelProvider.Factory {
        // A failed cast gives null, and that null is what sends the Elvis to the fragment.
        return ownerDelegate.value.let { owner ->
            owner as? HasDefaultViewModelProviderFactory
        }?.defaultViewModelProviderFactory ?: viewModelsFragment.defaultViewModelProviderFactory
    }
}
