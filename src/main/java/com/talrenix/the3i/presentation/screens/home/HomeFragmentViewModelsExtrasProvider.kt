/*
 * Builds creation extras as a no-argument function; a non-null result from the caller's producer
 * wins, and only otherwise is the Lazy owner read.
 */
package com.talrenix.the3i.presentation.screens.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy
import kotlin.jvm.internal.Lambda

/** Uses the given extras, else the owner's default creation extras, else empty ones. */
class HomeFragmentViewModelsExtrasProvider(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    operator override fun invoke(): CreationExtras {
        // An owner without default extras ends in CreationExtras.Empty, so the result is never
        // null.
        return extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
            owner as? HasDefaultViewModelProviderFactory
        }?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
