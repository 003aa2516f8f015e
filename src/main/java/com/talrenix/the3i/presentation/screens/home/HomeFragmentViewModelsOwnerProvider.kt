/*
 * Wraps the owner producer as a function object, calling it again on every invoke without caching
 * the owner.
 */
package com.talrenix.the3i.presentation.screens.home

import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda

class HomeFragmentViewModelsOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    operator override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
